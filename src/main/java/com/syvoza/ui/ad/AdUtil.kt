/*
 * Splices promoted items into already-loaded lists at the 1-based positions carried in each item's
 * position_value. Each public function walks its source list in order and inserts every item whose
 * position is non-empty and no greater than the target's current size, at index position minus
 * one. Banner sources are first wrapped by the private converters into the target's element type,
 * while product, doctor and hospital items are inserted as they are. Because each insert grows the
 * target and shifts later elements, source order decides where later items land.
 */
package com.syvoza.ui.ad

import android.text.TextUtils
import com.syvoza.bean.DiaryBean
import com.syvoza.bean.DoctorBean
import com.syvoza.bean.FeedBean
import com.syvoza.bean.HomeBannerBean
import com.syvoza.bean.HospitalBean
import com.syvoza.bean.ProductBean

/**
 * 广告插入工具 （营销类）
 */
object AdUtil {

    /**
     * banner 插入 资讯信息
     **/
    fun bannerInsertFeedList(
        sourceList: List<HomeBannerBean>?,
        targetList: MutableList<FeedBean>
    ) {
        // A null source leaves the target untouched.
        if (null == sourceList) {
            return
        }
        for (bean in sourceList) {
            // The bound is checked against the size at this moment, so earlier inserts let later
            // items reach further; a position one past the end is not accepted.
            if (!TextUtils.isEmpty(bean.position_value) &&
                bean.position_value!!.toInt() <= targetList.size
            ) {
                var feedBean = banner2FeedBean(bean)
                if (null != feedBean) {
                    // Example: with 5 feeds and position_value "3", 3 <= 5 passes and the banner
                    // goes to index 2, becoming the third entry; the list then holds 6.
                    targetList.add(bean.position_value!!.toInt() - 1, feedBean)
                }
            }
        }
    }

    /**
     * 商品 插入 商品
     * */
    fun storeProductInsert(sourceList: List<ProductBean>?, targetList: MutableList<ProductBean>) {
        if (null == sourceList) {
            return
        }
        for (bean in sourceList) {
            if (!TextUtils.isEmpty(bean.position_value) &&
                bean.position_value!!.toInt() <= targetList.size
            ) {
                // Same rule as the banner insert: position "1" puts the product first.
                targetList.add(bean.position_value!!.toInt() - 1, bean)
            }
        }
    }

    /**
     * banner 插入 日记
     * */
    fun bannerInsertDiaryList(
        sourceList: List<HomeBannerBean>?,
        targetList: MutableList<DiaryBean>
    ) {
        if (null == sourceList) {
            return
        }
        for (bean in sourceList) {
            if (!TextUtils.isEmpty(bean.position_value) &&
                bean.position_value!!.toInt() <= targetList.size
            ) {
                var diaryBean = banner2DiaryBean(bean)
                if (null != diaryBean) {
                    targetList.add(bean.position_value!!.toInt() - 1, diaryBean)
                }
            }
        }
    }

    /**
     * 医生 插入医生
     * */
    fun storeDoctorInsert(sourceList: List<DoctorBean>?, targetList: MutableList<DoctorBean>) {
        if (null == sourceList) {
            return
        }
        for (bean in sourceList) {
            if (!TextUtils.isEmpty(bean.position_value) &&
                bean.position_value!!.toInt() <= targetList.size
            ) {
                targetList.add(bean.position_value!!.toInt() - 1, bean)
            }
        }
    }

    /**
     * 医院 插入 医院
     */
    fun storeHospitalInsert(
        sourceList: List<HospitalBean>?,
        targetList: MutableList<HospitalBean>
    ) {
        if (null == sourceList) {
            return
        }
        for (bean in sourceList) {
            if (!TextUtils.isEmpty(bean.position_value) &&
                bean.position_value!!.toInt() <= targetList.size
            ) {
                targetList.add(bean.position_value!!.toInt() - 1, bean)
            }
        }
    }

    private fun banner2FeedBean(bannerBean: HomeBannerBean?): FeedBean? {
        if (null == bannerBean) {
            return null
        }
        var feedBean = FeedBean()
        // The "ad" content type is how this feed entry is told apart from ordinary entries.
        feedBean.contentType = "ad"
        feedBean.ad_banner = bannerBean
        // Copies the click target from the banner's detail onto the feed entry.
        feedBean.target = bannerBean.detail!!.target
        return feedBean
    }

    private fun banner2DiaryBean(bannerBean: HomeBannerBean?): DiaryBean? {
        if (null == bannerBean) {
            return null
        }
        var diaryBean = DiaryBean()
        // item type 2: ad entry in the diary list
        diaryBean.itemType = DiaryBean.ITEM_TYPE_AD
        // The whole banner is kept so the ad entry can draw its own content.
        diaryBean.adBanner = bannerBean
        return diaryBean
    }
}
