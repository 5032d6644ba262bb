/*
 * Fetches ad content for named ad positions and records that it was shown. Each public getter
 * passes a fixed position key. It first asks AdPositionManager for that position and returns null
 * when the position is missing or its position_value is null or empty. Otherwise requestAdInfo
 * makes a blocking HTTP request, the JSON string is parsed into beans, AdStatisticsManager logs
 * one show statistic per item, and EventUtil sends one browse event tagged with a page label.
 * Banner positions share getBannerByKey and statisticsBanner, while the product, doctor and
 * hospital feeds and rank lists repeat the same steps inline.
 */
package com.syvoza.ui.ad

import com.alibaba.fastjson.TypeReference
import com.syvoza.App
import com.syvoza.bean.DoctorBean
import com.syvoza.bean.HomeBannerBean
import com.syvoza.bean.HospitalBean
import com.syvoza.bean.ProductBean
import com.syvoza.bean.RankBean
import com.syvoza.bean.ad.AdPositionBean
import com.ym.base.http.HttpClient
import com.ym.base.tools.CheckUtils
import com.ym.base.tools.DeviceUtil
import com.ym.base.tools.LocationUtil
import com.ym.base.tools.json.JsonUtil
import com.ym.base.tools.sp.SPManager
import com.ym.base.tools.stastics.EventUtil

import java.io.IOException

object AdInfoManager {

    /**
     * The splash screen uses only the first banner of its position. It returns null when the
     * position is disabled or the list is null or empty.
     */
    @Throws(IOException::class)
    fun getSplashAd(): HomeBannerBean? {
        val data = getBannerByKey("app_start_page")
        if (CheckUtils.isEmpty(data)) {
            return null
        }
        // The non-null assertion relies on CheckUtils.isEmpty having already rejected a null list.
        return data!![0]
    }

    @Throws(IOException::class)
    fun getHomePagerRecommendAd(): List<HomeBannerBean>? {
        return getBannerByKey("app_home_feed")
    }

    @Throws(IOException::class)
    fun getBannerHomePagerAd(): List<HomeBannerBean>? {
        return getBannerByKey("app_home_banner")
    }

    @Throws(IOException::class)
    fun getBannerStoreAd(): List<HomeBannerBean>? {
        return getBannerByKey("app_shop_top_banner")
    }

    @Throws(IOException::class)
    fun getStoreProductAd(): List<ProductBean>? {
        // The position check runs before any network call, so a disabled position costs no
        // request.
        val positionBean = AdPositionManager.getAdPosition("app_shop_feed")
        if (!checkHasAdInfo(positionBean)) {
            return null
        }
        val json = requestAdInfo("app_shop_feed")
        // When JsonUtil.toList yields null, the whole if block is skipped: no statistics or browse
        // event are sent, and null is returned.
        val productList = JsonUtil.toList(json, ProductBean::class.java)
        if (productList != null) {
            for (productBean in productList) {
                AdStatisticsManager.showStatistics(
                    productBean.position_key,
                    productBean.position_value,
                    productBean.ad_id
                )
            }
            // A single browse event covers the whole list under the label "tabbuy-classify". The
            // lambda tells EventUtil how to read each item's ad_id.
            EventUtil.sendBrowseEvent(App.mApp.applicationContext, "tabbuy-classify", productList) {
                it.ad_id
            }
        }
        return productList
    }

    @Throws(IOException::class)
    fun getStoreDiaryAd(): List<HomeBannerBean>? {
        return getBannerByKey("app_case_diary_feed")
    }

    @Throws(IOException::class)
    fun getStoreDoctorAd(): List<DoctorBean>? {
        // Follows the same steps as getStoreProductAd, with DoctorBean items and the label
        // "tabbuy-doctor".
        val positionBean = AdPositionManager.getAdPosition("app_doctor_feed")
        if (!checkHasAdInfo(positionBean)) {
            return null
        }
        val json = requestAdInfo("app_doctor_feed")
        val mDoctorList = JsonUtil.toList(json, DoctorBean::class.java)
        if (mDoctorList != null) {
            for (doctorBean in mDoctorList) {
                AdStatisticsManager.showStatistics(
                    doctorBean.position_key,
                    doctorBean.position_value,
                    doctorBean.ad_id
                )
            }
            EventUtil.sendBrowseEvent(App.mApp.applicationContext, "tabbuy-doctor", mDoctorList) {
                it.ad_id
            }
        }
        return mDoctorList
    }

    @Throws(IOException::class)
    fun getStoreHospitalAd(): List<HospitalBean>? {
        // Follows the same steps as getStoreProductAd, with HospitalBean items and the label
        // "tabbuy-hospital".
        val positionBean = AdPositionManager.getAdPosition("app_hospital_feed")
        if (!checkHasAdInfo(positionBean)) {
            return null
        }
        val json = requestAdInfo("app_hospital_feed")
        val mHospitalList = JsonUtil.toList(json, HospitalBean::class.java)
        if (mHospitalList != null) {
            for (hospitalBean in mHospitalList) {
                AdStatisticsManager.showStatistics(
                    hospitalBean.position_key,
                    hospitalBean.position_value,
                    hospitalBean.ad_id
                )
            }
            EventUtil.sendBrowseEvent(App.mApp.applicationContext, "tabbuy-hospital", mHospitalList) {
                it.ad_id
            }
        }
        return mHospitalList
    }

    @Throws(IOException::class)
    fun getRankProductAd(): List<ProductBean>? {
        val positionBean = AdPositionManager.getAdPosition("app_rank_product")
        if (!checkHasAdInfo(positionBean)) {
            return null
        }
        val json = requestAdInfo("app_rank_product")
        // The anonymous TypeReference subclass keeps the full generic type RankBean<ProductBean>
        // at runtime, so parse can build ProductBean elements despite type erasure.
        val type = object : TypeReference<RankBean<ProductBean>>() {}.type
        val hotTreatmentRankBean = JsonUtil.parse<RankBean<ProductBean>>(json, type)
        // Rank responses are a wrapper object holding list, not a bare array. Unlike the feed
        // getters, the parsed bean and its list are used without a null check.
        val list = hotTreatmentRankBean.list
        for (productBean in list) {
            AdStatisticsManager.showStatistics(
                productBean.position_key,
                productBean.position_value,
                productBean.ad_id
            )
        }
        // The product rank list is reported under the label "people-feed-people".
        EventUtil.sendBrowseEvent(App.mApp.applicationContext, "people-feed-people", list) {
            it.ad_id
        }
        return list
    }

    @Throws(IOException::class)
    fun getRankDoctorAd(): List<DoctorBean>? {
        val positionBean = AdPositionManager.getAdPosition("app_rank_doctor")
        if (!checkHasAdInfo(positionBean)) {
            return null
        }
        val json = requestAdInfo("app_rank_doctor")
        // Follows the same rank pattern, with DoctorBean elements and the label
        // "doctors-feed-doctor".
        val type = object : TypeReference<RankBean<DoctorBean>>() {}.type
        val doctorRankBean = JsonUtil.parse<RankBean<DoctorBean>>(json, type)
        val list = doctorRankBean.list
        for (doctorBean in list) {
            AdStatisticsManager.showStatistics(
                doctorBean.position_key,
                doctorBean.position_value,
                doctorBean.ad_id
            )
        }
        EventUtil.sendBrowseEvent(App.mApp.applicationContext, "doctors-feed-doctor", list) {
            it.ad_id
        }
        return list
    }

    @Throws(IOException::class)
    fun getRankHospitalAd(): List<HospitalBean>? {
        val positionBean = AdPositionManager.getAdPosition("app_rank_hospital")
        if (!checkHasAdInfo(positionBean)) {
            return null
        }
        val json = requestAdInfo("app_rank_hospital")
        // Follows the same rank pattern, with HospitalBean elements and the label
        // "hospital-feed-hospital".
        val type = object : TypeReference<RankBean<HospitalBean>>() {}.type
        val hospitalRankBean = JsonUtil.parse<RankBean<HospitalBean>>(json, type)
        val list = hospitalRankBean.list
        for (hospitalBean in list) {
            AdStatisticsManager.showStatistics(
                hospitalBean.position_key,
                hospitalBean.position_value,
                hospitalBean.ad_id
            )
        }
        EventUtil.sendBrowseEvent(App.mApp.applicationContext, "hospital-feed-hospital", list) {
            it.ad_id
        }
        return list
    }

    @Throws(IOException::class)
    fun getBannerRankDoctor(): List<HomeBannerBean>? {
        return getBannerByKey("app_rank_doctor_top_banner")
    }

    @Throws(IOException::class)
    fun getBannerRankHospital(): List<HomeBannerBean>? {
        return getBannerByKey("app_rank_hospital_top_banner")
    }

    @Throws(IOException::class)
    fun getBannerRankProduct(): List<HomeBannerBean>? {
        return getBannerByKey("app_rank_product_top_banner")
    }

    @Throws(IOException::class)
    fun getBannerPersonal(): List<HomeBannerBean>? {
        val banner = getBannerByKey("app_personal_down")
        // isNullOrEmpty smart-casts banner to non-null, so banner[0] below needs no assertion.
        if (banner.isNullOrEmpty()) {
            return null
        }
        // Only the first banner is kept, wrapped as a one-element list. Statistics were already
        // logged for every banner inside getBannerByKey.
        return listOf(banner[0])
    }

    @Throws(IOException::class)
    private fun getBannerByKey(key: String): List<HomeBannerBean>? {
        // This path is shared by every HomeBannerBean position: position check, request, list
        // parse, then statistics.
        val positionBean = AdPositionManager.getAdPosition(key)
        if (!checkHasAdInfo(positionBean)) {
            return null
        }
        val json = requestAdInfo(key)
        val homeBannerBeans = JsonUtil.toList(json, HomeBannerBean::class.java)
        // Show statistics are logged here, when the banners are fetched, for each item returned.
        statisticsBanner(homeBannerBeans, key)
        return homeBannerBeans
    }

    /**
     * A null list sends nothing. Otherwise each banner gets a show statistic built from its
     * position_key, position_value and ad_id.
     */
    private fun statisticsBanner(homeBannerBeans: List<HomeBannerBean>?, key: String) {
        if (homeBannerBeans != null) {
            for (bannerBean in homeBannerBeans) {
                AdStatisticsManager.showStatistics(
                    bannerBean.position_key,
                    bannerBean.position_value,
                    bannerBean.ad_id
                )
            }
            // Only four keys send a browse event. Other banner keys, such as app_start_page,
            // app_personal_down and the rank top banners, get show statistics only.
            when (key) {
                "app_home_banner" -> EventUtil.sendBrowseEvent(
                    App.mApp.applicationContext,
                    "tabhome-activity",
                    homeBannerBeans
                ) {
                    it.ad_id
                }
                "app_home_feed" -> EventUtil.sendBrowseEvent(
                    App.mApp.applicationContext,
                    "tabhome-item",
                    homeBannerBeans
                ) { it.ad_id }
                "app_case_diary_feed" -> EventUtil.sendBrowseEvent(
                    App.mApp.applicationContext,
                    "tabbuy-plan",
                    homeBannerBeans
                ) { it.ad_id }
                "app_shop_top_banner" -> EventUtil.sendBrowseEvent(
                    App.mApp.applicationContext,
                    "tabbuy-activity",
                    homeBannerBeans
                ) { it.ad_id }
            }
        }
    }

    @Throws(IOException::class)
    private fun requestAdInfo(positionKey: String): String {
        // Location is read on every request. Latitude and longitude are sent as strings.
        val locationInfo = LocationUtil.getLocationInfo()
        // The positional arguments are the position key, the fixed source "rcat_app", the device
        // id, the cached area, latitude and longitude. execute() waits on the calling thread for
        // the response.
        val adApiServer = HttpClient.create(AdApiServer::class.java)
        val response = adApiServer.getAdInfo(
            positionKey,
            "rcat_app",
            DeviceUtil.getRealUniqueId(),
            getParamArea(),
            locationInfo.getLatitude().toString(),
            locationInfo.getLongitude().toString()
        ).execute()
        // A response with no body, as on a non-2xx status, or with a null data field is reported
        // as IOException, the only exception callers declare.
        return response.body()?.data ?: throw IOException("No ad data for $positionKey")
    }

    /**
     * A position counts as active only when the bean exists and its position_value is neither null
     * nor empty. Every getter calls this before it makes a request.
     */
    private fun checkHasAdInfo(positionBean: AdPositionBean?): Boolean {
        if (positionBean == null) {
            return false
        }
        val positionValue = positionBean.position_value
        return !(positionValue == null || positionValue.isEmpty())
    }

    private fun getParamArea(): String {
        val citySp = SPManager.get("base")
        // When nothing is cached, the empty default is what LocationUtil receives to build the
        // area parameter.
        val cityJson = citySp.getString("business_area_name_item_cache", "")
        return LocationUtil.getCacheLocationCityObjectString(cityJson)
    }
}
