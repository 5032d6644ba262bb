/*
 * Shows the search landing screen: hot search terms headed by the current query, the saved search
 * history with a clear-all control, topic tags and a horizontal row of product categories.
 * initView reads the query from the arguments and wires the tag clicks and the clear-all view.
 * initDataImmediate then observes five LiveData values of the fragment-scoped SearchViewModel and
 * asks SearchModelManager to fill them. Observers update the views, clicks are forwarded to a
 * hosting SearchActivity, and history taps are also stored again through insertSearchContent.
 */
package com.syvoza.ui.search;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.syvoza.adapter.GoodsClassifyAdapter;
import com.syvoza.adapter.HotProAdapter;
import com.syvoza.bean.HomeBannerBean;
import com.syvoza.bean.HomeHotDetailBean;
import com.syvoza.bean.HomeHotSearchBean;
import com.syvoza.bean.SearchRecordBean;
import com.syvoza.bean.TopicBean;
import com.syvoza.widget.FlowLayoutTopicTagGroupView;
import com.syvoza.widget.RecordingItemView;
import com.ym.base.tools.CheckUtils;
import com.ym.base.tools.SingleInstanceProvider;
import com.ym.base.tools.stastics.EventUtil;
import com.ym.base.ui.BaseFragment;
import com.ym.base.widget.RCLoadingImageView;
import com.syvoza.R;

import java.util.ArrayList;
import java.util.List;

public class SearchRecordingFragment extends BaseFragment {

    @BindView(R.id.hot)
    RecordingItemView mHot;

    @BindView(R.id.record)
    RecordingItemView mRecord;

    @BindView(R.id.loading)
    RCLoadingImageView mLoading;

    @BindView(R.id.topic)
    FlowLayoutTopicTagGroupView mTopic;

    @BindView(R.id.mHotProTitle)
    TextView mHotProTitle;

    @BindView(R.id.mRecylerHotPro)
    RecyclerView mRecylerHotPro;
    /**
     * Feeds the horizontal category row; onClassifySuccess replaces its data.
     */
    private HotProAdapter mHotProAdapter;
    private GoodsClassifyAdapter mGoodsClassifyAdapter;

    /**
     * Last history list delivered by the searchRecord observer; insertSearchContent hands this
     * same list to SearchModelManager when a new entry is stored.
     */
    private ArrayList<SearchRecordBean> mRecordSource;
    /**
     * Current query from the "searchContext" argument; it stays null when the fragment has no
     * arguments, and it becomes the name of the first hot tag.
     */
    private String mSearchContext;
    /**
     * Delete view of the history widget; it is null until initView runs, and insertSearchContent
     * checks for that.
     */
    private View mClearAllView;


    @Override
    protected int getLayout() {
        return com.syvoza.R.layout.rc_app_fragment_search_recording;
    }


    List<HomeHotSearchBean> newList = new ArrayList<>();

    @Override
    protected void initView() {
        super.initView();
        Bundle arguments = getArguments();
        if (arguments != null) {
            mSearchContext = arguments.getString("searchContext");
        }
        mHot.setmListener((tag, position) -> {
            onHotItemClick(tag, position);
        });
        mRecord.setmListener((tag, position) -> {
            onCacheClick(tag, position);
        });
        mClearAllView = mRecord.getDeleteView();
        // Clear-all passes the same searchRecord LiveData that initDataImmediate observes, because
        // ViewModelProviders.of(this) returns one ViewModel per fragment; anything the manager
        // posts there reaches onSearchRecordSuccess.
        mClearAllView.setOnClickListener(v -> {
            //清除所有搜索记录
            SingleInstanceProvider.get(SearchModelManager.class).clearSearchRecord(ViewModelProviders.of(SearchRecordingFragment.this)
                    .get(SearchViewModel.class).getSearchRecord());
        });

        mHotProTitle.setText(getResources().getString(com.syvoza.R.string.hot_pro));
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(getActivity());
        // Category items scroll sideways in a single row.
        mLinearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        mRecylerHotPro.setLayoutManager(mLinearLayoutManager);
        mHotProAdapter = new HotProAdapter();
        mRecylerHotPro.setAdapter(mHotProAdapter);
    }

    private void onHotItemClick(ISearchTag tag, int position) {
        onItemClick(tag);
        // The event suffix is 1-based: position 0, the prepended current query, sends
        // "searchresult1-content-1".
        EventUtil.sendEvent(getContext(), "searchresult1-content-" + (position + 1));
    }

    private void onCacheClick(ISearchTag tag, int position) {
        // A history tap stores the term again before the search runs; hot-term taps skip this
        // step.
        insertSearchContent(tag.getSearchTag());
        onItemClick(tag);
    }

    @Override
    public void initDataImmediate() {
        super.initDataImmediate();
        //热搜
        MutableLiveData<List<HomeHotSearchBean>> hot = ViewModelProviders.of(this).get(SearchViewModel.class).getHot();
        hot.observe(this, this::onHotSuccess);

        MutableLiveData<Integer> fail = ViewModelProviders.of(this).get(SearchViewModel.class).getFail();
        fail.observe(this, this::onHotFail);
        SingleInstanceProvider.get(SearchModelManager.class).getHot(hot, fail);

        //搜索记录
        MutableLiveData<ArrayList<SearchRecordBean>> searchRecord = ViewModelProviders.of(this).get(SearchViewModel.class).getSearchRecord();
        searchRecord.observe(this, this::onSearchRecordSuccess);
        SingleInstanceProvider.get(SearchModelManager.class).getSearchRecord(searchRecord);

        //话题相关接口
        MutableLiveData<List<TopicBean>> searchTopic = ViewModelProviders.of(this).get(SearchViewModel.class).getSearchTopic();
        searchTopic.observe(this, this::onTopicSuccess);
        SingleInstanceProvider.get(SearchModelManager.class).getHotTopic(searchTopic);

        //获取商品分类相关接口
        MutableLiveData<List<HomeBannerBean>> classify = ViewModelProviders.of(this).get(SearchViewModel.class).getClassify();
        classify.observe(this, this::onClassifySuccess);
        SingleInstanceProvider.get(SearchModelManager.class).getClassify(classify);

        // Only onHotSuccess, or onHotFail with error code 1, stops this spinner; topic, history
        // and category results leave it running.
        mLoading.startLoading();
    }


    private void onHotSuccess(List<HomeHotSearchBean> list) {
        mLoading.stopLoading();
        HomeHotSearchBean item = new HomeHotSearchBean();
        item.setHotEnable(true);
        HomeHotDetailBean cur_search = new HomeHotDetailBean();
        cur_search.setName(mSearchContext);
        item.setDetail(cur_search);
        // The current search text is prepended as a hot-enabled tag. The server's hot terms
        // therefore start at position 1, and a copy of the delivered list gains one item.
        List<HomeHotSearchBean> shown = new ArrayList<>(list);
        shown.add(0, item);
        mHot.setUpWith(shown);
    }

    private void onSearchRecordSuccess(ArrayList<SearchRecordBean> list) {
        mRecordSource = list;
        mRecord.setUpWith(list);
        // When the list is empty, both views are hidden, so the clear-all control never shows
        // without entries.
        if (CheckUtils.isEmpty(list)) {
            mRecord.setVisibility(View.GONE);
            mClearAllView.setVisibility(View.GONE);
        } else {
            mRecord.setVisibility(View.VISIBLE);
            mClearAllView.setVisibility(View.VISIBLE);
        }
    }

    private void onTopicSuccess(List<TopicBean> bean) {
        // The topic group becomes visible as soon as any topic result arrives, even an empty one.
        mTopic.setVisibility(View.VISIBLE);
        mTopic.setNewData(bean);
    }

    private void onClassifySuccess(List<HomeBannerBean> list) {
        mHotProAdapter.setNewData(list);
    }

    private void onItemClick(ISearchTag tag) {
        // The search itself runs only when the host is a SearchActivity; under any other activity
        // this does nothing.
        if (getActivity() instanceof SearchActivity) {
            ((SearchActivity) getActivity()).onItemClick(tag.getSearchTag());
        }
    }

    private void onHotFail(int errorCode) {
        // Any other error code leaves the loading spinner running.
        if (errorCode == 1) {
            mLoading.stopLoading();
        }
    }

    void insertSearchContent(String search) {
        // Before initView has set the delete view, this returns and nothing is stored.
        if (mClearAllView == null)
            return;
        mClearAllView.setVisibility(View.VISIBLE);
        SingleInstanceProvider.get(SearchModelManager.class).insertSearchRecord(mRecordSource, search);
    }
}
