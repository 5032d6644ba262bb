/*
 * Declares the Retrofit endpoints for ranking reports; each method returns an unexecuted Call
 * whose body wraps the payload in BaseBean.
 */
package com.syvoza.ui.rank

import com.syvoza.bean.DoctorBean
import com.syvoza.bean.HospitalBean
import com.syvoza.bean.ProductBean
import com.syvoza.bean.RankBean
import com.ym.base.http.BaseBean
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.QueryMap

interface RankApiService{
    @GET("report/product-rank")
    fun getListPersonData():Call<BaseBean<RankBean<ProductBean>>>

    @GET("report/docotr-rank")
    fun getListDoctorData(): Call<BaseBean<RankBean<DoctorBean>>>

    @GET("report/hospital-rank")
    fun getListHospitalData(): Call<BaseBean<RankBean<HospitalBean>>>

    /**
     * The leading slash makes this path resolve from the host root rather than below the base
     * URL's path, and each map entry becomes one query parameter.
     */
    @GET("/report/highgrade")
    fun getHightGradeGoods(@QueryMap params: Map<String, String>):Call<BaseBean<List<ProductBean>>>
}
