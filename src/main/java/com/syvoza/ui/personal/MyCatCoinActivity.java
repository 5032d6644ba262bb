/*
 * Shows the user's cat coin balance and a paged, filterable list of coin records. initRecyclerView
 * builds a header with the balance, a shop entry, a type selector and a link to the task list. The
 * popup sets mCurrentType to "" (all), "reward" or "consume" and reloads page 1 through a fresh
 * LiveData. loadMore fetches mPage with the current type. Every record response goes through
 * onGetDataSuccess, which syncs mPage with the server's meta and fills or extends the adapter.
 */
package com.syvoza.ui.personal;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.syvoza.R;
import com.syvoza.bean.CatCoinRecordBean;
import com.ym.base.http.ArrayHttpRequestSuccessCall;
import com.ym.base.route.RCRouter;
import com.ym.base.theme.BlackStateBarLifecycle;
import com.ym.base.tools.DensityUtil;
import com.ym.base.tools.ShapeUtil;
import com.ym.base.tools.imageloader.RCImageLoader;
import com.ym.base.ui.BaseActivity;
import com.ym.base.user.RCUserAccount;
import com.ym.base.user.RCUserClient;
import com.ym.base.widget.refresh.PullToRefreshRecyclerView;
import com.zyyoona7.popup.EasyPopup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class MyCatCoinActivity extends BaseActivity {
    @BindView(R.id.recycler_view)
    PullToRefreshRecyclerView mRecyclerView;
    private MyCatCoinAdapter mAdapter;
    private View mHeaderView;
    /**
     * The record filter: empty means all. It must never be null, since the popup handlers call
     * equals on it.
     */
    private String mCurrentType = "";
    private TextView mShowTypeTv;
    /**
     * The next page for loadMore; onGetDataSuccess overwrites it from each response.
     */
    private int mPage = 1;

    private EasyPopup mPopup;
    /**
     * Replaced on each filter change so that pages for an old filter stop reaching the adapter.
     */
    private MutableLiveData<ArrayHttpRequestSuccessCall<CatCoinRecordBean>>  liveData;

    @Override
    protected void initData(Bundle savedInstanceState) {
        getLifecycle().addObserver(new BlackStateBarLifecycle(this));
        // Must run first: it inflates mHeaderView, which the next lines and the account callback
        // read.
        initRecyclerView();
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.cat_coin_shopping_enter);
        // The shop entry image is drawn with 8 dp rounded corners.
        RCImageLoader.loadNormalRound(mHeaderView.findViewById(R.id.iv_cat_coin_shopping_enter), bitmap, DensityUtil.dp2Px(8));

        liveData = new MutableLiveData<>();
        // The first request goes out before observe, yet LiveData delivers its latest value to the
        // observer once it is active.
        PersonalModelManager.get().getCatCoinRecordList(mCurrentType, 1, liveData);
        liveData.observe(this,this::onGetDataSuccess);

        MutableLiveData<RCUserAccount> accountLiveData = new MutableLiveData<>();
        accountLiveData.observe(this, new Observer<RCUserAccount>() {
            @Override
            public void onChanged(RCUserAccount account) {
                onUserAccountSuccess(account);
            }
        });

        RCUserClient.getUserCount(accountLiveData);

    }

    private void onUserAccountSuccess(RCUserAccount account) {
        // The balance is rounded, not truncated: "125.8" becomes "126". A non-numeric value throws
        // NumberFormatException.
        String score = String.format(Locale.getDefault(),"%.0f",Float.parseFloat(account.getScore_balance()));
        TextView catCoinTv = mHeaderView.findViewById(R.id.tv_cat_coin_num);
        catCoinTv.setText(score);
    }

    private void initRecyclerView() {
        mAdapter = new MyCatCoinAdapter();
        // Inflated without a parent because the adapter adds it as a header view later.
        mHeaderView = LayoutInflater.from(this).inflate(R.layout.act_my_cat_coin_header, null);
        mShowTypeTv = mHeaderView.findViewById(R.id.tv_show_type);
        // setCompoundDrawables draws only with bounds set, so the arrow is given an explicit 12×6
        // dp size.
        Drawable mTypeRightArrow = getResources().getDrawable(R.drawable.black_down_arrow);
        mTypeRightArrow.setBounds(0, 0, DensityUtil.dp2Px(12), DensityUtil.dp2Px(6));
        mShowTypeTv.setCompoundDrawables(null, null, mTypeRightArrow, null);

        RelativeLayout topContainerRl = mHeaderView.findViewById(R.id.rl_list_head);
        // Only the top corners are rounded (8, 8, 0, 0), with a white fill, so the header joins
        // the list below it.
        topContainerRl.setBackground(ShapeUtil.get().roundRadius(8, 8, 0,0)
                .fillColor("#ffffffff").createGDShape());
        // Must come before the type selector listener is used, since that listener shows mPopup.
        initPopup();
        mHeaderView.findViewById(R.id.iv_cat_coin_shopping_enter).setOnClickListener(v -> {
            RCRouter.startScoreCurrencyProduct();
        });
        mHeaderView.findViewById(R.id.tv_show_type).setOnClickListener(v -> {
            mPopup.showAtAnchorView(mHeaderView.findViewById(R.id.tv_show_type), 2, 4, 0, -60);
        });

        mHeaderView.findViewById(R.id.tv_how_to_get_cat_coin).setOnClickListener(v -> {
            Intent intent = new Intent();
            intent.setClass(MyCatCoinActivity.this, TaskListActivity.class);
            startActivity(intent);
        });

        mAdapter.addHeaderView(mHeaderView);

        mAdapter.setOnLoadMoreListener(MyCatCoinActivity.this::loadMore, mRecyclerView.getContentView());
        MyCatCoinItemDecoration itemDecoration = new MyCatCoinItemDecoration();
        // The adapter's header layout gets zero offsets from the decoration.
        itemDecoration.addKeepView(mAdapter.getHeaderLayout());
        mRecyclerView.getContentView().addItemDecoration(itemDecoration);
        mRecyclerView.getContentView().setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.getContentView().setAdapter(mAdapter);

    }

    /**
     * Maps the filter to its label; any value other than "", "reward" or "consume" shows empty
     * text.
     */
    private void updateShowTypeDesc() {
        String scoreDesc;
        if (TextUtils.isEmpty(mCurrentType)) {
            scoreDesc = getResources().getString(R.string.all);
        } else if (mCurrentType.equals("reward")) {
            scoreDesc = getResources().getString(R.string.reward);
        } else if (mCurrentType.equals("consume")) {
            scoreDesc = getResources().getString(R.string.consume);
        } else {
            scoreDesc = "";
        }
        mShowTypeTv.setText(scoreDesc);
    }

    private void initPopup() {
        mPopup = EasyPopup.create()
                .setContentView(this, R.layout.view_cat_coin_record_select_type, DensityUtil.dp2Px(90), DensityUtil.dp2Px(108))
                .setFocusAndOutsideEnable(true)
                .apply();

        mPopup.findViewById(R.id.v_select_all).setOnClickListener(v -> {
            // Reloads only when the choice changes; picking the current type just closes the
            // popup.
            if (!TextUtils.isEmpty(mCurrentType)) {
                mCurrentType = "";
                updateShowTypeDesc();
                reloadFirstPage();
            }
            mPopup.dismiss();
        });

        mPopup.findViewById(R.id.v_select_get).setOnClickListener(v -> {
            if (!mCurrentType.equals("reward")) {
                mCurrentType = "reward";
                updateShowTypeDesc();
                reloadFirstPage();
            }
            mPopup.dismiss();
        });

        mPopup.findViewById(R.id.v_select_cost).setOnClickListener(v -> {
            if (!mCurrentType.equals("consume")) {
                mCurrentType = "consume";
                updateShowTypeDesc();
                reloadFirstPage();
            }
            mPopup.dismiss();
        });
    }

    /**
     * mPage has already been advanced by onGetDataSuccess, so this requests the page after the
     * last one shown.
     */
    private void loadMore() {
        PersonalModelManager.get().getCatCoinRecordList(mCurrentType, mPage, liveData);
    }

    private void reloadFirstPage() {
        // The old LiveData is dropped and a new one is observed, so a late response for the
        // previous filter no longer reaches the adapter.
        liveData.removeObservers(this);
        liveData = new MutableLiveData<>();
        liveData.observe(this, this::onGetDataSuccess);
        PersonalModelManager.get().getCatCoinRecordList(mCurrentType, 1, liveData);
    }

    private void onGetDataSuccess(ArrayHttpRequestSuccessCall<CatCoinRecordBean> result) {
        List<CatCoinRecordBean> data = result.getBase().getData();
        int currentPage = result.getBase().getMeta().getCurrent_page();
        int lastPage = result.getBase().getMeta().getLast_page();

        // The server's page wins, and then mPage moves one ahead when more exist. For example,
        // current 1 of last 3 gives 2, and 3 of 3 keeps 3.
        if (mPage != currentPage) {
            mPage = currentPage;
        }

        boolean hasMore = currentPage < lastPage;
        if (hasMore) {
            mPage++;
        }

        // Page 1 replaces the list and re-enables load-more, which matters after a filter reload;
        // later pages append.
        if (currentPage == 1) {
            mAdapter.setNewData(data);
            mAdapter.setEnableLoadMore(true);
        } else {
            mAdapter.addData(data);
        }
        if (hasMore) {
            mAdapter.loadMoreComplete();
        } else {
            mAdapter.loadMoreEnd(true);
        }
    }

    /**
     * Gives list rows 14 dp left and 12 dp right padding, plus 10 dp bottom on the last row, and
     * leaves registered views without offsets.
     */
    private class MyCatCoinItemDecoration extends RecyclerView.ItemDecoration {

        private List<View> mKeepView;

        public MyCatCoinItemDecoration() {
            mKeepView = new ArrayList<>();
        }

        public void addKeepView(View... views) {
            mKeepView.addAll(Arrays.asList(views));
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);

            // View does not override equals, so this checks object identity against the registered
            // header layout.
            if (mKeepView.contains(view)) {
                outRect.set(0,0,0,0);
                return;
            }

            // the last item gets extra bottom space
            if (parent.getChildAdapterPosition(view) == parent.getAdapter().getItemCount() - 1) {
                outRect.set(DensityUtil.dp2Px(14), 0, DensityUtil.dp2Px(12), DensityUtil.dp2Px(10));
            } else {
                outRect.set(DensityUtil.dp2Px(14), 0, DensityUtil.dp2Px(12), 0);
            }
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.act_my_cat_coin;
    }
}
