/*
 * Issues the wiki and recommendation network requests and reports their results through
 * MutableLiveData objects that the caller supplies and observes. Each method builds a service with
 * HttpClient.create and enqueues the call asynchronously. Its callback posts the data with
 * postValue, which hands it to the main thread. The three paged methods first build a flat string
 * map of query parameters and use an ArrayHttpRequestCallback seeded with the page number and
 * size. They post to a success or a fail LiveData and return the enqueued call wrapped in
 * RCRetrofitHttpFuture. No state is kept between calls.
 */
package com.syvoza.ui.wiki

import android.text.TextUtils

import androidx.lifecycle.MutableLiveData

import com.syvoza.bean.DiaryBean
import com.syvoza.bean.DoctorBean
import com.syvoza.bean.HospitalBean
import com.syvoza.bean.wiki.RCWikiClassify
import com.syvoza.bean.wiki.WikiDetailBean
import com.syvoza.bean.wiki.WikiInstrumentBean
import com.syvoza.bean.wiki.WikiListBean
import com.syvoza.bean.wiki.WikiSurgeryAfterBean
import com.syvoza.ui.good_product.GoodsApiService
import com.ym.base.BaseModuelManager
import com.ym.base.http.ArrayHttpRequestCallback
import com.ym.base.http.ArrayHttpRequestFailCall
import com.ym.base.http.ArrayHttpRequestSuccessCall
import com.ym.base.http.BaseBean
import com.ym.base.http.HttpClient
import com.ym.base.http.HttpCallback
import com.ym.base.http.IRCHttpFuture
import com.ym.base.http.RCResponse
import com.ym.base.http.RCRetrofitHttpFuture
import com.ym.base.tools.json.JsonUtil

import org.json.JSONException
import org.json.JSONObject

class WikiModelManager : BaseModuelManager() {

    /**
     * Only onSuccess is overridden, so the LiveData changes only when a reply arrives as a
     * success; the service argument is fixed at 1 and callers cannot change it.
     */
    fun getWikiClassify(success: MutableLiveData<List<RCWikiClassify>>) {
        HttpClient.create(WikiApiService::class.java).getWikiClassify(1).enqueue(object : HttpCallback<List<RCWikiClassify>>() {
            override fun onSuccess(entity: BaseBean<List<RCWikiClassify>>, response: RCResponse?) {
                // If two replies are posted before the main thread dispatches, observers see only
                // the later one.
                success.postValue(entity.data)
            }
        })
    }

    /**
     * Fetches the list for one class; WikiListActivity passes its route's class_id here and reads
     * class_name and wikis from the posted bean.
     */
    fun getWikiList(success: MutableLiveData<WikiListBean>, class_id: String) {
        HttpClient.create(WikiApiService::class.java).getWikiList(class_id).enqueue(object : HttpCallback<WikiListBean>() {
            override fun onSuccess(entity: BaseBean<WikiListBean>, response: RCResponse?) {
                success.postValue(entity.data)
            }
        })
    }

    /**
     * Same pattern as getWikiList, keyed by a wiki id and delivering one detail bean.
     */
    fun getWikiDetail(success: MutableLiveData<WikiDetailBean>, wiki_id: String) {
        HttpClient.create(WikiApiService::class.java).getWikiDetail(wiki_id).enqueue(object : HttpCallback<WikiDetailBean>() {
            override fun onSuccess(entity: BaseBean<WikiDetailBean>, response: RCResponse?) {
                success.postValue(entity.data)
            }
        })
    }

    /*
   获取术后恢复页面
    */
    fun getWikiSurgeryAfter(id: String, success: MutableLiveData<List<WikiSurgeryAfterBean>>) {
        HttpClient.create(WikiApiService::class.java).getSurgeryAfter(id).enqueue(object : HttpCallback<List<WikiSurgeryAfterBean>>() {
            override fun onSuccess(entity: BaseBean<List<WikiSurgeryAfterBean>>, response: RCResponse) {
                success.postValue(entity.data)
            }
        })

    }

    /*
   获取器械列表
    */
    fun getWikiInstrument(id: String, need: String, success: MutableLiveData<List<WikiInstrumentBean>>) {
        // id and need go to getInstrument unchanged and in that order; here the LiveData is the
        // last parameter, unlike in the first three methods.
        HttpClient.create(WikiApiService::class.java).getInstrument(id, need).enqueue(object : HttpCallback<List<WikiInstrumentBean>>() {
            override fun onSuccess(entity: BaseBean<List<WikiInstrumentBean>>, response: RCResponse) {
                success.postValue(entity.data)
            }
        })

    }

    /**
     * Posts the list returned by getSimilar for the given id, with the same success-only callback.
     */
    fun getSimilarWiki(id: String, success: MutableLiveData<List<WikiDetailBean>>) {
        HttpClient.create(WikiApiService::class.java).getSimilar(id).enqueue(object : HttpCallback<List<WikiDetailBean>>() {
            override fun onSuccess(entity: BaseBean<List<WikiDetailBean>>, response: RCResponse?) {
                success.postValue(entity.data)
            }
        })
    }

    /**
     * Builds the query map for a page of hospitals. Example: area "A", sort "s", pageNumber 2,
     * pageCount 20 and product_id "7" give area={"user_area":"A"}, sort_key=s, page=2,
     * per_page=20, class_id=7.
     */
    fun getHospitals(success: MutableLiveData<ArrayHttpRequestSuccessCall<HospitalBean>>?, fail: MutableLiveData<ArrayHttpRequestFailCall>?, pageNumber: Int, pageCount: Int, area: String?, sort: String?, product_id: String): IRCHttpFuture {
        val requestParams: MutableMap<String, String> = HashMap()
        // TextUtils.isEmpty is true for both null and an empty string, so in either case no area
        // key is sent.
        if (!TextUtils.isEmpty(area)) {
            var jsonObject = JSONObject()
            try {
                jsonObject.putOpt("user_area", area)
                val result: String = jsonObject.toString()
                requestParams["area"] = result
            } catch (jsonException: JSONException) {
                jsonException.printStackTrace()
            }
        }
        // A null sort throws before anything is enqueued, so sort is required even though its type
        // allows null.
        requestParams["sort_key"] = sort ?:throw NullPointerException()
        requestParams["page"] = pageNumber.toString()
        requestParams["per_page"] = pageCount.toString()
        // An empty product_id means no class_id key at all.
        if (!TextUtils.isEmpty(product_id)) {
            requestParams["class_id"] = product_id
        }

        val call = HttpClient.create(GoodsApiService::class.java).getRecommendHospital(requestParams)
        call.enqueue(object : ArrayHttpRequestCallback<HospitalBean>(pageNumber, pageCount) {

            override fun onArraySuccess(result: ArrayHttpRequestSuccessCall<HospitalBean>?) {
                // Null results are dropped rather than posted, so observers never receive null
                // from this callback.
                if(result != null){
                    success?.postValue(result)
                }
            }

            override fun onArrayFail(result: ArrayHttpRequestFailCall?) {
                // The base failure handling runs first, and then the failure is posted if there is
                // one.
                super.onArrayFail(result)
                if(result != null){
                    fail?.postValue(result)
                }
            }
        })
        // The returned future wraps the same call that was just enqueued.
        return RCRetrofitHttpFuture(call)
    }

    /**
     * Builds the same request shape as getHospitals but sends it to getRecommendDoctor. The area
     * JSON is serialised with JsonUtil outside the try block, so area is sent even if putOpt
     * threw, holding whatever the object then contained.
     */
    fun getDoctors(success: MutableLiveData<ArrayHttpRequestSuccessCall<DoctorBean>>?, fail: MutableLiveData<ArrayHttpRequestFailCall>?, pageNumber: Int, pageCount: Int, area: String?, sort: String?, product_id: String): IRCHttpFuture {
        val requestParams: MutableMap<String, String> = HashMap()
        if (!TextUtils.isEmpty(area)) {
            var jsonObject = JSONObject()
            try {
                jsonObject.putOpt("user_area", area)
            } catch (jsonException: JSONException) {
                jsonException.printStackTrace()
            }
            val result = JsonUtil.toJsonString(jsonObject)
            requestParams["area"] = result
        }
        // As in getHospitals, a null sort throws NullPointerException here.
        requestParams["sort_key"] = sort?: throw NullPointerException()
        requestParams["page"] = pageNumber.toString()
        requestParams["per_page"] = pageCount.toString()
        if (!TextUtils.isEmpty(product_id)) {
            requestParams["class_id"] = product_id
        }

        val call = HttpClient.create(GoodsApiService::class.java).getRecommendDoctor(requestParams)
        call.enqueue(object : ArrayHttpRequestCallback<DoctorBean>(pageNumber, pageCount) {
            override fun onArraySuccess(result: ArrayHttpRequestSuccessCall<DoctorBean>?) {
                if(result != null){
                    success?.postValue(result)
                }
            }

            override fun onArrayFail(result: ArrayHttpRequestFailCall?) {
                super.onArrayFail(result)
                if(result != null){
                    fail?.postValue(result)
                }
            }

        })
        return RCRetrofitHttpFuture(call)
    }

    /**
     * Identical to getDoctors except that it calls getRecommendCase and yields DiaryBean pages.
     */
    fun getDiarys(success: MutableLiveData<ArrayHttpRequestSuccessCall<DiaryBean>>?, fail: MutableLiveData<ArrayHttpRequestFailCall>?, pageNumber: Int, pageCount: Int, area: String?, sort: String?, product_id: String): IRCHttpFuture {
        val requestParams: MutableMap<String, String> = HashMap()
        if (!TextUtils.isEmpty(area)) {
            var jsonObject = JSONObject()
            try {
                jsonObject.putOpt("user_area", area)
            } catch (jsonException: JSONException) {
                jsonException.printStackTrace()
            }
            val result = JsonUtil.toJsonString(jsonObject)
            requestParams["area"] = result
        }
        requestParams["sort_key"] = sort?: throw NullPointerException()
        requestParams["page"] = pageNumber.toString()
        requestParams["per_page"] = pageCount.toString()
        if (!TextUtils.isEmpty(product_id)) {
            requestParams["class_id"] = product_id
        }

        val call = HttpClient.create(GoodsApiService::class.java).getRecommendCase(requestParams)
        call.enqueue(object : ArrayHttpRequestCallback<DiaryBean>(pageNumber, pageCount) {
            override fun onArraySuccess(result: ArrayHttpRequestSuccessCall<DiaryBean>?) {
                if(result != null){
                    success?.postValue(result)
                }
            }
            override fun onArrayFail(result: ArrayHttpRequestFailCall?) {
                super.onArrayFail(result)
                // Posts only non-null failures, after the base class has handled them.
                if(result != null){
                    fail?.postValue(result)
                }
            }
        })
        return RCRetrofitHttpFuture(call)
    }

}
