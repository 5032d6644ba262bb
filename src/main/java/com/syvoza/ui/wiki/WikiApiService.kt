/*
 * Retrofit endpoint declarations for the wiki screens. Each method builds a Call whose body is
 * parsed as a BaseBean wrapping a list or a single bean. The caller decides when to execute or
 * enqueue the Call. Path parameters are substituted into the URL template, and query parameters
 * are appended.
 */
package com.syvoza.ui.wiki

import com.syvoza.bean.DoctorBean
import com.syvoza.bean.HospitalBean
import com.syvoza.bean.wiki.RCWikiClassify
import com.syvoza.bean.wiki.WikiDetailBean
import com.syvoza.bean.wiki.WikiInstrumentBean
import com.syvoza.bean.wiki.WikiListBean
import com.syvoza.bean.wiki.WikiSurgeryAfterBean
import com.ym.base.http.BaseBean

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface WikiApiService {
    /**
     * The include_banner value is sent exactly as the integer the caller passes.
     */
    @GET("classify/project")
    fun getWikiClassify(@Query("include_banner") flag: Int): Call<BaseBean<List<RCWikiClassify>>>

    @GET("project/{project_id}/doctor")
    fun getWikiDoctor(@Path("project_id") project_id: String): Call<BaseBean<List<DoctorBean>>>

    @GET("project/{id}")
    fun getWikiDetail(@Path("id") id: String): Call<BaseBean<WikiDetailBean>>

    @GET("wiki/classify")
    fun getWikiList(@Query("class_id") flag: String): Call<BaseBean<WikiListBean>>

    /**
     * Both id and need become URL segments, so the caller's need value chooses the resource path.
     * For example, id 5 with need "x" requests project/5/x.
     */
    @GET("project/{id}/{need}")
    fun getInstrument(@Path("id") id: String, @Path("need") need: String): Call<BaseBean<List<WikiInstrumentBean>>>

    @GET("project/{id}/similar")
    fun getSimilar(@Path("id") id: String): Call<BaseBean<List<WikiDetailBean>>>

    @GET("project/{id}/surgery-after")
    fun getSurgeryAfter(@Path("id") id: String): Call<BaseBean<List<WikiSurgeryAfterBean>>>

    @GET("hospital/project/{project_id}/norms")
    fun getWikiHospital(@Path("project_id") project_id: String): Call<BaseBean<List<HospitalBean>>>
}
