/*
 * Keeps a "no more data" footer that is added to the adapter once and starts hidden. It is shown
 * only when loading has ended and the adapter holds items, so an empty list never shows it.
 */
package com.ym.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ym.base.R;
import com.ym.base.tools.CheckUtils;

public class RCAdapterLoadMoreHelper {

    private BaseQuickAdapter mAdapter;

    RCAdapterLoadMoreHelper(Context context, BaseQuickAdapter adapter) {
        mAdapter = adapter;
        // Inflated with no parent; the adapter's footer layout becomes its parent.
        mNoMoreDataView = LayoutInflater.from(context).inflate(R.layout.rc_base_adapter_no_more_data, null);
        mAdapter.addFooterView(mNoMoreDataView);
        mNoMoreDataView.setVisibility(View.GONE);
    }

    void changeLoadEndViewState(boolean isEndView) {
        if (isEndView && !CheckUtils.isEmpty(mAdapter.getData())) {
            visibilityNoneDataView();
        } else {
            goneNoneDataView();
        }
    }

    private void goneNoneDataView() {
        mNoMoreDataView.setVisibility(View.GONE);
    }

    private void visibilityNoneDataView() {
        mNoMoreDataView.setVisibility(View.VISIBLE);
    }

    private View mNoMoreDataView;

    public View getNoMoreView() {
        return mNoMoreDataView;
    }
}
