package com.ym.base.widget.linkage_scroll;

/**
 * A child of the linkage container: it reports its scroll state through a handler and is given
 * the event sink for its own scrolling.
 */
public interface IRCLinkageScroll {
    void setChildLinkageEvent(IRCChildLinkageEvent event);

    RCLinkageScrollHandler provideScrollHandler();
}
