package com.ym.base.tools;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ym.base.BaseAdapterLoadMoreListener;
import com.ym.base.http.ArrayHttpRequestSuccessCall;

import java.util.ArrayList;
import java.util.List;

/**
 * Puts one page of a paged list into an adapter and updates the load-more state.
 */
public class AdapterHelper {
    /** The answer does not belong to the load that is running, and was dropped. */
    public static final int RESULT_IGNORED = 0;
    /** Page 1: the adapter's data was replaced. */
    public static final int RESULT_REFRESH = 1;
    /** A later page: the data was appended. */
    public static final int RESULT_INSERT = 2;

    /**
     * Page 1 replaces the adapter's data and later pages are appended; load-more is then closed
     * as complete, or as ended when the meta says there is no next page.
     *
     * @return {@link #RESULT_REFRESH}, {@link #RESULT_INSERT} or {@link #RESULT_IGNORED}
     */
    public static <T> int setOrInsertData(ArrayHttpRequestSuccessCall<T> call, BaseAdapterLoadMoreListener listener,
                                          BaseQuickAdapter<T, ?> adapter) {
        if (call == null || adapter == null) {
            return RESULT_IGNORED;
        }
        if (listener != null && !listener.enableInsertData()) {
            return RESULT_IGNORED;
        }
        List<T> data = call.getBase() == null ? null : call.getBase().getData();
        boolean first = call.checkIsFirst();
        if (first) {
            adapter.setNewData(data == null ? new ArrayList<>() : data);
        } else if (data != null && !data.isEmpty()) {
            adapter.addData(data);
        }
        boolean hasMore = call.getBase() != null && call.hasMore();
        if (listener != null) {
            listener.loadMoreFinish(true);
        }
        if (hasMore) {
            adapter.loadMoreComplete();
        } else {
            adapter.loadMoreEnd();
        }
        return first ? RESULT_REFRESH : RESULT_INSERT;
    }
}
