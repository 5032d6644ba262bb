/*
 * Binds the header views of DoctorDetailActivity.ViewHolder for ButterKnife. The constructor looks
 * up each id under source, checks its type and stores it into the holder's fields. It also wires
 * three of the views to the holder's onClick through debouncing listeners. References to those
 * three clickable views are kept here so that unbind can detach their listeners. unbind nulls
 * every holder field and clears this binding's target, so it can run only once; a second call
 * throws IllegalStateException.
 */
package com.syvoza.ui.user;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvoza.R;
import com.syvoza.widget.StarProjectView;
import com.ym.base.widget.RCUserAvatarView;

/**
 * ButterKnife.bind(this, view) in the ViewHolder constructor creates this class by looking up the
 * target class name plus the _ViewBinding suffix.
 */
public class DoctorDetailActivity$ViewHolder_ViewBinding implements Unbinder {
  /**
   * This is the holder being filled. unbind sets it to null, and that null also marks the binding
   * as already unbound.
   */
  private DoctorDetailActivity.ViewHolder target;

  /**
   * This field and the two below keep the three clickable views, so that unbind can remove the
   * listeners set on them.
   */
  private View doctorLicenseView;

  private View doctorIssueContainerView;

  private View consRatingView;

  public DoctorDetailActivity$ViewHolder_ViewBinding(final DoctorDetailActivity.ViewHolder target,
      View source) {
    this.target = target;

    // This variable is reused for each view that needs both a field and a click listener.
    // findRequiredView returns the raw View, and castView then narrows it to the field's type.
    View view;
    // Each findRequired call throws IllegalStateException when the id is missing under source or
    // the view has the wrong type. The quoted text names the field in that message.
    target.mDoctorAvatarIv = Utils.findRequiredViewAsType(source, R.id.iv_doctor_avatar, "field 'mDoctorAvatarIv'", RCUserAvatarView.class);
    target.mDoctorName = Utils.findRequiredViewAsType(source, R.id.tv_doctor_name, "field 'mDoctorName'", TextView.class);
    target.mDoctorTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_doctor_title, "field 'mDoctorTitleTv'", TextView.class);
    // This view is stored as a plain View, so no type check is made. The activity gives it its own
    // click listener in initView.
    target.mDoctorAttentionTv = Utils.findRequiredView(source, R.id.iv_doctor_attention, "field 'mDoctorAttentionTv'");
    target.mDoctorRatingBar = Utils.findRequiredViewAsType(source, R.id.rating, "field 'mDoctorRatingBar'", RatingBar.class);
    target.mDoctorRatingAverageTv = Utils.findRequiredViewAsType(source, R.id.tv_rating, "field 'mDoctorRatingAverageTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_doctor_license, "field 'mDoctorLicenseTv' and method 'onClick'");
    target.mDoctorLicenseTv = Utils.castView(view, R.id.tv_doctor_license, "field 'mDoctorLicenseTv'", TextView.class);
    doctorLicenseView = view;
    // The debouncing listener drops a click that arrives while an earlier one is still pending, so
    // a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mCase = Utils.findRequiredViewAsType(source, R.id.tv_function_case, "field 'mCase'", UserCenterFunctionTextView.class);
    target.mOrder = Utils.findRequiredViewAsType(source, R.id.tv_function_order, "field 'mOrder'", UserCenterFunctionTextView.class);
    target.mFlow = Utils.findRequiredViewAsType(source, R.id.tv_function_flow, "field 'mFlow'", UserCenterFunctionTextView.class);
    target.mFans = Utils.findRequiredViewAsType(source, R.id.tv_function_fans, "field 'mFans'", UserCenterFunctionTextView.class);
    target.mStarProject = Utils.findRequiredViewAsType(source, R.id.doctor_good_at, "field 'mStarProject'", StarProjectView.class);
    // This is also a plain View, and its click is wired by the activity rather than here.
    target.mHospitalGroup = Utils.findRequiredView(source, R.id.group_hospital, "field 'mHospitalGroup'");
    target.mHospitalAvatarIv = Utils.findRequiredViewAsType(source, R.id.iv_hospital_avatar, "field 'mHospitalAvatarIv'", ImageView.class);
    target.mHospitalNameTv = Utils.findRequiredViewAsType(source, R.id.hospital_name, "field 'mHospitalNameTv'", TextView.class);
    target.mHospitalRating = Utils.findRequiredViewAsType(source, R.id.hospital_rating, "field 'mHospitalRating'", RatingBar.class);
    target.mHospitalRatingAverage = Utils.findRequiredViewAsType(source, R.id.tv_hospital_rating, "field 'mHospitalRatingAverage'", TextView.class);
    target.mHospitalInfoTv = Utils.findRequiredViewAsType(source, R.id.tv_hospital_info, "field 'mHospitalInfoTv'", TextView.class);
    target.mHospitalAddressTv = Utils.findRequiredViewAsType(source, R.id.tv_hospital_area, "field 'mHospitalAddressTv'", TextView.class);
    // The activity gives these three views one shared listener, which tells them apart by their
    // index in the parent.
    target.mDoctorInfoShow1 = Utils.findRequiredViewAsType(source, R.id.tv_hospital_show_01, "field 'mDoctorInfoShow1'", TextView.class);
    target.mDoctorInfoShow2 = Utils.findRequiredViewAsType(source, R.id.tv_hospital_show_02, "field 'mDoctorInfoShow2'", TextView.class);
    target.mDoctorInfoShow3 = Utils.findRequiredViewAsType(source, R.id.tv_hospital_show_03, "field 'mDoctorInfoShow3'", TextView.class);
    // The issue container is both a field and a click source, with clicks going to the same
    // onClick as the license view.
    view = Utils.findRequiredView(source, R.id.ll_doctor_issue_container, "field 'mDoctorIssueContainer' and method 'onClick'");
    target.mDoctorIssueContainer = Utils.castView(view, R.id.ll_doctor_issue_container, "field 'mDoctorIssueContainer'", ViewGroup.class);
    doctorIssueContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mDoctorIssuePicContainer = Utils.findRequiredViewAsType(source, R.id.issue_image_group, "field 'mDoctorIssuePicContainer'", ViewGroup.class);
    target.mDoctorIssueCountTv = Utils.findRequiredViewAsType(source, R.id.tv_issue_num, "field 'mDoctorIssueCountTv'", TextView.class);
    // The rating area is the third click source and is routed to onClick like the other two.
    view = Utils.findRequiredView(source, R.id.cons_rating, "field 'mConsRating' and method 'onClick'");
    target.mConsRating = Utils.castView(view, R.id.cons_rating, "field 'mConsRating'", ConstraintLayout.class);
    consRatingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // target is copied to a local before the field is cleared, so the holder's fields can still be
    // reached below.
    DoctorDetailActivity.ViewHolder target = this.target;
    // A null target means unbind already ran, so a repeat call fails here before it touches any
    // view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDoctorAvatarIv = null;
    target.mDoctorName = null;
    target.mDoctorTitleTv = null;
    target.mDoctorAttentionTv = null;
    target.mDoctorRatingBar = null;
    target.mDoctorRatingAverageTv = null;
    target.mDoctorLicenseTv = null;
    target.mCase = null;
    target.mOrder = null;
    target.mFlow = null;
    target.mFans = null;
    target.mStarProject = null;
    target.mHospitalGroup = null;
    target.mHospitalAvatarIv = null;
    target.mHospitalNameTv = null;
    target.mHospitalRating = null;
    target.mHospitalRatingAverage = null;
    target.mHospitalInfoTv = null;
    target.mHospitalAddressTv = null;
    target.mDoctorInfoShow1 = null;
    target.mDoctorInfoShow2 = null;
    target.mDoctorInfoShow3 = null;
    target.mDoctorIssueContainer = null;
    target.mDoctorIssuePicContainer = null;
    target.mDoctorIssueCountTv = null;
    target.mConsRating = null;

    // The listeners capture target, so detaching them removes the views' last references to the
    // holder.
    doctorLicenseView.setOnClickListener(null);
    doctorLicenseView = null;
    doctorIssueContainerView.setOnClickListener(null);
    doctorIssueContainerView = null;
    consRatingView.setOnClickListener(null);
    consRatingView = null;
  }
}
