/*
 * Holds order status strings and order result keys as public constants. Their values are the
 * literal strings callers match against, so changing a value changes what every caller matches.
 * WILL_PAY is the same "wait_pay" string that OrderActivity passes to its second list page.
 */
package com.syvoza.ui.personal.order;

public class OrderConstant {
    /**
     * 状态
     */
    public static final String STATUS_LOG = "log";

    /**
     * 待付款
     */
    public static final String WILL_PAY = "wait_pay";

    /**
     * 待发货
     */
    public static final String WILL_DELIVERY = "done_pay";

    /**
     * 待收货
     */
    public static final String WILL_GETDELIVERY = "arrive";

    /**
     * 待写评价
     */
    public static final String WILL_WRITE = "evaluate";

    /**
     * 待体验
     */
    public static final String UN_USE = "done_pay";


    /**
     * 预约
     */
    public static final String APPOINTMENT = "appointment";


    /**
     * 去评价
     */
    public static final String WILL_EVA = "use";

    /**
     * 取消订单
     */
    public static final String CANCEL = "cancel";


    /**
     * 已经配送
     */
    public static final String DELIVERYED = "delivery";

    /**
     * 退款
     */
    public static final String DRAWBACK = "refund";

    /**
     * 退款中
     */
    public static final String REFUNDING = "refunding";

    /**
     * These four keys carry plain event names rather than status values.
     */
    public static final String ORDER_CANCEL_SUCCESS = "order_cancel_success";

    public static final String ORDER_CONFIRM_ARRIVED_SUCCESS = "order_confirm_arrived_success";

    public static final String ORDER_QUERY_LOGISTICS = "order_query_logistics";

    public static final String ORDER_REFUND_SUCCESS = "order_refund_success";
}
