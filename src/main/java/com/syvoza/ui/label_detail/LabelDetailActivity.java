/*
 * Shows one topic's header and a two-column staggered feed of its posts, loaded page by page. The
 * topic id and title come from the routing URI's query. initData puts the id into the shared
 * request map, wires three LiveData observers, requests the topic details and starts a refresh.
 * Pull-to-refresh and adapter load-more both call getContents with mParaMap, so every page uses
 * the same sort and topic_id. Tapping the sort label switches between "score" and "newest" and
 * refreshes.
 */
package com.syvoza.ui.label_detail;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.syvoza.R;
import com.syvoza.adapter.HomeWaterfallFlowAdapterV2;
import com.syvoza.bean.FeedBean;
import com.syvoza.bean.TagItem;
import com.syvoza.bean.TopicBean;
import com.syvoza.component.AttentionView;
import com.syvoza.ui.home_dynamic.ReleaseSelectActivity_v2;
import com.ym.base.BaseAdapterLoadMoreListener;
import com.ym.base.http.ArrayHttpRequestSuccessCall;
import com.ym.base.http.RCResponseErrorInfo;
import com.ym.base.theme.TransparentWhiteBarLifecycle;
import com.ym.base.tools.AdapterHelper;
import com.ym.base.tools.NoDoubleClickUtils;
import com.ym.base.tools.SingleInstanceProvider;
import com.ym.base.ui.BaseActivity;
import com.ym.base.widget.item_decoration.StaggeredGridSpaceItemDecoration;
import com.ym.base.widget.recycler_view.RCRecyclerView;
import com.ym.base.widget.refresh.OnPullToRefreshListener;
import com.ym.base.widget.refresh.PullToRefreshCusView;

import java.util.HashMap;
import java.util.Map;

public class LabelDetailActivity extends BaseActivity {

    @BindView(com.hyphenate.easeui.R.id.recycler_view)
    RCRecyclerView mRecyclerView;
    @BindView(R.id.pull_to_refresh)
    PullToRefreshCusView mPullToRefreshCusView;
    @BindView(R.id.tv_topic_name)
    TextView mTvTopicName;
    @BindView(R.id.tv_post_amount)
    TextView mTvPostAmount;
    @BindView(R.id.av_attention)
    AttentionView mAcAttention;
    @BindView(R.id.tv_join_topic)
    TextView mTvJoinTopic;
    @BindView(R.id.tv_hot_state)
    TextView mHotState;

    /**
     * Given to both the refresh view and the load-more listener, so both page in steps of 20.
     */
    private final int PAGE_COUNT = 20;
    private LabelViewModel viewModel;
    private LabelModleManager modelManager;
    private HomeWaterfallFlowAdapterV2 mAdapter;

    private String mTopicId;
    private String mTopicName;
    /**
     * Request parameters shared by refresh and load-more: "sort" (from setTextViewSate) and
     * "topic_id" (from initData). getContents adds the page fields to its own copy.
     */
    private Map<String, String> mParaMap = new HashMap<>();

    /**
     * Starts as "score", which matches the unselected label that initView sets.
     */
    private String mSort = "score";

    /**
     * Posts to the same LiveData pair as a refresh, so every page comes back through
     * onLabelListSuccess or onListFail. It uses modelManager and viewModel, so it must not fire
     * before initData assigns them.
     */
    private BaseAdapterLoadMoreListener mLoadMoreListener = new BaseAdapterLoadMoreListener() {
        @Override
        public void onLoadMore(int page, int pageSize) {
            modelManager.getContents(viewModel.getLabelList(), viewModel.getLabelListFail(),
                    page, pageSize,
                    mParaMap);
        }
    };

    @Override
    protected void initARouteBundle(@Nullable Bundle bundle, @Nullable Uri uri, Uri aRouteUri) {
        super.initARouteBundle(bundle, uri, aRouteUri);
        // Without a route URI, both fields stay null, and "topic_id" is then stored as null in
        // mParaMap.
        if (aRouteUri != null) {
            mTopicId = aRouteUri.getQueryParameter("topic_id");
            mTopicName = aRouteUri.getQueryParameter("title");
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_label_detail_2;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        getLifecycle().addObserver(new TransparentWhiteBarLifecycle(this));
        initAttentionView();
        initAdapter();
        // Writes "sort"="score" into mParaMap before any request is made.
        setTextViewSate(false);
        initRefresh();
        initEvent();
    }

    /**
     * The label's selected state is the sort flag: selected means "newest". For example, if the
     * label is unselected, a tap calls this with true, so mSort becomes "newest" and the map's
     * "sort" entry is replaced.
     */
    private void setTextViewSate(boolean isNewest) {
        mHotState.setSelected(isNewest);
        mHotState.setText(isNewest ? "最新" : "最热");
        if (isNewest) {
            mSort = "newest";
        } else {
            mSort = "score";
        }
        mParaMap.put("sort", mSort);
    }

    private void initEvent() {
        mTvJoinTopic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Drops rapid repeat taps, so the release screen isn't opened twice.
                if (NoDoubleClickUtils.isFastClick()) {
                    return;
                }
                //参加话题
                TagItem tagItem = new TagItem(mTopicId, mTopicName);
                Intent intent = new Intent(LabelDetailActivity.this,ReleaseSelectActivity_v2.class);
                // The topic travels to the release screen as the "TagItem" extra.
                intent.putExtra("TagItem",tagItem);
                startActivity(intent);

            }
        });

        mHotState.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Inverts the current selection, so the sort flips on every tap.
                setTextViewSate(!mHotState.isSelected());
                // Refreshes so the list is loaded again under the new sort, not extended with
                // pages in the other order.
                mPullToRefreshCusView.autoRefresh();
            }
        });
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        // Stored here, after initArgument has read mTopicId from the route.
        mParaMap.put("topic_id", mTopicId);
        viewModel = ViewModelProviders.of(this).get(LabelViewModel.class);
        modelManager = SingleInstanceProvider.get(LabelModleManager.class);
        // All three observers are tied to this activity's lifecycle, so results that arrive after
        // it is destroyed are not delivered.
        viewModel.getTopicBean().observe(this, topicBean -> onTopicBeanSuccess(topicBean));
        viewModel.getLabelList().observe(this, call -> onLabelListSuccess(call));
        viewModel.getLabelListFail().observe(this, info -> onListFail(info));
        // The topic request runs on its own. Its result only fills the header and does not gate
        // the list.
        modelManager.getTopic(viewModel.getTopicBean(), mTopicId);
        // Starts the first page only after modelManager and viewModel exist, since the refresh
        // listener uses both.
        mPullToRefreshCusView.autoRefresh();
    }


    private void initAttentionView() {
        mAcAttention.setFocusedTextStyle("已关注", 14, "#FFFFFF")
                .setFocusedBg("#00FFFFFF", 1, "#FFFFFF")
                .setUnFocusedTextStyle("关注", 14, "#FFFFFF")
                .setUnFocusedBg("#00FFFFFF", 1, "#FFFFFF");
    }

    private void initAdapter() {

        // Spacing for two columns, matching the layout manager's span count of 2.
        StaggeredGridSpaceItemDecoration itemDecoration = new StaggeredGridSpaceItemDecoration.Builder()
                .column(2)
                .top(11)
                .space(11)
                .bounds(14)
                .build();
        mAdapter = new HomeWaterfallFlowAdapterV2();
        mRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addItemDecoration(itemDecoration);
        mAdapter.setEmptyView(getEmptyView());

        // The listener must know the page size before the adapter can ask it for more.
        mLoadMoreListener.setPageCount(PAGE_COUNT);
        mAdapter.setOnLoadMoreListener(mLoadMoreListener, mRecyclerView);
    }

    private void initRefresh() {
        mPullToRefreshCusView.setPageCount(PAGE_COUNT);
        mPullToRefreshCusView.setRefreshLoadMoreListener(new OnPullToRefreshListener() {
            @Override
            public void onRefresh(int page, int pageSize) {
                // Resets the listener's paging state and turns off adapter load-more, so the
                // refresh and a load-more don't run at the same time.
                mLoadMoreListener.onRefresh();
                mAdapter.setEnableLoadMore(false);
                modelManager.getContents(viewModel.getLabelList(),viewModel.getLabelListFail(),page,pageSize,mParaMap);
            }
            // Left empty because more pages come from the adapter's load-more listener.
            @Override
            public void onLoadMore(int page, int pageSize) {
            }
        });

    }

    private void onTopicBeanSuccess(TopicBean topic) {
        // For example, a topic named "tea" is shown as "# tea".
        mTvTopicName.setText(String.format("# %s", topic.getTopic_name()));
        mTvPostAmount.setText(String.format("%s篇帖子", topic.getContent_count()));
        // The follow button is shown only after the topic arrives, because it needs a topic to
        // bind.
        mAcAttention.bindFocus(topic);
        mAcAttention.setVisibility(View.VISIBLE);
    }

    private void onLabelListSuccess(ArrayHttpRequestSuccessCall<FeedBean> feedListCall) {
        // Hands the page to AdapterHelper together with the load-more listener and the adapter,
        // then stops the refresh indicator.
        AdapterHelper.setOrInsertData(feedListCall, mLoadMoreListener, mAdapter);
        mPullToRefreshCusView.refreshSuccess();
    }

    /**
     * A failure ends both the refresh and the load-more, so either can be tried again.
     */
    private void onListFail(RCResponseErrorInfo info) {
        mPullToRefreshCusView.refreshFail();
        mAdapter.loadMoreFail();
    }
}
