/*
 * Retrofit endpoints for the pet's info and its speech. Retrofit leaves out the type query
 * parameter when it is null.
 */
package com.ym.base.pet

import com.ym.base.bean.pet.PetSpeakBean
import com.ym.base.bean.pet.PetStatusBean
import com.ym.base.http.BaseBean
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

interface PetApiService {

    @GET("pet/info")
    fun getPetInfo(): Call<BaseBean<PetStatusBean>>

    @GET("pet/speak")
    fun getPetSpeak(@Query("type") type: String?): Call<BaseBean<PetSpeakBean>>
}
