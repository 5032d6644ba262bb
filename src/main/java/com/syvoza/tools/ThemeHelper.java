package com.syvoza.tools;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.syvoza.bean.BottomTabBean;

/**
 * Puts a remote page theme on its two background views: bg_img_top on the top bar and
 * bg_img_body on the page body.
 */
public class ThemeHelper {

    /**
     * Gets each loaded theme image after it is fitted to its view's width, e.g. to keep a copy.
     */
    public interface TransformInterceptor {
        void topTransform(Bitmap bitmap);

        void bottomTransform(Bitmap bitmap);
    }

    /**
     * Loads the theme's top and body images into top and bottom. A null theme or a missing image
     * leaves that view as it is.
     */
    public static void setThemeData(BottomTabBean.Theme theme, ImageView top, ImageView bottom,
                                    TransformInterceptor interceptor) {
        if (theme == null) {
            return;
        }
        load(theme.getBg_img_top(), top, interceptor, true);
        load(theme.getBg_img_body(), bottom, interceptor, false);
    }

    private static void load(String url, ImageView view, TransformInterceptor interceptor, boolean isTop) {
        if (view == null || TextUtils.isEmpty(url)) {
            return;
        }
        Glide.with(view).asBitmap().load(url).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                Bitmap bitmap = fitWidth(resource, view.getWidth());
                view.setImageBitmap(bitmap);
                if (interceptor != null) {
                    if (isTop) {
                        interceptor.topTransform(bitmap);
                    } else {
                        interceptor.bottomTransform(bitmap);
                    }
                }
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }

    /**
     * Scales the bitmap to the given width, keeping its proportions. A width of 0 (view not laid
     * out yet) keeps the bitmap as it is.
     */
    private static Bitmap fitWidth(Bitmap bitmap, int width) {
        if (width <= 0 || bitmap.getWidth() == width) {
            return bitmap;
        }
        int height = Math.max(1, Math.round(bitmap.getHeight() * (float) width / bitmap.getWidth()));
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }
}
