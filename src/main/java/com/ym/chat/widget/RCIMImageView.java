/*
 * Wraps an image view whose public load methods each delegate to an anonymous loader that forwards
 * to the shared image loader utility. The utility is built on Glide request listeners and options.
 * The callback variant reports only successful loads. Passing a null callback falls back to the
 * plain load, and clear releases the view through the same utility.
 */
package com.ym.chat.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.request.target.Target;
import com.ym.base.tools.LogUtil;
import com.ym.base.tools.imageloader.ImageLoaderOptions;
import com.ym.base.tools.imageloader.RCImageLoader;

public class RCIMImageView extends AppCompatImageView {

    /**
     * A single adapter per view, mapping each interface method onto a static loader call.
     */
    private RCIMImageLoader<RCIMImageView> mLoader = new RCIMImageLoader<RCIMImageView>() {
        @Override
        public void loadCenterCropRound(RCIMImageView imageView, String url, int dp) {
            // Forwards the dp value exactly as given, with no pixel conversion.
            RCImageLoader.loadNormalRound(imageView, url, dp);
        }

        @Override
        public void load(RCIMImageView imageView, String url) {
            RCImageLoader.loadNormal(imageView, url);
        }

        @Override
        public void load(RCIMImageView imageView, String url, Callback callback) {
            RCImageLoader.loadNormal(imageView, url, new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    // Returning false leaves failure handling to Glide; the callback is never told
                    // about failures.
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    // The callback can be null when this loader is called directly rather than
                    // through load(url, callback).
                    if (callback != null) {
                        callback.onSuccess(resource);
                    }
                    // Only logs once the target reports its size; this has no effect on the load.
                    target.getSize(new SizeReadyCallback() {
                        @Override
                        public void onSizeReady(int width, int height) {
                            LogUtil.e("onSizeReady");
                        }
                    });
                    // Returning false lets Glide still set the drawable on the view after the
                    // callback runs.
                    return false;
                }
            });
        }


        @Override
        public void load(RCIMImageView imageView, String url, int width, int height) {
            // Overrides the requested decode size to exactly width by height pixels.
            RCImageLoader.load(imageView, url, new ImageLoaderOptions.Builder().overide(width, height).build());
        }

        @Override
        public void loadCircle(RCIMImageView imageView, String url) {
            RCImageLoader.loadNormalCircle(imageView, url);
        }
    };


    public RCIMImageView(Context context) {
        super(context);
    }

    public RCIMImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RCIMImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * 加载任意圆角图片
     *
     * @param url
     * @param dp  圆角
     */
    public void loadCenterCropRound(String url, int dp) {
        // The scale type is set before loading so the center crop applies to the incoming image.
        setScaleType(ImageView.ScaleType.CENTER_CROP);
        mLoader.loadCenterCropRound(this, url, dp);
    }

    /**
     * 普通加载
     *
     * @param url
     */
    public void load(String url) {
        mLoader.load(this, url);
    }

    /**
     * A null callback takes the plain load path instead of attaching a listener.
     */
    public void load(String url, RCIMImageLoader.Callback callback) {
        if (callback != null) {
            mLoader.load(this, url, callback);
        } else {
            load(url);
        }
    }

    /**
     * 根据高宽来加载图片
     *
     * @param url
     * @param w
     * @param h
     */
    public void load(String url, int w, int h) {
        mLoader.load(this, url, w, h);
    }

    /**
     * 加载圆形图片
     *
     * @param url
     */
    public void loadCircle(String url) {
        mLoader.loadCircle(this, url);
    }

    public void clear() {
        // Hands this view to the shared loader's clear.
        RCImageLoader.clear(this);
    }

}
