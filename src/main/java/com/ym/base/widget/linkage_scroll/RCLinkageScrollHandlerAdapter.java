package com.ym.base.widget.linkage_scroll;

/**
 * Base for handlers: a child that does not scroll (no extent, offset or range) unless overridden.
 */
public abstract class RCLinkageScrollHandlerAdapter implements RCLinkageScrollHandler {
    @Override
    public boolean isScrollable() {
        return false;
    }

    @Override
    public int getVerticalScrollExtent() {
        return 0;
    }

    @Override
    public int getVerticalScrollOffset() {
        return 0;
    }

    @Override
    public int getVerticalScrollRange() {
        return 0;
    }
}
