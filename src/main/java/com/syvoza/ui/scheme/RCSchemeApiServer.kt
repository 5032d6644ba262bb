/*
 * Retrofit interface for the scheme screens: each method maps to one relative endpoint and returns
 * a Call whose body is parsed as a BaseBean wrapping the listed type. {scheme_id} placeholders
 * take the @Path argument, @QueryMap entries become query parameters, and @FormUrlEncoded methods
 * send their @Field values as a form body. Nothing is sent until the caller enqueues or executes
 * the Call.
 */
package com.syvoza.ui.scheme

import com.syvoza.bean.CatPetBean
import com.syvoza.bean.RCSchemeFirstDetailBean
import com.syvoza.bean.RCSchemeSecondDetailBean
import com.syvoza.bean.scheme.LevelBean
import com.syvoza.bean.scheme.QuoteBean
import com.syvoza.bean.scheme.SchemeBean
import com.syvoza.bean.scheme.SchemeClassifyBean
import com.syvoza.ui.scheme.bean.RCSchemeDoctorBean
import com.syvoza.ui.scheme.bean.RCSchemeHospitalBean
import com.ym.base.bean.LikeContentBean
import com.ym.base.http.BaseBean

import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface RCSchemeApiServer {

    @GET("scheme")
    fun getScheme(@QueryMap params: Map<String, String>): Call<BaseBean<MutableList<SchemeBean>>>

    @GET("scheme/category")
    fun getSchemeClassify(): Call<BaseBean<SchemeClassifyBean>>

    @FormUrlEncoded
    @POST("activity/FD7752A21E04C/handle")
    fun commitSchemeOrder(
        @Field("template_id") template_id: String,
        @Field("template_detail_id") template_detail_id: String,
        @Field("extent") extent: String
    ): Call<BaseBean<Any>>


    @FormUrlEncoded
    @POST("sms/product-discount")
    fun sendBindPhoneSms(@Field("user_phone") mobile: String): Call<BaseBean<String>>

    /**
     * The integer argument is sent as the type query parameter.
     */
    @GET("pet/speak")
    fun getCatPet(@Query("type") isFirst: Int): Call<BaseBean<CatPetBean>>

    @GET("scheme/{scheme_id}")
    fun getFirstDetail(@Path("scheme_id") schemeId: String): Call<BaseBean<RCSchemeFirstDetailBean>>

    @GET("scheme/{scheme_id}/items")
    fun getLevels(
        @Path("scheme_id") schemeId: String?,
        @QueryMap params: Map<String, String>
    ): Call<BaseBean<MutableList<LevelBean>>>


    @GET("scheme/{scheme_id}/quote/hospitals")
    fun getHospitals(
        @Path("scheme_id") schemeId: String?,
        @QueryMap params: Map<String, String>
    ): Call<BaseBean<MutableList<RCSchemeHospitalBean>>>

    @GET("scheme/{scheme_id}/quote/doctors")
    fun getDoctors(
        @Path("scheme_id") schemeId: String?,
        @QueryMap params: Map<String, String>
    ): Call<BaseBean<MutableList<RCSchemeDoctorBean>>>

    @GET("scheme/{scheme_id}/quotes")
    fun getQuotes(
        @Path("scheme_id") schemeId: String?,
        @QueryMap params: Map<String, String>
    ): Call<BaseBean<MutableList<QuoteBean>>>


    /**
     * Although this is a POST, the parameters travel in the URL query string, not in the request
     * body.
     */
    @POST("scheme/clue")
    fun askPrice(@QueryMap params: Map<String, String>): Call<BaseBean<String>>


    /**
     * This path and getLevelQuotes below share the scheme/item/ prefix, unlike getFirstDetail.
     */
    @GET("scheme/item/{scheme_id}")
    fun getSecondDetail(@Path("scheme_id") schemeId: String): Call<BaseBean<RCSchemeSecondDetailBean>>

    @GET("scheme/item/{scheme_id}/quotes")
    fun getLevelQuotes(
        @Path("scheme_id") schemeId: String?,
        @QueryMap params: Map<String, String>
    ): Call<BaseBean<MutableList<QuoteBean>>>

    @GET("user/interest/all")
    fun getSchemeLike(@Query("type") type: String): Call<BaseBean<MutableList<LikeContentBean>>>
}
