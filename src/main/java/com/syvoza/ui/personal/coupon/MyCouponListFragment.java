/*
 * Shows one paged coupon list whose kind is chosen by the category argument: the YY and WK kinds
 * fetch by pay type, while USED and EXPIRED fetch record lists. Every request writes into the one
 * liveData, so first loads, refreshes and load-more pages all arrive at onGetListDataSuccess,
 * which tells them apart by the server's current page. listData mirrors the adapter's rows, so
 * item clicks and getSelectCouponIds can map positions back to coupons. The host activity drives
 * manage mode and refreshes through setCurrentManageState and updateData, and hears about loading
 * through OnRefreshResult.
 */
package com.syvoza.ui.personal.coupon;

import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.syvoza.R;
import com.syvoza.bean.CouponBean;
import com.syvoza.ui.personal.PersonalModelManager;
import com.ym.base.http.ArrayHttpRequestSuccessCall;
import com.ym.base.ui.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class MyCouponListFragment extends BaseFragment {

    /**
     * Category values stored in the arguments. USED and EXPIRED are also sent as parameters to
     * their record requests.
     */
    public static int COUPON_CATEGORY_TYPE_YY = 0; // 预约金券
    public static int COUPON_CATEGORY_TYPE_WK = 1; // 尾款券
    public static int COUPON_CATEGORY_TYPE_USED = 200; // 已使用
    public static int COUPON_CATEGORY_TYPE_EXPIRED = 300; // 已过期

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    private MyCouponListAdapter mAdapter;

    MutableLiveData<ArrayHttpRequestSuccessCall<CouponBean>> liveData;

    /**
     * The next page to request on load-more. onGetListDataSuccess resets it from the server's page
     * meta.
     */
    private int mPage = 1;
    List<CouponBean> listData = new ArrayList<>();
    /**
     * 显示的列表类型
     */
    private int mCurrentShowType = COUPON_CATEGORY_TYPE_YY;

    @Override
    protected int getLayout() {
        return R.layout.frg_common_recycler_list;
    }

    /**
     * May be null; every call site checks it before use.
     */
    OnRefreshResult mRefreshResult;

    public MyCouponListFragment() {

    }

    /**
     * The callback is held only in a field, not in the arguments, so it is set through this factory
     * and, for a restored instance, by the pager adapter that attaches it.
     */
    public static MyCouponListFragment newInstance(int pos, OnRefreshResult onRefreshResult) {
        MyCouponListFragment fragment = new MyCouponListFragment();
        Bundle args = new Bundle();
        args.putInt("category", pos);
        fragment.setArguments(args);
        fragment.mRefreshResult = onRefreshResult;
        return fragment;
    }

    @Override
    protected void initView() {
        super.initView();
    }

    /**
     * 界面刷新接口
     *
     */
    public interface OnRefreshResult {
        void onCancel();

        void onStartRefresh();
    }

    private void initRecyclerView() {
        mAdapter = new MyCouponListAdapter(mCurrentShowType);

        // 点击优惠券
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (mAdapter.getManage()) {
                mAdapter.onTapItem(position);
            } else if (mCurrentShowType == COUPON_CATEGORY_TYPE_YY || mCurrentShowType == COUPON_CATEGORY_TYPE_WK) {

                CouponBean item = listData.get(position);
                String couponId = item.getCoupon_id();
                Intent intent = new Intent();
                intent.setClass(getContext(), ProductCouponSelectActivity.class);
                intent.putExtra("coupon_id",couponId);
                intent.putExtra("type",item.getPay_type());
                intent.putExtra("limit_money",item.getThreshold_amount());
                intent.putExtra("decrease_money",item.getDiscount_amount());
                intent.putExtra("start_time",item.getStart_time());
                intent.putExtra("end_time",item.getEnd_time());
                intent.putExtra("coupon_desc_detail",item.getCoupon_desc_detail());
                startActivity(intent);
            }
        });

        mAdapter.setEmptyView(getEmptyView());
        // Load-more calls onLoadMore, which requests mPage.
        mAdapter.setOnLoadMoreListener(this::onLoadMore, mRecyclerView);

        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    public void setCurrentManageState(boolean isManage) {
        // mAdapter is null until initData has run, so calls made before then are ignored.
        if (null != mAdapter) {
            mAdapter.setManage(isManage);
        }
    }


    @Override
    public void initData() {
        super.initData();
        initCurrentType();

        initRecyclerView();

        // Created before updateData, because every request writes into it.
        liveData = new MutableLiveData<>();
        // 只注册一次，避免每次刷新重复回调
        liveData.observe(this, call -> onGetListDataSuccess(call));

        updateData();
    }

    private void initCurrentType() {
        Bundle args = getArguments();
        if (null != args) {
            // Without arguments the list stays YY.
            mCurrentShowType = args.getInt("category", COUPON_CATEGORY_TYPE_YY);
        }
    }


    /**
     * Maps the category to the request's pay type. USED, EXPIRED or missing arguments give an
     * empty string, which only the YY and WK request branch would send.
     */
    private String getPayType() {
        Bundle args = getArguments();
        if (null != args) {
            if (mCurrentShowType == COUPON_CATEGORY_TYPE_YY) {
                return "yy";
            } else if (mCurrentShowType == COUPON_CATEGORY_TYPE_WK) {
                return "wk";
            }
        }
        return "";
    }

    /**
     * Always requests page 1, so its result replaces the list rather than appending to it.
     */
    public void updateData() {
        if (null != mRefreshResult) {
            mRefreshResult.onStartRefresh();
        }
        if (mCurrentShowType == COUPON_CATEGORY_TYPE_YY || mCurrentShowType == COUPON_CATEGORY_TYPE_WK) {
            String payType = getPayType();
            PersonalModelManager.get().getMyCouponList(payType, 1, liveData);
        } else if (mCurrentShowType == COUPON_CATEGORY_TYPE_USED) {
            PersonalModelManager.get().getMyUsedCouponRecord(COUPON_CATEGORY_TYPE_USED, 1, liveData);
        } else if (mCurrentShowType == COUPON_CATEGORY_TYPE_EXPIRED) {
            PersonalModelManager.get().getMyExpiredCouponRecord(COUPON_CATEGORY_TYPE_EXPIRED, 1, liveData);
        }
    }

    private void onLoadMore() {
        if (mCurrentShowType == COUPON_CATEGORY_TYPE_YY || mCurrentShowType == COUPON_CATEGORY_TYPE_WK) {
            String payType = getPayType();
            PersonalModelManager.get().getMyCouponList(payType, mPage, liveData);
        } else if (mCurrentShowType == COUPON_CATEGORY_TYPE_USED) {
            PersonalModelManager.get().getMyUsedCouponRecord(COUPON_CATEGORY_TYPE_USED, mPage, liveData);
        } else if (mCurrentShowType == COUPON_CATEGORY_TYPE_EXPIRED) {
            PersonalModelManager.get().getMyExpiredCouponRecord(COUPON_CATEGORY_TYPE_EXPIRED, mPage, liveData);
        }
    }

    public List<String> getSelectCouponIds() {
        List<String> ids = new ArrayList<>();
        List<Integer> idx = mAdapter.getSelectIdx();
        for (int i = 0; i < idx.size(); i++) {
            // Positions index listData, which holds the same rows as the adapter, so each selected
            // position maps to its coupon id.
            CouponBean data = listData.get(idx.get(i));
            ids.add(data.getCoupon_id());
        }
        return ids;
    }

    private void onGetListDataSuccess(ArrayHttpRequestSuccessCall<CouponBean> result) {

        int current_page = result.getBase().getMeta().getCurrent_page();
        int last_page = result.getBase().getMeta().getLast_page();

        // mPage becomes the page just received, then advances by one if more pages remain.
        // Example: current_page 2 of last_page 5 leaves mPage at 3; current_page 5 of 5 leaves it
        // at 5 and load-more is ended.
        if (mPage != current_page) {
            mPage = current_page;
        }
        boolean hasMore = current_page < last_page;
        if (hasMore) {
            mPage++;
        }

        // Page 1 replaces both listData and the adapter rows, stops the spinner and re-enables
        // load-more; later pages append to both.
        if (current_page == 1) {
            listData = new ArrayList<>(result.getBase().getData());
            mAdapter.setNewData(result.getBase().getData());
            if (null != mRefreshResult) {
                mRefreshResult.onCancel();
            }
            mAdapter.setEnableLoadMore(true);
        } else {
            listData.addAll(result.getBase().getData());
            mAdapter.addData(result.getBase().getData());
        }

        if (hasMore) {
            mAdapter.loadMoreComplete();
        } else {
            // The true flag ends paging and hides the load-more footer.
            mAdapter.loadMoreEnd(true);
        }
    }
}
