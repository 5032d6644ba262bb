/*
 * A Glide BitmapTransformation that scales the source to a square, paints it through a circular
 * shader and then adds an optional stroked ring. Its equals, hashCode and updateDiskCacheKey all
 * depend on both the width and the colour. As a result, Glide caches each width/colour pair as its
 * own result.
 */
package com.ym.base.glide;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Crops the image to a centred circle and draws a ring of the given width (px) and colour inside
 * its edge.
 */
public class GlideCircleWithBorder extends BitmapTransformation {
    private static final String ID = "com.ym.base.glide.GlideCircleWithBorder";
    /**
     * Fixed UTF-8 bytes of the class id that open the disk cache key.
     */
    private static final byte[] ID_BYTES = ID.getBytes(Charset.forName("UTF-8"));

    private final int mBorderWidth;
    private final int mBorderColor;

    public GlideCircleWithBorder(int borderWidth, int borderColor) {
        // A negative width becomes 0, which skips the ring entirely.
        mBorderWidth = Math.max(0, borderWidth);
        mBorderColor = borderColor;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // The circle fits the smaller side of the target, so a 200x120 target yields a 120x120
        // result.
        int size = Math.min(outWidth, outHeight);
        Bitmap square = TransformationUtils.centerCrop(pool, toTransform, size, size);
        // Taken from Glide's pool as ARGB_8888 so that the corners outside the circle can be
        // transparent.
        Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
        result.setHasAlpha(true);
        Canvas canvas = new Canvas(result);
        float r = size / 2f;

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // CLAMP tiling is fine here because the square already covers the whole circle.
        paint.setShader(new BitmapShader(square, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        canvas.drawCircle(r, r, r, paint);

        if (mBorderWidth > 0) {
            Paint border = new Paint(Paint.ANTI_ALIAS_FLAG);
            border.setStyle(Paint.Style.STROKE);
            border.setStrokeWidth(mBorderWidth);
            border.setColor(mBorderColor);
            // A stroke is centred on its path, so a radius of r minus half the width keeps the
            // ring inside the edge. For size 100 and width 4, r is 50 and the ring is drawn at 48,
            // covering radii 46 to 50.
            canvas.drawCircle(r, r, r - mBorderWidth / 2f, border);
        }
        // Detaches the canvas so that it no longer holds the result bitmap, which Glide now owns.
        canvas.setBitmap(null);
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof GlideCircleWithBorder)) {
            return false;
        }
        GlideCircleWithBorder other = (GlideCircleWithBorder) o;
        return other.mBorderWidth == mBorderWidth && other.mBorderColor == mBorderColor;
    }

    @Override
    public int hashCode() {
        // Mixes the id hash with both fields, which keeps hashCode consistent with equals.
        return ID.hashCode() * 31 * 31 + mBorderWidth * 31 + mBorderColor;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
        // Eight bytes hold the two ints, width first and then colour. Changing either value
        // changes the disk key.
        messageDigest.update(ByteBuffer.allocate(8).putInt(mBorderWidth).putInt(mBorderColor).array());
    }
}
