/*
 * Base for pull-to-refresh containers that wrap a SmartRefreshLayout and turn its refresh and
 * load-more gestures into page requests to an OnPullToRefreshListener. The constructor inflates
 * the subclass layout, gets the refresh layout from the subclass, applies attributes, hooks up the
 * gestures and finally calls childInit. A refresh asks for page 1, and each success increments
 * pageNumber so the next load-more asks for the following page. A flag blocks a second load-more
 * until the first reports success or failure.
 */
package com.ym.base.widget.refresh;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.ym.base.R;

public abstract class RCPullToRefreshBase<T extends View> extends FrameLayout implements IRefreshListener {

    private boolean isLoadMore;
    private int pageNumber;
    /**
     * Page size sent with every request: 10 by default from attributes, and 0 for a view built in
     * code until setPageCount is called.
     */
    private int pageCount;

    private boolean mRefreshEnable;
    /**
     * These are kept apart from the refresh layout's own flags, and the getters return them.
     * Load-more requests are dropped while mLoadMoreEnable is false, which holds for a view built
     * in code until setLoadMoreEnable(true).
     */
    private boolean mLoadMoreEnable;

    private SmartRefreshLayout mRefreshView;
    private OnPullToRefreshListener mListener;

    private float startY = 0F;
    private boolean isPullAction = false;
    /**
     * Distance in pixels that a move must reach from the touch-down point before the offset
     * listener is told.
     */
    private float respondOffset = 100f;

    private OnRefreshOffsetListener mOffsetListener;

    public RCPullToRefreshBase(Context context) {
        super(context);
        init(context, null);
    }

    public RCPullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public RCPullToRefreshBase(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, @Nullable AttributeSet attributeSet) {
        // getLayoutResId, initRefreshView and childInit run from this superclass constructor,
        // before the subclass's field initializers and constructor body, so they must not rely on
        // state set there.
        View rootView = LayoutInflater.from(context).inflate(getLayoutResId(), this, true);
        mRefreshView = initRefreshView(rootView);
        boolean enableRefresh;
        boolean enablePull;
        if(attributeSet != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.RCPullToRefreshBase);
            enableRefresh = typedArray.getBoolean(R.styleable.RCPullToRefreshBase_rc_ptr_enable_refresh, true);
            // The pull attribute controls load-more, not pull-down refresh.
            enablePull = typedArray.getBoolean(R.styleable.RCPullToRefreshBase_rc_ptr_enable_pull, true);
            pageCount = typedArray.getInt(R.styleable.RCPullToRefreshBase_rc_ptr_page_count, 10);
            typedArray.recycle();
            setRefreshEnable(enableRefresh);
            setLoadMoreEnable(enablePull);
        }
        if(mRefreshView != null) {
            mRefreshView.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
                @Override
                public void onRefresh(@NonNull RefreshLayout refresh) {
                    if(mListener == null) return;
                    // Refresh always starts over at page 1; refreshSuccess then moves pageNumber
                    // to 2 for the first load-more.
                    pageNumber = 1;
                    mListener.onRefresh(pageNumber, pageCount);
                }

                @Override
                public void onLoadMore(@NonNull RefreshLayout refresh) {
                    loadMore();
                }
            });
        }
        childInit(context, attributeSet);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                startY = ev.getY();
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                float endY = ev.getY();
                // Measured from the touch-down point, not from the last move. Down at 500 and a
                // move to 380 gives -120, which passes the 100 threshold, so isPull becomes true
                // (finger moved up) and -120 is reported.
                float distance = endY - startY;
                if (Math.abs(distance) < respondOffset) {
                    break;
                }
                if (distance >= 0 && isPullAction) {
                    isPullAction = false;
                } else if (distance < 0 && !isPullAction) {
                    isPullAction = true;
                }
                onOffsetChanged(isPullAction, distance);
                break;
            }
        }
        // The event is always passed on, so watching drags never consumes them.
        return super.dispatchTouchEvent(ev);
    }

    private void onOffsetChanged(boolean isPull, float offset) {
        if (mOffsetListener != null) {
            mOffsetListener.offsetChanged(isPull, offset);
        }
    }

    protected abstract int getLayoutResId();
    protected abstract SmartRefreshLayout initRefreshView(View rootView);

    protected abstract void childInit(Context context, @Nullable AttributeSet attributeSet);

    @Nullable
    public abstract T getContentView();

    private void loadMore() {
        // Nothing is requested while load-more is off, while a request is in flight, or with no
        // listener. Only loadMoreSuccess or loadMoreFail clears the in-flight flag.
        if(!loadMoreEnable()) return;
        if(isLoadMore) {
            return;
        }
        if(mListener == null) return;
        mListener.onLoadMore(pageNumber, pageCount);
        isLoadMore = true;
    }

    @Override
    public void loadMoreSuccess() {
        // Moves to the next page: after page 1 refreshes and two load-mores succeed, the next
        // request asks for page 4.
        pageNumber ++;
        isLoadMore = false;
        if(mRefreshView != null)
            mRefreshView.finishLoadMore(true);
    }

    @Override
    public void loadMoreFail() {
        // pageNumber is left unchanged, so the next load-more asks for the same page again.
        if(mRefreshView != null)
            mRefreshView.finishLoadMore(false);
        isLoadMore = false;
    }

    @Override
    public void refreshSuccess() {
        pageNumber ++;
        if(mRefreshView != null)
            mRefreshView.finishRefresh(true);
    }

    @Override
    public void refreshFail() {
        if(mRefreshView != null)
            mRefreshView.finishRefresh(false);
    }

    @Override
    public void setRefreshEnable(boolean enable) {
        if(mRefreshView != null)
            mRefreshView.setEnableRefresh(enable);
        mRefreshEnable = enable;
    }

    @Override
    public boolean refreshEnable() {
        return mRefreshEnable;
    }

    @Override
    public void setLoadMoreEnable(boolean enable) {
        if(mRefreshView != null)
            mRefreshView.setEnableLoadMore(enable);
        mLoadMoreEnable = enable;
    }

    @Override
    public boolean loadMoreEnable() {
        return mLoadMoreEnable;
    }

    @Override
    public void loadEnd() {
        if(mRefreshView != null)
            mRefreshView.finishLoadMoreWithNoMoreData();
    }

    @Override
    public void setAutoLoadMore(boolean enable) {
        if(mRefreshView != null) {
            mRefreshView.setEnableAutoLoadMore(enable);
        }
    }

    @Override
    public void autoRefresh() {
        if(mRefreshView != null) {
            mRefreshView.autoRefresh();
        }
    }

    @Override
    public void autoLoadMore(boolean useLayout) {
        // With true, the refresh layout runs its own load-more, which reaches loadMore through the
        // gesture listener. With false, the request goes out at once with no animation, under the
        // same guards.
        if(useLayout) {
            if(mRefreshView != null) {
                mRefreshView.autoLoadMore();
            }
        } else {
            loadMore();
        }
    }

    public OnPullToRefreshListener getmListener() {
        return mListener;
    }

    public void setRefreshLoadMoreListener(OnPullToRefreshListener refreshListener) {
        // Without a listener, refresh and load-more gestures send no request.
        this.mListener = refreshListener;
    }

    public int getPageCount() {
        return pageCount;
    }

    public void setPageCount(int pageCount) {
        // Applies from the next request onward; pageNumber is not changed.
        this.pageCount = pageCount;
    }

    public SmartRefreshLayout getRefreshView() {
        return mRefreshView;
    }

    public void setOnOffsetChangeListener(OnRefreshOffsetListener mOffsetListener) {
        this.mOffsetListener = mOffsetListener;
    }
}
