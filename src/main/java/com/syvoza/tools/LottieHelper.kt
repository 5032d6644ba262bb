/*
 * Plays a Lottie animation from an asset file, first pointing the view at an image folder when one
 * is given.
 */
package com.syvoza.tools

import com.airbnb.lottie.LottieAnimationView

object LottieHelper {

    /**
     * 播放动画
     * @param imageFolder 资源的文件夹 如没有，可不传
     * @param assetName 文件名称
     */
    fun playAnimal(lottieView: LottieAnimationView, imageFolder: String? = null, assetName: String){
        imageFolder?.also { imageFolder ->
            lottieView.imageAssetsFolder = imageFolder
        }
        lottieView.setAnimation(assetName)
        lottieView.playAnimation()
    }
}
