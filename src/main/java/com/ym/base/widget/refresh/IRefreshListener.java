/*
 * Contract for a pull-to-refresh container: turning refresh and load-more on or off, reporting how
 * each request ended, and starting either one from code.
 */
package com.ym.base.widget.refresh;

public interface IRefreshListener {

    void setRefreshEnable(boolean enable);
    boolean refreshEnable();

    void setLoadMoreEnable(boolean enable);
    boolean loadMoreEnable();

    void loadEnd();
    void refreshSuccess();
    void refreshFail();
    void loadMoreSuccess();
    void loadMoreFail();


    void setAutoLoadMore(boolean enable);

    void autoRefresh();

    void autoLoadMore(boolean useLayout);

}
