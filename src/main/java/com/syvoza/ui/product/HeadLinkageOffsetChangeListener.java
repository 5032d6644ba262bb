/*
 * Fades the header controls as an AppBarLayout collapses. Each offset change is scaled, then
 * mapped to the icon set, the icon alpha, the title background alpha, and the visibility and alpha
 * of a second tab bar. The four views are passed in once and changed on every callback.
 */
package com.syvoza.ui.product;

import android.view.View;
import android.widget.ImageView;

import androidx.lifecycle.LifecycleObserver;

import com.google.android.material.appbar.AppBarLayout;
import com.syvoza.R;
import com.ym.base.tools.LogUtil;

public class HeadLinkageOffsetChangeListener implements AppBarLayout.OnOffsetChangedListener, LifecycleObserver {

    private ImageView mBack;
    private ImageView mShare;
    private View mTitleGroup;
    private View mHeaderTabView;

    public HeadLinkageOffsetChangeListener(ImageView back, ImageView share, View titleGroup, View headerTabView) {
        this.mBack = back;
        this.mShare = share;
        this.mTitleGroup = titleGroup;
        this.mHeaderTabView = headerTabView;
    }


    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        LogUtil.e("onOffsetChanged", "v:" + verticalOffset);
        // AppBarLayout offsets are zero or negative; the magnitude is scaled by 1.3, so -200
        // becomes 260.
        if (verticalOffset <= 0) {
            onVerticalOffset((int) (Math.abs(verticalOffset) * 1.3));
        }
    }


    private void onVerticalOffset(int verticalOffset) {
        // Below 256 the alpha falls from 255 (100 gives 155). From 256 to 511 it rises again (300
        // gives 45), so the white icons fade out and the black ones fade in. From 512 on the black
        // icons stay fully opaque.
        int alpha = Math.abs(255 - verticalOffset);
        if (verticalOffset < 256) {
            mBack.setImageResource(R.drawable.ic_product_detail_back_wihte);
            mBack.setImageAlpha(alpha);

            mShare.setImageAlpha(alpha);
            mShare.setImageResource(R.drawable.ic_app_product_detail_share_white);
        } else {
            int value = verticalOffset < 512 ? alpha : 255;
            mBack.setImageResource(R.drawable.ic_app_product_detail_back_black);
            mBack.setImageAlpha(value);

            mShare.setImageAlpha(value);
            mShare.setImageResource(R.drawable.ic_app_product_detail_share_black);
        }
        int cappedOffset = Math.min(verticalOffset, 511);
        // mutate keeps the alpha change off other users of the shared drawable state; capping at
        // 511 and halving keeps the alpha within 0 to 255, so 400 gives 200.
        mTitleGroup.getBackground().mutate().setAlpha((cappedOffset >> 1));


        if(verticalOffset > 300){
            mHeaderTabView.setVisibility(View.VISIBLE);
            // The tab fades in over 256 scaled pixels past 300; for example 428 gives 128/256 =
            // 0.5.
            float tabAlpha = Math.min(verticalOffset - 300, 256) / 256.0f;
            //渐变显示
            mHeaderTabView.setAlpha(tabAlpha);
        }else{
            mHeaderTabView.setVisibility(View.GONE);
        }
    }

}
