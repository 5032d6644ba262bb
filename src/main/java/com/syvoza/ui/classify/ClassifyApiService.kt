/*
 * Retrofit interface that declares two GET requests for a category, its project tags and its
 * doctors, each answered as a list wrapped in BaseBean.
 */
package com.syvoza.ui.classify

import com.syvoza.bean.DoctorBean
import com.ym.base.bean.RCClassifyProjectChild
import com.ym.base.http.BaseBean

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * 类目接口
 */
interface ClassifyApiService {
    /**
     * class_id and include_banner go out as query parameters, and ClassifyModelManager always
     * passes 1 for include_banner.
     */
    @GET("classify/project")
    fun getClassifyTags(@Query("class_id") classifyId: String,
                        @Query("include_banner") includeBanner:Int): Call<BaseBean<List<RCClassifyProjectChild>>>

    /**
     * 	类目精选医生列表
     */
    @GET("doctor/recomm")
    fun getDoctor(@QueryMap map: Map<String, String>): Call<BaseBean<List<DoctorBean>>>
}
