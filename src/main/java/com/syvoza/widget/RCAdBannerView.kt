/*
 * Shows an auto-playing banner of HomeBannerBean images on top of RCRoundBannerView. bindData
 * installs an image loader that reads each item's detail.image. It then sets the indicator
 * position and starts playback. After starting, it uses reflection to make each indicator image
 * view wrap its content. A missing field, a wrong type or denied access is only printed, and the
 * banner keeps its default indicator sizes.
 */
package com.syvoza.widget

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.ImageView

import com.syvoza.bean.HomeBannerBean
import com.ym.base.widget.RCRoundBannerView
import com.youth.banner.loader.ImageLoader

import com.ym.base.tools.imageloader.RCImageLoader

class RCAdBannerView : RCRoundBannerView {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle)

    fun bindData(data: List<HomeBannerBean>) {
        setImageLoader(object : ImageLoader() {
            override fun displayImage(context: Context?, path: Any?, imageView: ImageView?) {
                // Each path is one element of the list passed to setImages, so every item is a
                // HomeBannerBean.
                val bean = path as HomeBannerBean
                RCImageLoader.loadNormal(imageView, bean.detail.image)
            }
        })
        isAutoPlay(true)
        setIndicatorGravity(6)
        setImages(data)
        start()
        try {
            // the indicator views are only reachable through the parent's private field
            val declaredField = javaClass.superclass!!.getDeclaredField("indicatorImages")
            declaredField.isAccessible = true
            val list = declaredField[this] as List<ImageView>
            for (imageView in list) {
                val layoutParams = imageView.layoutParams
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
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
