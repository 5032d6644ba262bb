/*
 * Shows a two-column staggered grid of diary cases, with paging driven by BaseListActivity. Query
 * parameters from the route are turned into request filters once, in initARouteBundle. loadData
 * passes those filters, together with the page, to DiaryModelManager.getCast. Results and failures
 * come back through the DiaryViewModel LiveData returned by the two callback getters.
 */
package com.syvoza.ui.diary;

import android.net.Uri;
import android.os.Bundle;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvoza.adapter.StoreRecommendCaseAdapter;
import com.syvoza.bean.DiaryBean;
import com.ym.base.http.ArrayHttpRequestFailCall;
import com.ym.base.http.ArrayHttpRequestSuccessCall;
import com.ym.base.theme.BlackStateBarLifecycle;
import com.ym.base.tools.CheckUtils;
import com.ym.base.tools.LocationUtil;
import com.ym.base.ui.BaseListActivity;
import com.ym.base.widget.item_decoration.StaggeredGridSpaceItemDecoration;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class DiaryListActivity extends BaseListActivity<DiaryBean> {

    /**
     * These filters are filled once from the route and reused for every page; getCast copies the
     * map before it adds the paging keys.
     */
    private Map<String,String> requestParam = new HashMap<>();
    private String mTitle;
    @Override
    protected void initARouteBundle(Bundle bundle, Uri uriFull, Uri uri) {
        super.initARouteBundle(bundle, uriFull, uri);
        // Without a uri, no filter is added, not even the city.
        if(uri==null){
            return;
        }
        // The names are copied into a new set because title and all_area are removed from it
        // below.
        Set<String> querySet = new HashSet<>(uri.getQueryParameterNames());
        // A route with no query sends only the cached city as area.
        if(CheckUtils.isEmpty(querySet)){
            requestParam.put("area",LocationUtil.getCacheLocationCityObjectString());
            return;
        }
        // title becomes the screen title and is not sent as a filter.
        if(querySet.contains("title")){
            querySet.remove("title");
            mTitle  = uri.getQueryParameter("title");
        }
        // If all_area is present with any value, the city filter is skipped, and all_area itself
        // is not sent. For example, "?title=X&tag=5" gives the filters area=<cached city> and
        // tag=5.
        if(!querySet.contains("all_area")){
            requestParam.put("area",LocationUtil.getCacheLocationCityObjectString());
        }else{
            querySet.remove("all_area");
        }
        for (String name:querySet){
            requestParam.put(name,uri.getQueryParameter(name));
        }
    }

    @Override
    protected String getTitleContent() {
        // When the route gives no title, the default list title is used.
        return CheckUtils.emptyDef(mTitle,"日记列表");
    }

    @Override
    protected BaseQuickAdapter<DiaryBean, ? extends BaseViewHolder> getAdapter() {
        return new StoreRecommendCaseAdapter();
    }

    @Override
    protected void initRecyclerView(RecyclerView recyclerView) {
        super.initRecyclerView(recyclerView);
        getLifecycle().addObserver(new BlackStateBarLifecycle(this));
        // The decoration's two columns match the span count of the layout manager below.
        recyclerView.addItemDecoration(new StaggeredGridSpaceItemDecoration.Builder()
                .column(2).bounds(14).space(5).top(5).build());
    }

    @Override
    protected void loadData(MutableLiveData<ArrayHttpRequestSuccessCall<DiaryBean>> success, MutableLiveData<ArrayHttpRequestFailCall> fail, int page, int pageCount) {
        DiaryModelManager.get().getCast(success, fail, requestParam, page, pageCount);
    }

    @Override
    protected MutableLiveData<ArrayHttpRequestSuccessCall<DiaryBean>> getSuccessCallback() {
        // ViewModelProviders.of(this) gives this activity the same DiaryViewModel each time, so
        // the success and failure data come from one instance.
        return ViewModelProviders.of(this).get(DiaryViewModel.class).getRecommendDiary();
    }

    @Override
    protected MutableLiveData<ArrayHttpRequestFailCall> getFailCallback() {
        return ViewModelProviders.of(this).get(DiaryViewModel.class).getFailDiary();
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new StaggeredGridLayoutManager(2,OrientationHelper.VERTICAL);
    }
}
