/*
 * Base for paged list screens. The fixed layout holds a title bar, a pull-to-refresh RecyclerView
 * and header and footer slots. The subclass supplies the adapter, the layout manager, a pair of
 * LiveData for results, and loadData to start requests. Pull-to-refresh and the adapter's
 * load-more both call loadData with that same pair. Observers set in initData route each result to
 * onSuccess or onFail, which update the adapter and refresh state before the subclass hooks run.
 * initView runs before initData, so the LiveData fields stay null until initData assigns them.
 */
package com.ym.base.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ym.base.BaseAdapterLoadMoreListener;
import com.ym.base.R;
import com.ym.base.http.ArrayHttpRequestFailCall;
import com.ym.base.http.ArrayHttpRequestSuccessCall;
import com.ym.base.theme.WhiteStateBarLifecycle;
import com.ym.base.tools.AdapterHelper;
import com.ym.base.widget.RCTitleView;
import com.ym.base.widget.refresh.OnPullToRefreshListener;
import com.ym.base.widget.refresh.PullToRefreshRecyclerView;

/**
 * 列表类型页面的基类
 */
public abstract class BaseListActivity<T> extends BaseActivity {

    public PullToRefreshRecyclerView mPullToRefresh;

    FrameLayout mFixHeaderContainerView;

    FrameLayout mFixFooterContainerView;

    @BindView(R.id.title)
    RCTitleView mTitle;

    private MutableLiveData<ArrayHttpRequestSuccessCall<T>> success;

    private MutableLiveData<ArrayHttpRequestFailCall> fail;

    private BaseQuickAdapter<T, ? extends BaseViewHolder> mAdapter;

    private RecyclerView mRecyclerView;

    /**
     * Reads success and fail when it is called, not when it is created, so it uses whatever
     * initData assigned.
     */
    private BaseAdapterLoadMoreListener mLoadMoreListener = new BaseAdapterLoadMoreListener() {
        @Override
        public void onLoadMore(int pageNumber, int pageSize) {
            loadData(success, fail, pageNumber, pageSize);
        }
    };

    @Override
    protected int getLayout() {
        return R.layout.rc_base_activity_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Plain lookups rather than binding; these ids come from the fixed rc_base_activity_list
        // layout.
        mPullToRefresh = findViewById(R.id.pull_to_refresh);
        mFixHeaderContainerView = findViewById(R.id.fl_fix_header);
        mFixFooterContainerView = findViewById(R.id.fl_fix_footer);

        initStateBar();
        initTitle();

        // The RecyclerView is taken from inside the pull-to-refresh widget.
        mRecyclerView = mPullToRefresh.getContentView();
        mAdapter = getAdapter();
        mRecyclerView.setAdapter(mAdapter);

        RecyclerView.LayoutManager layoutManager = getLayoutManager();
        // A null manager leaves the RecyclerView with whatever manager it already has.
        if (layoutManager != null) {
            mRecyclerView.setLayoutManager(layoutManager);
        }
        mPullToRefresh.setRefreshLoadMoreListener(new OnPullToRefreshListener() {
            @Override
            public void onRefresh(int pageNumber, int pageSize) {
                // Tells the load-more listener about the refresh before the page is requested.
                mLoadMoreListener.onRefresh();
                loadData(success, fail, pageNumber, pageSize);
            }

            // Later pages come through the adapter's load-more listener, so this callback does
            // nothing.
            @Override
            public void onLoadMore(int pageNumber, int pageSize) {

            }
        });
        initRecyclerView(mRecyclerView);

        // Hands mLoadMoreListener to the adapter together with the list it watches; its onLoadMore
        // requests further pages through loadData.
        mAdapter.setOnLoadMoreListener(mLoadMoreListener, mRecyclerView);

        initFixHeader();
        initFixFooter();
    }

    private void initTitle() {
        // With showTitle false the bar is hidden; an empty title leaves the bar's current text.
        if (showTitle()) {
            String content = getTitleContent();
            if (!TextUtils.isEmpty(content)) {
                mTitle.getTitleTextView().setText(content);
            }
        } else {
            mTitle.setVisibility(View.GONE);
        }
    }

    protected void initStateBar() {
        getLifecycle().addObserver(new WhiteStateBarLifecycle(this));
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        success = getSuccessCallback();
        // Bound to this activity's lifecycle, so results are delivered only while it is at least
        // started, and the observers go away on destroy.
        success.observe(this, this::onSuccess);
        fail = getFailCallback();
        fail.observe(this, this::onFail);
        // Comes after the LiveData are assigned, because the refresh callback passes them to
        // loadData.
        mPullToRefresh.autoRefresh();
    }

    /**
     * @return 获取标题
     */
    protected abstract String getTitleContent();

    /**
     * @return 设置是否显示标题栏
     */
    protected boolean showTitle() {
        return true;
    }

    /**
     * @return 成功事件
     */
    protected abstract MutableLiveData<ArrayHttpRequestSuccessCall<T>> getSuccessCallback();

    /**
     * @return 错误事件
     */
    protected abstract MutableLiveData<ArrayHttpRequestFailCall> getFailCallback();

    /**
     * 获取适配器
     *
     * @return 适配器
     */
    protected abstract BaseQuickAdapter<T, ? extends BaseViewHolder> getAdapter();

    /**
     * 获取布局管理器
     *
     * @return 布局管理器
     */
    protected abstract RecyclerView.LayoutManager getLayoutManager();

    /**
     * 初始化列表相关属性
     *
     * @param recyclerView 列表
     */
    protected void initRecyclerView(RecyclerView recyclerView) {

    }

    /**
     * 初始化悬浮在列表头部的View
     */
    protected void initFixHeader() {

    }

    /**
     * 初始化悬浮在列表底部的View
     */
    protected void initFixFooter() {

    }

    /**
     * 加载数据
     */
    protected abstract void loadData(MutableLiveData<ArrayHttpRequestSuccessCall<T>> success,
                                     MutableLiveData<ArrayHttpRequestFailCall> fail,
                                     int pageNumber, int pageSize);

    private void onSuccess(ArrayHttpRequestSuccessCall<T> call) {
        AdapterHelper.setOrInsertData(call, mLoadMoreListener, mAdapter);
        // Only page 1 belongs to a refresh, so only it ends the refresh state; a result for page
        // 3, for example, only updates the adapter.
        if (call.getPageNumber() == 1) {
            mPullToRefresh.refreshSuccess();
        }
        onSucResponse(call);
    }

    public void onSucResponse(ArrayHttpRequestSuccessCall<T> call) {

    }

    private void onFail(ArrayHttpRequestFailCall call) {
        // A failed page 1 marks the refresh as failed, and load-more is marked failed for every
        // page, page 1 included.
        if (call.getPageNumber() == 1) {
            mPullToRefresh.refreshFail();
        }
        mLoadMoreListener.loadMoreFinish(false);
        mAdapter.loadMoreFail();
        onFailResponse(call);
    }

    public void onFailResponse(ArrayHttpRequestFailCall call) {

    }
}
