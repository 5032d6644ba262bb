/*
 * Plugs a RecyclerView into the linkage scroll scheme. After setChildLinkageEvent links it up, a
 * scroll listener added in the constructor sorts each vertical scroll step into top, bottom or in
 * between and reports it to that sink. provideScrollHandler exposes the list's scroll metrics by
 * reading the view's current computeVerticalScroll values each time they are asked for. Until a
 * sink is set, scrolling is not reported.
 */
package com.ym.base.widget.linkage_scroll.child;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.ym.base.widget.linkage_scroll.IRCChildLinkageEvent;
import com.ym.base.widget.linkage_scroll.IRCLinkageScroll;
import com.ym.base.widget.linkage_scroll.RCLinkageScrollHandler;
import com.ym.base.widget.linkage_scroll.RCLinkageScrollHandlerAdapter;

/**
 * Scrolling child for the linkage container: reports its own scroll metrics and tells the event
 * sink when it scrolls, reaches the top or reaches the bottom.
 */
public class RCLinkageRecyclerView extends RecyclerView implements IRCLinkageScroll {
    private IRCChildLinkageEvent mLinkageEvent;

    public RCLinkageRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public RCLinkageRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RCLinkageRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Added in the three-argument constructor, which the other two delegate to, so each
        // instance gets this listener exactly once.
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Scrolls with no vertical movement (dy 0), such as purely horizontal ones, are
                // not reported.
                if (mLinkageEvent == null || dy == 0) {
                    return;
                }
                // Top is checked first, so when neither direction can scroll the list reports top,
                // not bottom.
                if (!canScrollVertically(-1)) {
                    mLinkageEvent.onContentScrollToTop(RCLinkageRecyclerView.this);
                } else if (!canScrollVertically(1)) {
                    mLinkageEvent.onContentScrollToBottom(RCLinkageRecyclerView.this);
                } else {
                    mLinkageEvent.onContentScroll(RCLinkageRecyclerView.this);
                }
            }
        });
    }

    @Override
    public void setChildLinkageEvent(IRCChildLinkageEvent event) {
        mLinkageEvent = event;
    }

    @Override
    public RCLinkageScrollHandler provideScrollHandler() {
        // Returns a new handler on each call, but each of its methods reads live values from this
        // view, so any handler reports the current state.
        return new RCLinkageScrollHandlerAdapter() {
            @Override
            public boolean isScrollable() {
                // Counts as scrollable when it can move in at least one direction, so at either
                // end it still counts if it can move the other way.
                return canScrollVertically(-1) || canScrollVertically(1);
            }

            @Override
            public int getVerticalScrollExtent() {
                return computeVerticalScrollExtent();
            }

            @Override
            public int getVerticalScrollOffset() {
                return computeVerticalScrollOffset();
            }

            @Override
            public int getVerticalScrollRange() {
                return computeVerticalScrollRange();
            }
        };
    }
}
