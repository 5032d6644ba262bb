package com.syvoza.utils

import com.reyun.tracking.sdk.Tracking

/**
 * All overloads forward straight to Tracking; nothing here checks or transforms event names.
 */
object TrackingUtil {
    /**
     * 发送自定义事件
     *
     * @param eventName 事件标识ID
     */
    fun sendEvent(eventName: String) {
        Tracking.setEvent(eventName)
    }

    /**
     * 发送自定义事件
     *
     * @param eventName 事件标识ID
     * @param eventKey 事件属性名
     * @param eventValue 事件属性值
     */
    fun sendEvent(eventName: String, eventKey: String, eventValue: Any) {
        // A new map is built per call, so each event carries exactly this one attribute.
        val eventInfoMap = HashMap<String, Any>()
        eventInfoMap[eventKey] = eventValue
        Tracking.setEvent(eventName, eventInfoMap)
    }

    /**
     * 发送自定义事件
     *
     * @param eventName 事件标识ID
     * @param json      事件json数据
     */
    fun sendEvent(eventName: String, json: String) {
        Tracking.setEventJsonString(eventName, json)
    }

    /**
     * 发送自定义事件
     *
     * @param eventName 事件标识ID
     * @param params    键值对dict
     */
    fun sendEvent(eventName: String, params: Map<String, Any>) {
        Tracking.setEvent(eventName, params)
    }

    /**
     * 广告展示事件
     *
     * @param adPlatform 媒体名称
     * @param adId       广告id
     * @param fill       为空时上报 "1"，否则上报 "2"
     */
    fun showAd(adPlatform: String, adId: String, fill: String? = null) {
        // Only nullness of fill matters: any non-null value reports "2", and its content is never
        // sent.
        Tracking.setAdShow(adPlatform, adId, if (fill == null) "1" else "2")
    }

    /**
     * 广告点击事件
     * @param adPlatform 媒体名称
     * @param adId       广告id
     */
    fun clickAd(adPlatform: String, adId: String) {
        Tracking.setAdClick(adPlatform, adId)
    }
}
