/*
 * Shows the payment screen for one order group and starts a WeChat or Alipay payment for it.
 * initData sends a request for the group's details through a LiveData, then fills the amount,
 * points and instalment views from the entry that matches the group id read in initBundle. Tapping
 * a pay option sets the mIsWxPay/mIsAliPay flags and fq_num. Confirming requests payment
 * parameters for that mode and passes them to the WeChat SDK, or to an Alipay PayTask on a
 * background thread. Results come back as EventBus events on the main thread: each one updates the
 * order status and reports to ThirdMonitorController, and a success also opens the result screen
 * and closes this one.
 */
package com.syvoza.ui.personal.order;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.MutableLiveData;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.syvoza.R;
import com.syvoza.bean.order.FqOptionBean;
import com.syvoza.bean.order.OrderPaymentBean;
import com.syvoza.bean.order.OrderResultBean;
import com.syvoza.bean.order.WxPayResultWrap;
import com.syvoza.tools.ThirdMonitorController;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.ym.base.theme.BlackStateBarLifecycle;
import com.ym.base.tools.CheckUtils;
import com.ym.base.tools.ShapeUtil;
import com.ym.base.tools.SpannableHelper;
import com.ym.base.tools.toast.ToastUtil;
import com.ym.base.ui.BaseActivity;
import com.ym.base.user.RCUserClient;
import com.ym.base.widget.RCTitleView;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderDepositActivity extends BaseActivity {

    @BindView(R.id.title)
    RCTitleView mTitleV;
    @BindView(R.id.tv_confirm)
    TextView mConfirmTv;
    @BindView(R.id.iv_wx_sel)
    ImageView mWxSelIv;
    @BindView(R.id.iv_ali_sel)
    ImageView mAliSelIv;
    @BindView(R.id.iv_huabei_sel)
    ImageView mHuabeiSelIv;
    @BindView(R.id.tv_pay_money)
    TextView mPayMoneyTv;
    @BindView(R.id.tv_cost_score)
    TextView mCostScoreTv;
    @BindView(R.id.rl_cost_score)
    RelativeLayout mCostScoreRl;
    @BindView(R.id.tv_order_num)
    TextView mOrderNumTv;
    @BindView(R.id.tv_hq_money)
    TextView mHqMoney;
    @BindView(R.id.ll_huabei_choose)
    LinearLayout mHuabeiTimesSel;

    /**
     * These two flags choose the branch in getPaymentInfo and onGetPaymentInfoSuccess; WeChat is
     * the default, and the instalment option also sets mIsAliPay.
     */
    private boolean mIsWxPay = true;
    private boolean mIsAliPay = false;
    /**
     * Stays "" unless the bundle has "group_id"; it is the key for the group lookup, the payment
     * request, status updates and reporting.
     */
    private String mGroupId = "";
    /**
     * Shown with two decimals after "¥" and multiplied by 100 when reported to
     * ThirdMonitorController.
     */
    private float mPayCash = 0;
    private float mPayScore = 0;
    private IWXAPI wxapi;
    /**
     * Order id of the first order in the group, passed to OrderDetailActivity; stays "" if the
     * group lists no orders.
     */
    private String mOrderNum = "";
    private List<FqOptionBean> mFqOptionBeans;
    private HuabeiInstalmentChooseDialog timesDialog;
    /**
     * Indexes both mfqNums and mFqOptionBeans; the default 2 picks "12", which is why showFqMoney
     * needs at least three options.
     */
    int mSelectFqIndex = 2;
    List<String> mfqNums= Arrays.asList("3", "6", "12");
    /**
     * Instalment count sent with the payment request: "0" for plain WeChat or Alipay, otherwise
     * the mfqNums entry at mSelectFqIndex.
     */
    String fq_num="0";


    @Override
    protected void initBundle(Bundle bundle, Uri uri) {
        super.initBundle(bundle, uri);
        if (bundle == null) {
            return;
        }
        mGroupId = bundle.getString("group_id", "");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        getLifecycle().addObserver(new BlackStateBarLifecycle(this));
        // Paired with the unregister in onDestroy, so payment result events reach this screen only
        // while it exists.
        EventBus.getDefault().register(this);

        GradientDrawable gradientDrawable = ShapeUtil.get()
                .roundRadius(32)
                .fillColor("#ff2e4d")
                .createGDShape();
        mConfirmTv.setBackground(gradientDrawable);

        // The observer is attached after the request starts; LiveData still hands a value set
        // before observe to a newly active observer.
        MutableLiveData<List<OrderResultBean>> liveData = new MutableLiveData<>();
        OrderModelManager.get().getOrderGroupInfo(mGroupId, liveData);
        liveData.observe(this, this::onGetGroupInfoSuccess);

        mTitleV.setViewClickListener(new RCTitleView.OnViewClickListener() {
            @Override
            public void onLeftClick(TextView textView) {
                // Opens the order detail before finishing, the same pair of steps that
                // onBackPressed takes.
                navigateOrderDetail();
                goBack();
            }

            @Override
            public void onTitleClick(TextView textView) {

            }

            @Override
            public void onRightClick(TextView textView) {

            }
        });

        wxapi = WXAPIFactory.createWXAPI(getApplicationContext(),
                "YOUR_WX_APP_ID", true);
    }

    private void goBack() {
        finish();
    }

    private void updateOrderNum() {
        RCUserClient.asyncUserInfo(null);
    }

    private void navigateOrderDetail() {
        Intent intent = new Intent();
        intent.putExtra("order_id", mOrderNum);
        intent.setClass(this, OrderDetailActivity.class);
        startActivity(intent);
    }

    private void navigateOrderResult() {
        Intent intent = new Intent();
        intent.setClass(this, OrderResultActivity.class);
        startActivity(intent);
    }

    private void onGetGroupInfoSuccess(List<OrderResultBean> data) {
        if (data == null) {
            return;
        }
        OrderResultBean orderResultBean = null;
        // Takes the first entry whose group id equals mGroupId; any later duplicates are ignored.
        for (OrderResultBean o : data) {
            if (o.getGroup_id().equals(mGroupId)) {
                orderResultBean = o;
                break;
            }
        }
        // With no matching entry a toast is shown and every amount view keeps its layout default.
        if (orderResultBean == null) {
            ToastUtil.showToast("订单信息异常");
            return;
        }
        // The instalment row appears only when the group allows instalments.
        if (orderResultBean.isIs_fq()) {
            findViewById(R.id.cl_huabei).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.cl_huabei).setVisibility(View.GONE);
        }
        mPayCash = orderResultBean.getPay_cash();
        mPayScore = orderResultBean.getPay_score();
        //花呗
        mFqOptionBeans = orderResultBean.getFq_option();
        showFqMoney();

        List<OrderResultBean.OrderItem> orderMap = orderResultBean.getOrders();
        if (orderMap != null && orderMap.size() > 0) {
            mOrderNum = orderMap.get(0).getOrder_id();
        }
        // For example, a pay_cash of 12.5 shows "¥12.50", and a pay_score of 300 shows "¥300" in
        // the points row.
        mPayMoneyTv.setText(String.format(Locale.getDefault(), "¥%.2f", mPayCash));
        if (mPayScore > 0) {
            mCostScoreRl.setVisibility(View.VISIBLE);
            mCostScoreTv.setText(String.format(Locale.getDefault(), "¥%.0f", mPayScore));
        } else {
            mCostScoreRl.setVisibility(View.GONE);
        }
        mOrderNumTv.setText(String.format(Locale.getDefault(), "%s", mGroupId));
    }

    /**
     * Builds "¥", the selected option's money, "×", the count and "期"; index 2 with money "50.00"
     * gives "¥50.00×12期". With fewer than three options the text is left unchanged.
     */
    final void showFqMoney() {
        if (!CheckUtils.isEmpty(mFqOptionBeans) && mFqOptionBeans.size() >= 3) {
            Spannable money = new SpannableHelper.Builder()
                    .text("¥")
                    .text(mFqOptionBeans.get(mSelectFqIndex).getMoney())
                    .text("×")
                    .text(mfqNums.get(mSelectFqIndex))
                    .text("期")
                    .build();
            mHqMoney.setText(money);
        }
    }

    /**
     * Clears fq_num, so a plain WeChat payment is sent with no instalments, and hides the
     * instalment chooser.
     */
    private void onTapWxPay() {
        mIsWxPay = true;
        mIsAliPay = false;
        fq_num="0";
        setPayModeSelectBg(mWxSelIv, true);
        setPayModeSelectBg(mAliSelIv, false);
        setPayModeSelectBg(mHuabeiSelIv, false);
        mHuabeiTimesSel.setVisibility(View.GONE);
    }

    /**
     * Like onTapWxPay, but it marks Alipay as the chosen mode.
     */
    private void onTapAlipay() {
        mIsAliPay = true;
        mIsWxPay = false;
        fq_num="0";
        setPayModeSelectBg(mAliSelIv, true);
        setPayModeSelectBg(mWxSelIv, false);
        setPayModeSelectBg(mHuabeiSelIv, false);
        mHuabeiTimesSel.setVisibility(View.GONE);
    }

    /**
     * 花呗分期
     */
    private void onTapHuabei() {
        // Instalments are paid through Alipay, so mIsAliPay is set here too; fq_num takes the
        // current count, for example "12" at index 2.
        mIsAliPay = true;
        mIsWxPay = false;
        fq_num=mfqNums.get(mSelectFqIndex);
        setPayModeSelectBg(mAliSelIv, false);
        setPayModeSelectBg(mWxSelIv, false);
        setPayModeSelectBg(mHuabeiSelIv, true);
        mHuabeiTimesSel.setVisibility(View.VISIBLE);
    }

    private void setPayModeSelectBg(ImageView imageView, boolean isSel) {
        imageView.setBackgroundResource(isSel ?
                R.drawable.order_deposit_sel : R.drawable.icon_red_circle);
    }

    /**
     * A single handler for all five clickable views; each case routes to one tap method.
     */
    @OnClick({R.id.cl_ali, R.id.cl_wx,R.id.cl_huabei, R.id.ll_huabei_choose, R.id.tv_confirm})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.cl_wx:
                onTapWxPay();
                break;
            case R.id.cl_ali:
                onTapAlipay();
                break;
            case R.id.cl_huabei:
                onTapHuabei();
                break;
            case R.id.ll_huabei_choose:
                huabeiChoose();
                break;
            case R.id.tv_confirm:
                getPaymentInfo();
                break;
        }
    }

    //花呗分期选择器
    private void huabeiChoose() {
        showHuabeiTimesDialog();
    }

    private void showHuabeiTimesDialog() {
        ConstraintLayout root = findViewById(R.id.act_deposit);
        // A new dialog is built on each open with the current index and options, so it opens on
        // the last choice.
        timesDialog = new HuabeiInstalmentChooseDialog(OrderDepositActivity.this,
                root, mSelectFqIndex, mFqOptionBeans);
        // post queues the show and the listener setup on the UI thread, after the current click
        // has been handled.
        root.post(() -> {
            timesDialog.showAtLocation();
            timesDialog.setDialogListener(new HuabeiInstalmentChooseDialogListener() {
                @Override
                public void sure(int phasedNum) {
                    // The chooser row is visible only after onTapHuabei, so the chosen index goes
                    // straight into fq_num for the next request and updates the shown money.
                    mSelectFqIndex = phasedNum;
                    fq_num=mfqNums.get(mSelectFqIndex);
                    showFqMoney();
                }
            });
        });
    }

    /**
     * The mode comes from mIsAliPay only. Each confirm creates a new LiveData and observer, so
     * each tap makes its own request.
     */
    private void getPaymentInfo() {
        MutableLiveData<OrderPaymentBean> liveData = new MutableLiveData<>();
        String payMode = mIsAliPay ? "ali" : "wx";
        if (payMode.equals("wx")) {
            if (!payWxSupport()) {
                ToastUtil.showToast("您的手机不支持微信付款！");
                return;
            }
        }
        OrderModelManager.get().getOrderPayment(payMode, mGroupId, liveData,fq_num);
        liveData.observe(this, this::onGetPaymentInfoSuccess);
    }

    // minimum WeChat API level that supports payment
    private boolean payWxSupport() {
        return wxapi.getWXAppSupportAPI() >= 570425345;
    }

    private void onGetPaymentInfoSuccess(OrderPaymentBean bean) {
        // The PayReq fields are copied from the server's response; the outcome arrives later as a
        // WxPayResultWrap event.
        if (mIsWxPay) {
            PayReq request = new PayReq();
            request.appId = "YOUR_WX_APP_ID";
            request.partnerId = bean.getPartnerid();
            request.prepayId = bean.getPrepayid();
            request.nonceStr = bean.getNoncestr();
            request.timeStamp = bean.getTimestamp();
            request.packageValue = bean.getPkg();
            request.sign = bean.getSign();
            wxapi.sendReq(request);
        } else if (mIsAliPay) {
            final String orderInfo = bean.getOrder_string();
            Runnable payRunnable = new Runnable() {

                @Override
                public void run() {
                    PayTask alipay = new PayTask(OrderDepositActivity.this);
                    // payV2 blocks until the Alipay flow ends, so the call runs on its own thread.
                    Map<String, String> result = alipay.payV2(orderInfo, true);
                    // The result is posted as an event so that onGetAliPayMessage handles it back
                    // on the main thread.
                    EventBus.getDefault().post(new PayResult(result));
                }
            };
            // 必须异步调用
            Thread payThread = new Thread(payRunnable);
            payThread.start();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(WxPayResultWrap wxPayResultWrap) {
        // Only the success code shows the toast and leaves the screen; the status update and the
        // report below run for every result.
        if (wxPayResultWrap.getResult_code().equals("CODE_WX_PAY_SUCCESS")) {
            ToastUtil.showToast("微信支付成功");
            navigateOrderResult();
            updateOrderNum();
            goBack();
        }
        //埋点：不论成功失败都会上报(ZFB和WX区分)
        OrderModelManager.get().updateOrderStatus(mGroupId);
        sendThirdMonitorInfo(ThirdMonitorController.PayMethod.WX);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetAliPayMessage(PayResult payResult) {
        String resultInfo = payResult.getResult();
        String resultStatus = payResult.getResultStatus();
        // The status update runs before the result is checked, so it happens for both success and
        // failure.
        OrderModelManager.get().updateOrderStatus(mGroupId);
        // Only the status "9000" counts as success; any other status shows resultInfo in a failure
        // toast and keeps the screen open.
        if (resultStatus.equals("9000")) {
            ToastUtil.showToast("支付成功");
            navigateOrderResult();
            updateOrderNum();
            goBack();
        } else {
            ToastUtil.showToast("支付失败 " + resultInfo);
        }
        //埋点：不论成功失败都会上报(ZFB和WX区分)
        sendThirdMonitorInfo(ThirdMonitorController.PayMethod.ZFB);
    }

    //埋点订单上报
    private void sendThirdMonitorInfo(ThirdMonitorController.PayMethod payMethod) {
        ThirdMonitorController.onOrderSuccess(createThirdMonitorInfo(payMethod));
    }

    /**
     * intValue drops any fraction: a score of 12.7 is reported as 12, and a cash of 12.5 becomes a
     * price of 1250. new BigDecimal throws on NaN or infinity, and the catch blocks then report 0.
     */
    private ThirdMonitorController.PayInfo createThirdMonitorInfo(ThirdMonitorController.PayMethod payMethod) {
        ThirdMonitorController.PayInfo payInfo = new ThirdMonitorController.PayInfo();
        payInfo.setPayMethod(payMethod);
        payInfo.setOrderId(mGroupId);
        payInfo.setPayUserId(RCUserClient.getUserId());
        payInfo.setCurrencyType(ThirdMonitorController.CurrencyType.RMB);
        try {
            payInfo.setScore(new BigDecimal(mPayScore).intValue());
        } catch (Exception e) {
            e.printStackTrace();
            payInfo.setScore(0);
        }
        try {
            payInfo.setPayPrice(new BigDecimal(mPayCash * 100).intValue());
        } catch (Exception e) {
            payInfo.setPayPrice(0);
        }
        return payInfo;
    }

    @Override
    public void onBackPressed() {
        // super finishes the activity before the order detail screen is started.
        super.onBackPressed();
        navigateOrderDetail();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.act_order_deposit;
    }

}
