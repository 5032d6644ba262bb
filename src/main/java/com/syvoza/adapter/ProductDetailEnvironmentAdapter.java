/*
 * Shows product environment thumbnails with rounded corners and can collapse or expand the list.
 * getItemCount limits the visible rows to maxCount through CheckUtils.maxLimit, so packUp and
 * unfold only switch that limit between two and four and redraw.
 */
package com.syvoza.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.syvoza.R;
import com.syvoza.bean.ImageBean;
import com.ym.base.adapter.RCBaseQuickAdapter;
import com.ym.base.tools.CheckUtils;
import com.ym.base.tools.imageloader.RCImageLoader;

public class ProductDetailEnvironmentAdapter extends RCBaseQuickAdapter<ImageBean, ProductDetailEnvironmentAdapter.ViewHolder> {

    private static final int MAX_PACKUP_COUNT = 2;
    private static final int MAX_UNFOLD_COUNT = 4;

    /**
     * Starts expanded; with six images packUp shows two and unfold shows four again.
     */
    private int maxCount = MAX_UNFOLD_COUNT;

    public ProductDetailEnvironmentAdapter() {
        super(R.layout.rc_adater_product_detail_environment_item);

    }

    @Override
    public int getItemCount() {

        return CheckUtils.maxLimit(getData(), maxCount);
    }

    @Override
    protected void convert(ViewHolder helper, ImageBean item) {

        RCImageLoader.loadNormalRound(helper.mIv, item.getThumbnail_url(),mContext.getResources().getDimensionPixelOffset(R.dimen.dp_10));
    }

    public void packUp() {
        maxCount = MAX_PACKUP_COUNT;
        notifyDataSetChanged();
    }

    public void unfold() {
        maxCount = MAX_UNFOLD_COUNT;
        notifyDataSetChanged();
    }


    public static class ViewHolder extends BaseViewHolder {

        ImageView mIv;

        public ViewHolder(View view) {
            super(view);

            mIv = view.findViewById(com.ym.chat.R.id.iv_img);
        }
    }

}
