/*
 * Butter Knife binding for OtherFragment. The constructor looks up each bound view in source by
 * id, casts it to the field's type and stores it on the target. It also attaches debounced click
 * listeners to tv_flow and tv_chat, both forwarding to target.onClick. unbind clears the fields
 * and listeners, and can run only once.
 */
package com.syvoza.ui.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.syvoza.R;
import com.syvoza.ui.time_axis.widget.PersonTimeAxisView;
import com.syvoza.widget.StarProjectView;
import com.ym.base.widget.RCLoadingImageView;
import com.ym.base.widget.RCUserAvatarView;

public class OtherFragment_ViewBinding implements Unbinder {
  /**
   * Nulled in unbind; a second unbind call sees null and throws.
   */
  private OtherFragment target;

  /**
   * Keeps the tv_flow view so that unbind can remove its listener.
   */
  private View view7f0906f2;

  /**
   * Keeps the tv_chat view for the same reason; it has no matching field on the fragment.
   */
  private View view7f09066d;

  public OtherFragment_ViewBinding(final OtherFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has the wrong type. The quoted text
    // names the field in that error.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    target.mContentV = Utils.findRequiredView(source, R.id.v_content, "field 'mContentV'");
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoading'", RCLoadingImageView.class);
    target.mGenderIv = Utils.findRequiredViewAsType(source, R.id.iv_gender, "field 'mGenderIv'", ImageView.class);
    target.mTagTv = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'mTagTv'", TextView.class);
    target.mDoctorTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_doctor_title, "field 'mDoctorTitleTv'", TextView.class);
    target.mDoctorWorkTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_doctor_work_area, "field 'mDoctorWorkTimeTv'", TextView.class);
    target.mImGroup = Utils.findRequiredView(source, R.id.im_group, "field 'mImGroup'");
    target.mPersonTimeAxisView = Utils.findRequiredViewAsType(source, R.id.view_time_axis, "field 'mPersonTimeAxisView'", PersonTimeAxisView.class);
    target.mUserAvatar = Utils.findRequiredViewAsType(source, R.id.user_avatar, "field 'mUserAvatar'", RCUserAvatarView.class);
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mUserName'", TextView.class);
    target.mUserInfo = Utils.findRequiredViewAsType(source, R.id.tv_user_info, "field 'mUserInfo'", TextView.class);
    target.mUserDes = Utils.findRequiredViewAsType(source, R.id.tv_user_des, "field 'mUserDes'", TextView.class);
    target.mFlow = Utils.findRequiredViewAsType(source, R.id.tv_user_flow, "field 'mFlow'", UserCenterFunctionTextView.class);
    target.mFans = Utils.findRequiredViewAsType(source, R.id.tv_user_fans, "field 'mFans'", UserCenterFunctionTextView.class);
    target.mStar = Utils.findRequiredViewAsType(source, R.id.tv_user_star, "field 'mStar'", UserCenterFunctionTextView.class);
    target.mDoctorGoodAt = Utils.findRequiredViewAsType(source, R.id.doctor_good_at, "field 'mDoctorGoodAt'", StarProjectView.class);
    target.mHeaderSplit = Utils.findRequiredView(source, R.id.v_header_split, "field 'mHeaderSplit'");
    // A single lookup serves both the mFlowTv field and the click handler.
    view = Utils.findRequiredView(source, R.id.tv_flow, "field 'mFlowTv' and method 'onClick'");
    target.mFlowTv = Utils.castView(view, R.id.tv_flow, "field 'mFlowTv'", TextView.class);
    view7f0906f2 = view;
    // Debouncing drops rapid repeat taps, so one follow toggle is not sent twice by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_chat, "method 'onClick'");
    view7f09066d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OtherFragment target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields means the fragment no longer holds views after its view is destroyed.
    target.mTabLayout = null;
    target.mViewPager = null;
    target.mContentV = null;
    target.mLoading = null;
    target.mGenderIv = null;
    target.mTagTv = null;
    target.mDoctorTitleTv = null;
    target.mDoctorWorkTimeTv = null;
    target.mImGroup = null;
    target.mPersonTimeAxisView = null;
    target.mUserAvatar = null;
    target.mUserName = null;
    target.mUserInfo = null;
    target.mUserDes = null;
    target.mFlow = null;
    target.mFans = null;
    target.mStar = null;
    target.mDoctorGoodAt = null;
    target.mHeaderSplit = null;
    target.mFlowTv = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the fragment.
    view7f0906f2.setOnClickListener(null);
    view7f0906f2 = null;
    view7f09066d.setOnClickListener(null);
    view7f09066d = null;
  }
}
