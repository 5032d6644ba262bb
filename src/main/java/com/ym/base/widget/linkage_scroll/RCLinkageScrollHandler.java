package com.ym.base.widget.linkage_scroll;

/**
 * Scroll metrics of a linkage child, in px, as View's computeVerticalScroll* give them.
 */
public interface RCLinkageScrollHandler {
    boolean isScrollable();

    int getVerticalScrollExtent();

    int getVerticalScrollOffset();

    int getVerticalScrollRange();
}
