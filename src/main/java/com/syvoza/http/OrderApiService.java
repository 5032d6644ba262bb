/*
 * Declares the order, shipping-address-list and coupon calls. Actions such as cancel, arrive,
 * refund, evaluation and create POST form-encoded fields and mostly get a plain string payload
 * back. Reads use GET with query or path values. Retrofit leaves out any @Query or @Field argument
 * passed as null, so an optional value can be null instead of empty.
 */
package com.syvoza.http;

import com.syvoza.bean.CouponBean;
import com.syvoza.bean.order.OrderDetailBean;
import com.syvoza.bean.order.OrderListBean;
import com.syvoza.bean.order.OrderPaymentBean;
import com.syvoza.bean.order.OrderPreviewBean;
import com.syvoza.bean.order.OrderResultBean;
import com.syvoza.bean.order.OrderShippingAddressBean;
import com.ym.base.http.BaseBean;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * cancelOrder and getOrderGroupInfo take group_id, while confirmOrderArrived and refundOrder take
 * order_id. updateOrderStatus is a GET that places group_id in the path. getOrderPayment sends
 * group_id, recharge_channel and fq_num as query parameters. getUserCouponList puts the package
 * sale id in the path and the pay type in the query. The map-based calls send exactly the keys the
 * caller puts in the map.
 */
public interface OrderApiService {
    /**
     * 取消订单
     * */
    @POST("order/cancel")
    @FormUrlEncoded
    Call<BaseBean<String>> cancelOrder(@Field("group_id") String group_id);
    /**
     * 订单释放评价
     * */
    @POST("evaluation")
    @FormUrlEncoded
    Call<BaseBean<String>> releaseOrderEvaluation(@FieldMap Map<String, String> map);
    /**
     * 订单确认送达
     * */
    @POST("order/arrive")
    @FormUrlEncoded
    Call<BaseBean<String>> confirmOrderArrived(@Field("order_id") String order_id);
    /**
     * 订单申请退款
     * */
    @POST("order/refund")
    @FormUrlEncoded
    Call<BaseBean<String>> refundOrder(@Field("order_id") String order_id);

    /**
    * 回账未到账订单状态更新
    * */
    @GET("order/recharge-pay/{group_id}")
    Call<BaseBean<String>> updateOrderStatus(@Path("group_id") String group_id);
    /**
     * 创建订单
     * */
    @FormUrlEncoded
    @POST("order/create")
    Call<BaseBean<OrderResultBean>> createOrder(@FieldMap Map<String, String> map);
    /**
     * 获取订单分组详情
     * */
    @GET("order/group/info")
    Call<BaseBean<List<OrderResultBean>>> getOrderGroupInfo(@Query("group_id") String group_id);
    /**
     * 获取订单列表
     * */
    @GET("order/list")
    Call<BaseBean<List<OrderListBean>>> getOrderList(@QueryMap Map<String, String> map);
    /**
     * 获取单个订单
     * */
    @GET("order/info")
    Call<BaseBean<OrderDetailBean>> getOrderDetail(@QueryMap Map<String, String> map);
    /**
     * 获取订单支付信息
     * */
    @GET("order/payment")
    Call<BaseBean<OrderPaymentBean>> getOrderPayment(@Query("group_id") String group_id,
                                                     @Query("recharge_channel") String recharge_channel,
                                                     @Query("fq_num") String fq_num);
    /**
     * 获取订单预览
     * */
    @GET("order/preview")
    Call<BaseBean<OrderPreviewBean>> getOrderPreview(@Query("buy_detail") String buy_detail,
                                                     @Query("auto") String auto);
    /**
     * 获取用户地址列表
     * */
    @GET("shipping-address/list")
    Call<BaseBean<List<OrderShippingAddressBean>>> getUserAddressList();
    /**
     * 获取优惠券列表
     * */
    @GET("coupon/user/{package_sale_id}")
    Call<BaseBean<List<CouponBean>>> getUserCouponList(@Path("package_sale_id") String packageSaleId,
                                                       @Query("pay_type") String payType);

}
