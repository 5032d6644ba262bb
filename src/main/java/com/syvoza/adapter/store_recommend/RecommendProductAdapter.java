/*
 * Shows products in a single row layout, with binding done by RCUiItemHelper. A click notifies the
 * optional callback, then hands the item to RCUiItemHelper and asks AdRequestUtil to request the
 * item's click URL.
 */
package com.syvoza.adapter.store_recommend;

import com.chad.library.adapter.base.BaseViewHolder;
import com.syvoza.R;
import com.syvoza.bean.ProductBean;
import com.syvoza.tools.AdRequestUtil;
import com.syvoza.tools.RCUiItemHelper;
import com.ym.base.adapter.RCBaseQuickAdapter;

public class RecommendProductAdapter extends RCBaseQuickAdapter<ProductBean, BaseViewHolder> {

    public RecommendProductAdapter() {
        super(R.layout.rc_app_adapter_recommend_product_item);
        setOnItemClickListener((adapter, view, position) -> {
            ProductBean item = getItem(position);
            // The callback runs before navigation and the ad request. The item is used without a
            // null check.
            if (mEventCallback != null) {
                mEventCallback.onItemClick(item);
            }
            RCUiItemHelper.recommendItemClick(view.getContext(), item);
            AdRequestUtil.Companion.getInstance().requestAdUrl(item.getClick_url());
        });
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductBean item) {
        RCUiItemHelper.recommendCovert(mContext, helper, item);
    }

    private EventClickCallback mEventCallback;

    public void registerEventCallback(EventClickCallback callback) {
        mEventCallback = callback;
    }

    public interface EventClickCallback {
        void onItemClick(ProductBean bean);
    }
}
