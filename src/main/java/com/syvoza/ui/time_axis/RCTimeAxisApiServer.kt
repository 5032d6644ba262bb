/*
 * Declares the Retrofit endpoints for creating, listing, urging, deleting and hiding time-axis
 * entries. Every method, GET or POST, sends its parameters as URL query pairs through @QueryMap
 * and returns a Call wrapping a BaseBean, which RCTimeAxisModelManager enqueues.
 */
package com.syvoza.ui.time_axis

import com.syvoza.ui.time_axis.model.TimeAxisListBean
import com.syvoza.ui.time_axis.model.TimeUrgeBean
import com.ym.base.http.BaseBean
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap

/**
 * Instances come from HttpClient.create in the model manager.
 */
interface RCTimeAxisApiServer {
    /**
     * 发布时间轴
     */
    @POST("time-axis/create")
    fun createTimeAxis(@QueryMap map: Map<String, String>): Call<BaseBean<String>>

    /**
     * 获取时间轴
     */
    @GET("time-axis/list")
    fun getTimeAxisList(@QueryMap map: Map<String, String>): Call<BaseBean<TimeAxisListBean>>

    /**
     * 催更
     */
    @POST("time-axis/urge")
    fun urgeTimeAxis(@QueryMap map: Map<String, String>): Call<BaseBean<TimeUrgeBean>>

    /**
     * 删除时间轴
     */
    @POST("time-axis/delete")
    fun deleteTimeAxis(@QueryMap map: Map<String, String>): Call<BaseBean<String>>

    /**
     * 修改时间轴
     */
    @POST("time-axis/hide")
    fun changeTimeAxis(@QueryMap map: Map<String, String>): Call<BaseBean<String>>
}
