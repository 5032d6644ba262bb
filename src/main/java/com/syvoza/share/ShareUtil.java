/*
 * Singleton that turns a ShareDataBean into a Umeng ShareAction for WeChat, WeChat moments, QQ,
 * Sina or a WeChat mini program. Every platform method except the mini-program one funnels into
 * _share, which picks an image share or a web-page share from the bean's type. All paths normalise
 * title and description through the 50-character helpers, choose a thumbnail through
 * createUMImage, and wrap the caller's listener in UMShareCallback so the SDK only holds it
 * weakly.
 */
package com.syvoza.share;

import android.app.Activity;
import android.text.TextUtils;

import com.syvoza.bean.ShareDataBean;
import com.syvoza.config.Constant;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;
import com.umeng.socialize.media.UMWeb;
import com.ym.base.tools.optional.RCOptional;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public class ShareUtil {

    private String mDefaultShareImage = "https://img.app-share.example/invite-share-icon.png";

    /**
     * The Holder class is initialised on the first call to get, which gives lazy, thread-safe
     * creation of the single instance under JVM class-init rules.
     */
    private static class Holder {
        public static ShareUtil INSTANCE = new ShareUtil();
    }

    private ShareUtil() {
    }

    public static ShareUtil get() {
        return Holder.INSTANCE;
    }

    //微信分享
    public void shareToWX(Activity activity, final ShareDataBean shareData, UMShareListener shareListener) {
        _share(activity, shareData, SHARE_MEDIA.WEIXIN, shareListener);
    }

    public void shareToQQ(Activity activity, final ShareDataBean shareData, UMShareListener shareListener) {
        _share(activity, shareData, SHARE_MEDIA.QQ, shareListener);
    }

    public void shareToMoment(Activity activity, final ShareDataBean shareData, UMShareListener shareListener) {
        _share(activity, shareData, SHARE_MEDIA.WEIXIN_CIRCLE, shareListener);
    }

    public void shareToSina(Activity activity, final ShareDataBean shareData, UMShareListener shareListener) {
        _share(activity, shareData, SHARE_MEDIA.SINA, shareListener);
    }

    //小程序--分享
    public void shareToMini(Activity activity, final ShareDataBean shareData, UMShareListener shareListener) {

        // The mini URL is given both to the constructor and as the page path. The card always goes
        // to WEIXIN, and Constant.MINI_RONG_CAT_APP_ID names the mini program.
        UMMin umMin = new UMMin(shareData.getMiniUrl());
        UMImage image = createUMImage(activity, shareData);
        String shareTitle = getTitle(shareData);
        String des = getDescription(shareData);
        umMin.setThumb(image);  //设置缩略图
        umMin.setTitle(shareTitle);
        umMin.setDescription(des);
        umMin.setUserName(Constant.MINI_RONG_CAT_APP_ID);
        umMin.setPath(shareData.getMiniUrl());
        new ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN)
                .withMedia(umMin)
                .setCallback(new UMShareCallback(shareListener)).share();
    }

    /**
     * Because only a weak reference is kept, callers must hold their listener themselves; once it
     * is collected, every callback is dropped silently.
     */
    private class UMShareCallback implements UMShareListener {

        //持有弱引用的监听，GC时可被回收
        private WeakReference<UMShareListener> weak;

        public UMShareCallback(UMShareListener listener) {
            weak = new WeakReference<UMShareListener>(listener);
        }

        @Override
        public void onStart(SHARE_MEDIA share_media) {
            // weak itself is never null after construction; the map to Reference::get is what
            // yields nothing when the listener is already gone.
            RCOptional.ofNullable(weak).map(Reference::get).ifPresent(listener -> {
                listener.onStart(share_media);
            });
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            RCOptional.ofNullable(weak).map(Reference::get).ifPresent(listener -> {
                listener.onResult(share_media);
            });
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            RCOptional.ofNullable(weak).map(Reference::get).ifPresent(listener -> {
                listener.onError(share_media, throwable);
            });
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            RCOptional.ofNullable(weak).map(Reference::get).ifPresent(listener -> {
                listener.onCancel(share_media);
            });
        }
    }

    private UMImage createUMImage(Activity activity, ShareDataBean shareData) {
        // A positive drawable resource id wins over any URL; 0 or a negative value falls back to
        // the thumbnail URL or the default image.
        if (shareData.getDrawable_res() > 0) {
            return new UMImage(activity, shareData.getDrawable_res());
        }
        return new UMImage(activity, getThumbUrl(shareData));
    }

    private void _share(Activity activity, final ShareDataBean shareData, SHARE_MEDIA platform, UMShareListener shareListener) {
        String shareTitle = getTitle(shareData);
        String des = getDescription(shareData);
        UMImage image = createUMImage(activity, shareData);
        // Type 2 shares only the image at getImageUrl. Every other type, including 0, shares
        // getWebPageUrl as a web card with title, thumbnail and description.
        if (shareData.getType() == 2) {  //图片分享
            UMImage image_ = new UMImage(activity, shareData.getImageUrl());
            new ShareAction(activity)
                    .setPlatform(platform)
                    .withMedia(image_)
                    .setCallback(new UMShareCallback(shareListener))
                    .share();
        } else {
            UMWeb web = new UMWeb(shareData.getWebPageUrl());
            web.setTitle(shareTitle);//标题
            web.setThumb(image);  //缩略图
            web.setDescription(des);//描述
            new ShareAction(activity)
                    .setPlatform(platform)
                    .withMedia(web)
                    .setCallback(new UMShareCallback(shareListener))
                    .share();
        }
    }

    private UMShareListener shareListener = new UMShareListener() {

        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(com.umeng.socialize.bean.SHARE_MEDIA platform) {
        }

        @Override
        public void onError(com.umeng.socialize.bean.SHARE_MEDIA platform, Throwable t) {
        }

        @Override
        public void onCancel(com.umeng.socialize.bean.SHARE_MEDIA platform) {
        }
    };

    private String getDescription(ShareDataBean shareData) {
        String des = shareData.getDescription();
        if (TextUtils.isEmpty(des)) {
            des = "悦享，分享美与变美";
        }

        // Cuts the text to its first 50 UTF-16 chars: an 80-char description keeps chars 0 to 49,
        // and a 50-char one passes through unchanged.
        return des.length() > 50 ? des.substring(0, 50) : des;
    }

    private String getThumbUrl(ShareDataBean shareData) {
        final String wxImage = shareData.getThumbImage();
        // Returns the bean's thumbnail image when it is non-empty, otherwise mDefaultShareImage.
        return TextUtils.isEmpty(wxImage) ? TextUtils.isEmpty(shareData.getThumbImage()) ? mDefaultShareImage : shareData.getThumbImage() : wxImage;
    }

    private String getTitle(ShareDataBean shareData) {
        String shareTitle = shareData.getTitle();
        if (TextUtils.isEmpty(shareTitle)) {
            // Empty or null titles get the app name, and the result is then capped at 50 chars
            // like the description.
            shareTitle = "悦享APP";
        }
        return shareTitle.length() > 50 ? shareTitle.substring(0, 50) : shareTitle;
    }

}
