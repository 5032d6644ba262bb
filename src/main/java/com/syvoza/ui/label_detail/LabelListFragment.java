/*
 * Lists one topic's posts in two staggered columns for a given sort, using its own LiveData pair
 * and page counter. newInstance stores the sort and topic in the arguments, and initArgument
 * copies them into mParams. initData observes the LiveData, loads page 1, and loads page 1 again
 * whenever the lifecycle observer's updateData runs. Load-more asks for mPage. onListSuccess
 * resets mPage from the server's page meta and moves it forward while more pages remain.
 */
package com.syvoza.ui.label_detail;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syvoza.R;
import com.syvoza.adapter.HomeWaterfallFlowAdapterV2;
import com.syvoza.bean.FeedBean;
import com.syvoza.ui.personal.order.event.SimpleOrderDataChangeLifecycle;
import com.ym.base.http.ArrayHttpRequestSuccessCall;
import com.ym.base.http.RCResponseErrorInfo;
import com.ym.base.tools.LogUtil;
import com.ym.base.tools.json.JsonUtil;
import com.ym.base.ui.BaseFragment;
import com.ym.base.widget.item_decoration.StaggeredGridSpaceItemDecoration;

import java.util.HashMap;

/**
 * 话题分类列表
 */
public class LabelListFragment extends BaseFragment {

    private static final String CHANGE_STATUS = "CHANGE_STATUS";
    @BindView(R.id.rv_list)
    RecyclerView mRecyclerView;
    private HomeWaterfallFlowAdapterV2 mListAdapter;
    private String mSort = "score";
    private static final String TOPIC_ID ="TOPIC_ID";
    private String mTopicId="";
    /**
     * Next page to request on load-more, kept in step with the response meta.
     */
    private int mPage = 1;
    private OnRefreshResult mRefreshCancel;

    /**
     * Called when page one arrives or a page fails, so the host can stop its own refresh indicator.
     */
    public interface OnRefreshResult {
        void onCancel();
    }

    /**
     * Owned by this fragment rather than a ViewModel, so each instance's responses reach only its
     * own observers.
     */
    private MutableLiveData<ArrayHttpRequestSuccessCall<FeedBean>> mListLiveData = new MutableLiveData<>();
    private MutableLiveData<RCResponseErrorInfo> mListFailLiveData = new MutableLiveData<>();

    private HashMap<String, String> mParams = new HashMap<>();

    /**
     * sort and topicId go into the arguments. The callback is stored only on this instance and not
     * in the Bundle, so a fragment rebuilt from its arguments has none, and onListSuccess and
     * onListFail then skip it.
     */
    public static LabelListFragment newInstance(String sort, String topicId,OnRefreshResult mRefreshCancel) {
        LabelListFragment fragment = new LabelListFragment();
        Bundle args = new Bundle();
        args.putString(CHANGE_STATUS, sort);
        args.putString(TOPIC_ID, topicId);
        fragment.setArguments(args);
        fragment.mRefreshCancel=mRefreshCancel;
        return fragment;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_label_list;
    }

    @Override
    protected void initArgument(Bundle bundle) {
        super.initArgument(bundle);
        // Missing keys fall back to "score" and an empty topic id.
        mSort = bundle.getString(CHANGE_STATUS,"score");
        mTopicId = bundle.getString(TOPIC_ID,"");
        mParams.put("topic_id",mTopicId);
        mParams.put("sort",mSort);
    }

    @Override
    protected void initView() {
        super.initView();
        initRecyclerView();
    }


    private LabelViewModel labelViewModel;

    @Override
    public void initData() {
        super.initData();
        labelViewModel = ViewModelProviders.of(this).get(LabelViewModel.class);
        mListLiveData.observe(this, new Observer<ArrayHttpRequestSuccessCall<FeedBean>>() {
            @Override
            public void onChanged(@Nullable ArrayHttpRequestSuccessCall<FeedBean> call) {
                onListSuccess(call);
            }
        });
        mListFailLiveData.observe(this, new Observer<RCResponseErrorInfo>() {
            @Override
            public void onChanged(@Nullable RCResponseErrorInfo error) {
                onListFail();
            }
        });
        // First load, page 1.
        getContentList(1);

        // A reload from this observer starts again at page 1, which replaces the list.
        getLifecycle().addObserver(new SimpleOrderDataChangeLifecycle() {
            @Override
            public void updateData() {
                getContentList(1);
            }
        });
    }


    private void initRecyclerView() {
        StaggeredGridSpaceItemDecoration itemDecoration = new StaggeredGridSpaceItemDecoration.Builder()
                .column(2)
                .top(11)
                .space(11)
                .bounds(14)
                .build();

        mListAdapter = new HomeWaterfallFlowAdapterV2();
        // Two columns, matching the decoration's column count.
        mRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        mRecyclerView.setAdapter(mListAdapter);
        mRecyclerView.addItemDecoration(itemDecoration);

        mListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMore();
            }
        },mRecyclerView);
    }

    private void loadMore(){
        getContentList(mPage);
    }
    public void getContentList(int pageIndex){
        // Failures come back through mListFailLiveData. Page size is fixed at 20.
        LabelModleManager.get().getContents(mListLiveData,mListFailLiveData,pageIndex,20,mParams);
    }

    /**
     * A failed page ends the load-more and the host's refresh, so either can be tried again.
     */
    private void onListFail() {
        if(mRefreshCancel!=null){
            mRefreshCancel.onCancel();
        }
        mListAdapter.loadMoreFail();
    }
    /**
     * Worked example: meta current 2, last 5 sets mPage to 3, appends the page and allows more.
     * Current 5, last 5 leaves mPage at 5 and ends load-more. Current 1, last 1 replaces the data,
     * calls onCancel and enables load-more, then ends it at once.
     */
    private void onListSuccess(ArrayHttpRequestSuccessCall<FeedBean> success) {
        int currentPage = success.getBase().getMeta().getCurrent_page();
        int lastPage = success.getBase().getMeta().getLast_page();
        // The server's page wins, so a page-1 reload resets the counter even after deeper pages
        // were loaded.
        if (mPage != currentPage) {
            mPage = currentPage;
        }
        LogUtil.i("currentPage"+currentPage+"lastPage"+lastPage);
        boolean hasNewData = currentPage < lastPage;
        if (hasNewData) { mPage++; }
        if (currentPage == 1) {
            LogUtil.i("getData:" + JsonUtil.toJsonString(success));
            mListAdapter.setNewData(success.getBase().getData());
            if(mRefreshCancel!=null){
                mRefreshCancel.onCancel();
            }
            // Load-more is turned back on after the first page, so scrolling can fetch page 2.
            mListAdapter.setEnableLoadMore(true);
        } else {
            mListAdapter.addData(success.getBase().getData());
        }

        if (hasNewData) {
            mListAdapter.loadMoreComplete();
        } else {
            // With true, the adapter hides its "no more" footer at the end of the list.
            mListAdapter.loadMoreEnd(true);
        }
    }

}
