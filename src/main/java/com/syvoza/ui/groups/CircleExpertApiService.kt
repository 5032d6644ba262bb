/*
 * Declares the Retrofit endpoints for circle feeds, circle following, circle lists and expert
 * checks, types, lists and submission. Each method returns an unexecuted Call that decodes a
 * BaseBean around its payload. The caller decides when to enqueue it.
 */
package com.syvoza.ui.groups

import com.syvoza.bean.circle_expert.CircleBean
import com.syvoza.bean.circle_expert.CircleFollowedSateBean
import com.syvoza.bean.circle_expert.ExpertAuthRequestBean
import com.syvoza.bean.circle_expert.ExpertAuthTypeBean
import com.ym.base.bean.RCOtherUserInfo
import com.ym.base.http.BaseBean
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.QueryMap

interface CircleExpertApiService {


    @GET("/feed/{path}")
    fun getCircleData(@Path("path")path:String?, @QueryMap map: MutableMap<String, String>): Call<BaseBean<MutableList<String>>>


   /**
    * With no leading slash, this path resolves under the base URL's path. The map is sent as query
    * parameters even though the method is POST.
    */
   @POST("circle/follow")
    fun userFollowCircle(@QueryMap map: MutableMap<String, String>): Call<BaseBean<CircleFollowedSateBean>>


    @GET("/expert/check-expert")
    fun getExpertAuthRequest():Call<BaseBean<ExpertAuthRequestBean>>


    @GET("/expert/type")
    fun getExpertAuthType():Call<BaseBean<MutableList<ExpertAuthTypeBean>>>


    @GET("circle")
    fun getCircleDetailData(@QueryMap map: MutableMap<String, String>):Call<BaseBean<MutableList<CircleBean>>>


    @GET("/expert/list")
    fun getExpertRecommendList(@QueryMap map: MutableMap<String, String>):Call<BaseBean<MutableList<RCOtherUserInfo>>>


    /**
     * tag_id travels as a form-encoded body field, the only request body in this interface.
     */
    @FormUrlEncoded
    @POST("/expert/be-expert")
    fun expertAuthCommit(@Field("tag_id") tag_id:String):Call<BaseBean<Any>>


    @GET("/expert/content")
    fun getExpertTestListData(@QueryMap map: MutableMap<String, String>):Call<BaseBean<MutableList<String>>>

}
