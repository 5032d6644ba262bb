/*
 * Shows one paged two-column staggered feed, chosen by a position key, a tag and a filter.
 * newInstance stores these as arguments, initArgument reads them back, initView builds the list,
 * and initData registers observers before starting the first refresh. Requests go through
 * HomeModuleManager.getWaterfallFlowV2, which reports back through two MutableLiveData this
 * fragment observes. mLoadDataStatus gates the calls: load-more runs only when idle, a refresh can
 * start at any time, and the response handlers return the state to idle. The owner's
 * OnRefreshResult hears onCancel whenever a first-page response settles.
 */
package com.syvoza.ui.home;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syvoza.adapter.HomeWaterfallFlowAdapterV2;
import com.syvoza.bean.DiaryBean;
import com.syvoza.bean.FeedBean;
import com.syvoza.bean.HospitalBean;
import com.syvoza.bean.MomentBean;
import com.syvoza.bean.ProductBean;
import com.syvoza.tools.RCAppRouter;
import com.ym.base.http.ArrayHttpRequestFailCall;
import com.ym.base.http.ArrayHttpRequestSuccessCall;
import com.ym.base.tools.CheckUtils;
import com.ym.base.tools.LogUtil;
import com.ym.base.ui.BaseFragment;
import com.ym.base.widget.RCLoadingImageView;
import com.ym.base.widget.item_decoration.StaggeredGridSpaceItemDecoration;
import com.syvoza.R;

import java.util.Collection;
import java.util.List;

/**
 * describe：瀑布流布局
 */
public class HomeWaterfallFlowFragment extends BaseFragment {

    /**
     * Argument keys shared by newInstance and initArgument; both must use the same strings.
     */
    private static String POSITION_KEY = "position_key";
    private static final String KEY_TAG = "tag";
    private static final String KEY_FILTER = "filter";
    /**
     * Load states; only their distinctness matters. Idle is the only state in which loadMore sends
     * a request.
     */
    private static final int STATE_IDLE = 0x01;        //空闲
    private static final int STAGE_LOAD_MORE = 0x02;    //加载更多
    private static final int STATE_REFRESH = 0x03;      //刷新
    private static final int STATE_LOAD_MORE_TO_REFRESH = 0x04;      //加载更多-》刷新

    /**
     * Sent with every page request so the server can tell which feed slot is asking.
     */
    private String position_key;

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.iv_loading)
    RCLoadingImageView mLoadingView;
    public static final String TYPE_RECOMMEND="推荐";

    /**
     * Replaced on each refreshData call and may be null; closeRefresh checks for null before use.
     */
    private OnRefreshResult mRefreshCallback;
    private HomeWaterfallFlowAdapterV2 mAdapterV2;
    private int mLoadDataStatus = STATE_IDLE;
    /**
     * Page size is fixed at 20 for every request.
     */
    private int pageSize = 20;
    /**
     * The next page to request. It is reset to 1 by refreshData and advanced only by a successful
     * response.
     */
    private int pageNumber = 1;
    /**
     * Chosen per request: "feedss" for the recommend tag, "feed" for any other tag.
     */
    private String dynamicPath;
    private String mTag;
    private String mFilter;
    /**
     * HomeModuleManager posts responses into these holders. Observing them with this fragment as
     * owner keeps delivery tied to its lifecycle.
     */
    private MutableLiveData<ArrayHttpRequestSuccessCall<FeedBean>> mWaterfallSuccessV2 = new MutableLiveData<>();
    private MutableLiveData<ArrayHttpRequestFailCall> mWaterfallFail = new MutableLiveData<>();
    /**
     * Timestamp taken at refresh and sent with each later load-more request of the same refresh,
     * keeping the pages of one session together.
     */
    private long mRefreshTimeTemp = 0L;
    /**
     * Packs the three values into arguments so they survive fragment recreation.
     */
    public static HomeWaterfallFlowFragment newInstance(String position_key, String tag,String filter) {
        Bundle bundle = new Bundle();
        bundle.putString(POSITION_KEY, position_key);
        bundle.putString(KEY_TAG, tag);
        bundle.putString(KEY_FILTER,filter);
        HomeWaterfallFlowFragment waterfallFlowFragment = new HomeWaterfallFlowFragment();
        waterfallFlowFragment.setArguments(bundle);
        return waterfallFlowFragment;
    }

    /**
     * getString returns null for a missing key, so tag and filter may be null. A null tag never
     * equals TYPE_RECOMMEND.
     */
    @Override
    protected void initArgument(Bundle bundle) {
        super.initArgument(bundle);
        mTag = bundle.getString(KEY_TAG);
        position_key = bundle.getString(POSITION_KEY);
        mFilter = bundle.getString(KEY_FILTER);
    }

    @Override
    protected void initView() {
        super.initView();
        initRecyclerView();
    }

    /**
     * Starts the loading animation and attaches the observers, then sends the first refresh.
     * mRefreshCallback is null here unless refreshData was called earlier.
     */
    @Override
    public void initData() {
        mLoadingView.startLoading();
        mWaterfallSuccessV2.observe(this, (call) -> {
            onWaterfallSuccessV2(call);
        });
        mWaterfallFail.observe(this, (call) -> {
            onWaterfallFail(call);
        });
        refreshData(mRefreshCallback, mTag);
    }

    private void initRecyclerView() {
        // The same column count feeds both the decoration and the layout manager, so spacing
        // matches the two-column layout.
        int top = 5;
        int space = 5;
        int colum = 2;
        int bounds = 10;
        RecyclerView.ItemDecoration decoration = new StaggeredGridSpaceItemDecoration.Builder()
                .column(colum)
                .top(top)
                .space(space)
                .bounds(bounds)
                .build();
        mAdapterV2 = new HomeWaterfallFlowAdapterV2();
        mRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(colum, StaggeredGridLayoutManager.VERTICAL));
        mRecyclerView.setAdapter(mAdapterV2);
        mRecyclerView.addItemDecoration(decoration);
        // The adapter calls this near the list end. loadMore drops the call unless the state is
        // idle, so a fast scroll cannot queue duplicate pages.
        mAdapterV2.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMore();
            }
        }, mRecyclerView);
        // Click handlers are keyed by feed item type strings and given identifier strings. The
        // moment and video types share the same identifier.
        mAdapterV2.registerEventCallback("diary-group", HomeWaterfallFlowAdapterV2.DiaryEventClick
                .create("tabhome-feed-diarybookdetail", "tabhome-consultation-"));
        mAdapterV2.registerEventCallback("moment", HomeWaterfallFlowAdapterV2.DefItemEventClick
                .create("tabhome-feed-mydynamic"));
        mAdapterV2.registerEventCallback("video", HomeWaterfallFlowAdapterV2.DefItemEventClick
                .create("tabhome-feed-mydynamic"));
        mAdapterV2.registerEventCallback("article", HomeWaterfallFlowAdapterV2.DefItemEventClick
                .create("tabhome-feed-articledetail"));
        mAdapterV2.registerEventCallback("banner", HomeWaterfallFlowAdapterV2.DefItemEventClick
                .create("tabhome-feed-banner"));
        //自定义拦截
        mAdapterV2.registerDiaryChatIntercept(new HomeWaterfallFlowAdapterV2.DiaryChatIntercept() {
            // Chat taps open the hospital chat only when the diary or product has a non-empty
            // hospital. The method returns true whether or not the chat opened.
            @Override
            public boolean onIntercept(DiaryBean diary) {
                HospitalBean hospital = diary.getHospital();
                boolean empty = CheckUtils.isEmpty(hospital);
                if (!empty){
                    RCAppRouter.toHospitalChat(getContext(),hospital,diary);
                }
                // Same rule for products: the chat opens only when the product has a hospital, and
                // the result is always true.
                return true;
            }

            @Override
            public boolean onIntercept(ProductBean productBean) {
                HospitalBean hospital = productBean.getHospital();
                boolean empty = CheckUtils.isEmpty(hospital);
                if (!empty){
                    RCAppRouter.toHospitalChat(getContext(),hospital,productBean);
                }
                return true;
            }
        });
    }

    /**
     * Requires initRecyclerView to have run, since it reads mAdapterV2 at once. The list is
     * emptied on screen before any response arrives.
     */
    public void refreshData(OnRefreshResult callback, String tag) {
        mAdapterV2.getData().clear();
        mAdapterV2.notifyDataSetChanged();
        this.mRefreshCallback = callback;
        // If a load-more is in flight, the status becomes STATE_LOAD_MORE_TO_REFRESH. Otherwise it becomes
        // STATE_REFRESH. Either way loadMore stays blocked until a response resets it.
        if (mLoadDataStatus == STAGE_LOAD_MORE) {
            // A load-more still in flight will answer with a page above 1; onWaterfallSuccessV2
            // discards that page while this state holds.
            mLoadDataStatus = STATE_LOAD_MORE_TO_REFRESH;
        } else if (mLoadDataStatus != STATE_LOAD_MORE_TO_REFRESH) {
            // A repeated refresh while already in load-more-to-refresh keeps that state, so the
            // pending stale page is still ignored.
            mLoadDataStatus = STATE_REFRESH;
        }
        mTag = tag;
        // Each refresh restarts at page 1 and takes a new timestamp that later load-more calls
        // reuse.
        pageNumber = 1;
        mRefreshTimeTemp = System.currentTimeMillis();
        if (TextUtils.equals(mTag,TYPE_RECOMMEND)) {
            dynamicPath = "feedss";
        }else {
            dynamicPath = "feed";
        }
        // Results arrive asynchronously through mWaterfallSuccessV2 or mWaterfallFail, not as a
        // return value.
        HomeModuleManager.get()
                .getWaterfallFlowV2(position_key, mTag, dynamicPath, pageSize, pageNumber, mRefreshTimeTemp, mWaterfallSuccessV2, mWaterfallFail,mFilter);
        LogUtil.e("张三_刷新", "HomeWaterfallFlowFragment position_key=" + position_key + " pageNumber=" + pageNumber + " mTag="
            + mTag + " dynamicPath=" + dynamicPath+" mFilter="+mFilter);
    }

    /**
     * Uses pageNumber as already advanced by the last success. With pageNumber 1 and page 1 loaded
     * with last_page 3, pageNumber is 2, so this requests page 2.
     */
    private void loadMore() {
        if (mLoadDataStatus != STATE_IDLE) {
            return;
        }
        mLoadDataStatus = STAGE_LOAD_MORE;
        if (TextUtils.equals(mTag,TYPE_RECOMMEND)) {
            dynamicPath = "feedss";
        }else {
            dynamicPath = "feed";
        }
        // Sends the refresh's original timestamp rather than a new one.
        HomeModuleManager.get()
                .getWaterfallFlowV2(position_key, mTag, dynamicPath, pageSize, pageNumber, mRefreshTimeTemp, mWaterfallSuccessV2, mWaterfallFail,mFilter);
        LogUtil.e("张三_加载更多", "HomeWaterfallFlowFragment position_key=" + position_key + " pageNumber=" + pageNumber + " mTag="
            + mTag + " dynamicPath=" + dynamicPath+" mFilter="+mFilter);

    }

    /**
     * Runs the same paging rules as the V2 handler for MomentBean responses, but does not touch
     * the adapter.
     */
    private void onWaterfallSuccess(ArrayHttpRequestSuccessCall<MomentBean> response) {
        int currentPageNumber = response.getPageNumber();
        //如果当前状态是加载更多->刷新，在网络请求没有响应之前永远只展示第一页的数据
        if (mLoadDataStatus == STATE_LOAD_MORE_TO_REFRESH && currentPageNumber > 1) {
            return;
        }
        // Compares the returned page with the server's last page. For page 2 of last_page 3 the
        // flag is true, and pageNumber moves to 3.
        boolean canLoadMore = currentPageNumber <= response.getBase().getMeta().getLast_page();
        if (canLoadMore) {
            pageNumber++;
        }

        if (currentPageNumber == 1) {
            closeRefresh();
        }
        mLoadDataStatus = STATE_IDLE;
    }

    /**
     * Stopping the spinner and completing load-more come before the stale check, so the UI settles
     * even when a page is discarded.
     */
    private void onWaterfallSuccessV2(ArrayHttpRequestSuccessCall<FeedBean> response) {
        stopLoading();
        mAdapterV2.loadMoreComplete();
        int currentPageNumber = response.getPageNumber();
        // A discarded page leaves the state unchanged, so loadMore stays blocked until the page-1
        // response arrives.
        if (mLoadDataStatus == STATE_LOAD_MORE_TO_REFRESH && currentPageNumber > 1) {
            return;
        }
        // The recommend tag always reports more pages and never reaches the end. Other tags
        // compare the page with last_page.
        boolean canLoadMore = TextUtils.equals(TYPE_RECOMMEND, mTag) ? true : currentPageNumber <= response
                .getBase().getMeta().getLast_page();
        if (canLoadMore) {
            pageNumber++;
        }
        if (currentPageNumber == 1) {
            // Page 1 replaces the list contents and settles the refresh; later pages are appended.
            mAdapterV2.setNewData((List) response.getBase().getData());
            closeRefresh();
        } else {
            mAdapterV2.addData((Collection) response.getBase().getData());
        }
        // Load-more is re-enabled after each page. With no more pages, loadMoreEnd(true) in
        // BaseQuickAdapter ends loading and hides the end footer.
        mAdapterV2.setEnableLoadMore(true);
        if (!canLoadMore) {
            mAdapterV2.loadMoreEnd(true);
        }
        mLoadDataStatus = STATE_IDLE;
    }

    /**
     * pageNumber is left unchanged, so the next loadMore asks for the same page again.
     */
    private void onWaterfallFail(ArrayHttpRequestFailCall response) {
        mAdapterV2.loadMoreComplete();
        // Returns to idle whatever the previous state was, including load-more-to-refresh.
        mLoadDataStatus = STATE_IDLE;
        stopLoading();
        if (response.getPageNumber() == 1) {
            closeRefresh();
        }
    }

    /**
     * Called only after a page-1 response, so the owner's refresh indicator is released on both
     * success and failure.
     */
    private void closeRefresh() {
        if (mRefreshCallback != null) {
            mRefreshCallback.onCancel();
        }
    }

    /**
     * Null check because the loading view field can be cleared when the view is unbound.
     */
    private void stopLoading() {
        if (mLoadingView != null)
            mLoadingView.stopLoading();
    }

    @Override
    protected int getLayout() {
        return com.syvoza.R.layout.rc_app_fragment_home_waterfall_flow;
    }

    /**
     * The single notification a refresh caller receives; it carries no success flag.
     */
    public interface OnRefreshResult {
        void onCancel();
    }

    @Override
    public void onDestroyView() {
        if (mRecyclerView != null) {
            // Setting the pool to null drops the cached view holders before the view hierarchy is
            // torn down.
            mRecyclerView.setRecycledViewPool(null);
        }
        super.onDestroyView();
    }
}
