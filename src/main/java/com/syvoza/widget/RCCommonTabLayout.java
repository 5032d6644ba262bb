/*
 * Wraps a SlidingTabLayout inflated from a layout and ties it to a ViewPager, optionally enlarging
 * the selected tab's title. init inflates the layout, records the tab strip's current text size as
 * the normal size and reads the large size from XML. bind then hands the pager and titles on and,
 * only when a positive large size was configured, registers a page listener that swaps the two
 * sizes. In the layout editor a two-page pager with fixed titles is bound so the tabs render in
 * previews.
 */
package com.syvoza.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.syvoza.R;
import com.ym.base.tools.CheckUtils;

public class RCCommonTabLayout extends FrameLayout {

    /**
     * The tab strip inflated from the layout; bind and the page listener both act on it.
     */
    private SlidingTabLayout mRealTabLayout;
    private float mNormalSize;
    private float mLargeSize;

    public RCCommonTabLayout(@NonNull Context context) {
        super(context);
        init(context,null);
    }

    public RCCommonTabLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context,attrs);
    }

    public RCCommonTabLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context,attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.rc_app_common_tab_layout,this,true);
        mRealTabLayout = findViewById(R.id.tab_layout);
        // Read before any XML attribute, so the normal size is whatever the inflated tab strip was
        // set up with; onPageSelected restores this value on the tab being left.
        mNormalSize = mRealTabLayout.getTextsize();
        if (attrs != null) {
            TypedArray ta =  context.obtainStyledAttributes(attrs,R.styleable.RCCommonTabLayout);
            // A missing attribute gives -1, and without attrs the field
            // stays 0; either way bind adds no resize listener.
            mLargeSize = ta.getFloat(R.styleable.RCCommonTabLayout_rc_tab_large_size,-1);
            ta.recycle();
        }
        supportEditMode(context);
    }

    private void supportEditMode(Context context) {
        if (isInEditMode()) {
            ViewPager viewPager = new ViewPager(context);
            viewPager.setAdapter(new PagerAdapter() {
                @Override
                public int getCount() {
                    return 2;
                }

                @Override
                public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                    return view == object;
                }

            });
            // Goes through the same bind path as real callers, so a configured large size also
            // shows in the preview.
            bind(viewPager,"标题1","标题2");
        }
    }

    /**
     * Titles that CheckUtils.isEmpty reports as empty return without touching the pager. Each call
     * with a positive large size adds another listener to the pager, so binding the same pager
     * twice leaves two listeners resizing titles.
     */
    public void bind(ViewPager viewPager, String... titles) {
        if (CheckUtils.isEmpty(titles)) {
            return;
        }
        mRealTabLayout.setViewPager(viewPager,titles);
        if (mLargeSize > 0) {
            viewPager.addOnPageChangeListener(new ChangeTextSizeVPListener());
        }
    }

    /**
     * Remembers the last selected page so its title can be shrunk back before the new one is
     * enlarged.
     */
    private class ChangeTextSizeVPListener implements ViewPager.OnPageChangeListener {

        /**
         * Starts at 0, so the first selection shrinks tab 0 back to the normal size; no title is
         * enlarged before the first onPageSelected call.
         */
        private int mCurrentPosition = 0;

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // The old title is reset first, so reselecting the current page still ends with that
            // title large. Example: moving from page 0 to page 1 sets tab 0 to the normal size and
            // tab 1 to the large one.
            mRealTabLayout.getTitleView(mCurrentPosition).setTextSize(mNormalSize);
            mRealTabLayout.getTitleView(position).setTextSize(mLargeSize);
            mCurrentPosition = position;
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }


}
