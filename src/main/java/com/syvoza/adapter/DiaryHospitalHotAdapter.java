/*
 * Fills each row with a product's first thumbnail, a price after a "¥" sign, and the product name,
 * and makes a tap on the row open the goods detail route. convert runs on every bind and uses
 * empty strings when images or sale data are missing. createBaseViewHolder runs once for each new
 * holder and puts a random-colour rounded background behind the image view.
 */
package com.syvoza.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvoza.R;
import com.syvoza.bean.ProductBean;
import com.ym.base.route.RCRouter;
import com.ym.base.tools.RandomColorBg;
import com.ym.base.tools.SpannableHelper;
import com.ym.base.tools.imageloader.RCImageLoader;

public class DiaryHospitalHotAdapter extends BaseQuickAdapter<ProductBean, BaseViewHolder> {

    public DiaryHospitalHotAdapter() {
        super(R.layout.rc_app_diary_detail_hospital_hot_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductBean item) {

        // Stays an empty string when the image list is null or empty, so the loader always gets a
        // non-null URL.
        String url = "";
        if(item.getImages() != null && item.getImages().size() > 0){
            url = item.getImages().get(0).getThumbnail_url();
        }
        String price = "";
        if(item.getPkg() != null && item.getPkg().getSale() != null){
            price = item.getPkg().getSale().getSelling_price();
        }

        RCImageLoader.loadNormalRound(helper.getView(R.id.iv_img), url, mContext.getResources().getDimensionPixelOffset(R.dimen.dp_10));
        helper.setText(R.id.tv_price, new SpannableHelper.Builder()
                .text("¥")
                .size(mContext, R.dimen.text_size_normal_level_3)
                .text(price)
                .build());
        helper.setText(R.id.tv_name, item.getProduct_name());
        // The listener is replaced on every bind, so a recycled holder drops the previous item's
        // handler. The position is read at click time through getAdapterPosition, not captured at
        // bind time.
        helper.getView(R.id.ll_hos_hot_item).setOnClickListener(view -> {
            if (getOnItemChildClickListener() != null) {
                getOnItemChildClickListener().onItemChildClick(DiaryHospitalHotAdapter.this,
                        view,
                        helper.getAdapterPosition());
            }
            // Navigation runs after the child-click callback, whether or not a callback is
            // registered.
            RCRouter.start("rcat://GoodsDetail?goods_id=" + item.getProduct_id());
        });
    }

    @Override
    protected BaseViewHolder createBaseViewHolder(View view) {
        // This runs once per created holder, not per bind, so the background colour stays with the
        // holder across the items it is recycled for.
        BaseViewHolder base = super.createBaseViewHolder(view);
        View backView = base.getView(R.id.iv_img);
        if (backView != null) {
            // Uses the same dp_10 corner radius that convert passes to the image loader.
            Drawable backgroundDrawable = RandomColorBg.getColorDrawable(view.getResources()
                    .getDimension(R.dimen.dp_10));
            backView.setBackground(backgroundDrawable);
        }
        return base;
    }
}
