/*
 * Base fragment for a paged list with pull-to-refresh. Subclasses supply the adapter, the layout
 * manager, the two result LiveData and loadData; this class wires the views, starts loading and
 * puts the results into the adapter. initView binds pull_to_refresh, recycler_view and the header
 * and footer frames. It then hooks up a refresh listener and the adapter's load-more listener, and
 * both end in loadData with a page number and page size. realInitData is reached through whichever
 * init hook matches getLoadMode; it observes the success and fail LiveData and starts the first
 * load, whose results return through onSuccess and onFail.
 */
package com.ym.base.ui;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.IntDef;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ym.base.BaseAdapterLoadMoreListener;
import com.ym.base.R;
import com.ym.base.http.ArrayHttpRequestFailCall;
import com.ym.base.http.ArrayHttpRequestSuccessCall;
import com.ym.base.tools.AdapterHelper;
import com.ym.base.widget.EmptyView;
import com.ym.base.widget.RCLoadingImageView;
import com.ym.base.widget.recycler_view.RCRecyclerView;
import com.ym.base.widget.refresh.OnPullToRefreshListener;
import com.ym.base.widget.refresh.PullToRefreshCusView;
import com.ym.base.widget.refresh.RCPullToRefreshBase;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

public abstract class BaseListFragment<T> extends BaseFragment {
    private static final String TAG = "BaseListFragment";
    protected static final int LOAD_DATA_TYPE_IMMEDIATE = 1;//立刻加载数据
    protected static final int LOAD_DATA_TYPE_NORMAL =  2;//正常加载数据
    protected static final int LOAD_DATA_TYPE_VISIBLE_TO_USER =  3;//VISIBLE_TO_USER模式加载数据
    /**
     * Limits getLoadMode's return value to the three modes. With SOURCE retention the check is
     * done by lint, not at run time.
     */
    @IntDef(value = {LOAD_DATA_TYPE_IMMEDIATE, LOAD_DATA_TYPE_NORMAL, LOAD_DATA_TYPE_VISIBLE_TO_USER})
    @Retention(RetentionPolicy.SOURCE)
    private @interface LoadDataMode {}
    protected RCLoadingImageView mLoadingImageView;
    private DataChangeObserver<T> mDataChangeObserver;
    protected EmptyView mEmptyView;
    @LoadDataMode
    private int loadDataType;
    /**
     * Created in realInitData from getSuccessCallback and observed by this fragment. Every
     * loadData call gets these same instances to post results into.
     */
    private MutableLiveData<ArrayHttpRequestSuccessCall<T>> success;
    private MutableLiveData<ArrayHttpRequestFailCall> fail;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The mode is captured before super.onCreate runs, so it is already set when the parent's
        // creation steps run.
        loadDataType = getLoadMode();
        super.onCreate(savedInstanceState);
    }

    protected int getLayout() {
        return R.layout.rc_base_fragment_list;
    }

    PullToRefreshCusView mPullToRefresh;

    RCRecyclerView mRecyclerView;

    FrameLayout mHeader;

    FrameLayout mFooter;

    /**
     * Paging driven by the adapter: each page it asks for is passed to loadData together with the
     * shared result LiveData.
     */
    private BaseAdapterLoadMoreListener mLoadMoreListener = new BaseAdapterLoadMoreListener() {
        @Override
        public void onLoadMore(int currentPage, int pageSize) {
            loadData(success, fail, currentPage, pageSize);
        }
    };

    private BaseQuickAdapter<T, ? extends BaseViewHolder> mAdapter;

    @Override
    protected void initView() {
        super.initView();
        mPullToRefresh = findViewById(R.id.pull_to_refresh);
        mRecyclerView = findViewById(R.id.recycler_view);
        mHeader = findViewById(R.id.fl_header);
        mFooter = findViewById(R.id.fl_footer);
        if (mRecyclerView != null) {
            mAdapter = getAdapter();
            if (mAdapter != null) {
                mRecyclerView.setAdapter(mAdapter);
            }
            //set layout
            RecyclerView.LayoutManager layoutManager = getLayoutManager();
            if (layoutManager != null) {
                mRecyclerView.setLayoutManager(layoutManager);
            }
            // The refresh view only handles refresh. Its onLoadMore is empty because paging goes
            // through the adapter's load-more listener, which is registered further down.
            mPullToRefresh.setRefreshLoadMoreListener(new OnPullToRefreshListener() {
                @Override
                public void onLoadMore(int currentPage, int pageSize) {
                }

                @Override
                public void onRefresh(int currentPage, int pageSize) {
                    // The load-more listener is told about the refresh before the page handed over
                    // by the refresh view is requested.
                    mLoadMoreListener.onRefresh();
                    loadData(success, fail, currentPage, pageSize);
                }
            });
            // The load-more listener takes its page count from the refresh view, so both paths
            // share one setting.
            mLoadMoreListener.setPageCount(mPullToRefresh.getPageCount());
            initRecyclerView(mRecyclerView);
            //init empty view
            mAdapter.setEmptyView(getEmptyView());
            // The adapter's empty view becomes the rc_app_loading layout. The loading indicator
            // and empty_view are then looked up inside it, so that layout must contain both ids.
            mAdapter.setEmptyView(R.layout.rc_app_loading, mRecyclerView);
            mLoadingImageView = mAdapter.getEmptyView().findViewById(R.id.loading);
            mEmptyView = mAdapter.getEmptyView().findViewById(R.id.empty_view);
            mAdapter.setOnLoadMoreListener(mLoadMoreListener, mRecyclerView);
            //add headers
            initHeader(mHeader);
            initFooter(mFooter);
            initPullToRefresh(mPullToRefresh);
        }
    }

    @Override
    public void initDataImmediate() {
        super.initDataImmediate();
        // Each of the three init hooks calls realInitData only when its mode equals loadDataType,
        // so only the hook picked by getLoadMode starts the first load.
        if (loadDataType == LOAD_DATA_TYPE_IMMEDIATE) {
            realInitData();
        }
    }

    @Override
    public void initData() {
        super.initData();
        if (loadDataType == LOAD_DATA_TYPE_NORMAL) {
            realInitData();
        }
    }


    @Override
    public void initDataByVisibleToUser() {
        super.initDataByVisibleToUser();
        if (loadDataType == LOAD_DATA_TYPE_VISIBLE_TO_USER) {
            realInitData();
        }
    }

    /**
     * Each LiveData is fetched and observed only while its field is still null, so a repeat call
     * adds no duplicate observers; the fragment is the lifecycle owner. If refresh is enabled,
     * autoRefresh goes through the refresh listener and on to loadData. Otherwise the load-more
     * listener is told of the refresh and asked to load directly.
     */
    private void realInitData() {
        if (success == null) {
            success = getSuccessCallback();
            success.observe(this, this::onSuccess);
        }
        if (fail == null) {
            fail = getFailCallback();
            fail.observe(this, this::onFail);
        }
        if (mPullToRefresh != null && mLoadMoreListener != null) {
            if (mPullToRefresh.refreshEnable()) {
                mPullToRefresh.autoRefresh();
            } else {
                mLoadMoreListener.onRefresh();
                mLoadMoreListener.autoLoad();
            }
        }
    }

    /**
     * AdapterHelper merges the page into the adapter using the load-more listener's state. Page 1
     * is the refresh result, so only then is the refresh view closed as successful. The observer
     * gets only this response's list, not the whole adapter contents.
     */
    private void onSuccess(ArrayHttpRequestSuccessCall<T> call) {
        AdapterHelper.setOrInsertData(call, mLoadMoreListener, mAdapter);
        if (call.getPageNumber() == 1) {
            mPullToRefresh.refreshSuccess();
        }
        if (mDataChangeObserver != null) {
            mDataChangeObserver.onDataChange(call.getBase().getData());
        }
        dispatchOnLoadSuccess(call);
    }

    /**
     * Lets subclasses reload. It uses the refresh view when that view exists and allows refresh;
     * otherwise it falls back to the load-more listener's autoLoad.
     */
    protected void autoRefresh() {
        if (mPullToRefresh != null && mPullToRefresh.refreshEnable()) {
            mPullToRefresh.autoRefresh();
        } else {
            mLoadMoreListener.autoLoad();
        }
    }

    /**
     * A failure on page 1 ends the refresh state as failed. For every page, the load-more listener
     * is marked finished with false and the adapter shows its load-more failure state.
     */
    private void onFail(ArrayHttpRequestFailCall call) {
        if (call.getPageNumber() == 1) {
            mPullToRefresh.refreshFail();
        }
        mLoadMoreListener.loadMoreFinish(false);
        mAdapter.loadMoreFail();
        dispatchOnLoadFail(call);
    }

    @Override
    protected View getEmptyView() {
        return new EmptyView(getContext(), R.string.rc_base_empty, R.drawable.ic_base_empty);
    }

    protected RCLoadingImageView getLoadingView() {
        return new RCLoadingImageView(getContext());
    }

    protected RCRecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    protected ViewGroup getHeaderGroupView() {
        return mHeader;
    }

    protected ViewGroup getFooterGroupView() {
        return mFooter;
    }

    protected RCPullToRefreshBase<View> getPullToRefreshView() {
        return mPullToRefresh;
    }

    /**
     * Called from initView; the returned adapter is kept in mAdapter and receives every later data
     * update.
     */
    protected abstract BaseQuickAdapter<T, ? extends BaseViewHolder> getAdapter();

    protected abstract RecyclerView.LayoutManager getLayoutManager();

    protected void initPullToRefresh(RCPullToRefreshBase<View> pullToRefresh) {
    }

    protected void initRecyclerView(RecyclerView rv) {
    }

    protected void initHeader(ViewGroup vg) {
    }

    protected void initFooter(ViewGroup vg) {
    }

    /**
     * Called from realInitData only while the field is null; the same instance is then reused for
     * every load.
     */
    protected abstract MutableLiveData<ArrayHttpRequestSuccessCall<T>> getSuccessCallback();

    protected abstract MutableLiveData<ArrayHttpRequestFailCall> getFailCallback();

    /**
     * Implementations must post the result for the given page to success or fail, because the
     * observers here react only to values posted there. page and pageSize come from the refresh
     * view or from the adapter's load-more listener.
     */
    protected abstract void loadData(MutableLiveData<ArrayHttpRequestSuccessCall<T>> success, MutableLiveData<ArrayHttpRequestFailCall> fail, int page, int pageSize);

    protected abstract @LoadDataMode
    int getLoadMode();

    /**
     * Notified after each successful page, with only that page's items.
     */
    public interface DataChangeObserver<T> {
        void onDataChange(List<T> data);
    }

    /**
     * Holds one observer. A later registration replaces the earlier one, and passing null stops
     * notifications.
     */
    public void registerDataChangeObserver(DataChangeObserver<T> observer) {
        this.mDataChangeObserver = observer;
    }

    protected void dispatchOnLoadFail(ArrayHttpRequestFailCall httpRequestFailCall) {
    }

    protected void dispatchOnLoadSuccess(ArrayHttpRequestSuccessCall<T> httpRequestSuccessCall) {

    }
}
