/*
 * Shows a circular avatar with a badge image layered over it, both from an inflated layout. The
 * bind overloads take different user models or URLs and decide whether the badge shows. Most show
 * the certification image when the cert attribute has a non-empty img_url and hide the badge
 * otherwise; some always show it or always hide it. A null user or an empty URL goes to
 * bindByEmpty. The badge is hidden with INVISIBLE, so it keeps its space in the layout.
 */
package com.ym.base.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.ym.base.R;
import com.ym.base.bean.RCCertAttrBean;
import com.ym.base.bean.RCOtherUserInfo;
import com.ym.base.bean.UserBean;
import com.ym.base.tools.LogUtil;
import com.ym.base.tools.imageloader.RCImageLoader;
import com.ym.base.tools.optional.RCOptional;
import com.ym.base.user.RCUserInfo;

public class RCUserAvatarView extends ConstraintLayout {

    private ImageView mAvatar;
    private ImageView mAuth;

    public RCUserAvatarView(Context context) {
        super(context);
        init(context, null);
    }

    public RCUserAvatarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public RCUserAvatarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.rc_base_user_avatar, this, true);
        mAvatar = findViewById(R.id.iv_inner_avatar);
        mAuth = findViewById(R.id.iv_auth);
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RCUserAvatar);
            boolean fixedFeed = ta.getBoolean(R.styleable.RCUserAvatar_fixed_feed, false);
            // The fixed_feed attribute defaults to false, which leaves the guidelines as the
            // layout defines them.
            fixedFeed(fixedFeed);
            ta.recycle();
        }
    }

    /**
     * Moves the g_start guideline to 30% and g_end to 100% of the width. Passing false does not
     * restore earlier percentages.
     */
    public void fixedFeed(boolean fixedFeed) {
        if (fixedFeed) {
            ((Guideline) findViewById(R.id.g_start)).setGuidelinePercent(0.3F);
            ((Guideline) findViewById(R.id.g_end)).setGuidelinePercent(1F);
        }
    }

    public void bind(RCOtherUserInfo userInfo) {
        if (userInfo == null) {
            LogUtil.e("RCOtherUserInfo is empty!!!!");
            bindByEmpty();
            return;
        }
        // getCert_attr().getImg_url() below is reached only after enableAuth has confirmed that
        // the cert attribute and its image URL are present.
        RCImageLoader.loadNormalCircle(mAvatar, userInfo.getUser_photo());
        if (!enableAuth(userInfo)) {
            mAuth.setVisibility(View.INVISIBLE);
        } else {
            mAuth.setVisibility(View.VISIBLE);
            RCImageLoader.loadNormal(mAuth, userInfo.getCert_attr().getImg_url());
        }
    }

    public void bind(RCUserInfo userInfo) {
        if (userInfo == null) {
            LogUtil.e("RCUserInfo is empty!!!!");
            bindByEmpty();
            return;
        }
        RCImageLoader.loadNormalCircle(mAvatar, userInfo.getUser_photo());
        if (!enableAuth(userInfo)) {
            mAuth.setVisibility(View.INVISIBLE);
        } else {
            mAuth.setVisibility(View.VISIBLE);
            RCImageLoader.loadNormal(mAuth, userInfo.getCert_attr().getImg_url());
        }
    }

    /**
     * This overload never shows the badge. It loads with default_head_portrait as the fallback
     * image.
     */
    public void bind(UserBean userInfo) {
        if (userInfo == null) {
            LogUtil.e("RCOtherUserInfo is empty!!!!");
            bindByEmpty();
            return;
        }
        RCImageLoader.loadCircle(mAvatar, userInfo.getUser_photo(), R.drawable.default_head_portrait, 0);
        mAuth.setVisibility(View.INVISIBLE);
    }

    /**
     * Shows the default portrait through the loader and hides the badge. Every null or empty-URL
     * path uses this.
     */
    private void bindByEmpty() {
        mAuth.setVisibility(View.INVISIBLE);
        RCImageLoader.loadCircle(mAvatar, "", R.drawable.default_head_portrait, 0);
    }

    /**
     * An empty URL goes to the empty state whatever the bean holds. A null bean, or one with an
     * empty image URL, hides the badge.
     */
    public void bind(String url, RCCertAttrBean bean) {
        if (TextUtils.isEmpty(url)) {
            LogUtil.e("url is empty!!!!");
            bindByEmpty();
            return;
        }
        RCImageLoader.loadNormalCircle(mAvatar, url);
        if (!enableAuth(bean)) {
            mAuth.setVisibility(View.INVISIBLE);
        } else {
            mAuth.setVisibility(View.VISIBLE);
            RCImageLoader.loadNormal(mAuth, bean.getImg_url());
        }
    }

    /**
     * Always shows the badge, with no check on either URL.
     */
    public void bind(String url, String auth_url) {
        RCImageLoader.loadNormalCircle(mAvatar, url);
        mAuth.setVisibility(View.VISIBLE);
        RCImageLoader.loadNormal(mAuth, auth_url);
    }

    /**
     * Always shows the badge, using a local drawable resource instead of a URL.
     */
    public void bind(String url, int drawableRes) {
        RCImageLoader.loadNormalCircle(mAvatar, url);
        mAuth.setVisibility(View.VISIBLE);
        mAuth.setImageResource(drawableRes);
    }

    /**
     * Uses the doctor-auth drawable as the badge.
     */
    public void bind(String url) {
        bind(url, R.drawable.ic_app_doctor_auth);
    }

    /**
     * Loads the avatar only and hides the badge.
     */
    public void bindNoAuto(String url) {
        RCImageLoader.loadNormalCircle(mAvatar, url);
        mAuth.setVisibility(View.INVISIBLE);
    }

    /**
     * Returns true only when the cert attribute is non-null and its img_url is non-empty.
     */
    private boolean enableAuth(RCOtherUserInfo userInfo) {
        if (userInfo == null) {
            return false;
        }
        return RCOptional.ofNullable(userInfo)
                .map(RCOtherUserInfo::getCert_attr)
                .filter(it -> !TextUtils.isEmpty(it.getImg_url()))
                .isPresent();
    }

    /**
     * Applies the same rule for RCUserInfo, and can also be called from outside this view.
     */
    public boolean enableAuth(RCUserInfo userInfo) {
        if (userInfo == null) {
            return false;
        }
        return RCOptional.ofNullable(userInfo)
                .map(RCUserInfo::getCert_attr)
                .filter(it -> !TextUtils.isEmpty(it.getImg_url()))
                .isPresent();
    }

    private boolean enableAuth(RCCertAttrBean bean) {
        if (bean == null) {
            return false;
        }
        return !TextUtils.isEmpty(bean.getImg_url());
    }

    /**
     * Works like bind(RCUserInfo), but never shows the badge and loads with the default portrait
     * as the fallback image.
     */
    public void bindForUserCenter(RCUserInfo userInfo) {
        if (userInfo == null) {
            LogUtil.e("RCUserInfo is empty!!!!");
            bindByEmpty();
            return;
        }
        RCImageLoader.loadCircle(mAvatar, userInfo.getUser_photo(), R.drawable.default_head_portrait, 0);
        mAuth.setVisibility(View.INVISIBLE);
    }
}
