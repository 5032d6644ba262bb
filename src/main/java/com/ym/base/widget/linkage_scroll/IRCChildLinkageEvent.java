package com.ym.base.widget.linkage_scroll;

import android.view.View;

/**
 * How a scrolling child tells the linkage container where its content stands.
 */
public interface IRCChildLinkageEvent {
    void onContentScrollToTop(View target);

    void onContentScrollToBottom(View target);

    void onContentScroll(View target);
}
