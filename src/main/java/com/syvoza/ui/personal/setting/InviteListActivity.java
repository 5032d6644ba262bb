/*
 * Paged list of invited users with pull-to-refresh and load-more. initData asks for page 1.
 * onRefresh resets to page 1 and loadMore asks for mPage. Every response goes through one LiveData
 * to onGetDataSuccess. That method syncs mPage with the server page, moves it ahead when more
 * pages remain, parses each entry and either replaces or appends the adapter data.
 */
package com.syvoza.ui.personal.setting;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.syvoza.R;
import com.syvoza.bean.InviteBean;
import com.syvoza.ui.personal.PersonalModelManager;
import com.ym.base.http.ArrayHttpRequestSuccessCall;
import com.ym.base.theme.BlackStateBarLifecycle;
import com.ym.base.tools.json.JsonUtil;
import com.ym.base.ui.BaseActivity;
import com.ym.base.widget.item_decoration.LinearListItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class InviteListActivity extends BaseActivity {

  @BindView(R.id.rv)
  RecyclerView mRecyclerView;

  @BindView(R.id.refresh)
  SwipeRefreshLayout mRefresh;

  private InviteListAdapter mAdapter;
  /**
   * Holds the next page to request. After each response it is the server's current page, plus one
   * while more pages remain.
   */
  private int mPage = 1;
  private MutableLiveData<ArrayHttpRequestSuccessCall<String>> liveData = new MutableLiveData<>();

  @Override
  protected void initData(Bundle saveInstanceState) {

    getLifecycle().addObserver(new BlackStateBarLifecycle(this));

    initRecyclerView();

    // The request is sent before observe. LiveData still delivers its latest value to an observer
    // added afterwards.
    PersonalModelManager.get().getInviteFriendsList(1, liveData);

    liveData.observe(this, this::onGetDataSuccess);

    mRefresh.setOnRefreshListener(this::onRefresh);
  }

  private void initRecyclerView() {
    mAdapter = new InviteListAdapter();
    // The load-more listener is attached to the RecyclerView before the adapter is set on it.
    mAdapter.setOnLoadMoreListener(this::loadMore, mRecyclerView);

    mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
    mRecyclerView.addItemDecoration(new LinearListItemDecoration("#f5f5f5", 5));
    mRecyclerView.setAdapter(mAdapter);
  }

  private void onRefresh() {
    // Resets the page so the response is treated as page 1 and replaces the list.
    this.mPage = 1;
    PersonalModelManager.get().getInviteFriendsList(mPage, liveData);
  }

  private void loadMore() {
    PersonalModelManager.get().getInviteFriendsList(mPage, liveData);
  }

  private void onGetDataSuccess(ArrayHttpRequestSuccessCall<String> result) {
    int currentPage = result.getBase().getMeta().getCurrent_page();
    int lastPage = result.getBase().getMeta().getLast_page();

    // Trusts the page reported by the server over the local counter.
    if (mPage != currentPage) {
      mPage = currentPage;
    }

    boolean hasMore = false;

    //表示还有更多的数据
    if (currentPage < lastPage) {
      hasMore = true;
    }
    if (hasMore) {
      mPage++;
    }

    List<String> dataList = result.getBase().getData();
    List<InviteBean> data = new ArrayList<>();
    for (int i = 0; i < dataList.size(); i++) {
      String jsonStr = dataList.get(i);
      JSONObject jsonObject = JsonUtil.toJsonObject(jsonStr);
      // Entries without an "invite_user" value are skipped, so a page can add fewer items than it
      // returned.
      String inviteUser = jsonObject.optString("invite_user");
      if (!TextUtils.isEmpty(inviteUser)) {
        InviteBean bean = JsonUtil.parse(inviteUser, InviteBean.class);
        data.add(bean);
      }
    }

    // Page 1, from the first load or a refresh, replaces the list, stops the refresh spinner and
    // turns load-more back on.
    if (currentPage == 1) {
      mAdapter.setNewData(data);
      mRefresh.setRefreshing(false);
      mAdapter.setEnableLoadMore(true);
    } else {
      mAdapter.addData(data);
    }

    if (hasMore) {
      mAdapter.loadMoreComplete();
    } else {
      // Passing true to loadMoreEnd hides the end-of-list footer once the last page is shown.
      mAdapter.loadMoreEnd(true);
    }
  }


  @Override
  protected int getLayout() {
    return R.layout.act_invite_list;
  }
}
