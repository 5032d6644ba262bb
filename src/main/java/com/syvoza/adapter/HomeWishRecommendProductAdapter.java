/*
 * Shows at most three recommended products as rows with a rounded thumbnail, a city and a price.
 * Each tap logs a statistics event whose name carries the one-based row position, then opens the
 * product detail screen for that row's product id. Binding reads the first image, the hospital's
 * user area and the package sale price from each product.
 */
package com.syvoza.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseViewHolder;
import com.syvoza.R;
import com.syvoza.bean.ProductBean;
import com.ym.base.adapter.RCBaseQuickAdapter;
import com.ym.base.route.RCRouter;
import com.ym.base.tools.CheckUtils;
import com.ym.base.tools.imageloader.RCImageLoader;
import com.ym.base.tools.stastics.EventUtil;

import java.util.Locale;

public class HomeWishRecommendProductAdapter extends RCBaseQuickAdapter<ProductBean, HomeWishRecommendProductAdapter.ViewHolder> {

    public HomeWishRecommendProductAdapter() {
        super(R.layout.rc_app_adapter_home_wish_recommend_product);

        setOnItemClickListener((adapter, view, position) -> {
            ProductBean item = getItem(position);

            if (item == null)
                return;

            // The adapter position is zero-based, so a tap on the first row sends an event name
            // ending in -1.
            EventUtil.sendEvent(mContext, String.format(Locale.getDefault(), "wishlist-wishdetail-%d", (position + 1)), item.getProduct_id());

            RCRouter.startProductDetail(mContext,item.getProduct_id(),null,null);
        });
    }

    @Override
    public int getItemCount() {
        int length = CheckUtils.getLength(getData());

        if (length == 0)
            return super.getItemCount();

        // Caps the count at three: with five products the list shows three rows, while with two it
        // falls through to the superclass count unchanged.
        if (length > 3)
            return 3;

        return super.getItemCount();
    }

    @Override
    protected void convert(ViewHolder holder, ProductBean item) {
        Context context = holder.itemView.getContext();

        int dimen = context.getResources().getDimensionPixelOffset(R.dimen.dp_10);

        RCImageLoader.loadNormalRound(holder.mImg, item.getImages().get(0).getThumbnail_url(), dimen);

        String userArea = item.getHospital().getUser_area();

        // Cleared first so that a recycled row never keeps the previous product's city when this
        // product's area is empty.
        holder.mCity.setText(null);

        if (!TextUtils.isEmpty(userArea)) {
            // Only the first whitespace-separated word is shown, so an area reading "A B" displays
            // just "A".
            String[] split = userArea.split("\\s+");

            if (split.length > 0)
                holder.mCity.setText(split[0]);
        }

        holder.mPrice.setText(context.getString(R.string.rc_app_rmb_string, String.valueOf(item.getPkg().getSale().getSelling_price())));
    }

    public static class ViewHolder extends BaseViewHolder {

        @BindView(com.ym.chat.R.id.iv_img)
        ImageView mImg;

        @BindView(R.id.tv_city)
        TextView mCity;

        @BindView(R.id.tv_price)
        TextView mPrice;

        public ViewHolder(View view) {
            super(view);

            ButterKnife.bind(this, view);
        }
    }

}
