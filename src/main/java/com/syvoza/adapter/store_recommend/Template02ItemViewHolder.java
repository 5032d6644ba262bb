/*
 * Holds the name and price views of one product card and fills them from a ProductBean. The fields
 * are bound through ButterKnife from the given view. The name comes from RCUiItemHelper, built
 * from the product name and its tags.
 */
package com.syvoza.adapter.store_recommend;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syvoza.R;
import com.syvoza.bean.ProductBean;
import com.syvoza.tools.RCUiItemHelper;

public class Template02ItemViewHolder {

    @BindView(R.id.tv_content)
    TextView mContentTv;
    @BindView(com.syvoza.R.id.tv_price)
    TextView mPriceTv;

    public Template02ItemViewHolder(View view) {

        ButterKnife.bind(this, view);
    }

    public void covert(Context context, ProductBean productBean) {
        String content = RCUiItemHelper.getRecommendDoctorProductName(context, productBean.getProduct_name(), productBean.getTags());
        mContentTv.setText(content);
        if (productBean.getPkg() != null && productBean.getPkg().getSale() != null) {
            // The price is shown as "¥" plus the selling price as it is, with no decimal
            // formatting.
            mPriceTv.setText(String.format("¥%s", productBean.getPkg().getSale().getSelling_price()));
        } else {
            mPriceTv.setText("");
        }
    }
}
