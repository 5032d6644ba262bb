/*
 * Single-layout adapter base with the same "no more data" footer behaviour as the multi-item base.
 * A footer helper is built on attachment to a RecyclerView when enableNoMoreView allows it, and
 * loadMoreEnd shows it while loadMoreComplete hides it. Registering a load-more listener also sets
 * a preload threshold of 5 rows. getItem reads the data list directly, which subclasses such as
 * the category picker rely on in their click handlers.
 */
package com.ym.base.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public abstract class RCBaseQuickAdapter<T, VH extends BaseViewHolder> extends BaseQuickAdapter<T, VH> implements IRCExpendAdapter {

    /**
     * Checked only in onAttachedToRecyclerView; returning false leaves mLoadMoreHelper null for
     * the adapter's life.
     */
    protected boolean enableNoMoreView() {
        return true;
    }

    public RCBaseQuickAdapter(int layoutResId, @Nullable List<T> data) {
        super(layoutResId, data);
    }

    public RCBaseQuickAdapter(@Nullable List<T> data) {
        super(data);
    }

    public RCBaseQuickAdapter(int layoutResId) {
        super(layoutResId);
    }


    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        if (enableNoMoreView()) {
            mLoadMoreHelper = new RCAdapterLoadMoreHelper(recyclerView.getContext(), this);
        }
    }

    /**
     * Null until attachment; every use is guarded by a null check.
     */
    private RCAdapterLoadMoreHelper mLoadMoreHelper;


    /**
     * 加载数据结束
     * 会将NoMoreView置为显示
     */
    @Override
    public void loadMoreEnd(boolean gone) {
        super.loadMoreEnd(gone);
        if (mLoadMoreHelper != null)
            mLoadMoreHelper.changeLoadEndViewState(true);
    }

    /**
     * 加载数据完成
     * 会将NoMoreView置为隐藏
     */
    @Override
    public void loadMoreComplete() {
        super.loadMoreComplete();
        if (mLoadMoreHelper != null)
            mLoadMoreHelper.changeLoadEndViewState(false);
    }

    /**
     * 设置滑动RecyclerView监听
     * 默认滑到最后5条数据触发回调
     */
    @Override
    public void setOnLoadMoreListener(RequestLoadMoreListener requestLoadMoreListener, RecyclerView recyclerView) {
        super.setOnLoadMoreListener(requestLoadMoreListener, recyclerView);
        setPreLoadNumber(5);
    }

    /**
     * 设置滑动RecyclerView监听
     * 默认滑到最后5条数据触发回调
     */
    @Override
    public void setOnLoadMoreListener(RequestLoadMoreListener requestLoadMoreListener) {
        super.setOnLoadMoreListener(requestLoadMoreListener);
        setPreLoadNumber(5);
    }

    @Override
    public T getItem(int position) {
        // Goes straight to List.get, so a position outside 0 to size-1 throws
        // IndexOutOfBoundsException instead of returning null.
        return getData().get(position);
    }

    @Override
    public View getNoMoreView() {
        // Null before attachment or when the footer is disabled.
        return mLoadMoreHelper != null ? mLoadMoreHelper.getNoMoreView() : null;
    }
}
