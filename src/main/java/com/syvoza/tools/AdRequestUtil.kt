/*
 * Fires ad exposure URLs through the shared HTTP client and discards the responses. Each URL first
 * gets a time stamp and the common unique_id parameter appended. requestAdProductList forwards
 * every product with a non-empty show_url to requestAdUrl.
 */
package com.syvoza.tools

import android.text.TextUtils
import com.syvoza.bean.ProductBean
import com.syvoza.http.AdApiService
import com.ym.base.http.HttpCallback
import com.ym.base.http.HttpClient
import com.ym.base.http.interceptor.CommonParamsInterceptor

class AdRequestUtil private constructor(){
    /**
     * 注意url 的拼接 是否有问哪号
     */
    fun requestAdUrl(urlString: String?){
        val httpUrl = formatUrlString(urlString)
        // Empty or null input makes formatUrlString return null, so no request is sent.
        if (TextUtils.isEmpty(httpUrl)) return
        HttpClient.create(AdApiService::class.java).productAd(httpUrl!!).enqueue(HttpCallback.NO_RESULT_DEF)
    }

    /**
     * 对 商品列表的曝光地址 进行请求
     */
    fun requestAdProductList(list: List<ProductBean>){
        list.forEach {
            if (!TextUtils.isEmpty(it.show_url)){
                requestAdUrl(it.show_url)
            }
        }
    }

    /**
     * Appends '?' when the URL has no query, then adds time and unique_id with '&' only where
     * needed; for example 'h/a' becomes 'h/a?time=T&unique_id=U', and 'h/a?b=1&' becomes
     * 'h/a?b=1&time=T&unique_id=U'.
     */
    private fun formatUrlString(urlString: String?): String?{
        if (TextUtils.isEmpty(urlString)){
            return null
        }else{
            val stringBuilder = StringBuilder(urlString!!)
            if (!urlString.contains("?")){
                stringBuilder.append("?")
            }
            if (stringBuilder.endsWith("?") || stringBuilder.endsWith("&")){
                stringBuilder.append("time=${System.currentTimeMillis()}")
            }else{
                stringBuilder.append("&time=${System.currentTimeMillis()}")
            }

            val hashMap = CommonParamsInterceptor.getCommonParams()
            if (stringBuilder.endsWith("&")){
                stringBuilder.append("unique_id=${hashMap["unique_id"]}")
            }else{
                stringBuilder.append("&unique_id=${hashMap["unique_id"]}")
            }
            return stringBuilder.toString()
        }
    }

    companion object{
        val instance: AdRequestUtil by lazy {
            AdRequestUtil()
        }
    }
}
