package com.ym.chat.widget;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * 图片加载接口
 *
 * @param <T>
 */
public interface RCIMImageLoader<T extends ImageView> {

    /**
     * 加载普通图片
     *
     * @param imageView
     * @param url
     */
    void load(T imageView, String url);

    /**
     * 根据控件大小加载图片
     *
     * @param imageView
     * @param url
     * @param width
     * @param height
     */
    void load(T imageView, String url, int width, int height);

    /**
     * 加载图片，成功后回调
     *
     * @param imageView
     * @param url
     * @param callback
     */
    void load(T imageView, String url, Callback callback);

    /**
     * 加载圆形边框图片
     *
     * @param imageView
     * @param url
     */
    void loadCircle(T imageView, String url);

    /**
     * 加载任意圆角图片
     *
     * @param imageView
     * @param url
     * @param dp        圆角
     */
    void loadCenterCropRound(T imageView, String url, int dp);

    /**
     * Only success is reported; a failed load produces no call.
     */
    interface Callback {
        void onSuccess(Drawable drawable);
    }
}
