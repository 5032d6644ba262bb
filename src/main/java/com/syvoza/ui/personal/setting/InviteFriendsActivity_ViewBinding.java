/*
 * Binds InviteFriendsActivity's panels, count text and scan icon to its fields. Clicks on four
 * views go to the activity's single onClick, which tells them apart by view id. Two of those views
 * are also fields, and the QQ and moments rows are bound for clicks only. unbind nulls the five
 * fields, detaches the four listeners and may run only once.
 */
package com.syvoza.ui.personal.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvoza.R;

public class InviteFriendsActivity_ViewBinding implements Unbinder {
  private InviteFriendsActivity target;

  /**
   * Each clickable view is kept so unbind can detach its listener. This includes the two that are
   * not fields.
   */
  private View view7f0904e4;
  private View view7f0904e7;
  private View view7f0904e6;
  private View view7f0904f5;

  public InviteFriendsActivity_ViewBinding(InviteFriendsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InviteFriendsActivity_ViewBinding(final InviteFriendsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the view is absent. castView then checks that it is a
    // RelativeLayout before assigning the field.
    view = Utils.findRequiredView(source, R.id.rl_invite_count, "field 'mInviteCountRl' and method 'onClick'");
    target.mInviteCountRl = Utils.castView(view, R.id.rl_invite_count, "field 'mInviteCountRl'", RelativeLayout.class);
    view7f0904e4 = view;
    // Debouncing drops further clicks, on this or any other debounced view, until a runnable
    // posted to the main thread enables clicks again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_invite_wx_friends, "field 'mInviteWxFriendsRl' and method 'onClick'");
    target.mInviteWxFriendsRl = Utils.castView(view, R.id.rl_invite_wx_friends, "field 'mInviteWxFriendsRl'", RelativeLayout.class);
    view7f0904e7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mBottomLl = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'mBottomLl'", LinearLayout.class);
    target.mInviteCountTv = Utils.findRequiredViewAsType(source, R.id.tv_invite_count, "field 'mInviteCountTv'", TextView.class);
    target.mScanIv = Utils.findRequiredViewAsType(source, R.id.iv_scan, "field 'mScanIv'", ImageView.class);
    // The description names only the method, because this row has no field in the activity.
    view = Utils.findRequiredView(source, R.id.rl_invite_qq_friends, "method 'onClick'");
    view7f0904e6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_share_2_moments, "method 'onClick'");
    view7f0904f5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    InviteFriendsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mInviteCountRl = null;
    target.mInviteWxFriendsRl = null;
    target.mBottomLl = null;
    target.mInviteCountTv = null;
    target.mScanIv = null;

    // Listeners are removed from the kept views, which drops their references to the activity.
    view7f0904e4.setOnClickListener(null);
    view7f0904e4 = null;
    view7f0904e7.setOnClickListener(null);
    view7f0904e7 = null;
    view7f0904e6.setOnClickListener(null);
    view7f0904e6 = null;
    view7f0904f5.setOnClickListener(null);
    view7f0904f5 = null;
  }
}
