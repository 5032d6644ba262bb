/*
 * Shows diary search results in a two-column staggered grid built on BaseFilterSearchListFragment.
 * It supplies its sort options, adapter, layout manager and the diary LiveData pair from
 * SearchViewModel, and loadData fetches a page through SearchModelManager. Each data change is
 * reported as a browse event keyed by diary group id. Item and chat clicks on the adapter are
 * reported as click events.
 */
package com.syvoza.ui.search;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvoza.adapter.StoreRecommendCaseAdapter;
import com.syvoza.bean.DiaryBean;
import com.ym.base.bean.RCSortBean;
import com.ym.base.http.ArrayHttpRequestFailCall;
import com.ym.base.http.ArrayHttpRequestSuccessCall;
import com.ym.base.tools.SingleInstanceProvider;
import com.ym.base.tools.stastics.EventUtil;
import com.ym.base.widget.item_decoration.StaggeredGridSpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SearchDiaryFragment extends BaseFilterSearchListFragment<DiaryBean> {

    @Override
    protected void initView() {
        super.initView();
        initBg();
        // The observer sends one browse event under "search-diary-list", mapping each DiaryBean in
        // the list to its diary group id.
        registerDataChangeObserver(list -> EventUtil.sendBrowseEvent(getContext(), "search-diary-list",
                list,
                DiaryBean::getDiary_group_id));
    }

    @Override
    protected List<RCSortBean> initSort() {
        // DEFAULT is added first, then two entries, each built from a display label and a key
        // string ("weight" and "last_update_time").
        ArrayList<RCSortBean> list = new ArrayList<>();
        list.add(RCSortBean.DEFAULT);
        list.add(RCSortBean.create("最热", "weight"));
        list.add(RCSortBean.create("最新", "last_update_time"));
        return list;
    }

    @Override
    protected void sendSearchEvent(String keyWord) {

    }

    @Override
    protected void loadData(MutableLiveData<ArrayHttpRequestSuccessCall<DiaryBean>> successCall, MutableLiveData<ArrayHttpRequestFailCall> failCall, Map<String, String> map, int page, int pageSize) {
        // Hands the LiveData pair, the filter map and the paging values unchanged to the
        // SearchModelManager obtained from SingleInstanceProvider.
        SingleInstanceProvider.get(SearchModelManager.class).getDiary(successCall, failCall, map, page, pageSize);
    }

    /**
     * Created with the fragment, so every getAdapter call returns this same adapter and registers
     * a callback on it again.
     */
    private StoreRecommendCaseAdapter mAdapter = new StoreRecommendCaseAdapter();

    @Override
    protected BaseQuickAdapter<DiaryBean, ? extends BaseViewHolder> getAdapter() {
        mAdapter.registerEventCallback(new StoreRecommendCaseAdapter.EventCallback() {
            @Override
            public void onItemClick(DiaryBean bean) {
                EventUtil.sendEvent(getContext(), "searchresult2-feed-diarybookdetail",
                        bean.getDiary_group_id());
            }

            @Override
            public void onChatClick(DiaryBean bean) {
                // The hospital may be null; in that case the consultation event goes out without
                // an id instead of dereferencing it.
                if (bean.getHospital() != null) {
                    EventUtil.sendEvent(getContext(), "searchresult2-diarybookdetail-consultation",
                            bean.getHospital().getUser_id());
                } else {
                    EventUtil.sendEvent(getContext(), "searchresult2-diarybookdetail-consultation");
                }
            }
        });
        return mAdapter;
    }

    @Override
    protected MutableLiveData<ArrayHttpRequestSuccessCall<DiaryBean>> getSuccessCallback() {
        // ViewModelProviders.of(this) scopes the view model to this fragment, so this method and
        // getFailCallback read the same SearchViewModel instance.
        return ViewModelProviders.of(this).get(SearchViewModel.class).getDiarySucess();
    }

    @Override
    protected MutableLiveData<ArrayHttpRequestFailCall> getFailCallback() {
        return ViewModelProviders.of(this).get(SearchViewModel.class).getDiaryFail();
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        // Two vertical spans; the decoration in initRecyclerView is built with column(2) to match
        // this span count.
        return new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
    }

    @Override
    protected void initRecyclerView(@NonNull RecyclerView recyclerView) {
        super.initRecyclerView(recyclerView);
        // ignoreTopOffset is given positions 0 and 1, which are the first row when there are two
        // columns.
        recyclerView.addItemDecoration(new StaggeredGridSpaceItemDecoration.Builder()
                .bounds(14).space(5).top(5).column(2).ignoreTopOffset(0, 1).build());
    }

    private void initBg() {
    }

}
