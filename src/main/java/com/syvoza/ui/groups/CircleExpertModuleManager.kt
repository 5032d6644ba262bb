/*
 * Runs the circle and expert requests asynchronously and passes each outcome to LiveData objects
 * the caller supplies. Each method builds a query map (the paged ones start from the inherited
 * getPageMap), creates the service through HttpClient, enqueues the call, and posts either the
 * decoded result or the error from the callback. Feed responses arrive as raw strings, and
 * HomeWaterfallFlowItemDataHelper turns them into FeedBean items. Circle, expert and follow
 * results are posted as decoded. The class declares no fields, so calls can overlap, and a null
 * LiveData argument discards that outcome.
 */
package com.syvoza.ui.groups

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.syvoza.bean.FeedBean
import com.syvoza.bean.circle_expert.CircleBean
import com.syvoza.bean.circle_expert.CircleFollowedSateBean
import com.syvoza.bean.circle_expert.ExpertAuthRequestBean
import com.syvoza.bean.circle_expert.ExpertAuthTypeBean
import com.syvoza.ui.BannerModelManager
import com.syvoza.ui.home.HomeWaterfallFlowItemDataHelper
import com.ym.base.bean.RCOtherUserInfo
import com.ym.base.http.ArrayHttpRequestCallback
import com.ym.base.http.ArrayHttpRequestFailCall
import com.ym.base.http.ArrayHttpRequestSuccessCall
import com.ym.base.http.BaseBean
import com.ym.base.http.HttpCallback
import com.ym.base.http.HttpClient
import com.ym.base.http.RCResponse
import com.ym.base.http.RCResponseErrorInfo
import com.ym.base.tools.LocationUtil
import com.ym.base.tools.LogUtil
import com.ym.base.tools.json.JsonUtil

class CircleExpertModuleManager : BannerModelManager() {

    companion object

    /**
     * Loads one page of the feed named by path, optionally limited to one circle. The string items
     * are converted to FeedBean entries before they are posted.
     */
    fun getCircleData(
        path: String?,
        pageNumber: Int = 1,
        pageCount: Int = 10,
        circle_id: String?,
        sort:String?,
        refreshTimeTemp: Long,
        success: MutableLiveData<ArrayHttpRequestSuccessCall<FeedBean>>?,
        fail: MutableLiveData<ArrayHttpRequestFailCall>?
    ) {
        // A null or empty path returns before any request is made, so neither success nor fail is
        // posted and observers receive nothing.
        if(TextUtils.isEmpty(path))return
        val objectMap = getPageMap(pageNumber, pageCount)
        // Every feed request carries the cached city location, whatever the path.
        objectMap["area"] = LocationUtil.getCacheLocationCityObjectString()
        // When circle_id is null, the key is left out rather than sent empty.
        if (circle_id!=null) {
            objectMap["circle_id"] = circle_id
        }
        objectMap["sort"] = sort
        // Zero or negative means no cutoff. For example, 1699999999 is sent as
        // deadline=1699999999, while 0 omits the key.
        if(refreshTimeTemp>0) {
            objectMap["deadline"] = refreshTimeTemp.toString()
        }

        LogUtil.e("圈子","圈子传递参数 = "+ JsonUtil.toJsonString(objectMap))
        HttpClient.create(CircleExpertApiService::class.java).getCircleData(path,objectMap).enqueue(object :
            HttpCallback<MutableList<String>>() {
            override fun onSuccess(data: BaseBean<MutableList<String>>, rcResponse: RCResponse?) {
                // The whole BaseBean of strings goes to the helper, which returns the
                // ArrayHttpRequestSuccessCall of FeedBean that observers expect.
                val arrayHttpRequestSuccessCall = HomeWaterfallFlowItemDataHelper.get().createItemData(data)
                // postValue can be called from the callback's thread. If several posts arrive
                // before the main thread dispatches, observers see only the last one.
                success?.postValue(arrayHttpRequestSuccessCall)
            }

            override fun onFail(info: RCResponseErrorInfo?) {
                // The base handler runs first. The error is then wrapped in a new
                // ArrayHttpRequestFailCall, so feed observers get the same fail type as in
                // getExpertTextListData.
                super.onFail(info)
                fail?.postValue(ArrayHttpRequestFailCall().also { it.setErrorInfo(info) })
            }
        })
    }

    /**
     * Uses the same FeedBean conversion as getCircleData, but through ArrayHttpRequestCallback.
     * That callback is built with the page number and size and hands over already-wrapped success
     * and failure objects.
     */
    fun getExpertTextListData(
        pageNumber: Int = 1,
        pageCount: Int = 10,
        is_random:String,
        success: MutableLiveData<ArrayHttpRequestSuccessCall<FeedBean>>?,
        fail: MutableLiveData<ArrayHttpRequestFailCall>?
    ) {
        val objectMap = getPageMap(pageNumber, pageCount)
        objectMap["area"] = LocationUtil.getCacheLocationCityObjectString()
        // is_random is sent exactly as given, with no check here.
        objectMap["is_random"] = is_random
        HttpClient.create(CircleExpertApiService::class.java)
            .getExpertTestListData(objectMap)
            .enqueue(object :
                ArrayHttpRequestCallback<String>(pageNumber, pageCount) {
                override fun onArraySuccess(data: ArrayHttpRequestSuccessCall<String>) {
                    success?.postValue(
                        HomeWaterfallFlowItemDataHelper.get().createItemData(data.base)
                    )
                }

                override fun onArrayFail(failCall: ArrayHttpRequestFailCall) {
                    super.onArrayFail(failCall)
                    fail?.postValue(failCall)
                }
            })
    }

    /**
     * Sends a follow status for a circle, with status passed through unchanged. On success, the
     * full BaseBean reply is posted, envelope included.
     */
    fun userFollowCircle(
        circle_id: String?,
        status: String,
        followCircleSuc:MutableLiveData<BaseBean<CircleFollowedSateBean>>?,
        followCircleFail:MutableLiveData<RCResponseErrorInfo>?
    ) {
        val map = mutableMapOf<String, String>()
        if (circle_id!=null) {
            map["circle_id"] = circle_id
        }
        map["status"] = status
        // Because the service uses @QueryMap, circle_id and status become URL query parameters on
        // this POST.
        HttpClient.create(CircleExpertApiService::class.java).userFollowCircle(map)
            .enqueue(object : HttpCallback<CircleFollowedSateBean>(){
                override fun onSuccess(data: BaseBean<CircleFollowedSateBean>?, rcResponse: RCResponse?) {
                    followCircleSuc?.postValue(data)
                }
                override fun onServiceError(data: BaseBean<CircleFollowedSateBean>?, rcResponse: RCResponse?) {
                    super.onServiceError(data, rcResponse)
                }

                override fun onFail(info: RCResponseErrorInfo?) {
                    super.onFail(info)
                    followCircleFail?.postValue(info)
                }
            })

    }

    /**
     * Fetches the expert check result with no parameters. Success posts the whole BaseBean and
     * failure posts the error info.
     */
    fun expertAuthRequest(
        expertAuthRequestSucLiveData:MutableLiveData<BaseBean<ExpertAuthRequestBean>>?,
        expertAuthRequestLiveDataFail:MutableLiveData<RCResponseErrorInfo>?
    ) {
        HttpClient.create(CircleExpertApiService::class.java).getExpertAuthRequest().enqueue(object : HttpCallback<ExpertAuthRequestBean>(){

            override fun onSuccess(
                data: BaseBean<ExpertAuthRequestBean>?,
                rcResponse: RCResponse?
            ) {
                expertAuthRequestSucLiveData?.postValue(data)
            }

            override fun onFail(info: RCResponseErrorInfo?) {
                super.onFail(info)
                expertAuthRequestLiveDataFail?.postValue(info)
            }

        })
    }

    /**
     * Only a successful response reaches the caller. No failure LiveData is taken, so an error
     * leaves observers unchanged.
     */
    fun expertAuthType(
        expertAuthTypeSucLiveData:MutableLiveData<BaseBean<MutableList<ExpertAuthTypeBean>>>?
    ) {
        HttpClient.create(CircleExpertApiService::class.java).getExpertAuthType().enqueue(object : HttpCallback<MutableList<ExpertAuthTypeBean>>(){
            override fun onSuccess(data: BaseBean<MutableList<ExpertAuthTypeBean>>?, rcResponse: RCResponse? ) {
                expertAuthTypeSucLiveData?.postValue(data)
            }
        })
    }

    /**
     * Parameters run pageSize then pageNumber, the reverse of getCircleData, so positional callers
     * must order them accordingly; getPageMap still receives the number first. A null circle_id,
     * user_id or orderBy is left out of the query, so passing all three as null sends only paging.
     */
    fun getCircleListData(
        pageSize: Int = 10,
        pageNumber: Int = 1,
        circle_id: String?,
        user_id: String?,
        orderBy: String?,
        circleListSucLiveData: MutableLiveData<ArrayHttpRequestSuccessCall<CircleBean>>?,
        circleListFailLiveData: MutableLiveData<ArrayHttpRequestFailCall>?
    ) {
        val map = getPageMap(pageNumber,pageSize)
        if (circle_id!=null) {
            map["circle_id"] = circle_id
        }
        if (user_id!=null) {
            map["user_id"] = user_id
        }
        if (orderBy!=null) {
            map["orderBy"] = orderBy
        }

        HttpClient.create(CircleExpertApiService::class.java).getCircleDetailData(map)
            .enqueue(object : ArrayHttpRequestCallback<CircleBean>(pageNumber, pageSize){
                override fun onArraySuccess(data: ArrayHttpRequestSuccessCall<CircleBean>?) {
                    circleListSucLiveData?.postValue(data)
                }

                override fun onArrayFail(failCall: ArrayHttpRequestFailCall?) {
                    super.onArrayFail(failCall)
                    circleListFailLiveData?.postValue(failCall)
                }

            })

    }

    /**
     * Fetches a page of experts from the same endpoint as getExpertList, but with is_random fixed
     * to "0" and paging applied.
     */
    fun getExpertAllListData(
        pageSize: Int = 10,
        pageNumber: Int = 1,
        user_id: String?,
        expertListSucLiveData:MutableLiveData<ArrayHttpRequestSuccessCall<RCOtherUserInfo>>?,
        expertListFailLiveData:MutableLiveData<ArrayHttpRequestFailCall>?
    ) {
        val map = getPageMap(pageNumber,pageSize)
        map["is_random"] = "0"
        HttpClient.create(CircleExpertApiService::class.java)
            .getExpertRecommendList(map)
            .enqueue(object : ArrayHttpRequestCallback<RCOtherUserInfo>(pageNumber, pageSize){
                override fun onArraySuccess(data: ArrayHttpRequestSuccessCall<RCOtherUserInfo>?) {
                    LogUtil.e("达人_全部达人列表数据",JsonUtil.toJsonString(data))
                    expertListSucLiveData?.postValue(data)
                }
                override fun onArrayFail(failCall: ArrayHttpRequestFailCall?) {
                    super.onArrayFail(failCall)
                    expertListFailLiveData?.postValue(failCall)
                }

            })
    }

    /**
     * Unpaged variant with is_random set to "1". Only the inner list is posted, and failures are
     * never posted. Unlike the other methods, the target LiveData is non-null.
     */
    fun getExpertList(success:MutableLiveData<MutableList<RCOtherUserInfo>>){
        val objectMap = mutableMapOf<String, String>()
        objectMap["is_random"] = "1"
        HttpClient.create(CircleExpertApiService::class.java).getExpertRecommendList(objectMap).enqueue(object :
            HttpCallback<MutableList<RCOtherUserInfo>>(){
            override fun onSuccess(
                data: BaseBean<MutableList<RCOtherUserInfo>>?,
                rcResponse: RCResponse?
            ) {
                // If the BaseBean is null, data?.data is null and that null is posted as the
                // value.
                success.postValue(data?.data)
            }
        })
    }

    /**
     * Submits tag_id as a form field. The reply has no typed payload, so success posts
     * BaseBean<Any>, and failure posts the error info after the base handler runs.
     */
    fun expertAuthCommit(
        tag_id:String,
        success:MutableLiveData<BaseBean<Any>>?,
        fail:MutableLiveData<RCResponseErrorInfo>?
    ) {
        HttpClient.create(CircleExpertApiService::class.java).expertAuthCommit(tag_id).enqueue(object : HttpCallback<Any>(){
            override fun onSuccess(data: BaseBean<Any>?, rcResponse: RCResponse?) {
                success?.postValue(data)
            }
            override fun onFail(info: RCResponseErrorInfo?) {
                super.onFail(info)
                fail?.postValue(info)
            }
        })
    }

}
