/*
 * Shows a doctor's details on three swipeable tabs: a profile page, a list of certificate images
 * and a list of honor images. createIntent packs the doctor bean and the starting tab index into
 * the intent, and initBundle reads them back into fields. initData depends on that order, because
 * it dereferences mDoctorBean to build the three fragments, attaches them to the ViewPager and tab
 * strip, and then jumps to the chosen tab. mCurrentIndex is shared between that jump and
 * changeSlidingText, which reads it to restyle the title of the previously selected tab.
 */
package com.syvoza.ui.doctor_info;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.syvoza.R;
import com.syvoza.bean.hospital_doctor.DoctorDetailBean;
import com.syvoza.bean.hospital_doctor.ImagesBean;
import com.ym.base.theme.BlackStateBarLifecycle;
import com.ym.base.tools.ShapeUtil;
import com.ym.base.ui.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class DoctorInfoActivity extends BaseActivity {
    @BindView(R.id.vp_container)
    ViewPager mViewPager;
    @BindView(R.id.tabs)
    SlidingTabLayout mSlidingTabLayout;

    /**
     * Both keys must match between createIntent and initBundle, or the bean and index come back
     * empty.
     */
    private static final String INTENT_KEY_BEAN = "data";
    private static final String INTENT_KEY_INDEX = "index";
    /**
     * One title per fragment, in the same order the fragments are added in initData, since the tab
     * strip pairs them by position.
     */
    private final String[] titles = {"医生资料", "医生证件", "荣誉展示"};
    /**
     * Holds the starting tab at first and the last selected tab afterwards; changeSlidingText
     * needs the old value to unstyle that title before overwriting it.
     */
    private int mCurrentIndex = 0;
    /**
     * Stays null until initBundle runs, and initData dereferences it without a check.
     */
    private DoctorDetailBean mDoctorBean = null;

    /**
     * index picks the starting tab, 0 to 2 in the order of titles.
     */
    public static Intent createIntent(Context context, DoctorDetailBean doctorBean, int index) {
        Intent intent = new Intent(context, DoctorInfoActivity.class);
        // The bean travels as a Parcelable extra, matching the getParcelable call in initBundle.
        intent.putExtra(INTENT_KEY_INDEX, index);
        intent.putExtra(INTENT_KEY_BEAN, doctorBean);
        return intent;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_doctor_info;
    }

    @Override
    protected void initBundle(Bundle bundle, Uri data) {
        super.initBundle(bundle, data);
        mDoctorBean = bundle.getParcelable(INTENT_KEY_BEAN);
        // A missing index falls back to the first tab.
        mCurrentIndex = bundle.getInt(INTENT_KEY_INDEX, 0);


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getLifecycle().addObserver(new BlackStateBarLifecycle(this));
    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        // White tab-strip background with two of the four corner radii set to 12 and the other two
        // square.
        GradientDrawable gradientDrawable = ShapeUtil.get().roundRadius(0, 0, 12, 12)
                .fillColor("#FFFFFF")
                .createGDShape();
        mSlidingTabLayout.setBackground(gradientDrawable);

        List<Fragment> fragments = new ArrayList<>();
        fragments.add(DoctorInfoFragment.newInstance(mDoctorBean));
        // Certificate images: each of the three optional URLs is added only when non-empty, so the
        // second tab gets zero to three entries in a fixed order.
        List<ImagesBean> list = new ArrayList<>();
        //医师资格证书
        String qualification_album = mDoctorBean.getUser_attributes().getQualification_album();
        if (!TextUtils.isEmpty(qualification_album)) {

            ImagesBean imagesBean = new ImagesBean();
            imagesBean.setImage_url(qualification_album);
            imagesBean.setImage_desc("医师资格证书");
            list.add(imagesBean);
        }

        //判断医学执照证书是否为空
        String license_album = mDoctorBean.getUser_attributes().getLicense_album();
        if (!TextUtils.isEmpty(license_album)) {

            ImagesBean imagesBean = new ImagesBean();
            imagesBean.setImage_url(license_album);
            imagesBean.setImage_desc("医师执业证书");
            list.add(imagesBean);
        }

        //判断医学美容执照证书是否为空
        String beauty_license_album = mDoctorBean.getUser_attributes().getBeauty_license_album();

        if (!TextUtils.isEmpty(beauty_license_album)) {
            ImagesBean imagesBean = new ImagesBean();
            imagesBean.setImage_url(beauty_license_album);
            imagesBean.setImage_desc("医疗美容主诊医生资格证书");
            list.add(imagesBean);
        }

        fragments.add(ImageListFragment.newInstance(list));
        // The honor tab takes its image list straight from the bean's album.
        fragments.add(ImageListFragment.newInstance(mDoctorBean.getDoctor_albums().getHonor_album().getImages()));

        // The adapter hands out the prebuilt fragments by position. With this behavior flag, only
        // the visible page's fragment is resumed.
        mViewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager(),
                FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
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
                // Selecting a page restyles the tab titles so that only the selected one is
                // enlarged.
                changeSlidingText(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Runs after setAdapter because the tab strip reads its pages from the ViewPager's
        // adapter.
        mSlidingTabLayout.setViewPager(mViewPager, titles);

        // For a nonzero index the selection changes and onPageSelected fires, so for example index
        // 2 leads to changeSlidingText(2), which bolds title 2 and keeps mCurrentIndex at 2.
        mViewPager.setCurrentItem(mCurrentIndex);

    }

    /**
     * tab字体大小变化
     */
    private void changeSlidingText(int position) {
        // The old title goes back to 14sp normal before the new one becomes 16sp bold. For
        // example, moving from 0 to 1 resets title 0, enlarges title 1, and then stores 1.
        TextView textView = mSlidingTabLayout.getTitleView(mCurrentIndex);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

        textView = mSlidingTabLayout.getTitleView(position);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

        mCurrentIndex = position;

    }


}
