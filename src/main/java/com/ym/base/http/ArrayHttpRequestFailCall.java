/*
 * Plain holder that reports one failed page request. It carries the error details together with
 * the page counters and a free-form extra string, and toString prints all four fields for logging.
 */
package com.ym.base.http;

/**
 * Failure of one page load, with the page that was asked for.
 */
public class ArrayHttpRequestFailCall {
    private RCResponseErrorInfo errorInfo;
    private int pageCount;
    private int pageNumber;
    /**
     * Free text chosen by the caller; nothing here reads it.
     */
    private String extra;

    public RCResponseErrorInfo getErrorInfo() {
        return errorInfo;
    }

    public void setErrorInfo(RCResponseErrorInfo errorInfo) {
        this.errorInfo = errorInfo;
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

    @Override
    public String toString() {
        return "ArrayHttpRequestFailCall{pageCount=" + pageCount + ", pageNumber=" + pageNumber + ", extra='" + extra + "', errorInfo=" + errorInfo + '}';
    }
}
