/*
 * Loads scheme data over HTTP and hands every result to LiveData objects the caller passes in,
 * using postValue so callbacks may run off the main thread. requestClassify first posts any
 * classify data cached in the "base" preferences and then posts fresh network data, so its success
 * observer can fire twice. requestList turns paging and optional filter arguments into one query
 * map. requestHotSearch fetches hot words by a fixed key. fakeData builds a ten-item page on a
 * timer thread and wraps it through createSuccess, the same result type the list request posts.
 */
package com.syvoza.ui.scheme

import android.text.TextUtils

import androidx.lifecycle.MutableLiveData

import com.syvoza.bean.HomeHotSearchBean
import com.syvoza.bean.scheme.SchemeBean
import com.syvoza.bean.scheme.SchemeClassifyBean
import com.syvoza.ui.BannerModelManager
import com.syvoza.ui.search.SearchApiService
import com.ym.base.http.ArrayHttpRequestFailCall
import com.ym.base.http.ArrayHttpRequestSuccessCall
import com.ym.base.http.BaseBean
import com.ym.base.http.HttpClient
import com.ym.base.http.HttpMetaBean
import com.ym.base.http.HttpCallback
import com.ym.base.http.RCResponse
import com.ym.base.http.RCResponseErrorInfo
import com.ym.base.http.ArrayHttpRequestCallback
import com.ym.base.tools.json.JsonUtil
import com.ym.base.tools.sp.SPManager

import java.util.ArrayList
import java.util.Timer
import java.util.TimerTask

/**
 * getPageMap and getBannerParam, used below to build request parameters, are not defined in this
 * class and come from BannerModelManager.
 */
class SchemeModelManager : BannerModelManager() {
    companion object {
        /**
         * 分类缓存
         */
        const val SCHEME_CLASSIFY_CACHE = "scheme_classify_cache"

        /**
         * Key handed to getBannerParam so the hot-word request asks for the scheme list's words.
         */
        const val SCHEME_HOT_SEARCH = "hot_search_scheme"
    }

    /**
     * 分类
     */
    fun requestClassify(
        success: MutableLiveData<SchemeClassifyBean>,
        fail: MutableLiveData<RCResponseErrorInfo>
    ) {
        // Any error while reading or parsing the cache is swallowed, so a corrupt cache never
        // stops the network request below.
        try {
            // The empty default means nothing is cached yet, and then nothing is posted before the
            // network answers.
            val cacheJson: String = SPManager.get("base").getString(SCHEME_CLASSIFY_CACHE,"")
            if (!TextUtils.isEmpty(cacheJson)) {
                val cacheBean = JsonUtil.parse<SchemeClassifyBean>(cacheJson, SchemeClassifyBean::class.java)
                // Cached data goes through the same SchemeUtil.addAllItem step as network data
                // before it is posted.
                SchemeUtil.addAllItem(cacheBean)
                success.postValue(cacheBean)
            }
        }catch (e:Exception){

        }

        val api = HttpClient.create(RCSchemeApiServer::class.java)
        api.getSchemeClassify().enqueue(object : HttpCallback<SchemeClassifyBean>() {

            override fun onSuccess(entity: BaseBean<SchemeClassifyBean>, response: RCResponse?) {
                // The cache is overwritten with the newest data, so the next call posts this
                // result first.
                SPManager.get("base").editor().putString(SCHEME_CLASSIFY_CACHE, JsonUtil.toJsonString(entity.data)).commit()
                SchemeUtil.addAllItem(entity.data)
                success.postValue(entity.data)
            }

            override fun onFail(info: RCResponseErrorInfo?) {
                super.onFail(info)
                // On failure the success LiveData may still hold the cached value posted earlier.
                fail.postValue(info)
            }
        })
    }

    fun requestList(
        schemeSuccess: MutableLiveData<ArrayHttpRequestSuccessCall<SchemeBean>>,
        schemeFail: MutableLiveData<ArrayHttpRequestFailCall>, pageNumber: Int, pageCount: Int,
        pid: String? = null,
        level_1: String? = null,
        level_2: String? = null,
        way: String? = null,
        price: String? = null,
        sort: String? = null,
        searchContent: String? = null
    ) {
        // Each filter is added only when it is non-null, so an unset filter sends no key at all;
        // with pid "3" and sort null the map gains target_id=3 and no orderBy.
        val pageMap: MutableMap<String, String> = getPageMap(pageNumber, pageCount)
        pid?.let {
            pageMap["target_id"] = it
        }
        level_1?.let {
            pageMap["part_id"] = it
        }
        level_2?.let {
            pageMap["effect_id"] = it
        }
        way?.let {
            pageMap["way_id"] = it
        }
        price?.let {
            pageMap["price_id"] = it
        }
        sort?.let {
            pageMap["orderBy"] = it
        }
        searchContent?.let {
            pageMap["scheme_name"] = it
        }
        val server = HttpClient.create(RCSchemeApiServer::class.java)
        server.getScheme(pageMap)
            .enqueue(object : ArrayHttpRequestCallback<SchemeBean>(pageNumber, pageCount) {
                override fun onArraySuccess(result: ArrayHttpRequestSuccessCall<SchemeBean>?) {
                    schemeSuccess.postValue(result)
                }

                override fun onArrayFail(result: ArrayHttpRequestFailCall?) {
                    super.onArrayFail(result)
                    schemeFail.postValue(result)
                }
            })
    }

    /**
     * 搜索热词
     */
    fun requestHotSearch(
        success: MutableLiveData<List<HomeHotSearchBean>>,
        fail: MutableLiveData<RCResponseErrorInfo>
    ) {
        val api = HttpClient.create(SearchApiService::class.java)
        api.getHot(getBannerParam(SCHEME_HOT_SEARCH)).enqueue(object : HttpCallback<List<HomeHotSearchBean>>() {
            override fun onSuccess(entity: BaseBean<List<HomeHotSearchBean>>?, response: RCResponse?) {
                // If entity is null, null is posted to observers.
                success.postValue(entity?.data)
            }

            override fun onFail(info: RCResponseErrorInfo?) {
                super.onFail(info)
                fail.postValue(info)
            }
        })
    }


    /**
     * Counter shared across calls and never reset, so item names keep counting up: the first fake
     * page uses 0..9 and the second uses 10..19.
     */
    private var index: Int = 0
    private fun fakeData(schemeSuccess: MutableLiveData<ArrayHttpRequestSuccessCall<SchemeBean>>, pageNumber: Int, pageCount: Int) {
        // The task runs on the Timer's own thread after 2000 ms, which is why postValue is used.
        Timer().schedule(object : TimerTask() {
            override fun run() {
                val baseBean: BaseBean<List<SchemeBean>> = BaseBean<List<SchemeBean>>()
                val httpMetaBean = HttpMetaBean()
                httpMetaBean.apply {
                    current_page = pageNumber
                    per_page = "10"
                    last_page = 5
                }
                baseBean.meta = httpMetaBean
                val arrayList: ArrayList<SchemeBean> = ArrayList<SchemeBean>()
                for (i in 0..9){
                    val schemeBean = SchemeBean()
                    schemeBean.apply {
                        scheme_name = "我是条目${this@SchemeModelManager.index}"
                        this@SchemeModelManager.index++
                    }
                    arrayList.add(schemeBean)
                }
                baseBean.data = arrayList
                val result: ArrayHttpRequestSuccessCall<SchemeBean> = createSuccess(pageNumber, pageCount, baseBean)
                schemeSuccess.postValue(result)
            }
        },2000)
    }

    /**
     * 创建网络请求回调数据
     */
    private fun createSuccess(
        pageNumber: Int,
        pageCount: Int,
        entity: BaseBean<List<SchemeBean>>?
    ): ArrayHttpRequestSuccessCall<SchemeBean> {
        val call = ArrayHttpRequestSuccessCall<SchemeBean>()
        call.base = entity
        // Paging values from the response meta take precedence, and the arguments are used only
        // when the entity or its meta is null; with fakeData's meta, per_page "10" gives pageCount
        // 10 whatever pageCount was passed.
        if (entity != null) {
            val httpMetaBean: HttpMetaBean? = entity.meta
            if (httpMetaBean != null) {
                call.pageNumber = httpMetaBean.current_page
                call.pageCount = httpMetaBean.per_page.toInt()
                return call
            }
        }
        call.pageNumber = pageNumber
        call.pageCount = pageCount

        return call
    }
}
