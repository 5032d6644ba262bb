/*
 * Multi-item adapter base that adds a "no more data" footer and a preload threshold of 5. The
 * footer helper is created only when the adapter is attached to a RecyclerView, and then only if
 * enableNoMoreView returns true. Until then, or when the footer is disabled, loadMoreEnd and
 * loadMoreComplete only run the superclass logic and getNoMoreView returns null.
 */
package com.ym.base.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public abstract class RCBaseMultiQuickAdapter<T extends MultiItemEntity, VH extends BaseViewHolder> extends BaseMultiItemQuickAdapter<T, VH> implements IRCExpendAdapter {


    private RCAdapterLoadMoreHelper mLoadMoreHelper;
    private RecyclerView mRecyclerView;

    /**
     * Read once, at attach time; subclasses override it to return false and get no footer.
     */
    protected boolean enableNoMoreView() {
        return true;
    }

    public RCBaseMultiQuickAdapter(List<T> data) {
        super(data);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.mRecyclerView = recyclerView;
        if (enableNoMoreView()) {
            // The helper adds its footer view to this adapter in its constructor.
            mLoadMoreHelper = new RCAdapterLoadMoreHelper(recyclerView.getContext(), this);
        }
    }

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
        // Set after the superclass registers the listener, in both overloads.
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
    public View getNoMoreView() {
        // Null before attachment or when the footer is disabled, so callers must check.
        return mLoadMoreHelper != null ? mLoadMoreHelper.getNoMoreView() : null;
    }
}
