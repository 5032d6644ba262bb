/*
 * Shows a product card with image, name, doctor or hospital text, formatted prices and a
 * reservation count, filled from a diary or moment bean. ButterKnife binds the views after
 * inflating. setUpProduct stores the product id and click URL, which the card and reserve clicks
 * later use to open the goods detail route and to notify EventCallback listeners through the
 * ClickRegisterHelperImpl. A null product hides the whole view.
 */
package com.syvoza.widget;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syvoza.R;
import com.syvoza.bean.DiaryBean;
import com.syvoza.bean.HospitalBean;
import com.syvoza.bean.MomentBean;
import com.syvoza.bean.ProductBean;
import com.syvoza.bean.SaleBean;
import com.syvoza.tools.AdRequestUtil;
import com.syvoza.tools.ClickRegisterHelperImpl;
import com.syvoza.tools.RCAppRouter;
import com.ym.base.route.RCRouter;
import com.ym.base.tools.SpannableHelper;
import com.ym.base.tools.imageloader.RCImageLoader;

import java.math.BigDecimal;
import java.util.Locale;

public class DetailProductInfoView extends ConstraintLayout {

    @BindView(R.id.iv_product_logo)
    ImageView mProductIv;
    @BindView(R.id.tv_product_name)
    TextView mProductName;
    @BindView(R.id.tv_product_doctor_info)
    TextView mProductDoctorInfo;
    @BindView(R.id.tv_product_price)
    TextView mPrice;
    @BindView(R.id.tv_product_old_price)
    TextView mOldPrice;
    @BindView(R.id.tv_reserve)
    TextView mChat;
    @BindView(R.id.tv_product_order)
    TextView mOrderCount;

    private String mProductId;
    private String mProductAd;

    public DetailProductInfoView(Context context) {
        super(context);
        init(context);
    }

    public DetailProductInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);

    }

    public DetailProductInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Field initialisers run before the constructor body, so the helper exists before init and
     * before any click.
     */
    private ClickRegisterHelperImpl<EventCallback> mClickRegisterHelper = ClickRegisterHelperImpl.create(EventCallback.class);

    private void init(Context context) {
        // With attachToRoot true, inflate returns this view, so the listener handles clicks on the
        // whole card.
        LayoutInflater.from(context).inflate(R.layout.rc_app_include_diary_product_info, this, true).setOnClickListener(this::onProductItemClick);
        ButterKnife.bind(this);
        mChat.setOnClickListener(v -> {
            onOrderClick();
        });
        // The strike-through is added to the paint's existing flags.
        mOldPrice.getPaint().setFlags(mOldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }

    /**
     * Does nothing until setUpProduct has stored a non-empty id. The card click also requests the
     * stored click URL, which the reserve click does not.
     */
    private void onProductItemClick(View view) {
        if (!TextUtils.isEmpty(mProductId)) {
            RCRouter.start("rcat://GoodsDetail?goods_id=" + mProductId);
            AdRequestUtil.Companion.getInstance().requestAdUrl(mProductAd);
            mClickRegisterHelper.get().onItemClick(mProductId);
        }
    }

    private void onOrderClick() {
        if (!TextUtils.isEmpty(mProductId)) {
            RCRouter.start("rcat://GoodsDetail?goods_id=" + mProductId);
            mClickRegisterHelper.get().onOrderClick(mProductId);
        }
    }

    /**
     * bean's doctor and hospital must be non-null. The product's place count is shown as the
     * reservation count, and a missing product hides the view through setUpProduct.
     */
    public void update(DiaryBean bean) {
        // The texts are set before setUpProduct, which may then hide the whole view when product
        // is null.
        ProductBean product = bean.getProduct();
        mOrderCount.setVisibility(VISIBLE);
        mProductDoctorInfo.setText(String.format("%s  %s", bean.getDoctor().getUser_name(), bean.getHospital().getUser_name()));
        mOrderCount.setText(String.format(Locale.getDefault(), "%d人预约", product == null ? 0 : product.getPlace_count()));
        // The listener captures this bean, so each update call replaces it with the newest doctor
        // and diary.
        findViewById(R.id.iv_diary_product_chat).setOnClickListener(view -> {
            RCAppRouter.toDoctorChat(getContext(), bean.getDoctor(), bean);
        });
        setUpProduct(product);
    }

    /**
     * A null bean hides the view. The hospital name replaces the doctor text only when the product
     * has a hospital, and the order count's visibility is left as it was.
     */
    public void update(MomentBean bean) {

        if (bean != null) {
            setVisibility(VISIBLE);
            setUpProduct(bean.getProduct());
            if (bean.getProduct() != null) {
                HospitalBean hospital = bean.getProduct().getHospital();
                if (hospital != null) {
                    mProductDoctorInfo.setText(hospital.getUser_name());
                }
            }
        } else {
            setVisibility(GONE);
        }
    }

    /**
     * When bean is null the method returns before touching the stored id and URL, which keep their
     * earlier values while the view is hidden. Otherwise the images list must have at least one
     * entry, as its first thumbnail is used.
     */
    public void setUpProduct(ProductBean bean) {
        if (bean == null) {
            setVisibility(GONE);
            return;
        } else {
            setVisibility(VISIBLE);
        }
        int radius = getResources().getDimensionPixelOffset(R.dimen.dp_10);
        String logoUrl = bean.getImages().get(0).getThumbnail_url();
        RCImageLoader.loadNormalRound(mProductIv, logoUrl, radius);
        mProductName.setText(bean.getProduct_name());
        mProductId = bean.getProduct_id();
        mProductAd = bean.getClick_url();
        // Without a package sale the price texts are cleared.
        if (bean.getPkg() != null && bean.getPkg().getSale() != null) {
            SaleBean sale = bean.getPkg().getSale();
            mPrice.setText(new SpannableHelper.Builder()
                    .text("¥")
                    .size(getContext(), R.dimen.text_size_normal_level_3)
                    .text(formatPrice(sale.getSelling_price())).build());
            mOldPrice.setText(String.format("¥%s", formatPrice(sale.getOriginal_price())));
        } else {
            mPrice.setText(null);
            mOldPrice.setText(null);
        }
    }

    /**
     * The string must be a plain decimal number, which BigDecimal parses exactly. It is rounded
     * half-up to two places, e.g. "199.5" gives "199.50" and "12.345" gives "12.35".
     */
    private String formatPrice(String originalPrice) {
        return new BigDecimal(originalPrice)
                .setScale(2, BigDecimal.ROUND_HALF_UP)
                .toString();
    }

    /**
     * Receives the product id for card and reserve clicks after routing has started.
     */
    public interface EventCallback {
        void onItemClick(String productId);

        void onOrderClick(String productId);
    }

    public ClickRegisterHelperImpl<EventCallback> getClickRegisterHelper() {
        return mClickRegisterHelper;
    }
}
