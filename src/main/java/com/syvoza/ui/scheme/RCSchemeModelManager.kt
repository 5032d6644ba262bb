/*
 * Wraps the scheme screens' HTTP requests, each built through HttpClient.create(RCSchemeApiServer)
 * and reported by postValue on LiveData passed in by the caller. The paged list methods share one
 * pattern: getPageMap builds the query map, sort_key and area entries are added, the call is
 * enqueued with an ArrayHttpRequestCallback holding the same page values, and an
 * RCRetrofitHttpFuture around that call is returned. The recommend-quote variants instead fill a
 * RCChatBean's hospitals and post the bean itself. V2 and V3 run a blocking execute on the IO
 * dispatcher, then handle the response on Main. The detail, SMS, price, pet, like and order calls
 * use HttpCallback and post entity.data or show a toast.
 */
package com.syvoza.ui.scheme

import android.text.TextUtils
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.MutableLiveData
import com.syvoza.bean.CatPetBean
import com.syvoza.bean.RCSchemeFirstDetailBean
import com.syvoza.bean.RCSchemeSecondDetailBean
import com.syvoza.bean.scheme.LevelBean
import com.syvoza.bean.scheme.QuoteBean
import com.syvoza.ui.scheme.bean.RCSchemeDoctorBean
import com.syvoza.ui.scheme.bean.RCSchemeHospitalBean
import com.ym.base.BaseModuelManager
import com.ym.base.bean.LikeContentBean
import com.ym.base.dialog.IGetFragmentManager
import com.ym.base.http.ArrayHttpRequestCallback
import com.ym.base.http.ArrayHttpRequestFailCall
import com.ym.base.http.ArrayHttpRequestSuccessCall
import com.ym.base.http.BaseBean
import com.ym.base.http.HttpCallback
import com.ym.base.http.HttpClient
import com.ym.base.http.IRCHttpFuture
import com.ym.base.http.RCRetrofitHttpFuture
import com.ym.base.http.RCResponse
import com.ym.base.http.RCResponseErrorInfo
import com.ym.base.tools.CheckUtils
import com.ym.base.tools.toast.ToastUtil
import com.ym.base.ui.BaseFragment
import com.ym.base.ui.fee_deduction.FeeDeductionCommonManager
import com.ym.base.widget.DefaultLoadingDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.IOException

/**
 * Holds no fields, so each method stands alone and can be called in any order.
 */
class RCSchemeModelManager : BaseModuelManager() {

    /**
     * 获取医生列表
     */
    fun getDoctors(
        success: MutableLiveData<ArrayHttpRequestSuccessCall<RCSchemeDoctorBean>>?,
        fail: MutableLiveData<ArrayHttpRequestFailCall>?,
        pageNumber: Int,
        pageCount: Int,
        city: String?,
        sort: String?,
        product_id: String?
    ): IRCHttpFuture {
        // sort_key is set even when sort is null. getArea is handed this same map with city, so
        // its area entries go into this one query.
        val map = getPageMap(pageNumber, pageCount)
        map["sort_key"] = sort
        getArea(map, city)
        val doctors = HttpClient.create(RCSchemeApiServer::class.java)
            .getDoctors(product_id, map)
        // The callback gets the same pageNumber and pageCount as the request, so its paging result
        // matches what was asked for. success and fail are nullable, and a null LiveData or a null
        // result drops the outcome without error.
        doctors.enqueue(object :
            ArrayHttpRequestCallback<RCSchemeDoctorBean>(pageNumber, pageCount) {
            override fun onArraySuccess(result: ArrayHttpRequestSuccessCall<RCSchemeDoctorBean>?) {
                result?.run { success?.postValue(this) }
            }

            override fun onArrayFail(result: ArrayHttpRequestFailCall?) {
                // The super call runs the base failure handling before the failure is forwarded to
                // fail.
                super.onArrayFail(result)
                result?.run { fail?.postValue(this) }
            }
        })
        // The future wraps the very call that was just enqueued, giving the caller a handle on
        // this in-flight request.
        return RCRetrofitHttpFuture(doctors)
    }

    /**
     * 获取医院列表
     */
    fun getHospitals(
        success: MutableLiveData<ArrayHttpRequestSuccessCall<RCSchemeHospitalBean>>?,
        fail: MutableLiveData<ArrayHttpRequestFailCall>?,
        pageNumber: Int,
        pageCount: Int,
        city: String?,
        sort: String?,
        product_id: String?
    ): IRCHttpFuture {
        // Same steps as getDoctors; only the endpoint and the item type differ.
        val map = getPageMap(pageNumber, pageCount)
        map["sort_key"] = sort
        getArea(map, city)
        val hospitals = HttpClient.create(RCSchemeApiServer::class.java)
            .getHospitals(product_id, map)
        hospitals.enqueue(object :
            ArrayHttpRequestCallback<RCSchemeHospitalBean>(pageNumber, pageCount) {
            override fun onArraySuccess(result: ArrayHttpRequestSuccessCall<RCSchemeHospitalBean>?) {
                result?.run { success?.postValue(this) }
            }

            override fun onArrayFail(result: ArrayHttpRequestFailCall?) {
                super.onArrayFail(result)
                result?.run { fail?.postValue(this) }
            }
        })
        return RCRetrofitHttpFuture(hospitals)
    }

    /**
     * 获取报价列表
     */
    fun getQuotes(
        success: MutableLiveData<ArrayHttpRequestSuccessCall<QuoteBean>>?,
        fail: MutableLiveData<ArrayHttpRequestFailCall>?,
        pageNumber: Int,
        pageCount: Int,
        city: String?,
        sort: String?,
        product_id: String?
    ): IRCHttpFuture {
        // Same steps as getDoctors, using the quotes endpoint and QuoteBean items.
        val map = getPageMap(pageNumber, pageCount)
        map["sort_key"] = sort
        getArea(map, city)
        val quotes = HttpClient.create(RCSchemeApiServer::class.java)
            .getQuotes(product_id, map)
        quotes.enqueue(object : ArrayHttpRequestCallback<QuoteBean>(pageNumber, pageCount) {
            override fun onArraySuccess(result: ArrayHttpRequestSuccessCall<QuoteBean>?) {
                result?.run { success?.postValue(this) }
            }

            override fun onArrayFail(result: ArrayHttpRequestFailCall?) {
                super.onArrayFail(result)
                result?.run { fail?.postValue(this) }
            }
        })
        return RCRetrofitHttpFuture(quotes)
    }

    /**
     * 获取分级报价
     */
    fun getLevelQuotes(
        success: MutableLiveData<ArrayHttpRequestSuccessCall<QuoteBean>>?,
        fail: MutableLiveData<ArrayHttpRequestFailCall>?,
        pageNumber: Int,
        pageCount: Int,
        city: String?,
        sort: String?,
        product_id: String?
    ): IRCHttpFuture {
        val map = getPageMap(pageNumber, pageCount)
        map["sort_key"] = sort
        getArea(map, city)
        // Differs from getQuotes only in the endpoint called; results are still QuoteBean.
        val quotes = HttpClient.create(RCSchemeApiServer::class.java)
            .getLevelQuotes(product_id, map)
        quotes.enqueue(object : ArrayHttpRequestCallback<QuoteBean>(pageNumber, pageCount) {
            override fun onArraySuccess(result: ArrayHttpRequestSuccessCall<QuoteBean>?) {
                result?.run { success?.postValue(this) }
            }

            override fun onArrayFail(result: ArrayHttpRequestFailCall?) {
                super.onArrayFail(result)
                result?.run { fail?.postValue(this) }
            }
        })
        return RCRetrofitHttpFuture(quotes)
    }

    /**
     * 根据项目id获取推荐报价机构
     */
    fun getRecommendQuotes(
        success: MutableLiveData<RCSchemeViewModel.RCChatBean>,
        item: RCSchemeViewModel.RCChatBean,
        manager: IGetFragmentManager
    ) {
        // Always asks for page 1 with 10 items, and no sort or area keys are added.
        val map = getPageMap(1, 10)
        val callback = object : ArrayHttpRequestCallback<QuoteBean>(1, 10) {
            override fun onArraySuccess(result: ArrayHttpRequestSuccessCall<QuoteBean>?) {
                // A null or empty data list shows a toast and never posts, so observers of success
                // only receive items whose hospitals were filled.
                val data = result?.base?.data
                if (CheckUtils.isEmpty(data)) {
                    ToastUtil.showToast("暂无机构")
                } else {
                    // item is changed in place, and that same instance is posted back.
                    item.hospitals = data
                    success.postValue(item)
                }
            }

            override fun onFail(info: RCResponseErrorInfo?) {
                super.onFail(info)
            }
        }
        val quotes = HttpClient.create(RCSchemeApiServer::class.java)
            .getQuotes(item.projectId, map)
        // The loading UI is opened with manager and the future before enqueue, so it is already in
        // place when the request starts.
        callback.openLoading(manager, RCRetrofitHttpFuture(quotes))
        quotes.enqueue(callback)
    }

    /**
     * 根据项目id获取推荐报价机构 V2
     */
    fun getRecommendQuotesV2(
        success: MutableLiveData<RCSchemeViewModel.RCChatBean>,
        item: RCSchemeViewModel.RCChatBean,
        manager: IGetFragmentManager
    ) {
        // execute() blocks the thread, so the request runs on the IO dispatcher inside
        // GlobalScope, which ties it to no lifecycle.
        GlobalScope.launch(Dispatchers.IO) {
            val map = mutableMapOf<String, String>()
            // Only the area entries from putArea are sent; no paging keys are added here.
            putArea(map)
            val response = try {
                HttpClient.create(RCSchemeApiServer::class.java)
                    .getQuotes(item.projectId, map).execute()
            } catch (e: IOException) {
                // On an IOException the coroutine ends quietly, with no toast and no post.
                return@launch
            }
            // The response is read on Main, where the toast is shown.
            withContext(Dispatchers.Main) {
                if (response.isSuccessful) {
                    // An unsuccessful response or a null body or null data is ignored. Only a
                    // non-null list reaches the empty check.
                    response.body()?.data?.let { list ->
                        if (CheckUtils.isEmpty(list)) {
                            ToastUtil.showToast("当前时段暂无机构在线，请选择其他服务")
                        } else {
                            // toMutableList copies the list into the type that hospitals takes.
                            item.hospitals = list.toMutableList()
                            success.postValue(item)
                        }
                    }
                }
            }
        }
    }

    /**
     * 根据项目id获取推荐报价机构 V3
     */
    fun getRecommendQuotesV3(
        success: MutableLiveData<RCSchemeViewModel.RCChatBean>,
        item: RCSchemeViewModel.RCChatBean
    ) {
        // Unlike V2, every outcome posts item. An IOException, an unsuccessful response or missing
        // data all set hospitals to null, so observers must treat null as "no institutions".
        GlobalScope.launch(Dispatchers.IO) {
            val map = mutableMapOf<String, String>()
            putArea(map)
            val response = try {
                HttpClient.create(RCSchemeApiServer::class.java)
                    .getQuotes(item.projectId, map).execute()
            } catch (e: IOException) {
                null
            }
            withContext(Dispatchers.Main) {
                var list: MutableList<QuoteBean>? = null
                if (response?.isSuccessful == true) {
                    list = response?.body()?.data?.toMutableList()
                }
                // Assigned every time, so any earlier hospitals value is overwritten, even with
                // null.
                item.hospitals = list
                success.postValue(item)
            }
        }
    }

    /**
     * 获取分级列表
     */
    fun getLevels(
        success: MutableLiveData<ArrayHttpRequestSuccessCall<LevelBean>>?,
        fail: MutableLiveData<ArrayHttpRequestFailCall>?,
        pageNumber: Int,
        pageCount: Int,
        city: String?,
        sort: String?,
        product_id: String?
    ): IRCHttpFuture {
        // Only the paging keys go into this query.
        val map = getPageMap(pageNumber, pageCount)
        val levels = HttpClient.create(RCSchemeApiServer::class.java)
            .getLevels(product_id, map)
        levels.enqueue(object : ArrayHttpRequestCallback<LevelBean>(pageNumber, pageCount) {
            override fun onArraySuccess(result: ArrayHttpRequestSuccessCall<LevelBean>?) {
                result?.run { success?.postValue(this) }
            }

            override fun onArrayFail(result: ArrayHttpRequestFailCall?) {
                super.onArrayFail(result)
                result?.run { fail?.postValue(this) }
            }
        })
        return RCRetrofitHttpFuture(levels)
    }

    fun getFirstDetail(id: String?, success: MutableLiveData<RCSchemeFirstDetailBean?>) {
        // A null id returns at once, with no request and no post.
        if (id == null) {
            return
        }
        HttpClient.create(RCSchemeApiServer::class.java).getFirstDetail(id)
                .enqueue(object : HttpCallback<RCSchemeFirstDetailBean>() {
                    override fun onSuccess(entity: BaseBean<RCSchemeFirstDetailBean>, response: RCResponse) {
                        // success is typed nullable, so a null data is posted as it is.
                        success.postValue(entity.data)
                    }
                })
    }


    fun getSecondDetail(id: String?, name: String?, success: MutableLiveData<RCSchemeSecondDetailBean?>) {
        // Both id and name must be non-null before any request is made, but only id is sent.
        if (id == null || name == null) {
            return
        }
        HttpClient.create(RCSchemeApiServer::class.java).getSecondDetail(id)
                .enqueue(object : HttpCallback<RCSchemeSecondDetailBean>() {
                    override fun onSuccess(entity: BaseBean<RCSchemeSecondDetailBean>, response: RCResponse?) {
                        success.postValue(entity.data)
                    }
                })

    }


    //获取最终价格的短信
    fun sendFinalPriceCode(mobile: String) {
        // Only success gives feedback; a failure is left to HttpCallback's own handling.
        HttpClient.create(RCSchemeApiServer::class.java).sendBindPhoneSms(mobile)
                .enqueue(object : HttpCallback<String>() {
                    override fun onSuccess(entity: BaseBean<String>, response: RCResponse) {
                        ToastUtil.showToast("已发送验证码")
                    }

                })
    }

    //获取最终价格
    fun askPrice(product_id: String?, hospitalId: String?, doctorId: String?, mobile: String?, code: String, dialog: DialogFragment?) {
        // product_id is sent under the key scheme_id. Each value is added only when it is
        // non-null, and code only when it is non-empty, so missing values are left out of the map
        // instead of being sent empty.
        val map = HashMap<String, String>()
        product_id?.let { map["scheme_id"] = it }
        mobile?.let { map["phone"] = it }
        hospitalId?.let { map["hospital_id"] = it }
        doctorId?.let { map["doctor_id"] = it }
        if (!TextUtils.isEmpty(code)) map["code"] = code
        HttpClient.create(RCSchemeApiServer::class.java).askPrice(map)
                .enqueue(object : HttpCallback<String>() {
                    override fun onSuccess(entity: BaseBean<String>, response: RCResponse) {
                        ToastUtil.showToast("询问成功，请您耐心等待")
                        // After a successful ask, both fee-deduction calls are made with the
                        // hospital id from the request map and the type "hospital".
                        FeeDeductionCommonManager.clickFeeDeduction(map["hospital_id"].toString(), "hospital")
                        FeeDeductionCommonManager.consultFeeDeduction(map["hospital_id"].toString(), "hospital")
                        // The dialog is dismissed only on success; after a service error it stays
                        // open.
                        dialog?.dismiss()
                    }

                    override fun onServiceError(entity: BaseBean<String>, response: RCResponse?) {
                        super.onServiceError(entity, response)
                        // entity.message is shown as a toast after the base service-error handling
                        // has run.
                        ToastUtil.showToast(entity.message)
                    }
                })
    }

    //获取方案页萌宠列表
    fun getCatPetContent(success: MutableLiveData<CatPetBean>) {
        // The fixed argument 2 is sent, and entity.data is posted on success; a failure only goes
        // through the base onFail.
        HttpClient.create(RCSchemeApiServer::class.java).getCatPet(2)
                .enqueue(object : HttpCallback<CatPetBean>() {
                    override fun onSuccess(entity: BaseBean<CatPetBean>, response: RCResponse) {
                        success.postValue(entity.data)
                    }

                    override fun onFail(info: RCResponseErrorInfo?) {
                        super.onFail(info)
                    }
                })
    }

    //获取方案页底部以下是Ta们也在查看列表
    fun getSchemeOrderLike(success: MutableLiveData<List<LikeContentBean>>) {
        // The literal "scheme" is passed to getSchemeLike, and the returned list is posted as it
        // is.
        HttpClient.create(RCSchemeApiServer::class.java).getSchemeLike("scheme")
                .enqueue(object : HttpCallback<MutableList<LikeContentBean>>() {
                    override fun onSuccess(entity: BaseBean<MutableList<LikeContentBean>>, response: RCResponse?) {
                        success.postValue(entity.data)
                    }
                })
    }

    /**
     * dialog takes part in the whole request: the call is bound to it, and loading starts before
     * enqueue. onFinish stops the loading, and the entire BaseBean is posted on success, not just
     * its data.
     */
    fun commitSchemeOrder(success: MutableLiveData<BaseBean<Any>>, extent: String, dialog: DefaultLoadingDialog, fragment: BaseFragment) {

        val callback = object : HttpCallback<Any>() {
            override fun onSuccess(entity: BaseBean<Any>, response: RCResponse?) {
                success.postValue(entity)
            }

            override fun onFinish() {
                super.onFinish()
                dialog.stopLoading()
            }

        }
        // The first two arguments are fixed literals; only extent changes from one call to the
        // next.
        val call = HttpClient.create(RCSchemeApiServer::class.java).commitSchemeOrder("E10DF5827BB9C", "3CDE1152A9522", extent)
        dialog.bindCall(call)
        // Binding the call and starting loading before enqueue means the dialog is already showing
        // before any callback can stop it.
        dialog.startLoading(fragment.get(), "loading")
        call.enqueue(callback)

    }
}
