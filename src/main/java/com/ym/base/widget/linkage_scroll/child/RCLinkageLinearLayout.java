/*
 * A LinearLayout that joins a linked-scroll setup as a child that never scrolls: its handler
 * reports the view's own height as both visible extent and total range, a zero offset, and not
 * scrollable. Child linkage events are ignored.
 */
package com.ym.base.widget.linkage_scroll.child;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.ym.base.widget.linkage_scroll.IRCChildLinkageEvent;
import com.ym.base.widget.linkage_scroll.IRCLinkageScroll;
import com.ym.base.widget.linkage_scroll.RCLinkageScrollHandler;
import com.ym.base.widget.linkage_scroll.RCLinkageScrollHandlerAdapter;

public class RCLinkageLinearLayout extends LinearLayout implements IRCLinkageScroll {

    public RCLinkageLinearLayout(Context context) {
        super(context);
    }

    public RCLinkageLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RCLinkageLinearLayout(Context context, AttributeSet attrs,
                                 int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private LinearScrollHandler mHandler = new LinearScrollHandler();

    @Override
    public RCLinkageScrollHandler provideScrollHandler() {
        // mHandler can only be null while the superclass constructor runs, before field
        // initializers; a fresh handler is returned then.
        return mHandler == null ? new LinearScrollHandler() : mHandler;
    }

    @Override
    public void setChildLinkageEvent(IRCChildLinkageEvent event) {

    }

    private class LinearScrollHandler extends RCLinkageScrollHandlerAdapter {

        @Override
        public int getVerticalScrollExtent() {
            return getHeight();
        }

        @Override
        public int getVerticalScrollRange() {
            // Range equals extent, so nothing lies beyond view: height 600 gives extent 600, range
            // 600.
            return getHeight();
        }

        @Override
        public int getVerticalScrollOffset() {
            // Content never moves, so offset stays 0.
            return 0;
        }

        @Override
        public boolean isScrollable() {
            return false;
        }
    }

}
