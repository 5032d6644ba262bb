/*
 * Caches home-screen data and two flags in the "base" SPManager store, writing each entry with a
 * synchronous commit. Hot search words and banners are stored as JSON strings and parsed back into
 * lists when read. Each banner key carries an id, so every position has its own entry. One shared
 * instance comes from get().
 */
package com.syvoza.tools

import android.text.TextUtils
import com.syvoza.bean.HomeHotSearchBean
import com.ym.base.tools.CheckUtils
import com.ym.base.tools.SingleInstanceProvider
import com.ym.base.tools.json.JsonUtil
import com.ym.base.tools.sp.SPManager

//存储首页数据
class SpCacheHelper {

    /**
     * 保存首页搜索热词
     *
     * @param list 热词数据
     */
    fun saveHotTag(list: List<HomeHotSearchBean>) {
        // An empty list is not written, so the words cached earlier stay in place.
        if (CheckUtils.isEmpty(list)) {
            return
        }
        val json = JsonUtil.toJsonString(list)
        SPManager.get("base").editor().putString(HOT, json).commit()
    }

    /**
     * 获取热搜词
     *
     * @return 热词数据
     */
    val hotTag: List<HomeHotSearchBean>
        get() {
            val json = SPManager.get("base").getString(HOT, "")
            // If nothing has been saved yet, this returns a new empty list without parsing.
            if (TextUtils.isEmpty(json)) {
                return ArrayList()
            }
            return JsonUtil.toArrayList(json, HomeHotSearchBean::class.java)
        }

    /**
     * 获取单个热搜词
     *
     * @return 热词
     */
    val singleHotContent: String
        get() {
            var content = ""
            val hot = hotTag
            // Gives the first cached word, or an empty string when there are none.
            if (hot.isNotEmpty()) {
                content = hot[0].searchTag
            }
            return content
        }

    /**
     * 保存活动轮播图
     *
     * @param jsonStr 数据
     * @param id id 不同位置对应的id不同
     */
    fun saveBannerById(jsonStr: String, id: String) {
        // The key is BANNER with the id filled in, so id "home" gives base_banner_home; saving
        // again with the same id overwrites it.
        SPManager.get("base").editor()
            .putString(String.format(BANNER, id), jsonStr).commit()
    }

    /**
     * 获取活动轮播图
     *
     * @param id id
     * @param clazz 指定对象
     * @return 指定对象集合
     */
    fun <T> getBannerById(id: String, clazz: Class<T>): List<T> {
        // A missing entry falls back to "[]", which parses to an empty list.
        val json = SPManager.get("base").getString(String.format(BANNER, id), "[]")
        return JsonUtil.toArrayList(json, clazz)
    }

    /**
     * 保存是否允许签到通知
     *
     * @param isAllowNotify 是否允许
     */
    fun saveSignNotifyStatus(isAllowNotify: Boolean) {
        SPManager.get("base").editor()
            .putBoolean(SIGN_NOTIFY, isAllowNotify).commit()
    }

    /**
     * 获取是否允许签到通知
     *
     * @return 是否允许
     */
    fun getSignNotifyStatus(): Boolean {
        // Returns true until a value has been saved, so notifications count as allowed by default.
        return SPManager.get("base").getBoolean(SIGN_NOTIFY,true)
    }

    /**
     * 保存MainActivity 创建状态
     *
     * @param isEnter 是否创建
     */
    fun saveMainStatus(isEnter: Boolean) {
        SPManager.get("base").editor()
            .putBoolean(MAIN, isEnter).commit()
    }

    /**
     * 获取MainActivity创建状态
     *
     * @return 是否创建
     */
    fun getMainStatus(): Boolean {
        // Returns false until saveMainStatus(true) has been called.
        return SPManager.get("base").getBoolean(MAIN, false)
    }

    companion object {
        fun get(): SpCacheHelper {
            return SingleInstanceProvider.get(SpCacheHelper::class.java)
        }

        private const val HOT = "base_hot"//首页搜索热词字段
        private const val BANNER = "base_banner_%s"//活动轮播图缓存字段
        private const val SIGN_NOTIFY = "sign_notify"//签到通知状态字段
        private const val MAIN = "main_activity"//主页面创建状态
    }
}
