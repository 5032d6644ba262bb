/*
 * Holds the ad position configuration fetched from the server and looks up one position by its
 * key. The list is loaded on the first lookup that finds it empty. It is then kept in a list
 * guarded by this object's lock, and lookups search a copy of it.
 */
package com.syvoza.ui.ad

import com.syvoza.bean.ad.AdPositionBean
import com.ym.base.http.HttpClient
import java.io.IOException

/**
 * 广告接入
 */
object AdPositionManager {
    @JvmField
    val BANNER_MY_AD_KEY = "app_personal_down" //我的
    @JvmField
    val RANK_DOCTOR_AD_KEY = "app_rank_doctor" // 排行 - 医生
    @JvmField
    val RANK_HOSPITAL_AD_KEY = "app_rank_hospital" // 排行 - 医院
    @JvmField
    val RANK_PERSON_AD_KEY = "app_rank_product" // 排行 - 产品
    @JvmField
    val BANNER_PRODUCT_AD_KEY = "app_rank_product_top_banner" // 排行 - 产品 - 顶部banner
    @JvmField
    val BANNER_DOCTOR_AD_KEY = "app_rank_doctor_top_banner" // 排行 - 医生 - 顶部banner
    @JvmField
    val BANNER_HOSPITAL_AD_KEY = "app_rank_hospital_top_banner" // 排行 - 医院 - 顶部banner
    @JvmField
    val STORE_GOOD_AD_KEY = "app_shop_feed" // 好物
    @JvmField
    val STORE_DOCTOR_AD_KEY = "app_doctor_feed" // 医生
    @JvmField
    val STORE_HOSPITAL_AD_KEY = "app_hospital_feed" // 医院
    @JvmField
    val STORE_DIARY_AD_KEY = "app_case_diary_feed" // 日记
    @JvmField
    val BANNER_STORE_AD_KEY = "app_shop_top_banner" // 商店 - 顶部banner
    @JvmField
    val BANNER_HOME_PAGER_AD_KEY = "app_home_banner" // 首页-banner
    @JvmField
    val HOME_PAGER_AD_KEY = "app_home_feed" // 首页-feed流
    @JvmField
    val SPLASH_AD_KEY = "app_start_page" // 开屏


    private val mAdPositionData: MutableList<AdPositionBean?> = ArrayList()


    @Throws(IOException::class)
    fun getAdPosition(key: String): AdPositionBean? {
        return filterDataByKey(key)
    }


    @Throws(IOException::class)
    private fun filterDataByKey(key: String): AdPositionBean? {
        for (data in adPositionData!!) {
            if (data!!.position_key == key) return data
        }
        return null
    }

    @get:Throws(IOException::class)
    private val adPositionData: List<AdPositionBean?>?
        get() {
            // The empty check and the fetch are not under one lock, so two threads can both send a
            // request; fillAdData then keeps only the first non-null result. An empty server list
            // leaves the cache empty, so every later lookup requests again.
            if (synchronized(this) { mAdPositionData.isEmpty() }) {
                fillAdData(requestAdPositionData())
            }
            // A copy is returned so that the loop in filterDataByKey runs outside the lock.
            return synchronized(this) { ArrayList(mAdPositionData) }
        }

    @Throws(IOException::class)
    private fun requestAdPositionData(): List<AdPositionBean?>? {
        val apiServer = HttpClient.create(AdApiServer::class.java)
        val rsp = apiServer.getAdPosition("app").execute()
        // A response without a body gives null, so the cache stays empty and the lookup returns null.
        return rsp.body()?.data
    }

    @Synchronized
    private fun fillAdData(data: List<AdPositionBean?>?) {
        if (mAdPositionData.isEmpty() && data != null) mAdPositionData.addAll(data)
    }
}
