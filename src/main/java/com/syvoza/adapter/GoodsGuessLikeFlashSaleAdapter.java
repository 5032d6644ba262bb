/*
 * Binds products as a rounded thumbnail and a styled price, with the row count limited through
 * CheckUtils.maxLimit and 3. The price comes from OrderMethods.getPureTotalPriceDesc, built from
 * the sale's score and selling price in mThemeColor. mThemeColor is null until setThemeColor is
 * called, and each bind uses its value at that moment.
 */
package com.syvoza.adapter;

import android.text.Spannable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseViewHolder;
import com.syvoza.R;
import com.syvoza.bean.ProductBean;
import com.syvoza.bean.SaleBean;
import com.syvoza.ui.personal.order.OrderMethods;
import com.ym.base.adapter.RCBaseQuickAdapter;
import com.ym.base.tools.CheckUtils;
import com.ym.base.tools.imageloader.RCImageLoader;

import java.math.BigDecimal;

/**
 * 猜你喜欢限时折扣适配器
 */
public class GoodsGuessLikeFlashSaleAdapter extends RCBaseQuickAdapter<ProductBean, GoodsGuessLikeFlashSaleAdapter.ViewHolder> {

    /**
     * Null until setThemeColor is called; it is passed unchanged to the price formatter.
     */
    private String mThemeColor;

    public GoodsGuessLikeFlashSaleAdapter() {
        super(R.layout.v_guess_like_flash_sale_item);
    }

    public void setThemeColor(String mThemeColor) {
        this.mThemeColor = mThemeColor;
    }

    @Override
    public int getItemCount() {
        // Rows beyond the count CheckUtils.maxLimit returns for the data and 3 are not bound.
        return CheckUtils.maxLimit(getData(), 3);
    }

    @Override
    protected void convert(ViewHolder helper, ProductBean item) {
        int radius = helper.itemView.getContext().getResources().getDimensionPixelOffset(R.dimen.dp_10);
        // get(0) requires each product to have at least one image.
        RCImageLoader.loadNormalRound(helper.mImg, item.getImages().get(0).getThumbnail_url(), radius);
        // When the package or sale is missing, mPrice is cleared so it does not keep whatever the
        // holder showed before.
        if (item.getPkg() != null && item.getPkg().getSale() != null) {
            SaleBean sale = item.getPkg().getSale();
            // The selling price string is parsed through BigDecimal and narrowed to float, so a
            // value such as "0.1" reaches the formatter as the nearest float. A non-numeric string
            // throws NumberFormatException.
            Spannable price = OrderMethods.getPureTotalPriceDesc(sale.getScore(),
                    new BigDecimal(sale.getSelling_price()).floatValue(), 14, 10, mThemeColor);
            helper.mPrice.setText(price);
        } else {
            helper.mPrice.setText("");
        }
    }


    public static class ViewHolder extends BaseViewHolder {

        @BindView(R.id.iv_icon)
        ImageView mImg;
        @BindView(R.id.tv_price)
        TextView mPrice;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
