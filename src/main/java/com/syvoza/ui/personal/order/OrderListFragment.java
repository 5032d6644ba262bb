/*
 * Shows one order status as a paged list. The status comes from the fragment arguments. initData
 * registers the list observer and then requests page 1; each response replaces the list if it is
 * page 1 and is appended otherwise. mPage keeps the next page to ask for, and the adapter's
 * load-more callback uses it. Row actions come back from the adapter through a separate LiveData
 * and end as toasts or a logistics dialog.
 */
package com.syvoza.ui.personal.order;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.syvoza.R;
import com.syvoza.bean.order.OrderListBean;
import com.syvoza.bean.order.OrdersBean;
import com.syvoza.ui.personal.order.event.OrderEventData;
import com.syvoza.ui.personal.order.event.SimpleOrderDataChangeLifecycle;
import com.ym.base.dialog.SimpleDialog;
import com.ym.base.http.ArrayHttpRequestSuccessCall;
import com.ym.base.tools.LogUtil;
import com.ym.base.tools.toast.ToastUtil;
import com.ym.base.ui.BaseFragment;
import com.ym.base.widget.item_decoration.LinearListItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class OrderListFragment extends BaseFragment {

    /**
     * The argument key shared by newInstance and initArgument.
     */
    private static final String ORDER_STATUS = "order_status";

    private String mCurStatus = "";

    /**
     * The next page to request when the list reaches its end, rewritten from each response's meta.
     */
    private int mPage = 1;

    @BindView(R.id.rv_order_list)
    RecyclerView mRecyclerView;

    /**
     * Lets the owner show and hide a refresh indicator: onStartRefresh before the first request,
     * onCancel when a page-1 response arrives. Both calls are guarded because it can be null.
     */
    OnRefreshResult mRefreshResult;

    /**
     * The model layer posts responses here; the observer in initData turns them into adapter
     * updates.
     */
    private MutableLiveData<ArrayHttpRequestSuccessCall<OrderListBean>> mOrderListLiveData = new MutableLiveData<>();
    private OrderListAdapter mListAdapter;
    private OrderViewModel orderViewModel;

    public interface OnRefreshResult {
        void onStartRefresh();

        void onCancel();
    }

    public OrderListFragment() {
    }

    /**
     * The status goes into the arguments bundle, but the refresh callback is held only in a field;
     * the order screens set it again on a restored instance before they refresh it.
     */
    public static OrderListFragment newInstance(String status, OnRefreshResult result) {
        OrderListFragment fragment = new OrderListFragment();
        Bundle bundle = new Bundle();
        bundle.putString(ORDER_STATUS, status);
        fragment.setArguments(bundle);
        fragment.mRefreshResult = result;
        return fragment;
    }

    @Override
    protected void initArgument(Bundle bundle) {
        super.initArgument(bundle);
        // A missing status becomes an empty string, which is passed unchanged to the order
        // request.
        mCurStatus = bundle.getString(ORDER_STATUS, "");
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_order_list;
    }

    @Override
    protected void initView() {
        super.initView();
        initRecyclerView();
    }

    @Override
    public void initData() {
        super.initData();
        orderViewModel = ViewModelProviders.of(this).get(OrderViewModel.class);
        // Registered before the first request so its response has an observer; the observer is
        // tied to this fragment's lifecycle.
        mOrderListLiveData.observe(this, arrayHttpRequestSuccessCall -> onOrderListSuccess(arrayHttpRequestSuccessCall));

        if (mRefreshResult != null) {
            mRefreshResult.onStartRefresh();
        }
        getOrderList(1);
        // Each updateData callback reloads from page 1, which replaces the adapter's contents.
        getLifecycle().addObserver(new SimpleOrderDataChangeLifecycle() {
            /**
             * 通知该界面更新数据
             */
            @Override
            public void updateData() {
               getOrderList(1);
            }
        });
    }

    private void onOrderListSuccess(ArrayHttpRequestSuccessCall<OrderListBean> result) {
        int last_page = result.getBase().getMeta().getLast_page();
        int cur_page = result.getBase().getMeta().getCurrent_page();
        int total_page = result.getBase().getMeta().getLast_page();
        // The server's current page overrides the local counter, which then advances when more
        // pages remain. Page 2 of 5 leaves mPage at 3 and loading stays on; page 5 of 5 leaves
        // mPage at 5 and loading ends.
        if (mPage != cur_page) {
            mPage = cur_page;
        }
        boolean has_more = (cur_page < total_page);
        if (has_more) {
            mPage ++;
        }
        List<OrderListBean> listBeanList = result.getBase().getData();
        List<OrdersBean> beans = new ArrayList<>();
        List<OrderListBean> data = new ArrayList<>();
        // Each entry carries its own orders, which are flattened into one list. An entry with null
        // orders adds nothing.
        for (int i = 0; i < listBeanList.size(); i++) {
            LogUtil.d("orders bean:" + listBeanList.get(i).getOrders());
            OrderListBean bean = listBeanList.get(i);
            List<OrdersBean> ordersBean = bean.getOrders();
            if (ordersBean != null) {
                beans.addAll(ordersBean);
            }
        }
        // Page 1 replaces everything and re-enables loading, which an earlier loadMoreEnd may have
        // stopped. An empty page 1 leaves the adapter empty, so its empty view shows.
        if (cur_page == 1) {
            mListAdapter.setNewData(beans);
            if (mRefreshResult != null) {
                mRefreshResult.onCancel();
            }
            mListAdapter.setEnableLoadMore(true);
        } else {
            mListAdapter.addData(beans);
        }
        if (has_more) {
            mListAdapter.loadMoreComplete();
        } else {
            // Passing true hides the end-of-list footer instead of showing it.
            mListAdapter.loadMoreEnd(true);
        }
    }

    /**
     * The result arrives through mOrderListLiveData, not as a return value.
     */
    public void getOrderList(int page) {
        OrderModelManager.get().getOrderList(mCurStatus, page, mOrderListLiveData);
    }

    private void initRecyclerView() {

        // A per-adapter event channel: the adapter posts row actions into it, and this fragment
        // observes it under its own lifecycle.
        MutableLiveData<OrderEventData> orderLiveEvent = new MutableLiveData<>();
        mListAdapter = new OrderListAdapter(getContext(),orderLiveEvent);
        orderLiveEvent.observe(this, orderEvent -> onEventNotify(orderEvent));
        mListAdapter.setHasStableIds(true);
        // Load-more requests mPage, which the last response already advanced.
        mListAdapter.setOnLoadMoreListener(() -> {
            loadMore();
        }, mRecyclerView);
        mListAdapter.setEmptyView(getEmptyView());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        mRecyclerView.addItemDecoration(new LinearListItemDecoration("#f5f5f5", 5));
        mRecyclerView.setAdapter(mListAdapter);
    }

    /**
     * event中心
     */
    private void onEventNotify(OrderEventData data) {
        // Only the four flags below do anything. The logistics case shows the dialog only when an
        // express id is present, so an order without one gets no feedback.
        String flag = data.flag;
        /*根据不同的flag标记来确定
            传递的参数
         */
        if(flag.equals("order_cancel_success")){
            ToastUtil.showToast("订单取消成功！");
        }else if(flag.equals("order_confirm_arrived_success")){
            ToastUtil.showToast("确认收货成功！");
        }else if(flag.equals("order_refund_success")){
            ToastUtil.showToast("申请退款成功！");
        }
        else if (flag.equals("order_query_logistics")){
            String expressId = data.expressId;
            String expressName = data.expressName;
            if(!TextUtils.isEmpty(expressId)){
                //显示物流信息
                showExpressDialog(expressId,expressName);
            }
        }
    }

    /**
     * 显示物流对话框
     */
    private void showExpressDialog(String expressId, String expressName) {
        Log.e("s_dialog::","qlid");
        // The dialog ignores outside taps, closes from its close icon and takes 80 percent of the
        // width.
        new SimpleDialog.Builder(R.layout.query_logistics_info_dialog)
                .setText( R.id.tv_express_id, expressId)
                .setText( R.id.tv_express_name, expressName)
                .setOutsideClickDismiss(false)
                .addAutoClickDismiss(R.id.ivClose)
                .setWidthRadio(0.8f)
                .build()
                .show(this,"OrderExpressInfo");
    }


    private void loadMore() {
        // Requests the page stored by the previous response.
        getOrderList(mPage);
    }

}
