/*
 * Reports ad show and click events to the server. Both public methods pass their arguments and an
 * event type to one private method. That method builds the form fields and posts them on an RxJava
 * IO thread without waiting for the result.
 */
package com.syvoza.ui.ad

import android.text.TextUtils
import com.ym.base.http.HttpClient
import com.ym.base.tools.DeviceUtil
import com.ym.base.tools.LocationUtil
import com.ym.base.tools.LogUtil
import com.ym.base.tools.sp.SPManager
import io.reactivex.Completable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.util.HashMap

object AdStatisticsManager {

    fun showStatistics(
        positionKey: String?,
        positionValue: String?,
        adId: String?
    ) {
        requestStatistics(
            positionKey,
            positionValue,
            adId,
            "show"
        )
    }

    fun clickStatistics(
        positionKey: String?,
        positionValue: String?,
        adId: String?
    ) {
        requestStatistics(
            positionKey,
            positionValue,
            adId,
            "click"
        )
    }

    private fun requestStatistics(
        positionKey: String?,
        positionValue: String?,
        adId: String?,
        statisticType: String
    ) {
        // Nothing is sent unless both a position key and an ad id are present; an empty position
        // value is sent as "0".
        if (TextUtils.isEmpty(positionKey) || TextUtils.isEmpty(adId)) {
            return
        }
        val map: MutableMap<String, String> = HashMap()
        map["position_key"] = positionKey!!
        map["position_value"] = if (TextUtils.isEmpty(positionValue)) "0" else positionValue!!
        map["ad_id"] = adId!!
        map["type"] = statisticType
        map["client"] = "android"
        // unique_id comes from DeviceUtil. area comes from getParamArea, which reads the cached
        // business area name from the "base" preferences (defaulting to empty) and passes it to
        // LocationUtil.
        map["unique_id"] = DeviceUtil.getRealUniqueId()
        map["area"] = getParamArea()
        // The synchronous execute runs on Schedulers.io(), so callers on the main thread are not
        // blocked. Success and failure are only logged.
        Completable.fromAction {
            val server = HttpClient.create(AdApiServer::class.java)
            server.statisticsAd(map)
                .execute()
        }
            .subscribeOn(Schedulers.io())
            .subscribe(Action {
                LogUtil.d("xxd", "完成了一次统计上传")
            },
            Consumer { throwable ->
                LogUtil.d("xxd", "统计上传出错了")
                throwable.printStackTrace()
            })
    }

    /**
     * 地区字段
     */
    private fun getParamArea() =
        LocationUtil.getCacheLocationCityObjectString(
            SPManager.get("base")
                .getString("business_area_name_item_cache", "")
        )
}
