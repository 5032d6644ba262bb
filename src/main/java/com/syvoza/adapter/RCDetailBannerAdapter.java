/*
 * Backs a detail banner with one image view per item and leaves the drawing of each item to a
 * pluggable RCDetailBanner.Adapter. Until setAdapter supplies one, rows are bound but their images
 * stay untouched; setting it redraws all rows so existing items get drawn.
 */
package com.syvoza.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvoza.R;
import com.syvoza.widget.RCDetailBanner;

public class RCDetailBannerAdapter<T> extends BaseQuickAdapter<T, RCDetailBannerAdapter.ViewHolder> {

    private RCDetailBanner.Adapter<T> mAdapter;

    public RCDetailBannerAdapter() {
        super(R.layout.rc_app_adapter_detail_banner);
    }

    @Override
    protected void convert(ViewHolder helper, T item) {

        if (mAdapter != null) {
            ImageView view = helper.mImg;
            mAdapter.cover(view, item);
        }
    }

    public void setAdapter(RCDetailBanner.Adapter<T> adapter) {
        this.mAdapter = adapter;
        notifyDataSetChanged();
    }

    public static class ViewHolder extends BaseViewHolder {
        private ImageView mImg;

        public ViewHolder(View view) {
            super(view);

            mImg = view.findViewById(com.ym.chat.R.id.iv_img);
        }
    }
}
