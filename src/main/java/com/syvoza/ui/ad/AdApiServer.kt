/*
 * Declares the Retrofit calls for the ad endpoints: position configuration, ad info lookup, and
 * event reporting. Each method returns a Call, and callers such as AdPositionManager and
 * AdStatisticsManager run execute() on it, which blocks the calling thread. The report call sends
 * its map as form-encoded fields and reads the body as a raw string.
 */
package com.syvoza.ui.ad

import com.syvoza.bean.ad.AdPositionBean
import com.ym.base.http.BaseBean
import retrofit2.Call
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * 广告 api
 */
interface AdApiServer {

    /**
     * 获取广告位配置
     */
    @GET("ad-position")
    fun getAdPosition(@Query("platform") platform: String): Call<BaseBean<List<AdPositionBean>>>


    @GET("advertising/info")
    fun getAdInfo(
            @Query("position_key") positionKey: String,
            @Query("client") client: String,
            @Query("unique_id") unique_id: String,
            @Query("area") area: String
    ): Call<BaseBean<String>>

    /**
     * Uses the same endpoint as the overload above and adds latitude and longitude as extra query
     * parameters.
     */
    @GET("advertising/info")
    fun getAdInfo(
            @Query("position_key") positionKey: String,
            @Query("client") client: String,
            @Query("unique_id") unique_id: String,
            @Query("area") area: String,
            @Query("latitude") latitude: String,
            @Query("longitude") longitude: String
    ): Call<BaseBean<String>>


    /**
     * 统计广告
     */
    @FormUrlEncoded
    @POST("advertising/report-log")
    fun statisticsAd(@FieldMap options: Map<String, String>): Call<String>
}
