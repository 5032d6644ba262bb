/*
 * Shows a hospital's details as swipeable pages under a sliding tab strip. createIntent packs a
 * HospitalDetailBean and a start page index, and initBundle reads them back. initData then builds
 * a page fragment for each part of the bean that is non-empty and opens the pager at that index.
 * getLicense assembles the license page from up to three photo URLs. changeSlidingText uses
 * mCurrentIndex to restyle the previous tab and then stores the new page in it.
 */
package com.syvoza.ui.hospital_info;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.syvoza.R;
import com.syvoza.bean.hospital_doctor.HospitalDetailAttributesBean;
import com.syvoza.bean.hospital_doctor.HospitalDetailBean;
import com.syvoza.bean.hospital_doctor.ImagesBean;
import com.syvoza.ui.doctor_info.ImageListFragment;
import com.ym.base.theme.BlackStateBarLifecycle;
import com.ym.base.tools.CheckUtils;
import com.ym.base.tools.ShapeUtil;
import com.ym.base.ui.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 医院信息页
 */

public class HospitalInfoActivity extends BaseActivity {

    @BindView(R.id.vp_container)
    ViewPager mViewPager;

    @BindView(R.id.tabs)
    SlidingTabLayout mSlidingTabLayout;

    /**
     * These titles go straight to the tab layout, one per tab in this order.
     */
    private final String[] titles = {"医疗资质", "医院环境", "荣誉展示", "医院简介"};

    private final static String INTENT_KEY_INDEX = "index";
    private final static String INTENT_KEY_BEAN = "data";


    /**
     * Holds the start page from the intent, then the last selected page as tracked by
     * changeSlidingText.
     */
    private int mCurrentIndex = 0;//当前viewPager索引

    /**
     * initBundle fills this, and initData dereferences it, so the intent must carry the bean.
     */
    private HospitalDetailBean mHospitalBean = null;


    /**
     * The bean goes in as a Parcelable extra, and initBundle reads it back under the same key.
     */
    public static Intent createIntent(Context context, HospitalDetailBean hospitalBean, int currentIndex) {
        Intent intent = new Intent(context, HospitalInfoActivity.class);
        intent.putExtra(INTENT_KEY_INDEX, currentIndex);
        intent.putExtra(INTENT_KEY_BEAN, hospitalBean);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Attached in onCreate, so the observer follows this activity's lifecycle from creation
        // on.
        getLifecycle().addObserver(new BlackStateBarLifecycle(this));
    }

    @Override
    protected void initBundle(Bundle bundle, Uri uri) {
        super.initBundle(bundle, uri);
        mHospitalBean = bundle.getParcelable(INTENT_KEY_BEAN);
        // Defaults to the first page when no index is given.
        mCurrentIndex = bundle.getInt(INTENT_KEY_INDEX, 0);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_hospital_info;
    }


    @Override
    protected void initData(Bundle savedInstanceState) {

        GradientDrawable gradientDrawable = ShapeUtil.get().roundRadius(0, 0, 12, 12)
                .fillColor("#ffffff")
                .createGDShape();
        mSlidingTabLayout.setBackground(gradientDrawable);


        // Pages are added only for data that is present, giving 0, 2 or 4 pages. For example, a
        // bean with albums but no user attributes gets two pages.
        ArrayList<Fragment> fragments = new ArrayList<>();

        if (!CheckUtils.isEmpty(mHospitalBean.getUser_attributes())) {
            // Builds the license page from the user attributes' photos.
            fragments.add(ImageListFragment.newInstance(getLicense()));//资质
        }
        if (!CheckUtils.isEmpty(mHospitalBean.getHospital_albums())) {
            // Once hospital_albums is non-empty, both its environment and honor albums are read to
            // build the next two pages.
            fragments.add(EnvironmentAlbumListFragment.newInstance(mHospitalBean.getHospital_albums().getEnvironmentAlbum().getImages()));//医院环境
            fragments.add(ImageListFragment.newInstance(mHospitalBean.getHospital_albums().getHonorAlbum().getImages()));
        }

        if (!CheckUtils.isEmpty(mHospitalBean.getUser_attributes())) {
            HospitalDetailAttributesBean user_attributes = mHospitalBean.getUser_attributes();
            HospitalIntroductionFragment hospitalIntroductionFragment = HospitalIntroductionFragment.Companion.newInstance(user_attributes);
            fragments.add(hospitalIntroductionFragment);//医院简介
        }

        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT keeps only the visible page resumed. The state
        // adapter may destroy off-screen fragments and keep their saved state.
        mViewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

            @Override
            public Fragment getItem(int position) {
                // Returns the prebuilt instances. The state adapter calls this whenever it needs
                // to create a page.
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });


        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                // Only restyles the tab titles; the ViewPager itself moves the page.
                changeSlidingText(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

        });

        // Tab titles come from the titles array, not from the adapter.
        mSlidingTabLayout.setViewPager(mViewPager, titles);
        // When mCurrentIndex is 0 the pager is already on that page. onPageSelected then does not
        // fire, so changeSlidingText is not called.
        mViewPager.setCurrentItem(mCurrentIndex);
    }


    /**
     * 证照图片
     */
    private List<ImagesBean> getLicense() {

        // Each of the three photos is added only when its URL is non-empty, under a fixed caption.
        // For example, with only the business and advertising photos set, the list holds those two
        // in that order.
        List<ImagesBean> images = new ArrayList<>();

        //营业执照
        String business_license_photo = mHospitalBean.getUser_attributes().getBusiness_license_photo();
        if (!CheckUtils.isEmpty(business_license_photo)) {
            ImagesBean imagesBean = new ImagesBean();
            imagesBean.setImage_desc("营业执照");
            imagesBean.setImage_url(business_license_photo);
            images.add(imagesBean);
        }

        //医疗结构执业许可证
        String medical_license_photo = mHospitalBean.getUser_attributes().getMedical_license_photo();
        if (!CheckUtils.isEmpty(medical_license_photo)) {
            ImagesBean imagesBean = new ImagesBean();
            imagesBean.setImage_desc("医疗结构执业许可证");
            imagesBean.setImage_url(medical_license_photo);
            images.add(imagesBean);
        }


        //医疗广告审查证明
        String advertise_license_photo = mHospitalBean.getUser_attributes().getAdvertise_license_photo();
        if (!CheckUtils.isEmpty(advertise_license_photo)) {
            ImagesBean imagesBean = new ImagesBean();
            imagesBean.setImage_desc("医疗广告审查证明");
            imagesBean.setImage_url(advertise_license_photo);
            images.add(imagesBean);
        }

        return images;
    }

    /**
     * 改变滑块选项卡
     */
    private void changeSlidingText(int currentPosition) {

        // mCurrentIndex still holds the previous page here, so that tab goes back to 14sp normal
        // before the new one becomes 16sp bold. For example, moving from page 1 to page 3 resets
        // tab 1, styles tab 3, then stores 3.
        TextView tv = mSlidingTabLayout.getTitleView(mCurrentIndex);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);//默认值
        tv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

        TextView tv_second = mSlidingTabLayout.getTitleView(currentPosition);
        tv_second.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tv_second.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

        // Updated last so the next call resets the tab styled here.
        mCurrentIndex = currentPosition;
    }
}
