/*
 * Connects BaseHospitalDoctorCenterActivity.ViewHolder to its view tree; ButterKnife.bind in the
 * holder's constructor resolves to this class. The constructor looks up seven required child views
 * by id into the holder's fields, then attaches click listeners to the two "more" views that
 * forward to the holder's onClick. unbind reverses the same steps, and the two stored view
 * references exist so it can detach those listeners.
 */
package com.syvoza.ui.user;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvoza.R;
import com.ym.base.widget.ListLinearLayout;

public class BaseHospitalDoctorCenterActivity$ViewHolder_ViewBinding implements Unbinder {
  private BaseHospitalDoctorCenterActivity.ViewHolder target;

  private View view7f090798;

  private View view7f0906bf;

  public BaseHospitalDoctorCenterActivity$ViewHolder_ViewBinding(
      final BaseHospitalDoctorCenterActivity.ViewHolder target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view has another type; the quoted
    // field name only feeds that error message.
    target.mProductGroup = Utils.findRequiredViewAsType(source, R.id.group_product, "field 'mProductGroup'", ViewGroup.class);
    target.mDiaryGroup = Utils.findRequiredViewAsType(source, R.id.group_diary, "field 'mDiaryGroup'", ViewGroup.class);
    target.mTopGroupView = Utils.findRequiredViewAsType(source, R.id.fl_space_header, "field 'mTopGroupView'", ViewGroup.class);
    target.mRecommendListLinear = Utils.findRequiredViewAsType(source, R.id.product_list, "field 'mRecommendListLinear'", ListLinearLayout.class);
    target.mProductTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_product_title, "field 'mProductTitleTv'", TextView.class);
    target.mDiaryRv = Utils.findRequiredViewAsType(source, R.id.rv_diary, "field 'mDiaryRv'", RecyclerView.class);
    target.mTvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'mTvTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_product_more, "method 'onClick'");
    view7f090798 = view;
    // DebouncingOnClickListener drops rapid repeat clicks before doClick runs, so onClick is not
    // fired twice for one tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_diary_more, "method 'onClick'");
    view7f0906bf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BaseHospitalDoctorCenterActivity.ViewHolder target = this.target;
    // target is cleared on the first call, so a second unbind throws instead of silently running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProductGroup = null;
    target.mDiaryGroup = null;
    target.mTopGroupView = null;
    target.mRecommendListLinear = null;
    target.mProductTitleTv = null;
    target.mDiaryRv = null;
    target.mTvTip = null;

    // Detaching the listeners stops these views from keeping the cleared holder reachable through
    // the anonymous classes.
    view7f090798.setOnClickListener(null);
    view7f090798 = null;
    view7f0906bf.setOnClickListener(null);
    view7f0906bf = null;
  }
}
