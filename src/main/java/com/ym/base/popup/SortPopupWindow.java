/*
 * Shows a single-column sort chooser in a popup. The caller passes the options and a listener; the
 * first option starts selected, and tapping a row marks it selected, reports it and dismisses.
 * Tapping the background view also dismisses.
 */
package com.ym.base.popup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ym.base.R;
import com.ym.base.adapter.SortAdapter;
import com.ym.base.bean.RCSortBean;
import com.ym.base.tools.CheckUtils;

import java.util.List;

/**
 * 类说明：排序筛选器
 */

public class SortPopupWindow extends PopupWindow {
    public SortAdapter mAdapter;
    private RecyclerView mRecyclerView;
    private List<RCSortBean> mData;
    private OnItemClickListener onItemClickListener;

    public SortPopupWindow(Context context, List<RCSortBean> data, OnItemClickListener onItemClickListener) {
        super(context);
        View inflate = LayoutInflater.from(context).inflate(R.layout.rc_base_sort, null);
        inflate.findViewById(R.id.v_bg).setOnClickListener(v -> dismiss());
        mRecyclerView = inflate.findViewById(R.id.recycler_view);
        this.mData = data;
        this.onItemClickListener = onItemClickListener;
        setContentView(inflate);
        setOutsideTouchable(true);
        setFocusable(true);
        setTouchable(true);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(null);
        // Must run after mData and onItemClickListener are stored, since it reads both.
        initRecyclerView(context);
    }

    private void initRecyclerView(Context context) {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.setAdapter(mAdapter = new SortAdapter());
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            RCSortBean item = mAdapter.getItem(position);
            mAdapter.setSelected(item);
            // The listener is called without a null check, so the constructor must be given one.
            onItemClickListener.onSortSelect(item);
            dismiss();
        });
        // When CheckUtils reports the list empty, no default is selected and the list goes to the
        // adapter unchanged.
        if (!CheckUtils.isEmpty(mData)) {
            mAdapter.setSelected(mData.get(0));
        }
        mAdapter.setNewData(mData);
    }


    public interface OnItemClickListener {
        void onSortSelect(RCSortBean item);
    }
}
