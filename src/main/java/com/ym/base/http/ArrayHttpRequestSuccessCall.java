/*
 * Holds one page of a list result: the response envelope, the page number and page size resolved
 * by the callback, and an optional extra string. hasMore compares the held page number with
 * last_page from the envelope meta, and checkIsFirst treats page 1 as first.
 */
package com.ym.base.http;

import java.util.List;

public class ArrayHttpRequestSuccessCall<T> {
    private BaseBean<List<T>> mBase;
    private int pageCount;
    private int pageNumber;
    private String extra;

    public BaseBean<List<T>> getBase() {
        return mBase;
    }

    public void setBase(BaseBean<List<T>> base) {
        mBase = base;
    }

    public int getPageCount() {
        return pageCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public int getPageNumber() {
        return pageNumber;
    }

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    /**
     * 判断是否还有下一页
     *
     * @return
     */
    public boolean hasMore() {
        HttpMetaBean meta = mBase.getMeta();
        if (meta == null) {
            return false;
        }
        // The page number held here is what gets compared. For example, page 2 with last_page 5
        // gives true, and page 5 gives false.
        int currentPage = pageNumber;
        int total = mBase.getMeta().getLast_page();

        return currentPage < total;
    }

    /**
     * 是否是第一页
     *
     * @return
     */
    public boolean checkIsFirst() {
        return pageNumber == 1;
    }

    /**
     * Page size comes before page number here, the reverse of the order in the
     * ArrayHttpRequestCallback constructor.
     */
    public static <T> ArrayHttpRequestSuccessCall<T> create(int pageCount, int pageNumber, BaseBean<List<T>> base) {
        ArrayHttpRequestSuccessCall<T> call = new ArrayHttpRequestSuccessCall<>();
        call.mBase = base;
        call.pageCount = pageCount;
        call.pageNumber = pageNumber;
        return call;
    }
}
