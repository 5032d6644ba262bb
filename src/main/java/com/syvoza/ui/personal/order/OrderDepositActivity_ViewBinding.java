/*
 * Connects OrderDepositActivity's bound fields and its OnClick handler to the views under a given
 * root. The constructor finds each bound view, failing if one is missing or has the wrong type. It
 * hooks a debouncing listener that forwards to target.OnClick on each of the five clickable views,
 * and keeps those views in the view7f fields. unbind clears the target's fields and those
 * listeners.
 */
package com.syvoza.ui.personal.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvoza.R;
import com.ym.base.widget.RCTitleView;

public class OrderDepositActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private OrderDepositActivity target;

  private View view7f090683;

  private View view7f0903a5;

  private View view7f0900eb;

  private View view7f09010d;

  private View view7f090101;

  public OrderDepositActivity_ViewBinding(OrderDepositActivity target) {
    // Binds against the activity window's decor view, so every id must exist in the activity's
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public OrderDepositActivity_ViewBinding(final OrderDepositActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleV = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleV'", RCTitleView.class);
    // This view is both a field and a click source, so it is found once, cast for the field and
    // kept for unbinding.
    view = Utils.findRequiredView(source, com.ym.base.R.id.tv_confirm, "field 'mConfirmTv' and method 'OnClick'");
    target.mConfirmTv = Utils.castView(view, com.ym.base.R.id.tv_confirm, "field 'mConfirmTv'", TextView.class);
    view7f090683 = view;
    // The listener suppresses rapid repeat taps before forwarding the view to the activity's
    // OnClick switch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.mWxSelIv = Utils.findRequiredViewAsType(source, com.syvoza.R.id.iv_wx_sel, "field 'mWxSelIv'", ImageView.class);
    target.mAliSelIv = Utils.findRequiredViewAsType(source, com.syvoza.R.id.iv_ali_sel, "field 'mAliSelIv'", ImageView.class);
    target.mHuabeiSelIv = Utils.findRequiredViewAsType(source, com.syvoza.R.id.iv_huabei_sel, "field 'mHuabeiSelIv'", ImageView.class);
    target.mPayMoneyTv = Utils.findRequiredViewAsType(source, com.syvoza.R.id.tv_pay_money, "field 'mPayMoneyTv'", TextView.class);
    target.mCostScoreTv = Utils.findRequiredViewAsType(source, com.syvoza.R.id.tv_cost_score, "field 'mCostScoreTv'", TextView.class);
    target.mCostScoreRl = Utils.findRequiredViewAsType(source, com.syvoza.R.id.rl_cost_score, "field 'mCostScoreRl'", RelativeLayout.class);
    target.mOrderNumTv = Utils.findRequiredViewAsType(source, com.syvoza.R.id.tv_order_num, "field 'mOrderNumTv'", TextView.class);
    target.mHqMoney = Utils.findRequiredViewAsType(source, com.syvoza.R.id.tv_hq_money, "field 'mHqMoney'", TextView.class);
    view = Utils.findRequiredView(source, com.syvoza.R.id.ll_huabei_choose, "field 'mHuabeiTimesSel' and method 'OnClick'");
    target.mHuabeiTimesSel = Utils.castView(view, com.syvoza.R.id.ll_huabei_choose, "field 'mHuabeiTimesSel'", LinearLayout.class);
    view7f0903a5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The pay option containers have no field in the activity, so they are only found and given a
    // listener, with no cast.
    view = Utils.findRequiredView(source, com.syvoza.R.id.cl_ali, "method 'OnClick'");
    view7f0900eb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.syvoza.R.id.cl_wx, "method 'OnClick'");
    view7f09010d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.syvoza.R.id.cl_huabei, "method 'OnClick'");
    view7f090101 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OrderDepositActivity target = this.target;
    // A second call throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from reaching views from a torn-down layout.
    target.mTitleV = null;
    target.mConfirmTv = null;
    target.mWxSelIv = null;
    target.mAliSelIv = null;
    target.mHuabeiSelIv = null;
    target.mPayMoneyTv = null;
    target.mCostScoreTv = null;
    target.mCostScoreRl = null;
    target.mOrderNumTv = null;
    target.mHqMoney = null;
    target.mHuabeiTimesSel = null;

    // Removing each listener drops the view's reference to the target, and then the stored view
    // itself is released.
    view7f090683.setOnClickListener(null);
    view7f090683 = null;
    view7f0903a5.setOnClickListener(null);
    view7f0903a5 = null;
    view7f0900eb.setOnClickListener(null);
    view7f0900eb = null;
    view7f09010d.setOnClickListener(null);
    view7f09010d = null;
    view7f090101.setOnClickListener(null);
    view7f090101 = null;
  }
}
