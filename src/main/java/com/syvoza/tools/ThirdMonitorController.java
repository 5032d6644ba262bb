package com.syvoza.tools;

import com.reyun.tracking.sdk.Tracking;
import com.syvoza.App;
import com.ym.base.ChannelUtils;

/**
 * Reports to the TrackingIO (Reyun) statistics: start-up and order payments.
 */
public class ThirdMonitorController {

    /**
     * TrackingIO app key. Like the other third-party keys, it is filled in per build.
     */
    private static final String TRACKING_IO_APP_KEY = "YOUR_TRACKING_IO_APP_KEY";

    /**
     * How the order was paid, with the payment type name TrackingIO expects.
     */
    public enum PayMethod {
        WX("weixinpay"),
        ZFB("alipay");

        private final String value;

        PayMethod(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * Currency of the payment, with its ISO 4217 code.
     */
    public enum CurrencyType {
        RMB("CNY");

        private final String value;

        CurrencyType(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * One payment of an order. payPrice is in fen (1/100 yuan), score in cat coins.
     */
    public static class PayInfo {
        private PayMethod payMethod;
        private String orderId;
        private String payUserId;
        private CurrencyType currencyType;
        private int score;
        private int payPrice;

        public PayMethod getPayMethod() {
            return payMethod;
        }

        public void setPayMethod(PayMethod payMethod) {
            this.payMethod = payMethod;
        }

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getPayUserId() {
            return payUserId;
        }

        public void setPayUserId(String payUserId) {
            this.payUserId = payUserId;
        }

        public CurrencyType getCurrencyType() {
            return currencyType;
        }

        public void setCurrencyType(CurrencyType currencyType) {
            this.currencyType = currencyType;
        }

        public int getScore() {
            return score;
        }

        public void setScore(int score) {
            this.score = score;
        }

        public int getPayPrice() {
            return payPrice;
        }

        public void setPayPrice(int payPrice) {
            this.payPrice = payPrice;
        }
    }

    /**
     * Starts TrackingIO with the app key and the install channel. Called once the user has agreed
     * to the privacy terms.
     */
    public static void initTrackingIO() {
        Tracking.initWithKeyAndChannelId(App.mApp, TRACKING_IO_APP_KEY, ChannelUtils.getChannel(App.mApp));
    }

    /**
     * Reports a payment of an order: its id, the way it was paid, the currency and the amount in
     * yuan. Nothing is reported without an order id.
     */
    public static void onOrderSuccess(PayInfo payInfo) {
        if (payInfo == null || payInfo.getOrderId() == null) {
            return;
        }
        String paymentType = payInfo.getPayMethod() == null ? "unknown" : payInfo.getPayMethod().getValue();
        CurrencyType currency = payInfo.getCurrencyType() == null ? CurrencyType.RMB : payInfo.getCurrencyType();
        Tracking.setPayment(payInfo.getOrderId(), paymentType, currency.getValue(), payInfo.getPayPrice() / 100f);
    }
}
