/*
 * Shows HomeBannerBean entries as swipeable pages, each a five-column grid, with a FlyIndicator
 * following the swipe. setData splits the list into pages in one of two ways and builds one
 * RecyclerView per page. It then installs a pager adapter over those views and a scroll listener
 * that moves the indicator. Item clicks go to the registered callback with the item's index in the
 * full list. isNeedFirstPageSingleLine must be set before setData to take effect.
 */
package com.syvoza.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.syvoza.R;
import com.syvoza.adapter.GoodsClassifyAdapter;
import com.syvoza.bean.HomeBannerBean;
import com.ym.base.widget.WrapContentViewPager;

import java.util.ArrayList;
import java.util.List;

public class GoodsExpendGroupView extends FrameLayout {


    private WrapContentViewPager mVp;

    private FlyIndicator mIndicator;

    /**
     * When true and there are more than five items, the first page holds exactly one row of five
     * and the second page holds all the rest.
     */
    private boolean isNeedFirstPageSingleLine = false;

    /**
     * Read when a click happens, not when pages are built, so a callback registered after setData
     * still receives clicks; it may stay null.
     */
    private EventClickCallback mEventClickCallback;

    public GoodsExpendGroupView(@NonNull Context context) {
        super(context);
        init(context, null);
    }

    public GoodsExpendGroupView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public GoodsExpendGroupView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet atts) {
        LayoutInflater.from(context).inflate(R.layout.rc_base_cus_expend, this, true);
        mVp = findViewById(R.id.iv_vp);
        mIndicator = findViewById(com.ym.base.R.id.indicator);
    }


    public void setData(List<HomeBannerBean> list) {
        // A null or empty list leaves the pager, indicator and existing pages untouched.
        if (list == null || list.isEmpty()) {
            return;
        }
        ArrayList<RecyclerView> views = new ArrayList<>();
        // Five columns per grid in both modes.
        int number, spanCount = 5;
        int pageSpanCount = 2;
        // With five or fewer items, the paged split below is used even if single-line mode is set.
        if (this.isNeedFirstPageSingleLine && list.size() > spanCount) {
            mVp.setMaxItemHeightMeasure(false);
            // This mode always makes exactly two pages.
            number = pageSpanCount;
            mIndicator.setPageNumber(number);
            initFirstPageSingleLineDetailData(spanCount, number, list, views);
        }else{
            final int pageSize = 10;//每页展示大小
            // The page count is rounded up: 23 items give 2 + 1 = 3 pages, and 20 items give 2.
            number = list.size() / pageSize;
            number = list.size() % pageSize > 0 ? number + 1 : number;
            mIndicator.setPageNumber(number);
            initPageDetailData(number, pageSize, spanCount, list, views);
        }
        // Each call builds a new pager adapter over the new views.
        initViewPager(views);
    }

    private void initViewPager(ArrayList<RecyclerView> views){
        mVp.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return views.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
                // Each page's object is its RecyclerView itself, as returned by instantiateItem.
                return view == o;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // The view is added when a page is created and removed when it is destroyed, so
                // each RecyclerView sits in the container at most once at a time.
                View view = views.get(position);
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView(views.get(position));
            }
        });
        // Listeners are cleared first so repeated setData calls don't stack scroll listeners.
        mVp.clearOnPageChangeListeners();
        mVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // The width is 0 before layout, and this guard avoids dividing by it.
                if (mVp.getWidth() <= 0) {
                    return;
                }
                // Pager pixels are scaled to indicator pixels: a 1080 px pager, a 30 px slot and
                // 540 px scrolled give 15.
                int offset = positionOffsetPixels * mIndicator.getPreWidth() / mVp.getWidth();
                mIndicator.onScroll(position, offset);
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void initFirstPageSingleLineDetailData(int spanCount, int pageSpanCount, List<HomeBannerBean> list, ArrayList<RecyclerView> views) {
        for (int i = 0; i < pageSpanCount; i++) {
            // With 12 items, page 0 gets items 0–4 and page 1 gets items 5–11.
            final List<HomeBannerBean> datas = i == 0 ? list.subList(0, spanCount) : list.subList(spanCount, list.size());
            RecyclerView recyclerView = new RecyclerView(this.getContext());
            recyclerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            views.add(recyclerView);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), spanCount);
            recyclerView.setLayoutManager(gridLayoutManager);
            // i is copied into an effectively final local so the lambda can capture it.
            int page = i;
            GoodsClassifyAdapter adapter = new GoodsClassifyAdapter((recommendBean, position) -> {
                if (GoodsExpendGroupView.this.mEventClickCallback != null) {
                    // Positions on the second page are shifted by five: position 2 there is list
                    // index 7.
                    GoodsExpendGroupView.this.mEventClickCallback.onExpendClick(recommendBean, page != 0 ? position + spanCount : position);
                }
            }, null);
            recyclerView.setAdapter(adapter);
            adapter.setNewData(datas);
        }
    }

    private void initPageDetailData(int number, int pageSize, int spanCount, List<HomeBannerBean> list, ArrayList<RecyclerView> views) {
        for (int i = 0; i < number; i++) {
            RecyclerView recyclerView = new RecyclerView(this.getContext());
            recyclerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            views.add(recyclerView);
            ArrayList<HomeBannerBean> datas = new ArrayList<>();

            // Page i takes indices i*10 through i*10+9 where they exist. With 23 items, page 2
            // gets only indices 20–22.
            for (int j = 0; j < pageSize; j++) {
                int index = i * pageSize + j;
                if (index <= list.size() - 1) {
                    datas.add(list.get(index));
                }
            }
            GridLayoutManager gridLayoutManager = new GridLayoutManager(this.getContext(), spanCount);
            recyclerView.setLayoutManager(gridLayoutManager);
            int page = i;
            GoodsClassifyAdapter adapter = new GoodsClassifyAdapter(new EventClickCallback() {
                @Override
                public void onExpendClick(HomeBannerBean home, int position) {
                    if(GoodsExpendGroupView.this.mEventClickCallback != null){
                        // The index within the page becomes an index in the full list: page 2,
                        // position 1 gives 21.
                        GoodsExpendGroupView.this.mEventClickCallback.onExpendClick(home,page * pageSize + position);
                    }
                }
            },mVp);
            recyclerView.setAdapter(adapter);
            adapter.setNewData(datas);
        }
    }

    /**
     * A setter despite its name. It only stores the flag, which the next setData call reads.
     */
    public void isNeedFirstPageSingleLine(boolean flag) {
        this.isNeedFirstPageSingleLine = flag;
    }

    public void registerEventClickCallback(EventClickCallback callback) {
        this.mEventClickCallback = callback;
    }

    public interface EventClickCallback {
        void onExpendClick(HomeBannerBean home, int position);
    }

}
