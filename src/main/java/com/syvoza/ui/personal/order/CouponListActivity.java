/*
 * Shows the user's coupons for one product and pay type, and returns the chosen coupon id to the
 * caller. Three values read in initBundle drive the screen. The pay type picks the title and
 * header text. The product id and pay type go to OrderModelManager, whose results arrive through
 * listMutableLiveData in updateList, which fills the adapter and mListData. A tap on the header or
 * on a row sets result code FirmOrderActivity.RESULT_CODE_COUPON_SELECT_SUCCESS with extra
 * "selected_coupon_id" and finishes; the header sends an empty id.
 */
package com.syvoza.ui.personal.order;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.syvoza.R;
import com.syvoza.bean.CouponBean;
import com.ym.base.theme.BlackStateBarLifecycle;
import com.ym.base.ui.BaseActivity;
import com.ym.base.widget.RCTitleView;

import java.util.List;

public class CouponListActivity extends BaseActivity {

    @BindView(R.id.rv_coupon_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.v_title)
    RCTitleView mTitleV;
    @BindView(R.id.refresh)
    SwipeRefreshLayout mRefresh;

    private String mPackageSaleId;//产品id
    /**
     * "yy" selects the 预约金券 texts; any other value, including the empty default, selects the 尾款券
     * texts.
     */
    private String mPayType;
    private String mSelectedCouponId;//已选择优惠卷ID

    private CouponListAdapter mListAdapter;

    /**
     * The first load and every pull-to-refresh write to this one holder, and the single observer
     * set in initData receives each result.
     */
    private MutableLiveData<List<CouponBean>> listMutableLiveData = new MutableLiveData<>();

    /**
     * Same list last given to the adapter; item clicks read the coupon id from it by position.
     */
    private List<CouponBean> mListData;

    @Override
    protected int getLayout() {
        return R.layout.act_coupon_list;
    }

    @Override
    protected void initBundle(Bundle savedInstanceState, Uri uri) {
        super.initBundle(savedInstanceState, uri);
        // Missing keys fall back to "", so the later equals calls on mPayType always have a string
        // to compare.
        mPackageSaleId = savedInstanceState.getString("package_sale_id", "");
        mPayType = savedInstanceState.getString("pay_type", "");
        mSelectedCouponId = savedInstanceState.getString("coupon_id", "");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        getLifecycle().addObserver(new BlackStateBarLifecycle(this));
        // The adapter must exist before any result reaches updateList, so the list is built before
        // the request is made.
        initRecyclerView();
        if (mPayType.equals("yy")) {
            mTitleV.getTitleTextView().setText("预约金券");
        } else {
            mTitleV.getTitleTextView().setText("尾款券");
        }
        // The spinner is shown for the first load, and updateList turns it off.
        mRefresh.setRefreshing(true);
        mRefresh.setOnRefreshListener(this::onRefresh);
        // The request is made before the observer is attached; LiveData hands its latest value to
        // an observer once it becomes active, so a result set before the next line still reaches
        // updateList.
        OrderModelManager.get().getUserCouponList(mPackageSaleId, mPayType, listMutableLiveData);
        listMutableLiveData.observe(this, this::updateList);
    }

    private void onRefresh() {
        OrderModelManager.get().getUserCouponList(mPackageSaleId, mPayType, listMutableLiveData);
    }

    private void updateList(List<CouponBean> list) {
        // Bindings null this field when cleared, so a late result must not touch it.
        if (mRefresh != null) {
            mRefresh.setRefreshing(false);
        }
        // A null result only stops the spinner and leaves the shown list as it was.
        if (list != null) {
            mListAdapter.setNewData(list);
            mListData = list;
        }
    }

    private void initRecyclerView() {
        //1.先加一个不使用装的头部
        @SuppressLint("InflateParams") View view = LayoutInflater.from(this).inflate(R.layout.v_coupon_list_select_header_item, null);
        TextView headerTv = view.findViewById(R.id.tv_header_name);
        if (mPayType.equals("yy")) {
            headerTv.setText("不使用预约金券");
        } else {
            headerTv.setText("不使用尾款券");
        }
        // The header row returns an empty id; its text reads as declining a coupon of this pay
        // type.
        view.setOnClickListener(v -> {
            Intent intent = new Intent();
            intent.putExtra("selected_coupon_id", "");
            setResult(FirmOrderActivity.RESULT_CODE_COUPON_SELECT_SUCCESS, intent);
            finish();
        });

        mListAdapter = new CouponListAdapter(mSelectedCouponId);

        mListAdapter.setHeaderView(view);
        mRecyclerView.setAdapter(mListAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        mListAdapter.setOnItemClickListener((adapter, itemView, position) -> {
            // The bean's coupon_id goes back under the same extra and result code the header uses.
            CouponBean bean = mListData.get(position);
            Intent intent = new Intent();
            intent.putExtra("selected_coupon_id", bean.getCoupon_id());
            setResult(FirmOrderActivity.RESULT_CODE_COUPON_SELECT_SUCCESS, intent);
            finish();
        });
    }
}
