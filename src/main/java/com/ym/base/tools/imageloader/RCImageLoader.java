/*
 * Static helpers that load images through Glide's generated GlideApp API, varying placeholder,
 * error image, disk caching and transforms such as centre crop, rounded corners and circle crops.
 * Most calls deliver straight into an ImageView bound to that view's or context's lifecycle.
 * Others use a CustomTarget to set a view background, feed a bitmap to MaskImage, or return a
 * downloaded file. It also works out a display height from size parameters in an image URL. No
 * state is shared between calls.
 */
package com.ym.base.tools.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CenterInside;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.ym.base.glide.GlideCircleWithBorder;
import com.ym.base.tools.CheckUtils;
import com.ym.base.tools.GlideApp;
import com.ym.base.tools.GlideRequest;
import com.ym.base.tools.LogUtil;
import com.ym.base.tools.RandomColorBg;
import com.ym.base.widget.MaskImage;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;

public class RCImageLoader {
    /**
     * The default listener logs failures and returns false from both callbacks, so Glide still
     * does its normal handling of errors and results.
     */
    public static void loadNormal(ImageView view, String imgUrl) {
        loadNormal(view, imgUrl, new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                LogUtil.e("loadNormal::", model + "  ::" + e.getMessage());
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                return false;
            }
        });
    }

    public static void loadNormal(ImageView view, String imgUrl, RequestListener<Drawable> listener) {
        // DiskCacheStrategy.ALL keeps both the original data and the decoded result, so later
        // loads of the same URL can skip the network.
        GlideApp.with(view)
                .load(imgUrl)
                .placeholder(RandomColorBg.getColorDrawable())
                .listener(listener)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(view);
    }

    public static void loadNormal(ImageView view, String imgUrl, int placeholder, int error) {
        GlideApp.with(view)
                .load(imgUrl)
                .placeholder(placeholder)
                .error(error)
                .into(view);
    }

    public static void loadNormal(ImageView view, String imgUrl, Drawable placeholder) {
        GlideApp.with(view)
                .load(imgUrl)
                .placeholder(placeholder)
                .into(view);
    }

    public static void loadWithShade(final ImageView view, String imgUrl, final Drawable placeholderShade) {
        // The loaded image becomes the view background and placeholderShade is drawn on top as the
        // image drawable, so the shade overlays the picture.
        GlideApp.with(view).load(imgUrl).into(new CustomTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                view.setBackground(resource);
                view.setImageDrawable(placeholderShade);
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }

    public static void loadNormal(ImageView view, int resId) {
        GlideApp.with(view)
                .load(resId)
                .placeholder(RandomColorBg.getColorDrawable())
                .into(view);
    }

    public static void loadCropNormal(ImageView view, String imgUrl, Transformation transformation) {
        GlideApp.with(view)
                .load(imgUrl)
                .transform(transformation)
                .into(view);
    }

    public static void loadView(final View view, String url) {
        // ImageViews take the normal path; any other view gets the drawable as its background, and
        // clearing the load leaves that background in place.
        if (view instanceof ImageView) {
            loadNormal((ImageView) view, url);
            return;
        }
        GlideApp.with(view).load(url).into(new CustomTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                view.setBackground(resource);
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }

    public static void loadMark(final MaskImage v, String url, final int maskRid) {
        // The drawable is converted to a bitmap and handed to MaskImage together with the mask
        // resource id.
        GlideApp.with(v.getContext()).load(url).into(new CustomTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                Bitmap bitmap = drawableToBitmap(resource);
                v.loadImage(bitmap, maskRid);
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }

    /**
     * 异步下载
     *
     * @param url               gif等图片下载
     */
    public static void asyncDownloadFile(Context context, String url, final OnLoadImageCallback onLoadImageCallback) {
        // downloadOnly fetches the original file into Glide's disk cache without decoding it; on
        // failure the callback is not called.
        Glide.with(context).downloadOnly().load(url).into(new CustomTarget<File>() {
            @Override
            public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
                if (onLoadImageCallback != null)
                    onLoadImageCallback.onLoadSuccess(resource);
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }

    /**
     * 阻塞当前线程下载
     *
     * @param url 下载图片地址
     * @return 返回的图片文件
     */
    public static File syncDownloadFile(Context context, String url) {
        // get blocks until the download finishes, so this belongs off the main thread; on failure
        // or interruption the result is null.
        FutureTarget<File> submit = GlideApp.with(context).download(url).submit();
        try {
            return submit.get();
        } catch (ExecutionException | InterruptedException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static void loadNormalRound(ImageView view, String imgUrl) {
        loadNormalRound(view, imgUrl, 20);
    }

    public static void loadNormalRound(ImageView view, String imgUrl, int size) {
        Transformation<Bitmap>[] transformations;
        // Setting transform replaces the crop Glide would derive from the scale type, so
        // CENTER_CROP needs an explicit CenterCrop before the corners are rounded; other scale
        // types get rounding only.
        if (view.getScaleType() == ImageView.ScaleType.CENTER_CROP) {
            transformations = new Transformation[2];
            transformations[0] = new CenterCrop();
            transformations[1] = new RoundedCorners(size);
        } else {
            transformations = new Transformation[1];
            transformations[0] = new RoundedCorners(size);
        }
        GlideApp.with(view.getContext()).load(imgUrl).apply(new RequestOptions().transform(transformations)).placeholder(RandomColorBg.getColorDrawable(size)).into(view);
    }

    public static void loadCircleWithBorder(ImageView view, String imgUrl, int borderColor, int borderWidth) {
        // Half the measured height is the placeholder size; before layout the height is 0, so 100
        // is used instead.
        int radius = view.getMeasuredHeight() >> 1;
        if (radius == 0) {
            radius = 100;
        }
        GlideApp.with(view.getContext()).load(imgUrl).apply(new RequestOptions().transform(new GlideCircleWithBorder(borderWidth, borderColor))).placeholder(RandomColorBg.getColorDrawable(radius)).into(view);
    }

    public static void loadNormalRound(ImageView view, Bitmap bitmap, int size) {
        Transformation<Bitmap>[] transformations;
        if (view.getScaleType() == ImageView.ScaleType.CENTER_CROP) {
            transformations = new Transformation[2];
            transformations[0] = new CenterCrop();
            transformations[1] = new RoundedCorners(size);
        } else {
            transformations = new Transformation[1];
            transformations[0] = new RoundedCorners(size);
        }
        GlideApp.with(view.getContext()).load(bitmap).apply(new RequestOptions().transform(transformations)).placeholder(RandomColorBg.getColorDrawable(size)).into(view);
    }

    /**
     * 圆图
     */
    public static void loadCircle(@Nullable ImageView view, @Nullable String imgUrl, int placeholder, int error) {
        // A null view means there is nothing to load into, so the call returns.
        if (view == null) {
            return;
        }
        GlideApp.with(view.getContext())
                .load(imgUrl)
                .placeholder(placeholder)
                .error(error)
                .circleCrop()
                .into(view);
    }

    /**
     * 圆图
     */
    public static void loadNormalCircle(ImageView view, String imgUrl) {
        int radius = view.getMeasuredHeight() >> 1;
        if (radius == 0) {
            radius = 100;
        }
        GlideApp.with(view.getContext())
                .load(imgUrl)
                .placeholder(RandomColorBg.getColorDrawable(radius))
                .circleCrop()
                .into(view);
    }

    public static void loadNormalCircle(ImageView view, int resId) {
        int radius = view.getMeasuredHeight() >> 1;
        if (radius == 0) {
            radius = 100;
        }
        GlideApp.with(view.getContext()).load(resId).placeholder(RandomColorBg.getColorDrawable(radius)).circleCrop().into(view);
    }


    /**
     * Scales the width and height query parameters to the given display width, e.g.
     * "x.jpg?width=200&height=100" with width 300 gives 300 * 100 / 200 = 150. It returns 1 when
     * there is no '?', the query is empty, either parameter is missing or non-numeric, or the
     * width is 0.
     */
    public static int getImageHeight(String url, int width) {
// 1.地址获取该图片真实宽width和高height，计算获得真实比例
// 2.以所分配空间宽度获得即将显示的图片真实高度times=width/height
        int cut_parameter_index = url.indexOf("?");
        if (cut_parameter_index < 0) {
            return 1;
        }
        String params = url.substring(cut_parameter_index + 1);
        Map<String, Integer> mapParams = new HashMap<>();
        int img_width;
        float img_height;

        if (!CheckUtils.isEmpty(params)) {
            String[] param = params.split("&");
            for (int i = 0; i < param.length; i++) {
                String str = param[i];
                int equalsIndex = str.indexOf('=');
                if (equalsIndex < 0) {
                    continue;
                }
                try {
                    // Parameters whose value is not an integer are skipped, and a repeated name
                    // keeps its last value.
                    mapParams.put(str.substring(0, equalsIndex), Integer.parseInt(str.substring(equalsIndex + 1)));
                } catch (NumberFormatException e) {
                    // parameters without a numeric value are not needed here
                }
            }
            Integer widthParam = mapParams.get("width");
            Integer heightParam = mapParams.get("height");
            if (widthParam == null || heightParam == null) {
                return 1;
            }
            img_width = widthParam;
            img_height = heightParam;
            if (CheckUtils.isEmpty(img_width) || CheckUtils.isEmpty(img_height) || img_width == 0) {
                return 1;
            }
        } else {
            return 1;
        }
        float maxwidth=width;
        // The division is done in float and then truncated, e.g. 100 * 1 / 3 gives 33.
        return (int) (maxwidth * img_height / img_width);
    }

    public static void load(ImageView view, String imgUrl, ImageLoaderOptions options) {
        GlideRequest glideRequest = GlideApp.with(view.getContext()).load(imgUrl);
        // Each option is applied only when above zero, so an options object left at its defaults
        // loads the plain image with full disk caching.
        if (options.getPlaceholderRes() > 0) {
            glideRequest = glideRequest.placeholder(options.getPlaceholderRes());
        }
        if (options.getErrorRes() > 0) {
            glideRequest = glideRequest.error(options.getErrorRes());
        }
        if (options.getWidth() > 0 && options.getHeight() > 0) {
            glideRequest = glideRequest.override(options.getWidth(), options.getHeight());
        }
        if (options.getRadius() > 0) {
            glideRequest = glideRequest.apply(new RequestOptions().transform(getTransformation(view, options)));
        }
        glideRequest.diskCacheStrategy(DiskCacheStrategy.ALL).into(view);
    }

    /**
     * Drawable转换成Bitmap
     *
     * @param drawable drawable
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        // The drawable needs a positive intrinsic size, because createBitmap rejects a width or
        // height of zero or less.
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        // Opaque drawables use RGB_565 at two bytes per pixel; anything with transparency needs
        // ARGB_8888 to keep alpha.
        Bitmap.Config config = drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565;
        Bitmap bitmap = Bitmap.createBitmap(width, height, config);

        Canvas canvas = new Canvas(bitmap);
        // Cleared to transparent first, so transparent parts of the drawable keep their alpha.
        canvas.drawColor(0x00000000);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * The view's crop-like scale type is turned into the matching Glide transform, because an
     * explicit transform replaces the automatic one. Other scale types get only rounding, and
     * RoundedCorners always comes last so it shapes the final image.
     */
    private static Transformation<Bitmap>[] getTransformation(ImageView view, ImageLoaderOptions options) {
        ImageView.ScaleType scaleType = view.getScaleType();
        List<Transformation<Bitmap>> transformations = new ArrayList<>();
        if (scaleType != null) {
            if (scaleType == ImageView.ScaleType.CENTER_CROP) {
                transformations.add(new CenterCrop());
            } else if (scaleType == ImageView.ScaleType.FIT_CENTER) {
                transformations.add(new FitCenter());
            } else if (scaleType == ImageView.ScaleType.CENTER_INSIDE) {
                transformations.add(new CenterInside());
            }
        }
        transformations.add(new RoundedCorners(options.getRadius()));
        return transformations.toArray(new Transformation[transformations.size()]);
    }

    public static void clear(ImageView view) {
        // Cancels any pending load for the view and releases the resource it was showing.
        GlideApp.with(view.getContext()).clear(view);
    }

}
