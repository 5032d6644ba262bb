/*
 * Callback asked to fetch one page, given its number and page size.
 */
package com.ym.base.widget.refresh;

public interface OnPullToRefreshListener {
    void onRefresh(int page, int count);
    void onLoadMore(int page, int count);
}
