/*
 * Singleton that sends the order network requests through HttpClient and OrderApiService and
 * returns results by posting them to MutableLiveData supplied by the caller. It also keeps a
 * static, lock-guarded list of IOrderDataChange observers. Each request is queued asynchronously
 * and its success callback posts the response data, so values can arrive from a background thread.
 * Cancel, confirm-arrival and refund (when given a LiveData) and evaluation also call
 * notifyUpdateOrderInfo after posting, so each registered observer reloads. Only getOrderList
 * overrides failure handling, and it just logs after the default.
 */
package com.syvoza.ui.personal.order;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.syvoza.bean.CouponBean;
import com.syvoza.bean.order.OrderDetailBean;
import com.syvoza.bean.order.OrderEvaluationItemBean;
import com.syvoza.bean.order.OrderListBean;
import com.syvoza.bean.order.OrderPaymentBean;
import com.syvoza.bean.order.OrderPreviewBean;
import com.syvoza.bean.order.OrderResultBean;
import com.syvoza.bean.order.OrderShippingAddressBean;
import com.syvoza.http.OrderApiService;
import com.syvoza.ui.personal.order.event.IOrderDataChange;
import com.syvoza.ui.personal.order.event.OrderEventData;
import com.ym.base.http.ArrayHttpRequestSuccessCall;
import com.ym.base.http.BaseBean;
import com.ym.base.http.HttpCallback;
import com.ym.base.http.HttpClient;
import com.ym.base.http.RCResponse;
import com.ym.base.http.RCResponseErrorInfo;
import com.ym.base.tools.CheckUtils;
import com.ym.base.tools.LogUtil;
import com.ym.base.tools.json.JsonUtil;
import com.ym.base.tools.toast.ToastUtil;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.locks.ReentrantLock;

public class OrderModelManager{
    /**
     * Shared by all callers and all instances. Duplicates are allowed, so an observer registered
     * twice is notified twice.
     */
    private static List<IOrderDataChange> orderDataObserver = new LinkedList<>();
    /**
     * Guards every read and change of orderDataObserver, so observers can be registered from any
     * thread.
     */
    private static ReentrantLock observerLock = new ReentrantLock();

    public static void registerOrderDataChangeObserver(IOrderDataChange ins) {
        observerLock.lock();
        orderDataObserver.add(ins);
        observerLock.unlock();
    }

    /**
     * LinkedList.remove drops only the first matching entry. The list holds strong references, so
     * an observer stays until it is removed.
     */
    public static void removeOrderDataChangeObserver(IOrderDataChange ins){
        observerLock.lock();
        orderDataObserver.remove(ins);
        observerLock.unlock();
    }

    /**
     * Observers run on the calling thread while the lock is held. updateData must therefore not
     * register or remove observers: changing the list mid-loop throws
     * ConcurrentModificationException, even though the reentrant lock lets the same thread in.
     */
    public static void notifyUpdateOrderInfo(){
        observerLock.lock();
        try {
            for (IOrderDataChange ins: orderDataObserver) {
                ins.updateData();
            }
        } finally {
            observerLock.unlock();
        }
    }
    
    /**
     * Holder is initialised on the first get call, and JVM class initialisation creates the
     * instance exactly once.
     */
    public static OrderModelManager get(){
        return Holder.INSTANCE;
    }

    private static class Holder{
        private static OrderModelManager INSTANCE = new OrderModelManager();
    }

    /**
     * order_status is sent only when it is not null, and page is sent as text. On success the
     * response is wrapped together with the requested page number, so the observer knows which
     * page the items belong to.
     */
    public void getOrderList(String orderStatus, int page, MutableLiveData<ArrayHttpRequestSuccessCall<OrderListBean>> data){
        Map<String, String> requestMap = new WeakHashMap<>();
        if (orderStatus != null){
            requestMap.put("order_status", orderStatus);
        }
        requestMap.put("page", "" + page);
        HttpClient.create(OrderApiService.class)
                .getOrderList(requestMap)
                .enqueue(new HttpCallback<List<OrderListBean>>() {
                    @Override
                    public void onSuccess(BaseBean<List<OrderListBean>> base, RCResponse response) {
                        LogUtil.d("order list:" + JsonUtil.toJsonString(base));
                        ArrayHttpRequestSuccessCall<OrderListBean> call = new ArrayHttpRequestSuccessCall<>();
                        call.setBase(base);
                        call.setPageNumber(page);
                        data.postValue(call);
                    }

                    // Nothing is posted on failure, so observers of data see no change; the error
                    // is only logged after the default handling.
                    @Override
                    public void onFail(RCResponseErrorInfo responseErrorInfo) {
                        super.onFail(responseErrorInfo);
                        LogUtil.d("order list:err:" + responseErrorInfo.getErrorMsg());
                    }
                });
    }

    /**
     * The group order id is sent under the order_id key, and the detail is posted as returned.
     */
    public void getOrderDetailInfo(String groupOrderId, MutableLiveData<OrderDetailBean> data){
        Map<String, String> requestMap = new WeakHashMap<>();
        requestMap.put("order_id", groupOrderId);
        HttpClient.create(OrderApiService.class)
                .getOrderDetail(requestMap)
                .enqueue(new HttpCallback<OrderDetailBean>() {
                    @Override
                    public void onSuccess(BaseBean<OrderDetailBean> base, RCResponse response) {
                        data.postValue(base.getData());
                    }
                });
    }

    public void getUserCouponList(String package_sale_ids, String payType, MutableLiveData<List<CouponBean>> couponInfo){
        HttpClient.create(OrderApiService.class)
                .getUserCouponList(package_sale_ids, payType)
                .enqueue(new HttpCallback<List<CouponBean>>() {
                    @Override
                    public void onSuccess(BaseBean<List<CouponBean>> base, RCResponse response) {
                        couponInfo.postValue(base.getData());
                    }
                });
    }

    /**
     * The single buy item is turned into JSON and wrapped with ArrayList.toString, which gives a
     * one-element JSON array string such as [{...}]. coupon_ids is set only when couponIds is not
     * empty, and quantity is always 1.
     */
    public void getPreviewOrderInfo(String package_sale, List<String> couponIds, String auto, MutableLiveData<OrderPreviewBean> data){
        BuyDetail buyDetail = new BuyDetail();
        buyDetail.package_sale_id = package_sale;
        if (!CheckUtils.isEmpty(couponIds)){
            buyDetail.coupon_ids = couponIds;
        }
        buyDetail.quantity = 1;
        String buyDetaiJson = JsonUtil.toJsonString(buyDetail);
        List<String> buyDetailList = new ArrayList<>();
        buyDetailList.add(buyDetaiJson);
        HttpClient.create(OrderApiService.class)
                .getOrderPreview(buyDetailList.toString(), auto)
                .enqueue(new HttpCallback<OrderPreviewBean>() {
                    @Override
                    public void onSuccess(BaseBean<OrderPreviewBean> base, RCResponse response) {
                        data.postValue(base.getData());
                    }
                });
    }

    /**
     * Unlike the preview, coupon_ids is always a list (empty when none are given), and JsonUtil
     * serializes the whole list of BuyDetail directly. quantity is again fixed at 1.
     */
    public void createOrder(String package_sale_id, List<String> coupon_ids, String address_id, String selectActivity, MutableLiveData<OrderResultBean> data){
        BuyDetail buyDetail = new BuyDetail();
        buyDetail.package_sale_id = package_sale_id;
        buyDetail.quantity = 1;
        buyDetail.coupon_ids = new ArrayList<>();
        if (coupon_ids != null) {
            buyDetail.coupon_ids.addAll(coupon_ids);
        }
        List<BuyDetail> buyDetailList = new ArrayList<>();
        buyDetailList.add(buyDetail);
        Map<String, String> createOrderBody = new WeakHashMap<>();
        createOrderBody.put("buy_detail", JsonUtil.toJsonString(buyDetailList));
        // address_id is sent only when non-empty.
        if (!TextUtils.isEmpty(address_id)) {
             createOrderBody.put("address_id", address_id);
        }
        // extend_data is an ExtendData holding the selected activity id, serialized to JSON; it is
        // sent only when an activity is given.
        if (!TextUtils.isEmpty(selectActivity)) {
            createOrderBody.put("extend_data", JsonUtil.toJsonString(new ExtendData(selectActivity)));
        }
        HttpClient.create(OrderApiService.class)
                .createOrder(createOrderBody)
                .enqueue(new HttpCallback<OrderResultBean>() {
                    @Override
                    public void onSuccess(BaseBean<OrderResultBean> base, RCResponse response) {
                        data.postValue(base.getData());
                    }
                });
    }

    public void getOrderGroupInfo(String group_id, MutableLiveData<List<OrderResultBean>> data){
        HttpClient.create(OrderApiService.class)
                .getOrderGroupInfo(group_id)
                .enqueue(new HttpCallback<List<OrderResultBean>>() {
                    @Override
                    public void onSuccess(BaseBean<List<OrderResultBean>> base, RCResponse response) {
                        data.postValue(base.getData());
                    }
                });
    }

    /**
     * The API call takes order_id first, then payType, then about_job, which differs from this
     * method's argument order.
     */
    public void getOrderPayment(String payType, String order_id, MutableLiveData<OrderPaymentBean> data, String about_job){
        HttpClient.create(OrderApiService.class)
                .getOrderPayment(order_id, payType, about_job)
                .enqueue(new HttpCallback<OrderPaymentBean>() {
                    @Override
                    public void onSuccess(BaseBean<OrderPaymentBean> base, RCResponse response) {
                        data.postValue(base.getData());
                    }
                });
    }

    /**
     * Fire-and-forget: the response is ignored and observers are not notified.
     */
    public void updateOrderStatus(String orderId){
        HttpClient.create(OrderApiService.class).updateOrderStatus(orderId).enqueue(new HttpCallback<String>() {
            @Override
            public void onSuccess(BaseBean<String> base, RCResponse response) {
            }
        });
    }

    public void cancelOrder(String orderId, MutableLiveData<OrderEventData> liveData){
        HttpClient.create(OrderApiService.class).cancelOrder(orderId).enqueue(new HttpCallback<String>() {
            @Override
            public void onSuccess(BaseBean<String> base, RCResponse response) {
                // Only when a LiveData is supplied does success post the order_cancel_success
                // event and notify observers. With a null liveData, success changes nothing on the
                // client.
                if (liveData != null){
                    OrderEventData orderEventData = new OrderEventData("order_cancel_success");
                    liveData.postValue(orderEventData);
                    OrderModelManager.notifyUpdateOrderInfo();
                }
            }
        });
    }

    public void confirmOrderArrived(String orderId, MutableLiveData<OrderEventData> liveData){
        HttpClient.create(OrderApiService.class).confirmOrderArrived(orderId).enqueue(new HttpCallback<String>() {
            @Override
            public void onSuccess(BaseBean<String> base, RCResponse response) {
                // Same rule as cancel: a null liveData also skips the observer refresh.
                if (liveData != null){
                    OrderEventData orderEventData = new OrderEventData("order_confirm_arrived_success");
                    liveData.postValue(orderEventData);
                    OrderModelManager.notifyUpdateOrderInfo();
                }
            }
        });
    }

    public void refundOrder(String orderId, MutableLiveData<OrderEventData> liveData){
        HttpClient.create(OrderApiService.class).refundOrder(orderId).enqueue(new HttpCallback<String>() {
            @Override
            public void onSuccess(BaseBean<String> base, RCResponse response) {
                // Same rule as cancel, posting order_refund_success.
                if (liveData != null){
                    OrderEventData orderEventData = new OrderEventData("order_refund_success");
                    liveData.postValue(orderEventData);
                    OrderModelManager.notifyUpdateOrderInfo();
                }

            }
        });
    }

    public void getUserAddressList(MutableLiveData<List<OrderShippingAddressBean>> data){
        HttpClient.create(OrderApiService.class)
                .getUserAddressList()
                .enqueue(new HttpCallback<List<OrderShippingAddressBean>>() {
                    @Override
                    public void onSuccess(BaseBean<List<OrderShippingAddressBean>> base, RCResponse response) {
                        data.postValue(base.getData());
                    }
                });
    }

    /**
     * An empty detail shows a toast and returns before any request, so data gets no value. images
     * and records are added as JSON only when they are non-empty.
     */
    public void releaseOrderEvaluation(String orderId, String detail, List<OrderEvaluationItemBean> records, List images, MutableLiveData<String> data){
        Map<String, String> params = new WeakHashMap<>();
        params.put("order_id", orderId);
        if (!TextUtils.isEmpty(detail)) {
            params.put("evaluation_content", detail);
        }else {
            ToastUtil.showToast("评价内容不能为空!");
            return;
        }

        if (images != null && images.size() > 0) {
            params.put("images", JsonUtil.toJsonString(images));
        }

        if (records != null && records.size() > 0) {
            params.put("records", JsonUtil.toJsonString(records));
        }

        HttpClient.create(OrderApiService.class)
                .releaseOrderEvaluation(params)
                .enqueue(new HttpCallback<String>() {
                    @Override
                    public void onSuccess(BaseBean<String> base, RCResponse response) {
                        // Unlike the cancel-style calls, data is not null-checked here, so callers
                        // must supply it. Observers are notified on every success.
                        data.postValue(base.getData());
                        OrderModelManager.notifyUpdateOrderInfo();
                    }
                });
    }

    /**
     * Sent as the extend_data field; its public field is what JsonUtil writes out.
     */
    public static class ExtendData{
        public ExtendData(String activityId){
            this.activity_id = activityId;
        }
        public String activity_id;
    }

    /**
     * One purchase line in the buy_detail payload; its public fields are what JsonUtil serializes.
     */
    public static class BuyDetail{
        public String package_sale_id;
        public List<String> coupon_ids;
        public int quantity;
    }
}
