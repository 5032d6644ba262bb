/*
 * Lists flash-sale products with a rounded first thumbnail, the name, a province taken from the
 * hospital's area, and the selling and original prices as whole amounts after "¥". The row count
 * is limited through CheckUtils.maxLimit. The price colour comes from mThemeColor, which
 * setThemeColor changes for later binds. Prices flow from the item's package through saleMap to a
 * SaleBean, and both fall back to "¥0" when no sale is present.
 */
package com.syvoza.adapter;

import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseViewHolder;
import com.syvoza.R;
import com.syvoza.bean.PackageBean;
import com.syvoza.bean.ProductBean;
import com.syvoza.bean.SaleBean;
import com.ym.base.adapter.RCBaseQuickAdapter;
import com.ym.base.tools.CheckUtils;
import com.ym.base.tools.ParseUtil;
import com.ym.base.tools.imageloader.RCImageLoader;
import com.ym.base.tools.optional.RCFunction;
import com.ym.base.tools.optional.RCOptional;

import java.math.BigDecimal;
import java.util.Locale;

/**
 * 商品限时折扣适配器
 */
public class GoodsFlashSaleAdapter extends RCBaseQuickAdapter<ProductBean, GoodsFlashSaleAdapter.ViewHolder> {
    /**
     * Must stay a string that Color.parseColor accepts, such as #RRGGBB; otherwise binding throws
     * IllegalArgumentException.
     */
    private String mThemeColor = "#ff2e4d";
    /**
     * Extracts the sale from a package for the optional chain in convert.
     */
    private RCFunction<PackageBean, SaleBean> saleMap = PackageBean::getSale;

    public GoodsFlashSaleAdapter() {
        super(R.layout.rc_app_adapter_goods_activity);

    }

    public void setThemeColor(String mThemeColor) {
        // Affects only rows bound after the call; rows already on screen keep their colour until
        // they are rebound.
        this.mThemeColor = mThemeColor;
    }

    @Override
    public int getItemCount() {
        // Passes the data and 3 to CheckUtils.maxLimit, so rows past the count it returns are
        // never bound, even if getData holds more.
        return CheckUtils.maxLimit(getData(), 3);
    }

    @Override
    protected void convert(ViewHolder helper, ProductBean item) {
        int radius = helper.itemView.getContext().getResources().getDimensionPixelOffset(R.dimen.dp_8);
        // Assumes each product has at least one image; get(0) on an empty list throws.
        RCImageLoader.loadNormalRound(helper.mImg, item.getImages().get(0).getThumbnail_url(), radius);
        helper.mName.setText(item.getProduct_name());
        PackageBean pkg = item.getPkg();
        helper.mPrice.setTextColor(Color.parseColor(mThemeColor));
        RCOptional<SaleBean> sale = RCOptional.ofNullable(pkg).map(saleMap);
        if (sale.isPresent()) {
            // Prices arrive as strings, and intValue drops the fraction, so "199.90" shows as
            // ¥199. A non-numeric string makes BigDecimal throw NumberFormatException.
            BigDecimal selling_price = new BigDecimal(sale.get().getSelling_price());
            helper.mPrice.setText(String.format(Locale.getDefault(), "¥%d", selling_price.intValue()));

            BigDecimal original_price = new BigDecimal(sale.get().getOriginal_price());
            helper.mOldPrice.setText(String.format(Locale.getDefault(), "¥%d", original_price.intValue()));
        } else {
            // Both texts are reset so a recycled holder does not keep the previous product's
            // prices.
            helper.mPrice.setText("¥0");
            helper.mOldPrice.setText("¥0");
        }
        // Falls back to an empty area when the hospital or its attributes are missing, and that
        // empty string still goes through parseProvinceByDetailArea.
        String area = "";
        if (item.getHospital() != null && item.getHospital().getUser_attributes() != null) {
            area = item.getHospital().getUser_attributes().getUser_area();
        }
        helper.mCity.setText(ParseUtil.parseProvinceByDetailArea(area));
    }

    public static class ViewHolder extends BaseViewHolder {

        @BindView(R.id.iv_img)
        ImageView mImg;
        @BindView(R.id.tv_name)
        TextView mName;
        @BindView(R.id.tv_city)
        TextView mCity;
        @BindView(R.id.tv_price)
        TextView mPrice;
        @BindView(R.id.tv_old_price)
        TextView mOldPrice;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // Strike-through is set once when the holder is created; it is added to the paint's
            // existing flags.
            mOldPrice.getPaint().setFlags(mOldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }
    }
}
