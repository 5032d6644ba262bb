/*
 * Runs topic network requests and reports each outcome by posting to LiveData objects the caller
 * passes in, so results reach observers without the manager holding any state of its own. Search
 * and "more topics" post wrapped success and fail objects. Topic creation posts the created bean
 * or an error message string. The "more topics" request copies the caller's query map and adds
 * paging keys before sending. On page one it also marks the leading items for a different layout.
 */
package com.syvoza.ui.topic

import androidx.fragment.app.DialogFragment
import androidx.lifecycle.MutableLiveData
import com.syvoza.bean.TopicBean
import com.syvoza.bean.topic.MoreTopicBean
import com.syvoza.http.TopicApiService
import com.ym.base.http.ArrayHttpRequestCallback
import com.ym.base.http.ArrayHttpRequestFailCall
import com.ym.base.http.ArrayHttpRequestSuccessCall
import com.ym.base.http.BaseBean
import com.ym.base.http.HttpCallback
import com.ym.base.http.HttpClient
import com.ym.base.http.RCResponse
import com.ym.base.http.RCResponseErrorInfo
import com.ym.base.tools.CheckUtils
import com.ym.base.tools.LogUtil
import com.ym.base.tools.json.JsonUtil

class TopicModelManager {

    fun getSearchTopicList(
        page:Int,
        topic_name: String,
        searchTopicListLiveDataSuc: MutableLiveData<ArrayHttpRequestSuccessCall<TopicBean>>,
        searchTopicListLiveDataFailed: MutableLiveData<ArrayHttpRequestFailCall>
    ) {
        // The service call takes the topic name first and the page second, which is the reverse of
        // this method's parameter order.
        HttpClient.create(TopicApiService::class.java).getTopicList(topic_name,page)
                .enqueue(object: HttpCallback<List<TopicBean>>(){

                    override fun onSuccess(entity: BaseBean<List<TopicBean>>?, response: RCResponse?) {
                        // Each response gets a fresh success wrapper filled from the raw entity,
                        // so observers never see a reused object. postValue lets the callback
                        // deliver from whatever thread it runs on.
                        with(ArrayHttpRequestSuccessCall<TopicBean>()){
                            setBase(entity)
                            searchTopicListLiveDataSuc.postValue(this)
                        }
                    }

                    override fun onFail(info: RCResponseErrorInfo?) {
                        super.onFail(info)
                        with(ArrayHttpRequestFailCall()){
                            setErrorInfo(info)
                            searchTopicListLiveDataFailed.postValue(this)
                        }
                    }

                })
    }

    fun createTopic(
        createTopicLiveDataSuc: MutableLiveData<TopicBean>,
        createTopicLiveFailed: MutableLiveData<String>,
        inputContent: String,
        dialog: DialogFragment?
    ) {
        HttpClient.create(TopicApiService::class.java).createTopic(inputContent)
                .enqueue(object :HttpCallback<TopicBean>(){

                    override fun onSuccess(entity: BaseBean<TopicBean>?, response: RCResponse?) {
                        // A null entity throws here. The dialog is dismissed only on success, so
                        // it stays open after a failure or service error.
                        createTopicLiveDataSuc.postValue(entity!!.data)
                        dialog?.dismiss()
                    }

                    override fun onFail(info: RCResponseErrorInfo?) {
                        super.onFail(info)
                        createTopicLiveFailed.postValue(info!!.errorMsg)
                    }

                    override fun onServiceError(
                        entity: BaseBean<TopicBean>?,
                        response: RCResponse?
                    ) {
                        super.onServiceError(entity, response)
                        // A service error posts the response's message rather than anything from
                        // the entity body.
                        createTopicLiveFailed.postValue(response!!.message)
                    }


                })
    }

    fun getMoreTopic(
            success: MutableLiveData<ArrayHttpRequestSuccessCall<MoreTopicBean>>,
            fail: MutableLiveData<ArrayHttpRequestFailCall>,
            param: Map<String, String>?,
            pageNumber: Int,
            pageCount: Int
    ) {
        // Copying into a new HashMap keeps the "page" and "per_page" keys out of the caller's map.
        // A null param throws here.
        val map = HashMap(param!!)
        setPageNumberAndPageCount(map, pageNumber, pageCount)
        LogUtil.e("参数", JsonUtil.toJsonString(map))

        HttpClient.create(TopicApiService::class.java).getMoreTopic(map).enqueue(object : ArrayHttpRequestCallback<MoreTopicBean>(pageNumber, pageCount) {

            override fun onArraySuccess(result: ArrayHttpRequestSuccessCall<MoreTopicBean>) {
                // Only the first page gets the item_type flag, so later pages appended below keep
                // their default type.
                if (pageNumber == 1) {
                    //第一页最多前三条设置 item_type 为 1
                    val list = result.base.data
                    for (i in 0 until CheckUtils.maxLimit(list, 3)) {
                        list[i]?.item_type = 1
                    }
                }
                success.postValue(result)
            }

            override fun onArrayFail(result: ArrayHttpRequestFailCall) {
                super.onArrayFail(result)
                fail.postValue(result)
            }
        })
    }

    /**
     * Overwrites any existing paging keys; a null map is ignored. For example, pageNumber 2 and
     * pageCount 20 give "page"="2" and "per_page"="20".
     */
    fun setPageNumberAndPageCount(map: MutableMap<String, String>?, pageNumber: Int, pageCount: Int) {
        map?.set("page", pageNumber.toString())
        map?.set("per_page", pageCount.toString())
    }
}
