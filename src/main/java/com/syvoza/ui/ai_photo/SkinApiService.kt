package com.syvoza.ui.ai_photo

import com.syvoza.bean.ai_skin.FaceBean
import com.syvoza.bean.ai_skin.SkinCheckBean
import com.syvoza.bean.ai_skin.SkinFacePointBean
import com.syvoza.bean.ai_skin.SkinShareBean
import com.ym.base.http.BaseBean
import okhttp3.MultipartBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * Retrofit endpoints of the AI skin test: upload a face photo, read one test result, list, delete
 * and share past tests.
 */
interface SkinApiService {

    /**
     * The multipart body carries the photo as "upload_file" and the camera as "device_position".
     */
    @POST("skin/upload")
    fun uploadPhoto(@Body body: MultipartBody): Call<BaseBean<SkinFacePointBean>>

    @GET("skin/{id}")
    fun skinCheck(@Path("id") id: String): Call<BaseBean<SkinCheckBean>>

    @GET("skin/history")
    fun getSkinHistory(): Call<BaseBean<List<FaceBean>>>

    @DELETE("skin/{id}")
    fun deleteSkin(@Path("id") id: String): Call<BaseBean<String>>

    @GET("skin/{id}/share")
    fun getSkinShare(@Path("id") id: String): Call<BaseBean<SkinShareBean>>
}
