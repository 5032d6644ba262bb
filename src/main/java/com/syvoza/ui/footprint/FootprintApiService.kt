/*
 * Retrofit interface for one GET to behavior/track, where the caller passes every query parameter
 * in a map and gets back a wrapped list of footprint records.
 */
package com.syvoza.ui.footprint

import com.syvoza.bean.footprint.FootprintBaseBean
import com.ym.base.http.BaseBean
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.QueryMap

interface FootprintApiService {

    companion object {
        const val URL = "behavior/track"
    }

    @GET(URL)
    fun getFootprint(@QueryMap map: MutableMap<String, String>): Call<BaseBean<MutableList<FootprintBaseBean>>>
}
