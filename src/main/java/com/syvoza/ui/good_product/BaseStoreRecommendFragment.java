/*
 * Shows a paged list whose data loading, adapter, success stream and sort options come from a
 * subclass, while this base class adds an optional filter header, loading and empty states, and
 * load-more paging. Filter choices update city, projectId or mSort and post to mRefresh. Its
 * observer calls onRefresh, which clears the list and asks loadData for page 1, and load-more asks
 * for later pages with the same filters. Results arrive through the successCall and fail LiveData
 * streams observed in initDataImmediate. A refresh does nothing until initView has run, because
 * onRefresh returns early while the adapter or loading view is null.
 */
package com.syvoza.ui.good_product;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvoza.R;
import com.syvoza.global.SharedViewModel;
import com.ym.base.BaseAdapterLoadMoreListener;
import com.ym.base.bean.RCSortBean;
import com.ym.base.http.ArrayHttpRequestFailCall;
import com.ym.base.http.ArrayHttpRequestSuccessCall;
import com.ym.base.tools.AdapterHelper;
import com.ym.base.tools.CheckUtils;
import com.ym.base.tools.LocationUtil;
import com.ym.base.tools.sp.SPManager;
import com.ym.base.ui.BaseFragment;
import com.ym.base.widget.EmptyView;
import com.ym.base.widget.RCLoadingImageView;
import com.ym.base.widget.filter.AreaFilterImpl;
import com.ym.base.widget.filter.BusinessFilterImpl;
import com.ym.base.widget.filter.FilterCompositeGroupView;
import com.ym.base.widget.filter.ProjectFilterImpl;
import com.ym.base.widget.filter.SortFilterImpl;

import java.util.List;

public abstract class BaseStoreRecommendFragment<T> extends BaseFragment implements IStoreRefreshListener {


    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    private FilterCompositeGroupView mView;
    private EmptyView mEmptyView;
    private RCLoadingImageView mLoadingImageView;
    private SharedViewModel mSharedViewModel;

    /**
     * Supplied by the subclass and handed back to loadData, so the subclass posts results into the
     * same stream this fragment observes.
     */
    private MutableLiveData<ArrayHttpRequestSuccessCall<T>> successCall;
    private MutableLiveData<ArrayHttpRequestFailCall> fail;
    private BaseQuickAdapter<T, ? extends BaseViewHolder> mAdapter;

    /**
     * When false, initDataImmediate skips the first load and the list stays empty until a refresh
     * is triggered from outside.
     */
    private boolean loadInInit = true;
    private boolean isShowFilter = true;
    /**
     * Bit mask tested by containsFilterType. The default 6 has bits 2 and 4 set, so it enables the
     * business, project and sort nodes but not area: 6&6==6, 6&2==2, 6&4==4, 6&1==0.
     */
    private int filterFlag = FILTER_TYPE_BUSINESS;

    private IStoreRefreshCancelListener mCancel;

    /**
     * Starts as the cached location city, or the fallback literal when that cache is empty, and is
     * sent as the city argument of every load.
     */
    private String city = CheckUtils.emptyDef(LocationUtil.getCacheLocationCity(), "全部城市");
    private RCSortBean mSort = RCSortBean.DEFAULT;

    private BaseAdapterLoadMoreListener mLoadMoreListener = new BaseAdapterLoadMoreListener() {
        @Override
        public void onLoadMore(int page, int pageCount) {
            loadData(successCall, fail, city, projectId, mSort.getFlag(), page, pageCount);
        }
    };

    //精选项目id
    private String projectId;

    /**
     * Packs the three options under the keys initArgument reads and returns this fragment cast to
     * the caller's subtype without a check. It must run before the fragment's state is saved, or
     * setArguments throws IllegalStateException.
     */
    public  <K extends BaseStoreRecommendFragment<T>> K bindArgument(boolean loadInInit, int filterFlag, boolean isShowFilter) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("load_immediate", loadInInit);
        bundle.putInt("filter_type", filterFlag);
        bundle.putBoolean("isShowFilter", isShowFilter);
        this.setArguments(bundle);
        return (K) this;
    }

    protected abstract void loadData(MutableLiveData<ArrayHttpRequestSuccessCall<T>> successCall, MutableLiveData<ArrayHttpRequestFailCall> fail, String city, String projectId, String sortFlag, int page, int pageCount);

    protected abstract BaseQuickAdapter<T, ? extends BaseViewHolder> getAdapter();

    protected abstract MutableLiveData<ArrayHttpRequestSuccessCall<T>> getSuccessCall();

    protected abstract List<RCSortBean> getSort();




    public static final int FILTER_TYPE_AREA = 1;

    public static final int FILTER_TYPE_PROJECT = 2;

    public static final int FILTER_TYPE_SORT = 4;

    public static final int FILTER_TYPE_BUSINESS = 6;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initArgument(Bundle argument) {
        super.initArgument(argument);
        // Each key is read only when present, so an absent key keeps the field default instead of
        // resetting it to false or 0.
        if (argument.containsKey("load_immediate")) {
            loadInInit = argument.getBoolean("load_immediate");
        }
        if (argument.containsKey("filter_type")) {
            filterFlag = argument.getInt("filter_type");
        }
        if (argument.containsKey("isShowFilter")) {
            isShowFilter = argument.getBoolean("isShowFilter");
        }
    }

    @CallSuper
    @Override
    public void onRefresh(IStoreRefreshCancelListener cl) {
        // Kept so that a first-page result or failure can tell the caller to stop its own refresh
        // indicator through cancelRefresh.
        this.mCancel = cl;
        onRefresh();
    }

    private void cancelRefresh() {
        if (mCancel != null) {
            mCancel.onCancelRefresh();
        }
    }

    @CallSuper
    @Override
    public void initDataImmediate() {
        super.initDataImmediate();
        successCall = getSuccessCall();
        // Observers are registered before the optional first load so its result is not missed;
        // with this fragment as owner, values are delivered only while it is at least started.
        successCall.observe(this,this::onRecommendSuccess);
        fail = ViewModelProviders.of(this).get(GoodsViewModule.class).getRecommendFail();
        fail.observe(this,this::onRecommendError);
        // Until this runs, doFilterSelectedOnReFresh has nothing to post to, so filter changes
        // made earlier cause no reload.
        mRefresh = new MutableLiveData<>();
        mRefresh.observe(this,this::onSafeRefresh);
        if (loadInInit) {
            onRefresh();
        }
        mGoodsViewModule =  getFragmentScopeViewModel(GoodsViewModule.class);
    }

    @Override
    protected void initView() {
        super.initView();
        mAdapter = getAdapter();
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnLoadMoreListener(mLoadMoreListener, mRecyclerView);
        // The empty view is a loading layout that holds both the spinner and the empty message;
        // both are looked up from it right after.
        mAdapter.setEmptyView(com.syvoza.R.layout.rc_app_loading, mRecyclerView);
        mLoadingImageView = mAdapter.getEmptyView().findViewById(com.ym.chat.R.id.loading);
        mEmptyView = mAdapter.getEmptyView().findViewById(com.ym.chat.R.id.empty_view);
        if (isShowFilter) {
            initHeader(getContext());
        }
        mAdapter.setHeaderAndEmpty(true);
    }

    private void initHeader(Context context) {
        mView = new FilterCompositeGroupView(context);

        mView.setPadding(20, 0, 20, 0);

        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, context.getResources().getDimensionPixelOffset(com.syvoza.R.dimen.dp_40));
        mView.setLayoutParams(layoutParams);
        mAdapter.addHeaderView(mView);
        if (containsFilterType(FILTER_TYPE_BUSINESS)) {
            BusinessFilterImpl businessNode = BusinessFilterImpl.create();
            mView.registerNode(businessNode);
        }
        if (containsFilterType(FILTER_TYPE_PROJECT)) {
            ProjectFilterImpl projectNode = ProjectFilterImpl.create();
            mView.registerNode(projectNode);
        }
        if (containsFilterType(FILTER_TYPE_AREA)) {
            mView.registerNode(AreaFilterImpl.create());
        }
        if (containsFilterType(FILTER_TYPE_SORT)) {
            mView.registerNode(SortFilterImpl.create(getSort()));
        }

        mView.setOnItemChoiceListener((item, parentType) -> {
            // Choices are routed by parentType: 3 goes to the sort handler, 1 sets the city from
            // the item name, and 2 sets the project from the item id; any other value is ignored.
            if (parentType == 3) {
                onSortSuccess(item.createSort(), parentType);
            } else if (parentType == FILTER_TYPE_AREA) {
                setCity(item.getName(), parentType);
            } else if (parentType == FILTER_TYPE_PROJECT) {
                setProjectId(item.getId(), parentType);
            }
        });
        mView.setOnItemClickListener((compositeGroup, nodeItem) -> {
            offsetTopFragment();
        });
    }





    private boolean containsFilterType(int filterType) {
        return (filterFlag & filterType) == filterType;
    }

    private void offsetTopFragment() {
        Fragment parentFragment = getParentFragment();
        // A parent fragment that implements IFilterClickCallback takes precedence; the activity is
        // asked only when the parent is not one, and if neither is, the click does nothing
        // further.
        if (parentFragment instanceof IFilterClickCallback) {
            ((IFilterClickCallback) parentFragment).onFilterClick();
        } else {
            FragmentActivity activity = getActivity();
            if (activity instanceof IFilterClickCallback) {
                ((IFilterClickCallback) activity).onFilterClick();
            }
        }
    }

    /**
     * Besides storing the city, this pushes it into every FilterCompositeGroupView in the adapter
     * header so the shown area filter matches; setCity2 stores and refreshes without that sync.
     */
    public void setCity(String filterNodeCityId, int parentType) {
        this.city = filterNodeCityId;
        if (mAdapter != null) {
            LinearLayout headerLayout = mAdapter.getHeaderLayout();
            for (int index = 0; index < headerLayout.getChildCount(); index++) {
                View child = headerLayout.getChildAt(index);
                if (child instanceof FilterCompositeGroupView) {
                    ((FilterCompositeGroupView) child).setCity(filterNodeCityId);
                }
            }
        }
        doFilterSelectedOnReFresh(parentType);
    }

     public void setCity2(String filterNodeCityId, int parentType) {
        this.city = filterNodeCityId;
        doFilterSelectedOnReFresh(parentType);
    }

    public void setProjectId(String pProjectId,int  parentType) {
        this.projectId = pProjectId;
        doFilterSelectedOnReFresh(parentType);
    }

    public void onSortSuccess(RCSortBean sort, int parentType) {
        mSort = sort;
        doFilterSelectedOnReFresh(parentType);
    }

    private void onRecommendSuccess(ArrayHttpRequestSuccessCall<T> call) {
        mLoadingImageView.stopLoading();
        mEmptyView.setVisibility(CheckUtils.isEmpty(call.getBase().getData()) ? View.VISIBLE : View.GONE);
        // AdapterHelper sets or appends the page and updates the load-more listener; a return
        // value of 1 is the case that ends the caller's refresh indicator.
        int type = AdapterHelper.setOrInsertData(call, mLoadMoreListener, getAdapter());
        if (type == 1) {
            cancelRefresh();
        }
        if (mDataChangeObserver != null) {
            mDataChangeObserver.onDataChange(call.getBase().getData());
        }
    }

    private void onRecommendError(ArrayHttpRequestFailCall callback) {
        // Only a page-1 failure stops the spinner, shows the empty view and ends the caller's
        // refresh; every failure marks load-more as failed.
        if (callback.getPageNumber() == 1) {
            cancelRefresh();
            mLoadingImageView.stopLoading();
            mEmptyView.setVisibility(View.VISIBLE);
        }
        mLoadMoreListener.loadMoreFinish(false);
        mAdapter.loadMoreFail();
    }

    private MutableLiveData<Integer> mRefresh;

    private void onSafeRefresh(Integer typeSelected) {
        onRefresh();
    }
    private GoodsViewModule mGoodsViewModule;
    private void onRefresh() {
        if (mAdapter == null || mLoadMoreListener == null || mLoadingImageView == null) return;
        // Load-more is switched off and the listener's paging reset before the list is cleared and
        // page 1 is requested with the listener's page size.
        mAdapter.setEnableLoadMore(false);
        mLoadMoreListener.onRefresh();
        mLoadingImageView.startLoading();
        mEmptyView.setVisibility(View.GONE);
        mAdapter.setNewData(null);
        loadData(successCall, fail, city, projectId, mSort.getFlag(), 1, mLoadMoreListener.getPageCount());
    }


    private OnDataChangeListener<T> mDataChangeObserver;

    public void registerDataChangeObserver(OnDataChangeListener<T> dataChange) {
        this.mDataChangeObserver = dataChange;
    }

    public interface OnDataChangeListener<T> {
        void onDataChange(List<T> data);
    }

    private LoadMoreEndListener mLoadMoreEndListener;

    public void setOnLoadMoreEndListener(LoadMoreEndListener loadMoreEndListener) {
        this.mLoadMoreEndListener = loadMoreEndListener;
    }

    public String getCity() {
        return city;
    }

    public void refreshHomeRecommCaseNewData() {
        // Reverts the city to the cached location or the fallback literal, reloads and hides the
        // filter header; projectId and mSort keep their values.
        city = CheckUtils.emptyDef(LocationUtil.getCacheLocationCity(), "全部城市");
        onRefresh();
        hideHreadView();
    }

    // 隐藏筛选区域
    public void hideHreadView() {
        if (mView != null) {
            mView.setVisibility(View.GONE);
        }
    }

    public void refreshHomeRecommCaseNewData2(String pprojectId) {
        this.projectId = pprojectId;
        // Sets projectId without loading. The new mRefresh replaces the old one, so the next
        // filter change posts to it, while the observer left on the old instance stops receiving
        // values.
        mRefresh = new MutableLiveData<>();
        mRefresh.observe(this,this::onSafeRefresh);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void clearItemBusAreaNameSPCache() {
        SPManager.Companion.get("base").editor().putString("business_area_name_item_cache", "").commit();
    }

    public void doFilterSelectedOnReFresh(int parentType) {
        // 延迟处理
        if(mRefresh!=null) {
            // postValue delivers on the main thread and keeps only the latest value when several
            // posts come before delivery, so rapid filter changes collapse into one reload;
            // onSafeRefresh ignores the posted parentType.
            mRefresh.postValue(parentType);
        }
    }

    @Override
    protected int getLayout() {
        return com.syvoza.R.layout.rc_app_fragment_store_recommend;
    }

}
