/*
 * Tracks the page number and load phase for an adapter's paged loading. Load-more and autoLoad
 * pass the current page and page size to the abstract onLoadMore. onRefresh and autoLoad reset the
 * page to 1. loadMoreFinish returns the phase to idle and advances the page only on success.
 * enableInsertData reads the phase and page to tell callers whether arriving data may be inserted.
 */
package com.ym.base;

import com.chad.library.adapter.base.BaseQuickAdapter;

public abstract class BaseAdapterLoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {
    private static final int STATE_IDLE = 1;
    /** 加载更多时 */
    private static final int STAGE_LOAD_MORE = 2;
    /** 刷新时 */
    private static final int STATE_REFRESH = 3;
    private static final int STATE_LOAD_MORE_TO_REFRESH = 4;

    public static final int START_PAGE_NUMBER = 1;
    private int mLoadDataStatus = STATE_IDLE;
    private int pageNumber = START_PAGE_NUMBER;
    private int pageCount = 10;

    public abstract void onLoadMore(int pageNumber, int pageCount);

    /**
     * set page count
     *
     * @param pageCount -
     * @return -
     */
    public BaseAdapterLoadMoreListener setPageCount(int pageCount) {
        this.pageCount = pageCount;
        return this;
    }

    /**
     * 加载更多被触发
     */
    @Override
    public void onLoadMoreRequested() {
        mLoadDataStatus = STAGE_LOAD_MORE;
        onLoadMore(pageNumber, pageCount);
    }

    /**
     * 请求刷新的时候调用此方法来重置几个参数
     */
    public void onRefresh() {
        // A refresh during a load-more is marked separately, so enableInsertData still accepts
        // page 1 for it.
        if (mLoadDataStatus == STAGE_LOAD_MORE) {
            mLoadDataStatus = STATE_LOAD_MORE_TO_REFRESH;
        } else {
            mLoadDataStatus = STATE_REFRESH;
        }
        this.pageNumber = START_PAGE_NUMBER;
    }

    /**
     * 参数和ui重置后自动触发加载更多
     */
    public void autoLoad() {
        this.pageNumber = START_PAGE_NUMBER;
        this.mLoadDataStatus = STATE_REFRESH;
        onLoadMore(pageNumber, pageCount);
    }

    public void loadMoreFinish(boolean success) {
        this.mLoadDataStatus = STATE_IDLE;
        if (success) {
            pageNumber++;
        }
    }

    /**
     * Example: after a successful first page the page is 2, so a load-more gives true; a refresh
     * resets the page to 1 and also gives true. The idle phase always gives false.
     */
    public boolean enableInsertData() {
        boolean isInsertData = false;
        if (mLoadDataStatus == STATE_REFRESH) {
            isInsertData = pageNumber == START_PAGE_NUMBER;
        } else if (mLoadDataStatus == STAGE_LOAD_MORE) {
            isInsertData = pageNumber > START_PAGE_NUMBER;
        } else if (mLoadDataStatus == STATE_LOAD_MORE_TO_REFRESH) {
            isInsertData = pageNumber == START_PAGE_NUMBER;
        }
        return isInsertData;
    }

    public int getPageNumber() {
        return pageNumber;
    }

    public int getPageCount() {
        return pageCount;
    }
}
