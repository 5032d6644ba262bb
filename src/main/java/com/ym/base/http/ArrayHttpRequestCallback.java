/*
 * Paging adapter over HttpCallback for list responses. It remembers the page number and page size
 * of the request and turns each outcome into a page-aware call object. A success builds a success
 * call that prefers the page values from the response meta. Service errors and transport failures
 * build a fail call with the requested page values and error info. Subclasses implement
 * onArraySuccess and may override onArrayFail; openLoading attaches a helper that onFinish closes.
 */
package com.ym.base.http;

import com.ym.base.dialog.IGetFragmentManager;

import java.util.List;

/**
 * 针对于使用 list+page的分页加载的回调
 * 如果非分页数据可直接使用 HttpCallback
 * @param <T>
 */
public abstract class ArrayHttpRequestCallback<T> extends HttpCallback<List<T>> {

    /**
     * The requested page size and page number are kept as fallbacks for when the response has no
     * meta.
     */
    private int pageCount;
    private int pageNumber;

    private  RCHttpLoadingHelper mLoadingHelper;

    public ArrayHttpRequestCallback(int pageNumber, int pageCount ) {
        this.pageNumber = pageNumber;
        this.pageCount = pageCount;
    }

    @Override
    public void onSuccess(BaseBean<List<T>> base, RCResponse success) {
        ArrayHttpRequestSuccessCall<T> call = createSuccess(pageNumber, pageCount, base);
        onArraySuccess(call);
    }


    @Override
    public void onServiceError(BaseBean<List<T>> base, RCResponse response) {
        // The error info is assembled by hand because this path has a 2xx response rather than an
        // RCResponseErrorInfo, and its code is left unset.
        ArrayHttpRequestFailCall call = new ArrayHttpRequestFailCall();
        call.setPageNumber(pageNumber);
        call.setPageCount(pageCount);
        RCResponseErrorInfo error = new RCResponseErrorInfo();
        error.setErrorMsg(base.getMessage());
        error.setRequest(response.getRequest());
        call.setErrorInfo(error);
        onArrayFail(call);
        // super runs after onArrayFail, so the base code-specific handling, such as clearing login
        // state on 303, happens after the subclass has seen the failure.
        super.onServiceError(base, response);
    }

    @Override
    public void onFail(RCResponseErrorInfo failError) {
        super.onFail(failError);

        ArrayHttpRequestFailCall call = createFail(pageNumber, pageCount, failError);
        onArrayFail(call);
    }

    @Override
    public void onFinish() {
        super.onFinish();

        if (mLoadingHelper != null) {
            mLoadingHelper.onFinish();
        }
    }

    protected ArrayHttpRequestSuccessCall<T> createSuccess(int pageNumber, int pageCount, BaseBean<List<T>> base) {
        ArrayHttpRequestSuccessCall<T> call = new ArrayHttpRequestSuccessCall<>();
        call.setBase(base);
        if (base != null) {
            HttpMetaBean meta = base.getMeta();
            if (meta != null) {
                call.setPageNumber(meta.getCurrent_page());
                // per_page is a string that must parse as an integer; otherwise a
                // NumberFormatException escapes, which onResponse swallows only outside debug
                // mode. For example, meta current_page 3 and per_page "20" give page 3 and size
                // 20, whatever the constructor received.
                call.setPageCount(Integer.parseInt(meta.getPer_page()));
                return call;
            }
        }

        call.setPageNumber(pageNumber);
        call.setPageCount(pageCount);
        return call;
    }

    protected ArrayHttpRequestFailCall createFail(int pageNumber, int pageCount,  RCResponseErrorInfo failError) {
        ArrayHttpRequestFailCall call = new ArrayHttpRequestFailCall();
        call.setPageNumber(pageNumber);
        call.setPageCount(pageCount);
        call.setErrorInfo(failError);
        return call;
    }


    public void openLoading(IGetFragmentManager context, IRCHttpFuture future) {
        mLoadingHelper = new RCHttpLoadingHelper(context, future);
        mLoadingHelper.startLoading();
    }


    protected void onArrayFail(ArrayHttpRequestFailCall failCall) {

    }


    protected abstract void onArraySuccess(ArrayHttpRequestSuccessCall<T> call);

}
