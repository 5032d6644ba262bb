/*
 * Retrofit call that fetches a string payload from a full URL.
 */
package com.syvoza.http

import com.ym.base.http.BaseBean

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Url

interface AdApiService {
    @GET
    fun productAd(@Url url:String): Call<BaseBean<String>>
}
