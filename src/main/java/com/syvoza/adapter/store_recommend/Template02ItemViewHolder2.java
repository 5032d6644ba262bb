/*
 * Holds one product card in a hospital row: name, price and rounded thumbnail. The views are bound
 * through ButterKnife. covert can be called again on the same holder because every field is
 * overwritten or cleared.
 */
package com.syvoza.adapter.store_recommend;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syvoza.R;
import com.syvoza.bean.ProductBean;
import com.syvoza.tools.RCUiItemHelper;
import com.ym.base.tools.imageloader.RCImageLoader;

public class Template02ItemViewHolder2 {

    @BindView(R.id.tv_content)
    TextView mContentTv;
    @BindView(com.syvoza.R.id.tv_price)
    TextView mPriceTv;
    @BindView(com.ym.chat.R.id.iv_img)
    ImageView mImageView;

    public Template02ItemViewHolder2(View view) {

        ButterKnife.bind(this, view);
    }

    public void covert(Context context, ProductBean productBean) {
        // The text comes from RCUiItemHelper and uses both the product name and its tags.
        String content = RCUiItemHelper.getRecommendDoctorProductName(context, productBean.getProduct_name(), productBean.getTags());
        mContentTv.setText(content);
        if (productBean.getPkg() != null && productBean.getPkg().getSale() != null) {
            // The price is printed as "¥" plus the selling price as it is. With no package or
            // sale, the text is emptied so that a reused card holds no old price.
            mPriceTv.setText(String.format("¥%s", productBean.getPkg().getSale().getSelling_price()));
        } else {
            mPriceTv.setText("");
        }
        // Uses the first image's thumbnail. An empty list clears the image so that a reused card
        // doesn't show the last product's picture.
        if (!productBean.getImages().isEmpty()) {
            RCImageLoader.loadNormalRound(mImageView, productBean.getImages().get(0).getThumbnail_url(), context.getResources().getDimensionPixelOffset(com.syvoza.R.dimen.dp_10));
        } else {
            RCImageLoader.clear(mImageView);
        }
    }
}
