/*
 * Shows feed search results, both articles and moments, in a two-column staggered grid fed by
 * HomeWaterfallFlowAdapterV2. It extends BaseSearchListFragment and defines no sort list. It
 * supplies the adapter, layout manager and the moment LiveData pair from SearchViewModel, and
 * loadData fetches pages through SearchModelManager. On each data change it builds one joined
 * tracking string that separates moment ids from article ids.
 */
package com.syvoza.ui.search;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvoza.adapter.HomeWaterfallFlowAdapterV2;
import com.syvoza.bean.FeedBean;
import com.ym.base.http.ArrayHttpRequestFailCall;
import com.ym.base.http.ArrayHttpRequestSuccessCall;
import com.ym.base.tools.SingleInstanceProvider;
import com.ym.base.tools.optional.RCFunction;
import com.ym.base.tools.stastics.EventUtil;
import com.ym.base.widget.item_decoration.StaggeredGridSpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 搜索页面中 动态 瀑布流 列表界面
 */
public class SearchFeedFragment extends BaseSearchListFragment<FeedBean> {

    @Override
    protected void initView() {
        super.initView();
        getRecyclerView().openGradual(188);


        // Unlike the other search lists, the browse event here is a single prebuilt string from
        // getBrowseEvent, not a key, a list and an id mapper.
        registerDataChangeObserver(list -> EventUtil.sendBrowseEvent(getContext(), getBrowseEvent(list)));
    }

    /**
     * 埋点用户行为埋点
     *
     * @param result 列表数据
     * @return 拼接结果
     */
    private String getBrowseEvent(List<FeedBean> result) {
        // An empty result leaves both lists empty. Every item needs a non-null getMoment(),
        // articles included, or the loop throws.
        List<String> moments = new ArrayList<>();
        List<String> articles = new ArrayList<>();
        for (FeedBean bean : result) {
            // an article item, everything else a moment
            if (bean.getItemType() == FeedBean.TYPE_ARTICLE_INT) {
                articles.add(bean.getMoment().getContent_id());
            } else {
                moments.add(bean.getMoment().getContent_id());
            }
        }

        // The content ids are already strings, so the mapper passes them through unchanged.
        RCFunction<String, String> function = s -> s;
        // Moments are inserted before articles, and each list goes in under its own key.
        return new EventUtil.TrackJoin().insert("search-moment-list", moments, function)
                .insert("search-article-lis", articles, function)
                .build();
    }

    @Override
    protected void sendSearchEvent(String keyWord) {
    }

    @Override
    protected void loadData(MutableLiveData<ArrayHttpRequestSuccessCall<FeedBean>> successCall, MutableLiveData<ArrayHttpRequestFailCall> failCall, Map<String, String> map, int page, int pageSize) {
        // Forwards the map and paging values untouched to getFeed on the SearchModelManager from
        // SingleInstanceProvider.
        SingleInstanceProvider.get(SearchModelManager.class).getFeed(successCall, failCall, map, page,
                pageSize);
    }

    /**
     * Unlike the diary, doctor and hospital lists, no click callbacks are registered on this
     * adapter.
     */
    private HomeWaterfallFlowAdapterV2 mAdapter = new HomeWaterfallFlowAdapterV2();

    @Override
    protected BaseQuickAdapter<FeedBean, ? extends BaseViewHolder> getAdapter() {
        return mAdapter;
    }

    @Override
    protected MutableLiveData<ArrayHttpRequestSuccessCall<FeedBean>> getSuccessCallback() {
        // The fragment-scoped SearchViewModel exposes feed results through its moment LiveData.
        return ViewModelProviders.of(this).get(SearchViewModel.class).getMomentSuccess();
    }

    @Override
    protected MutableLiveData<ArrayHttpRequestFailCall> getFailCallback() {
        return ViewModelProviders.of(this).get(SearchViewModel.class).getMomentFail();
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
    }

    @Override
    protected void initRecyclerView(@NonNull RecyclerView recyclerView) {
        super.initRecyclerView(recyclerView);
        // Uses the same spacing as the diary grid, but without ignoreTopOffset.
        recyclerView.addItemDecoration(new StaggeredGridSpaceItemDecoration.Builder()
                .bounds(14).space(5).top(5).column(2).build());
        // setPadding takes pixels, so the bottom gap is 10 px. With clipToPadding off, items still
        // draw into that gap while scrolling.
        recyclerView.setPadding(0, 0, 0, 10);
        recyclerView.setClipToPadding(false);
    }
}
