/*
 * Clips a bitmap to the shape of a drawable mask and displays it. The source is scaled to cover
 * the mask and drawn at the top-left of a mask-sized canvas. Drawing the mask over it with DST_IN
 * keeps source pixels only where the mask has alpha.
 */
package com.ym.base.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.util.AttributeSet
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import com.ym.base.tools.BitmapUtils

class MaskImage(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs) {

    fun loadImage(image: Bitmap?, res_id: Int) {
        if (image == null) return
        scaleType = ImageView.ScaleType.CENTER_CROP
        val maskBitmap = BitmapFactory.decodeResource(resources, res_id) ?: throw RuntimeException("drawable res error")

        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        val newBitmap = Bitmap.createBitmap(maskBitmap.width, maskBitmap.height, Bitmap.Config.ARGB_8888)


        // scale the image so that it covers the whole mask
        val width: Int
        val height: Int
        // When the image is relatively wider than the mask, heights are matched and the width
        // overflows; otherwise widths match. For example, a 200x100 image on a 100x100 mask gives
        // height 100 and width 200, so the right half is cut off.
        if (image.width.toFloat() / image.height > maskBitmap.width.toFloat() / maskBitmap.height) {
            height = maskBitmap.height
            width = image.width * height / image.height
        } else {
            width = maskBitmap.width
            height = image.height * width / image.width
        }


        val avatarBitmap = BitmapUtils.resizeBitmap(image, width, height)

        val newCanvas = Canvas(newBitmap)
        //创建mode
        val modeDstIn = PorterDuffXfermode(PorterDuff.Mode.DST_IN)
        paint.xfermode = modeDstIn
        newCanvas.drawBitmap(avatarBitmap, 0f, 0f, null)
        newCanvas.drawBitmap(maskBitmap, 0f, 0f, paint)

        paint.xfermode = null

        setImageBitmap(newBitmap)
    }
}
