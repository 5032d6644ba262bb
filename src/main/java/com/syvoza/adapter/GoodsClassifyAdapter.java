/*
 * Shows category entries as an icon and a name, and routes a tap based on the entry's position and
 * the page the given pager is on. The click listener is registered once in the constructor. It
 * reads the pager's current page at click time, so it follows page changes without a rebind.
 */
package com.syvoza.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseViewHolder;
import com.syvoza.R;
import com.syvoza.bean.HomeBannerBean;
import com.syvoza.widget.GoodsExpendGroupView;
import com.ym.base.adapter.RCBaseQuickAdapter;
import com.ym.base.route.RCRouter;
import com.ym.base.tools.imageloader.RCImageLoader;
import com.ym.base.widget.WrapContentViewPager;

public class GoodsClassifyAdapter extends RCBaseQuickAdapter<HomeBannerBean, GoodsClassifyAdapter.ViewHolder> {

    public GoodsClassifyAdapter(GoodsExpendGroupView.EventClickCallback callback, WrapContentViewPager pager) {
        super(R.layout.rc_app_adapter_goods_top);
        setOnItemClickListener((adapter, view, position) -> {
            // getItem returns null for a position outside the data, and the check below skips that
            // case.
            final HomeBannerBean item = getItem(position);
            if(item != null){
                String target = item.getDetail().getTarget();
                // Only the last entry, while the pager is on page index 1, goes straight to its
                // target route. With 10 entries, position 9 on page 1 calls RCRouter.start, while
                // position 9 on page 0 opens the classify activity with the entry's name.
                if(pager.getCurrentItem() == 1 && position == getData().size() - 1){
                    RCRouter.start(target);
                }else{
                    RCRouter.startNewClassifyActivity(view.getContext(), target, item.getDetail().getName());
                }
                // The callback is notified after navigation starts, and only when one was passed
                // in.
                if (callback != null) {
                    callback.onExpendClick(item, position);
                }
            }
        });
    }

    @Override
    protected void convert(ViewHolder helper, HomeBannerBean item) {
        RCImageLoader.loadNormal(helper.mIcon, item.getDetail().getImage());
        helper.mName.setText(item.getDetail().getName());
    }


    public static class ViewHolder extends BaseViewHolder {

        @BindView(R.id.iv_icon)
        ImageView mIcon;
        @BindView(R.id.tv_name)
        TextView mName;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
