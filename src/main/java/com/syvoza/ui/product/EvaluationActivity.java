/*
 * Buyer review screen with four tab labels over a ViewPager of review lists for one product.
 * initBundle reads the product and the total count. initView wires each label to its pager
 * position and shows the total on the first label, and initViewPager builds one EvaluationFragment
 * per sort key. A page-change listener moves the bold and selected state between labels through
 * mCurrentTv, so label indexes and page indexes must stay aligned.
 */
package com.syvoza.ui.product;

import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.syvoza.R;
import com.syvoza.bean.ProductBean;
import com.syvoza.ui.evaluation.EvaluationFragment;
import com.ym.base.adapter.RCFragmentStatusPagerAdapter;
import com.ym.base.theme.BlackStateBarLifecycle;
import com.ym.base.ui.BaseActivity;

import java.util.ArrayList;
import java.util.Locale;

/**
 * 买家评价
 */
public class EvaluationActivity extends BaseActivity {


    private ProductBean mProductBean;


    /**
     * Shown on the first label; it stays 0 when the bundle has no counts key.
     */
    private int mTotalCount;

    @BindView(R.id.tv_01)
    TextView mTv01;
    @BindView(R.id.tv_02)
    TextView mTv02;
    @BindView(R.id.tv_03)
    TextView mTv03;
    @BindView(R.id.tv_04)
    TextView mTv04;

    @BindView(com.ym.chat.R.id.vp)
    ViewPager mViewPager;

    private TextView mCurrentTv;

    /**
     * Maps a page index to its label; filled in initView before the pager listener can use it.
     */
    private TextView[] titles = new TextView[4];


    @Override
    protected void initBundle(Bundle bundle, Uri data) {
        super.initBundle(bundle, data);
        // The bundle must be non-null here, since containsKey is called on it directly.
        if (bundle.containsKey("product")) {
            mProductBean = bundle.getParcelable("product");
        }

        if (bundle.containsKey("counts")) {
            mTotalCount = bundle.getInt("counts", 0);
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        getLifecycle().addObserver(new BlackStateBarLifecycle(this));

        titles[0]=mTv01;
        titles[1]=mTv02;
        titles[2]=mTv03;
        titles[3]=mTv04;

        mTv01.setOnClickListener(v -> mViewPager.setCurrentItem(0, false));

        mTv02.setOnClickListener(v -> mViewPager.setCurrentItem(1, false));

        mTv03.setOnClickListener(v -> mViewPager.setCurrentItem(2, false));

        mTv04.setOnClickListener(v -> mViewPager.setCurrentItem(3, false));

        // For example, a count of 12 renders as 全部(12).
        mTv01.setText(String.format(Locale.getDefault(), "全部(%d)", mTotalCount));

        initViewPager();

        //手动选择第一个
        mCurrentTv = titles[0];
        // The listener reacts only to page changes, so the first label is styled directly here.
        mCurrentTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        mCurrentTv.setSelected(true);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    private void initViewPager() {
        ArrayList<Fragment> fragments = createFragment();

        RCFragmentStatusPagerAdapter pagerAdapter =
                new RCFragmentStatusPagerAdapter(get(), fragments);
        mViewPager.setAdapter(pagerAdapter);


        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener(){
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);

                if(mCurrentTv!=null){
                    mCurrentTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    mCurrentTv.setSelected(false);
                }
                // Positions are expected to be 0 to 3; with an empty fragment list there are no
                // pages, so this never runs.
                mCurrentTv=titles[position];
                mCurrentTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                mCurrentTv.setSelected(true);
            }
        });
        // A limit of 4 keeps every page alive, so switching tabs does not recreate the review
        // fragments.
        mViewPager.setOffscreenPageLimit(4);
    }

    private ArrayList<Fragment> createFragment() {
        // Without a product no pages are created, and the labels have nothing to switch to.
        if(mProductBean == null){
            return new ArrayList<>();
        }
        String product_id = mProductBean.getProduct_id();
        ArrayList<Fragment> list = new ArrayList<>();
        // The order must match the labels: an empty sort key for the first label, then image,
        // weight and newest.
        list.add(createSingleFragment(product_id, ""));
        list.add(createSingleFragment(product_id, "image"));
        list.add(createSingleFragment(product_id, "weight"));
        list.add(createSingleFragment(product_id, "newest"));
        return list;
    }

    private EvaluationFragment createSingleFragment(String product_id, String sort) {
        EvaluationFragment evaluationFragment = new EvaluationFragment();
        Bundle bundle = new Bundle();
        // The arguments are attached before they are filled; because it is the same Bundle object,
        // the later puts still reach the fragment.
        evaluationFragment.setArguments(bundle);
        bundle.putString("product_id", product_id);
        bundle.putString("sort", sort);
        return evaluationFragment;
    }

    @Override
    protected int getLayout() {
        return R.layout.rc_app_activity_evaluation;
    }

}
