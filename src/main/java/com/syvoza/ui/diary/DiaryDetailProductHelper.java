/*
 * Binds the product card of a diary detail screen and fills it from a diary. The constructor binds
 * the views through ButterKnife and strikes through the old price once. After that, update can be
 * called to show the first product image, the product name, the doctor and hospital, both prices
 * and the booking count.
 */
package com.syvoza.ui.diary;

import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syvoza.R;
import com.syvoza.bean.DiaryBean;
import com.syvoza.bean.ProductBean;
import com.syvoza.bean.SaleBean;
import com.ym.base.tools.imageloader.RCImageLoader;

import java.util.Locale;

public class DiaryDetailProductHelper {

    @BindView(R.id.iv_product)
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


    private View mRootView;


    public DiaryDetailProductHelper(View rootView) {
        mRootView = rootView;
        ButterKnife.bind(this, mRootView);
        // The strike-through flag is OR'd onto the current paint flags, so any flags already set
        // stay on.
        mOldPrice.getPaint().setFlags(mOldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }


    public void update(DiaryDetailActivity activity, DiaryBean diaryBean) {
        // The rounded-corner size for the image comes from a dimension resource, converted to
        // whole pixels.
        int roundFixSize = activity.getResources().getDimensionPixelOffset(R.dimen.dp_10);
        final ProductBean product = diaryBean.getProduct();

        // This takes the first image only, so the product needs at least one image; an empty list
        // throws here.
        RCImageLoader.loadNormalRound(mProductIv,product.getImages().get(0).getThumbnail_url(),roundFixSize) ;
        mProductName.setText(product.getProduct_name());
        // The doctor and hospital names are joined by two spaces, for example "Li  City Clinic".
        mProductDoctorInfo.setText(String.format("%s  %s", diaryBean.getDoctor().getUser_name(), diaryBean.getHospital().getUser_name()));
        final SaleBean sale = product.getPkg().getSale();
        // Both prices get a "¥" prefix and are shown exactly as the bean returns them, without
        // rounding.
        mPrice.setText(String.format("¥%s", sale.getSelling_price()));
        mOldPrice.setText(String.format("¥%s", sale.getOriginal_price()));
        // The booking label takes its number from the product's place count. The number is
        // formatted with the device locale.
        mOrderCount.setText(String.format(Locale.getDefault(), "%d人预约", product.getPlace_count()));
    }
}
