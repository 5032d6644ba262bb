/*
 * Card for one product in a list: setUpWith fills the avatar, doctor and hospital lines, old and
 * selling prices, name and booking count from a ProductBean. Tapping the card sends a tracking
 * event chosen by source and then opens the product's detail page. Taps before setUpWith do
 * nothing, since the bean is still null.
 */
package com.syvoza.widget;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syvoza.R;
import com.syvoza.bean.DoctorBean;
import com.syvoza.bean.PackageBean;
import com.syvoza.bean.ProductBean;
import com.syvoza.bean.SaleBean;
import com.syvoza.tools.UIHelperView;
import com.ym.base.route.RCRouter;
import com.ym.base.tools.CheckUtils;
import com.ym.base.tools.SimpleDateFormatUtil;
import com.ym.base.tools.SpannableHelper;
import com.ym.base.tools.imageloader.RCImageLoader;
import com.ym.base.tools.stastics.EventUtil;

import java.util.Locale;

public class ProductItemView extends FrameLayout {

    private ImageView mAvatar;
    private TextView mDoctorInfoTv, mHospitalInfoTv, mOldPriceTv, mPrice, mName;
    private TextView mOrderCountTv;
    private ProductBean bean;
    private ImageView mIvLeftTop, mIvBottom;
    /**
     * 0 医生主页 1 机构主页
     */
    private int source = 0;

    public ProductItemView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public ProductItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ProductItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.rc_app_adapter_recommend_product_item, this, true);
        mAvatar = findViewById(R.id.iv_avatar);
        mDoctorInfoTv = findViewById(R.id.tv_doctor_info);
        mHospitalInfoTv = findViewById(R.id.tv_hospital_info);
        mOldPriceTv = findViewById(R.id.tv_price_old);
        // The flag is OR'ed onto the existing paint flags so the old price is struck through
        // without losing other paint settings.
        mOldPriceTv.getPaint().setFlags(mOldPriceTv.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        mPrice = findViewById(R.id.tv_price);
        mName = findViewById(R.id.tv_name);
        mOrderCountTv = findViewById(R.id.tv_count);
        mIvLeftTop = findViewById(R.id.iv_pg_left_top);
        mIvBottom = findViewById(R.id.iv_pg_bottom);
        setOnClickListener(v -> onItemClick());
    }

    public void setUpWith(ProductBean bean) {
        this.bean = bean;
        // Only the first image's thumbnail is used; with no images the avatar keeps whatever it
        // showed before.
        if (!CheckUtils.isEmpty(bean.getImages())) {
            RCImageLoader.loadNormalRound(mAvatar, bean.getImages().get(0).getThumbnail_url());
        }
        PackageBean packageBean = bean.getPkg();
        // The package is used without a null check, so every bean passed in needs one, with a sale
        // inside as well.
        DoctorBean doctor = packageBean.getDoctor();
        if (doctor != null) {
            // Shows "name | title"; the doctor's attributes are read without a null check.
            mDoctorInfoTv.setText(String.format("%s | %s", doctor.getUser_name(), doctor.getUser_attributes().getDoctor_title()));
        } else {
            mDoctorInfoTv.setText("");
        }
        if (bean.getHospital() == null) {
            mHospitalInfoTv.setText("");
        }else {
            // A distance, when present, is reformatted and set two spaces after the hospital name;
            // otherwise only the name shows.
            String distance = bean.getHospital().getDistance();
            if (!TextUtils.isEmpty(distance)) {
                distance = SimpleDateFormatUtil.parseDistance(distance);
            } else {
                distance = "";
            }
            mHospitalInfoTv.setText(String.format("%s  %s", bean.getHospital().getUser_name(), distance));
        }
        SaleBean saleBean = packageBean.getSale();
        // The old price uses a full-width yen sign and is struck through by the flag set in init.
        mOldPriceTv.setText("￥" + saleBean.getOriginal_price());
        // A span builder puts the currency sign and the selling price into one text.
        mPrice.setText(new SpannableHelper.Builder()
                .text("¥").size(getContext(), R.dimen.text_size_normal_level_3)
                .text(saleBean.getSelling_price())
                .build());
        // The ticket icon is placed as an image span ahead of the product name.
        mName.setText(new SpannableHelper.Builder().image(getContext(), R.drawable.ic_app_product_ticket, 0)
                .text(bean.getProduct_name())
                .build());
        // For a place count of 12 this shows "12人预约".
        mOrderCountTv.setText(String.format(Locale.getDefault(), "%d人预约", this.bean.getPlace_count()));

        // The activity data decides what the two label images show.
        UIHelperView.INSTANCE.labelFill(bean.getActivity_ext(),mIvLeftTop,mIvBottom);
    }

    private void onItemClick() {
        if (bean != null) {
            // The event name depends on which home page hosts the card, as listed at the source
            // field.
            switch (source){
                case 0 :
                    EventUtil.sendEvent(getContext(), "doctordetail-commodity",bean.getProduct_id());
                    break;
                case 1:
                    EventUtil.sendEvent(getContext(), "hospitaldetail-commodity",bean.getProduct_id());
                    break;
            }
            RCRouter.startProductDetail(getContext(), bean.getProduct_id(), null, null);
        }
    }

    public void setSource(int source) {
        this.source = source;
    }
}
