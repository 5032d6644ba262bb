/*
 * Runs the time-axis network calls and hands their results to LiveData. Each method builds a
 * string parameter map, gets an RCTimeAxisApiServer from HttpClient.create, and enqueues an
 * HttpCallback that posts the response data to the caller's LiveData. The companion holds two
 * shared LiveData that any screen can observe. One receives create results when the caller gives
 * no LiveData. The other receives every list load and is edited in place after a delete.
 */
package com.syvoza.ui.time_axis

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.syvoza.ui.time_axis.model.TimeAxisListBean
import com.syvoza.ui.time_axis.model.TimeUrgeBean
import com.ym.base.BaseModuelManager
import com.ym.base.http.BaseBean
import com.ym.base.http.HttpCallback
import com.ym.base.http.HttpClient
import com.ym.base.http.RCResponse
import com.ym.base.http.RCResponseErrorInfo
import com.ym.base.route.RCRouter
import com.ym.base.tools.toast.ToastUtil
import com.ym.base.user.RCUserClient

class RCTimeAxisModelManager : BaseModuelManager() {

    fun createTimeAxis(success: MutableLiveData<String>?, fail: MutableLiveData<RCResponseErrorInfo>?, image: String?, vid: String?) {
        val map = HashMap<String, String>()
        // A null image or vid is left out of the map rather than sent as an empty value.
        image?.let { map["image"] = it }
        vid?.let { map["vid"] = it }
        HttpClient.create(RCTimeAxisApiServer::class.java).createTimeAxis(map)
            .enqueue(object : HttpCallback<String>() {
                override fun onSuccess(entity: BaseBean<String>, response: RCResponse) {
                    // Without a caller LiveData, the result goes to the shared mTimeAxisLiveData,
                    // so observers elsewhere still learn of the new entry.
                    if (success != null) {
                        success.postValue(entity.data)
                    } else {
                        mTimeAxisLiveData.postValue(entity.data)
                    }
                }

                override fun onFail(info: RCResponseErrorInfo) {
                    super.onFail(info)
                    if (fail != null) {
                        fail.postValue(info)
                    }
                }

                override fun onServiceError(entity: BaseBean<String>?, response: RCResponse?) {
                    super.onServiceError(entity, response)
                    // Shows the server's message after the base handling; a null entity gives a
                    // null message.
                    ToastUtil.showToast(entity?.message)
                }
            })
    }

    fun timeAxisList(
        success: MutableLiveData<TimeAxisListBean>?,
        user_id: String?
    ) {
        val map = HashMap<String, String>()
        // user_id is sent only when it names someone other than the signed-in user; a null id, or
        // the current user's own id, leaves the map empty.
        if (user_id != null && !TextUtils.equals(user_id, RCUserClient.getUserId())) {
            map["user_id"] = user_id
        }
        HttpClient.create(RCTimeAxisApiServer::class.java).getTimeAxisList(map)
            .enqueue(object : HttpCallback<TimeAxisListBean>() {
                override fun onSuccess(entity: BaseBean<TimeAxisListBean>, response: RCResponse) {
                    success?.postValue(entity.data)
                    // Also posted to the shared list, because deleteItem later edits that cached
                    // value.
                    mTimeAxisListLiveData.postValue(entity.data)
                }

                override fun onFail(info: RCResponseErrorInfo) {
                    super.onFail(info)
                }
            })
    }

    fun urgeTimeAxis(success: MutableLiveData<TimeUrgeBean>?, user_id: String) {
        // A logged-out user is sent to login and no request is made, so success never gets a
        // value.
        if (!RCUserClient.isLogin()) {
            RCRouter.startLogin()
            return
        }
        val map = HashMap<String, String>()
        map["user_id"] = user_id
        HttpClient.create(RCTimeAxisApiServer::class.java).urgeTimeAxis(map)
            .enqueue(object : HttpCallback<TimeUrgeBean>() {
                override fun onSuccess(entity: BaseBean<TimeUrgeBean>, response: RCResponse) {
                    success?.postValue(entity.data)
                }

                override fun onFail(info: RCResponseErrorInfo) {
                    super.onFail(info)
                }
            })
    }

    fun deleteTimeAxis(success: MutableLiveData<String>?, fail: MutableLiveData<RCResponseErrorInfo>?, axis_id: String) {
        val map = HashMap<String, String>()
        map["axis_id"] = axis_id
        HttpClient.create(RCTimeAxisApiServer::class.java).deleteTimeAxis(map)
            .enqueue(object : HttpCallback<String>() {
                override fun onSuccess(entity: BaseBean<String>, response: RCResponse) {
                    ToastUtil.showToast("删除成功")
                    success?.postValue(entity.data)
                    // Removes the entry from the shared list so its observers drop it without
                    // reloading.
                    deleteItem(axis_id)
                }

                override fun onFail(info: RCResponseErrorInfo) {
                    super.onFail(info)
                    fail?.postValue(info)
                }
            })
    }

    fun changeTimeAxis(
        success: MutableLiveData<String>?,
        fail: MutableLiveData<RCResponseErrorInfo>?,
        axis_id: String,
        is_hide: Int
    ) {
        val map = HashMap<String, String>()
        map["axis_id"] = axis_id
        // Sent as a decimal string, e.g. 1 becomes "1".
        map["is_hide"] = is_hide.toString()
        HttpClient.create(RCTimeAxisApiServer::class.java).changeTimeAxis(map)
            .enqueue(object : HttpCallback<String>() {
                override fun onSuccess(entity: BaseBean<String>, response: RCResponse) {
                    success?.postValue(entity.data)
                    ToastUtil.showToast("设置成功")
                }

                override fun onFail(info: RCResponseErrorInfo) {
                    super.onFail(info)
                    fail?.postValue(info)
                }
            })

    }

    companion object {
        var mTimeAxisLiveData: MutableLiveData<String> = MutableLiveData()
        /**
         * Holds the last loaded list; deleteItem mutates that list and reposts the same object.
         */
        var mTimeAxisListLiveData: MutableLiveData<TimeAxisListBean> = MutableLiveData()

        fun deleteItem(axisId: String) {
            // Filters the cached list in place. If the value or its list is null, nothing is
            // removed, and the post below still runs.
            mTimeAxisListLiveData.value?.list?.removeIf { TextUtils.equals(axisId, it.axis_id) }
            // Reposting the same instance is what notifies observers, since the in-place removal
            // alone sets no new LiveData value. postValue also lets this run from the network
            // callback thread.
            mTimeAxisListLiveData.postValue(mTimeAxisListLiveData.value)
        }
    }
}
