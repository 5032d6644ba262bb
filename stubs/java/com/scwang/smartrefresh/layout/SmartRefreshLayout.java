// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh, not served by the registry): only the members this app calls.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * Wraps one content view. Pulling down past the header height at the top refreshes, pulling up at the
 * bottom (or, with auto load more, scrolling a RecyclerView to its end) loads more; a spinner shows in the
 * uncovered strip until finishRefresh / finishLoadMore.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private static final int IDLE = 0, REFRESHING = 1, LOADING = 2;

    /**
     * The header and footer here are fixed spinners, unlike the library, which takes a header and
     * footer set in the layout or in code and moves them along with the content.
     */
    private final ProgressBar header;
    private final ProgressBar footer;
    private final int triggerHeight;
    private final int touchSlop;
    private OnRefreshLoadMoreListener listener;
    private boolean enableRefresh = true;
    private boolean enableLoadMore = true;
    private boolean enableAutoLoadMore = true;
    private boolean noMoreData;
    private int state = IDLE;
    private float downY;
    private int dragging; // 1 pulling down, -1 pulling up, 0 not dragging
    private RecyclerView watched;

    private final RecyclerView.OnScrollListener autoLoadWatcher = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            if (dy > 0 && enableAutoLoadMore && !recyclerView.canScrollVertically(1)) autoLoadMore();
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        triggerHeight = (int) (60 * density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        int size = (int) (28 * density);
        header = new ProgressBar(context);
        header.setVisibility(INVISIBLE);
        addView(header, new LayoutParams(size, size, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        footer = new ProgressBar(context);
        footer.setVisibility(INVISIBLE);
        addView(footer, new LayoutParams(size, size, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        int margin = (triggerHeight - size) / 2;
        ((LayoutParams) header.getLayoutParams()).topMargin = margin;
        ((LayoutParams) footer.getLayoutParams()).bottomMargin = margin;
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != header && child != footer) return child;
        }
        return null;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        View content = content();
        if (content instanceof RecyclerView && content != watched) {
            watched = (RecyclerView) content;
            watched.addOnScrollListener(autoLoadWatcher);
        }
    }

    public SmartRefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        this.listener = listener;
        return this;
    }

    public SmartRefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        return this;
    }

    public SmartRefreshLayout setEnableAutoLoadMore(boolean enabled) {
        enableAutoLoadMore = enabled;
        return this;
    }

    /**
     * As the library does: the header shows at once and the refresh listener runs afterwards, posted, so the
     * caller's setup that follows this call is done when the listener asks for data.
     */
    public boolean autoRefresh() {
        if (!enableRefresh || state != IDLE || content() == null) return false;
        showRefreshing();
        post(() -> {
            if (state == REFRESHING && listener != null) listener.onRefresh(this);
        });
        return true;
    }

    public boolean autoLoadMore() {
        if (!enableLoadMore || noMoreData || state != IDLE || content() == null) return false;
        startLoadMore();
        return true;
    }

    /**
     * The success flag is ignored here, as it is in finishLoadMore, while the library passes it to
     * the header or footer so it can show a success or failure state.
     */
    public SmartRefreshLayout finishRefresh(boolean success) {
        if (state == REFRESHING) settle();
        noMoreData = false;
        return this;
    }

    public SmartRefreshLayout finishLoadMore(boolean success) {
        if (state == LOADING) settle();
        return this;
    }

    /** Ends loading and stops further load more until the next refresh. */
    public SmartRefreshLayout finishLoadMoreWithNoMoreData() {
        finishLoadMore(true);
        noMoreData = true;
        return this;
    }

    private void startRefresh() {
        showRefreshing();
        if (listener != null) listener.onRefresh(this);
    }

    private void showRefreshing() {
        state = REFRESHING;
        header.setVisibility(VISIBLE);
        content().animate().translationY(triggerHeight).setDuration(200).start();
    }

    private void startLoadMore() {
        state = LOADING;
        footer.setVisibility(VISIBLE);
        content().animate().translationY(-triggerHeight).setDuration(200).start();
        if (listener != null) listener.onLoadMore(this);
    }

    private void settle() {
        state = IDLE;
        header.setVisibility(INVISIBLE);
        footer.setVisibility(INVISIBLE);
        View content = content();
        if (content != null) content.animate().translationY(0).setDuration(200).start();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View content = content();
        if (content == null || state != IDLE) return super.onInterceptTouchEvent(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (dy > touchSlop && enableRefresh && !content.canScrollVertically(-1)) dragging = 1;
                else if (dy < -touchSlop && enableLoadMore && !noMoreData && !content.canScrollVertically(1)) dragging = -1;
                if (dragging != 0) {
                    downY = ev.getY();
                    return true;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View content = content();
        if (dragging == 0 || content == null) return super.onTouchEvent(ev);
        float offset = (ev.getY() - downY) / 2;
        offset = dragging > 0 ? Math.max(0, offset) : Math.min(0, offset);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                content.setTranslationY(offset);
                (dragging > 0 ? header : footer).setVisibility(Math.abs(offset) >= triggerHeight ? VISIBLE : INVISIBLE);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean trigger = ev.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(offset) >= triggerHeight;
                int direction = dragging;
                dragging = 0;
                if (trigger && direction > 0) startRefresh();
                else if (trigger) startLoadMore();
                else settle();
                return true;
        }
        return true;
    }
}
