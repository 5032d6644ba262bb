/*
 * Fills an RCRoundBannerView with HomeBannerBean entries. It hides the view when there is nothing
 * to show and loads each slide's image. On a tap it routes to the slide's target, reports a click
 * to AdStatisticsManager, and sends an analytics event chosen by clickTag. After starting the
 * banner, it resizes the indicator views through reflection.
 */
package com.syvoza.ui.ad

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.syvoza.bean.HomeBannerBean
import com.ym.base.route.RCRouter
import com.ym.base.tools.imageloader.RCImageLoader
import com.ym.base.tools.stastics.EventUtil
import com.ym.base.widget.RCRoundBannerView
import com.youth.banner.listener.OnBannerListener
import com.youth.banner.loader.ImageLoader
import java.util.Locale

/**
 * banner 轮播图使用的公共方法
 */
object AdBannerHelper {

    fun startBanner(clickTag: Int, context: Context?, roundBannerView: RCRoundBannerView, list: List<HomeBannerBean>?) {
        if (list == null || list.isEmpty()) {
            roundBannerView.visibility = View.GONE
            return
        }
        roundBannerView.visibility = View.VISIBLE
        // setImages receives the beans themselves, so each path handed to this loader is a
        // HomeBannerBean, and the loader loads its detail image URL.
        roundBannerView.setImageLoader(object : ImageLoader() {
            override fun displayImage(context: Context, path: Any, imageView: ImageView) {
                RCImageLoader.loadNormal(imageView, (path as HomeBannerBean).detail.image)
            }
        })
        roundBannerView.setOnBannerListener(object : OnBannerListener {
            override fun OnBannerClick(position: Int) {
                RCRouter.start(list[position].detail.target)
                AdStatisticsManager.clickStatistics(
                        list[position].position_key,
                        list[position].position_value,
                        list[position].ad_id
                )
                // clickTag picks the event name, and the 1-based slide number fills %d. For
                // example, tag 3 at position 0 sends hospital-activity-1-click. Tags outside 1 to
                // 4 send no event.
                when (clickTag) {
                    1 -> {
                        EventUtil.sendEvent(context, String.format(Locale.getDefault(), "tabmy-banner-click", position + 1))
                    }
                    2 -> {
                        EventUtil.sendEvent(context, String.format(Locale.getDefault(), "doctors-activity-%d-click", position + 1))
                    }
                    3 -> {
                        EventUtil.sendEvent(context, String.format(Locale.getDefault(), "hospital-activity-%d-click", position + 1))
                    }
                    4 -> {
                        EventUtil.sendEvent(context, String.format(Locale.getDefault(), "people-activity-%d-click", position + 1))
                    }
                }
            }
        })
        roundBannerView.isAutoPlay(true)
        roundBannerView.setIndicatorGravity(6)
        roundBannerView.setImages(list)
        roundBannerView.start()
        // The indicator list is a field of the parent banner class, read here by reflection, and
        // each of its image views is set to wrap-content in both directions. If the field is
        // missing, is not a list, or cannot be accessed, the error is printed and the banner keeps
        // running with its default indicator sizes.
        try {
            val superclass: Class<*> = roundBannerView.javaClass.superclass!!
            val field = superclass.getDeclaredField("indicatorImages") //indicatorImages 原有的指示器图片控件
            field.isAccessible = true
            val indicatorImages = field[roundBannerView] as List<ImageView>
            for (imageView in indicatorImages) {
                val layoutParams = imageView.layoutParams
                layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                imageView.layoutParams = layoutParams
            }
        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
        } catch (e: ClassCastException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        }
    }
}
