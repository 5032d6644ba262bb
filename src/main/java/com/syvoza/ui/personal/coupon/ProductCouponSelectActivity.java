/*
 * Activity listing the products a coupon can be used on, in a two-column staggered grid below a
 * header card showing the coupon's validity period and rule. The coupon id and the header texts
 * come from the launching Intent. Products are fetched page by page through
 * PersonalModelManager.getCouponProductList into one LiveData, and its single observer,
 * onGetListSuccess, handles both first-page loads and appended pages. mPage holds the page to
 * request next: refresh resets it to 1, load-more requests it unchanged, and each response sets it
 * to the server's current page plus one while more pages remain.
 */
package com.syvoza.ui.personal.coupon;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.syvoza.R;
import com.syvoza.adapter.store_recommend.RecommendProductAdapter2;
import com.syvoza.bean.ProductBean;
import com.syvoza.ui.personal.PersonalModelManager;
import com.ym.base.http.ArrayHttpRequestSuccessCall;
import com.ym.base.theme.BlackStateBarLifecycle;
import com.ym.base.tools.DensityUtil;
import com.ym.base.tools.ShapeUtil;
import com.ym.base.tools.SimpleDateFormatUtil;
import com.ym.base.tools.SpannableHelper;
import com.ym.base.ui.BaseActivity;
import com.ym.base.widget.item_decoration.StaggeredGridSpaceItemDecoration;

public class ProductCouponSelectActivity extends BaseActivity {
    /**
     * Next page to request, starting at 1.
     */
    private int mPage=1;
    private String mCouponId;
    private RecommendProductAdapter2 mAdapter;
    /**
     * Receives the results of the first load, refresh and load-more alike; its one observer is
     * registered in initData.
     */
    private MutableLiveData<ArrayHttpRequestSuccessCall<ProductBean>> mLiveData
            = new MutableLiveData<>();

    @BindView(R.id.refresh)
    SwipeRefreshLayout mRefresh;
    @BindView(R.id.recycle)
    RecyclerView mRecyclerView;

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        getLifecycle().addObserver(new BlackStateBarLifecycle(this));
        mAdapter = new RecommendProductAdapter2();
        // Inflated without a parent, so the root's XML layout params are not applied; full width,
        // 80dp height and 14dp side and 10dp top margins are set by hand below.
        View v = LayoutInflater.from(this).inflate(R.layout.v_product_coupon_select_header,null);
        LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,DensityUtil.dp2Px(80));
        ll.leftMargin = DensityUtil.dp2Px(14);
        ll.rightMargin = DensityUtil.dp2Px(14);
        ll.topMargin = DensityUtil.dp2Px(10);
        v.setLayoutParams(ll);
        GradientDrawable gd = ShapeUtil.get().roundRadius(10).fillColor("#F6F6F6").createGDShape();
        v.findViewById(R.id.ll_header).setBackground(gd);
        mAdapter.addHeaderView(v);
        mAdapter.setEmptyView(getEmptyView());
        StaggeredGridSpaceItemDecoration spaceItemDecoration = new StaggeredGridSpaceItemDecoration
                .Builder()
                .column(2)
                .top(10)
                .space(5)
                .bounds(10)
                .ignoreTopOffset()
                .build();
        RecyclerView.LayoutManager mLayoutManager = new StaggeredGridLayoutManager(
                2, StaggeredGridLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(mLayoutManager);

        mRecyclerView.setAdapter(mAdapter);
        spaceItemDecoration.addKeepView(mAdapter.getHeaderLayout());

        mRecyclerView.addItemDecoration(spaceItemDecoration);
        // Load-more fires as the list nears its end and requests the page already stored in mPage.
        mAdapter.setOnLoadMoreListener(() -> loadMore(),mRecyclerView);

         Intent intent = getIntent();
        // The first request, the refresh listener and the header texts all depend on the Intent;
        // without one the list is never loaded.
        if(intent!=null){
            mCouponId = intent.getStringExtra("coupon_id");
            String type = intent.getStringExtra("type");
            type.equals("yy");
            String limitMoney = intent.getStringExtra("limit_money");
            String decreaseMoney = intent.getStringExtra("decrease_money");
            String starTime = intent.getStringExtra("start_time");
            String couponDesc = intent.getStringExtra("coupon_desc_detail");
            // Dates are reformatted to yyyy.MM.dd only when present.
            if(!TextUtils.isEmpty(starTime)){
                starTime = SimpleDateFormatUtil.format(starTime,"yyyy.MM.dd");
            }
            String endTime = intent.getStringExtra("end_time");
            if(!TextUtils.isEmpty(endTime)){
                endTime = SimpleDateFormatUtil.format(endTime,"yyyy.MM.dd");
            }
            // The spinner shows before the first request, and onGetListSuccess hides it when page
            // 1 arrives.
            mRefresh.setRefreshing(true);
            mRefresh.setOnRefreshListener(()->onRefresh());
            PersonalModelManager.get().getCouponProductList(mPage,mCouponId,mLiveData);
            // Observing after the request still works, because LiveData hands its latest value to
            // an observer once it becomes active.
            mLiveData.observe(this,(call)->onGetListSuccess(call));

            // A missing start or end date shows as an empty string on its side of the dash.
            Spannable timeSpan = new SpannableHelper.Builder()
                    .text("有 效 期 :")
                    .size(DensityUtil.sp2Px(12))
                    .color("#999999")
                    .text((starTime == null ? "" : starTime)+"-"+(endTime == null ? "" : endTime))
                    .size(DensityUtil.sp2Px(12))
                    .color("#333333")
                    .build();
            ((TextView)v.findViewById(R.id.tv_time)).setText(timeSpan);

            Spannable ruleSpan = new SpannableHelper.Builder()
                    .text("优惠规则:")
                    .size(DensityUtil.sp2Px(12))
                    .color("#999999")
                    .text(couponDesc)
                    .size(DensityUtil.sp2Px(12))
                    .color("#333333")
                    .build();
            ((TextView)v.findViewById(R.id.tv_rule)).setText(ruleSpan);

        }
    }

    /**
     * Restarts paging at page 1; the response replaces the list rather than appending.
     */
    private void onRefresh() {
        mPage=1;
        PersonalModelManager.get().getCouponProductList(mPage,mCouponId,mLiveData);
    }

    private void loadMore() {
        PersonalModelManager.get().getCouponProductList(mPage,mCouponId,mLiveData);
    }

    private void onGetListSuccess(ArrayHttpRequestSuccessCall<ProductBean> call) {
        // Example: current_page 2 of last_page 5 sets hasNextPage true, so mPage becomes 2 and
        // then 3, the data is appended and loadMoreComplete is called; page 5 of 5 leaves mPage at
        // 5 and ends load-more.
        int currentPage = call.getBase().getMeta().getCurrent_page();
        int lastPage = call.getBase().getMeta().getLast_page();
        boolean hasNextPage = currentPage < lastPage;
        // Syncs mPage to the page the server reports before stepping it forward.
        if (mPage!=currentPage) {
            mPage=currentPage;
        }
        if (hasNextPage){
            mPage+=1;
        }
        // Only a page-1 response replaces the data, re-enables load-more and stops the spinner;
        // later pages just append.
        if (currentPage == 1) {
            mAdapter.setNewData(call.getBase().getData());
            mAdapter.setEnableLoadMore(true);
            mRefresh.setRefreshing(false);
        } else {
            mAdapter.addData(call.getBase().getData());
        }
        if (hasNextPage) {
            mAdapter.loadMoreComplete();
        } else {
            // No pages remain, so the adapter is told loading has ended and load-more stops being
            // triggered.
            mAdapter.loadMoreEnd(true);
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.act_product_coupon_select;
    }
}
