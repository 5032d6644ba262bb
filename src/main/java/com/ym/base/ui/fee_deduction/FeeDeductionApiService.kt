/*
 * Retrofit endpoint that posts a fee-deduction report as form fields and returns the body as a
 * String.
 */
package com.ym.base.ui.fee_deduction

import retrofit2.Call
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface FeeDeductionApiService {

    @FormUrlEncoded
    @POST("advertising/c-report-log")
    fun appFeeDeduction(@FieldMap map: Map<String, String>): Call<String>
}
