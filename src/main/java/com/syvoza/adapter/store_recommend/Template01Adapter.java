/*
 * Shows product cards with the first image as a rounded thumbnail, a formatted sale price, the
 * name and labels. A click notifies the optional callback and then opens product detail.
 */
package com.syvoza.adapter.store_recommend;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvoza.R;
import com.syvoza.bean.ProductBean;
import com.syvoza.tools.UIHelperView;
import com.ym.base.route.RCRouter;
import com.ym.base.tools.imageloader.RCImageLoader;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class Template01Adapter extends BaseQuickAdapter<ProductBean, BaseViewHolder> {

    private DecimalFormat format ;
    public Template01Adapter() {
        super(R.layout.rc_app_diary_detail_hospital_hot_item);
        // With the "#.00" pattern there are always two decimals and the integer part can be empty.
        // For example, 12 becomes "12.00" and 0.5 becomes ".50".
        format = new DecimalFormat("#.00");
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ProductBean productBean = getItem(position);
                if (mEventCallback != null) {
                    mEventCallback.onProductClick(productBean);
                }
                // The callback runs before product detail opens. The item is used without a null
                // check.
                RCRouter.startProductDetail(mContext, productBean.getProduct_id(), null, null);
            }
        });
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductBean item) {
        if (!item.getImages().isEmpty()) {
            // Only the first image's thumbnail is shown, with corners of dimension dp_10.
            RCImageLoader.loadNormalRound(helper.getView(com.ym.chat.R.id.iv_img), item.getImages().get(0).getThumbnail_url(), mContext.getResources().getDimensionPixelOffset(R.dimen.dp_10));
        } else {
            // Clearing stops a recycled row from keeping the image of an earlier product.
            RCImageLoader.clear(helper.getView(com.ym.chat.R.id.iv_img));
        }
        if (item.getPkg() != null && item.getPkg().getSale() != null) {
            // The selling price goes through BigDecimal before formatting, so a sale price of 12
            // shows as "¥12.00".
            helper.setText(R.id.tv_price, String.format("¥%s", format.format(new BigDecimal(item.getPkg().getSale().getSelling_price()))));
        } else {
            // Without a package or sale, the price text is emptied so that a recycled row doesn't
            // show an old price.
            helper.setText(R.id.tv_price, "");
        }
        helper.setText(R.id.tv_content, item.getProduct_name());
        UIHelperView.INSTANCE.labelFill(item.getActivity_ext(), helper.getView(R.id.iv_pg_left_top), helper.getView(R.id.iv_pg_bottom));
    }

    private EventClickCallback mEventCallback;

    public void registerItemClick(EventClickCallback callback) {
        mEventCallback = callback;
    }

    public interface EventClickCallback {
        void onProductClick(ProductBean bean);
    }
}
