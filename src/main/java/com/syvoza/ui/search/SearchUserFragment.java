/*
 * Shows the user results of a search as a vertical list inside the list handling of
 * BaseSearchListFragment. The subclass supplies the adapter, the layout manager, and a success and
 * failure LiveData pair from the fragment-scoped SearchViewModel. loadData passes the query
 * parameters and paging values to SearchModelManager.getUser, which reports through that kind of
 * pair. initView also restyles the list and logs a browse event with the user ids whenever the
 * data changes.
 */
package com.syvoza.ui.search;

import android.view.ViewGroup;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvoza.R;
import com.syvoza.adapter.SearchUserAdapter;
import com.syvoza.bean.SearchUserBean;
import com.ym.base.http.ArrayHttpRequestFailCall;
import com.ym.base.http.ArrayHttpRequestSuccessCall;
import com.ym.base.tools.SingleInstanceProvider;
import com.ym.base.tools.stastics.EventUtil;
import com.ym.base.widget.item_decoration.RCDividerItemDecoration;

import java.util.Map;

public class SearchUserFragment extends BaseSearchListFragment<SearchUserBean> {

    private SearchUserAdapter mAdapter = new SearchUserAdapter();

    @Override
    protected void initView() {
        super.initView();
        // The list is made to wrap its content and gets horizontal dividers with a 14dp margin and
        // a white background with rounded bottom corners; setLayoutParams applies the changed
        // height.
        RecyclerView recyclerView = getRecyclerView();
        recyclerView.addItemDecoration(RCDividerItemDecoration.Factory.createHorizontalMargin(recyclerView.getContext(), R.dimen.dp_14));
        ViewGroup.LayoutParams lp = recyclerView.getLayoutParams();
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        recyclerView.setBackgroundResource(R.drawable.rc_app_shape_bg_white_bottom_radii_12);
        recyclerView.setLayoutParams(lp);

        // Each data change logs the shown users by their user_id under "search-user-list".
        registerDataChangeObserver(list -> EventUtil.sendBrowseEvent(getContext(), "search-user-list", list, SearchUserBean::getUser_id));
    }

    @Override
    protected void loadData(MutableLiveData<ArrayHttpRequestSuccessCall<SearchUserBean>> success, MutableLiveData<ArrayHttpRequestFailCall> fail, Map<String, String> params, int page, int pageSize) {
        SingleInstanceProvider.get(SearchModelManager.class).getUser(success, fail, params, page, pageSize);
    }


    @Override
    protected BaseQuickAdapter<SearchUserBean, ? extends BaseViewHolder> getAdapter() {
        return mAdapter;
    }


    @Override
    protected MutableLiveData<ArrayHttpRequestSuccessCall<SearchUserBean>> getSuccessCallback() {
        // ViewModelProviders.of(this) yields one ViewModel for this fragment, so repeated calls
        // return the same LiveData instance.
        return ViewModelProviders.of(this).get(SearchViewModel.class).getUserSuccess();
    }

    @Override
    protected MutableLiveData<ArrayHttpRequestFailCall> getFailCallback() {
        return ViewModelProviders.of(this).get(SearchViewModel.class).getUserFail();
    }

    @Override
    protected void sendSearchEvent(String str) {

    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        // The default LinearLayoutManager orientation makes the results a vertical list.
        return new LinearLayoutManager(getContext());
    }
}
