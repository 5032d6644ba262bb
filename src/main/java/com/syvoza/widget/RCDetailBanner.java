/*
 * Shows a horizontally paged image banner with a "current/total" counter, optional label images
 * and a product guide view. A caller first supplies an Adapter that loads each item's image and
 * reports its size. setData then caches every item's size, sizes the pager to the first item's
 * aspect ratio clamped between 3:2 and 3:4, resets the counter and hands the list to the inner
 * RecyclerView adapter. Page selections from the ViewPager2 callback keep the counter text
 * current.
 */
package com.syvoza.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.syvoza.R;
import com.syvoza.adapter.RCDetailBannerAdapter;
import com.syvoza.bean.ProductGuideUser;
import com.syvoza.bean.label.ActivityExtBean;
import com.syvoza.tools.UIHelperView;
import com.ym.base.bean.RCImageSize;
import com.ym.base.tools.CheckUtils;
import com.ym.base.tools.LogUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class RCDetailBanner<T> extends ConstraintLayout {

    /**
     * Maps each item to its image size and is rebuilt from scratch on every setData; equal items
     * share one entry holding the size reported for the last of them.
     */
    private HashMap<T, RCImageSize> mSizeCache = new HashMap<>();
    /**
     * Whichever of the left or right counter TextViews is active; it starts as the left one.
     */
    private TextView mCountTv;
    private ViewPager2 mViewPager;
    private RCDetailBannerAdapter<T> mRecyclerViewAdapter;
    private List<T> mData;
    private Adapter<T> mAdapter;
    private ImageView mIvLeftTop;
    private ImageView mIvBottom;
    private ProductGuideView mProductGuideView;
    public static int COUNT_DIRECTION_LEFT = 0;
    public static int COUNT_DIRECTION_RIGHT = 1;

    private int mCountDirection = COUNT_DIRECTION_LEFT;

    public RCDetailBanner(Context context) {
        super(context);
        init(context, null);
    }

    public RCDetailBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public RCDetailBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.rc_app_detail_banner, this, true);
        mViewPager = findViewById(R.id.vp_group);
        mCountTv = findViewById(R.id.tv_count_left);
        mIvLeftTop = findViewById(R.id.iv_pg_left_top);
        mIvBottom = findViewById(R.id.iv_pg_bottom);
        mProductGuideView = findViewById(R.id.product_guide);
        // The assignment inside the call makes the field and the pager's adapter the same
        // instance, which setAdapter and setData later feed.
        mViewPager.setAdapter(mRecyclerViewAdapter = new RCDetailBannerAdapter<>());
        mViewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                resetCurrentHeight(position, positionOffset);
                // Runs on every scroll frame, so it logs many times per swipe.
                LogUtil.e("RCDetailBanner", String.format(Locale.getDefault(), "position:%d   positionOffset:%f   positionOffsetPixels:%d", position, positionOffset, positionOffsetPixels));
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Positions are zero-based; resetCount adds one for display.
                resetCount(position);

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
            }
        });
    }

    /**
     * Must run before setData gets a non-empty list, since setData calls getImageSize on this
     * adapter for each item.
     */
    public void setAdapter(Adapter<T> adapter) {
        this.mAdapter = adapter;
        mRecyclerViewAdapter.setAdapter(mAdapter);
    }

    public void setData(List<T> data) {
        setData(data, null);
    }

    /**
     * mData is set before resetCount so the counter's total reflects the new list, and the size
     * cache is filled before resetCurrentHeight reads it. The counter always returns to page 1 of
     * the new list.
     */
    public void setData(List<T> data, ActivityExtBean background) {
        this.mData = data;
        resetCount(0);
        mSizeCache = new HashMap<>();
        if (!CheckUtils.isEmpty(data)) {
            for (T datum : data) {
                mSizeCache.put(datum, mAdapter.getImageSize(datum));
            }
            resetCurrentHeight();
        }
        mRecyclerViewAdapter.setNewData(data);
        UIHelperView.INSTANCE.labelFill(background,mIvLeftTop,mIvBottom);
    }

    /**
     * Counter text is only written on setData and page selection, so a newly chosen TextView keeps
     * its old text until one of those runs; call this before setData. A value other than the two
     * constants keeps the current counter and only makes it visible.
     */
    public void setCountDirection(int countDirection) {
        this.mCountDirection = countDirection;
        if (countDirection == COUNT_DIRECTION_LEFT) {
            mCountTv = findViewById(R.id.tv_count_left);
            findViewById(R.id.tv_count_right).setVisibility(GONE);
        } else if (countDirection == COUNT_DIRECTION_RIGHT) {
            mCountTv = findViewById(R.id.tv_count_right);
            findViewById(R.id.tv_count_left).setVisibility(GONE);
        }
        mCountTv.setVisibility(VISIBLE);
    }

    /**
     * Makes the guide view visible on every call, whatever the list holds; what it shows is left
     * to bindData.
     */
    public void bindGuideViewData(List<ProductGuideUser> guideUsers) {
        mProductGuideView.setVisibility(VISIBLE);
        mProductGuideView.bindData(guideUsers);
    }

    public void stopGuideAnimation() {
        if (mProductGuideView != null) {
            mProductGuideView.stopAnimation();
        }
    }

    private void resetCurrentHeight(int position, float positionOffset) {
    }

    /**
     * Only the first item's size drives the pager ratio; every other page shares it.
     */
    private void resetCurrentHeight() {
        if (CheckUtils.isEmpty(mData)) {
            return;
        }
        RCImageSize data = mSizeCache.get(mData.get(0));
        if (data == null) {
            return;
        }
        int width = data.getWidth();
        int height = data.getHeight();
        // Integer products avoid float division: height*3 < width*2 means wider than 3:2. Example:
        // 900x300 gives 900 < 1800, so height becomes 600; 900x1500 gives 4500 > 3600, so height
        // becomes 1200; 900x1000 is kept as is.
        if (data.getHeight() * 3 < width * 2) {
            height = width * 2 / 3;
        } else {
            if (data.getHeight() * 3 > width * 4) {
                height = width * 4 / 3;
            }
        }
        resetViewPagerLp(width, height);
    }

    private void resetViewPagerLp(int w, int h) {
        LogUtil.e("RCDetailBanner", String.format(Locale.getDefault(), "width:%d   height:%d", w, h));
        LayoutParams lp = (LayoutParams) mViewPager.getLayoutParams();
        // Locale.ROOT keeps ASCII digits in the "w:h" ratio string that ConstraintLayout parses,
        // whatever the device locale.
        lp.dimensionRatio = String.format(Locale.ROOT, "%d:%d", w, h);
        mViewPager.setLayoutParams(lp);
    }

    private void resetCount(int position) {
        // Example: on the third page of five items this shows "3/5".
        mCountTv.setText(String.format(Locale.getDefault(), "%d/%d", position + 1, CheckUtils.getLength(mData)));
    }

    /**
     * Callback supplied by the banner's user: getImageSize is called once per item in setData for
     * the ratio, and the adapter as a whole is passed to the inner banner adapter, which gets
     * cover with it.
     */
    public interface Adapter<T> {

        void cover(ImageView imageView, T t);

        RCImageSize getImageSize(T t);
    }

}
