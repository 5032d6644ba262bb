/*
 * Finds the views of the order evaluation screen by resource id and stores them in
 * OrderEvaluationActivity's fields, then sets them back to null in unbind. The one-argument
 * constructor searches the activity's decor view, and the two-argument one searches any root it is
 * given. A second unbind throws IllegalStateException.
 */
package com.syvoza.ui.personal.order;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvoza.R;
import com.syvoza.component.StarScoreView;
import com.ym.base.widget.RCTitleView;

public class OrderEvaluationActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private OrderEvaluationActivity target;

  /**
   * The activity's content view must already be set, or the required lookups fail.
   */
  public OrderEvaluationActivity_ViewBinding(OrderEvaluationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OrderEvaluationActivity_ViewBinding(OrderEvaluationActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the quoted field if the id is missing or the
    // view has another class. The RecyclerView, the five StarScoreViews and the other views are
    // all required.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRecyclerView'", RecyclerView.class);
    target.mIntegrateScoreV = Utils.findRequiredViewAsType(source, R.id.integrate_score, "field 'mIntegrateScoreV'", StarScoreView.class);
    target.mEnvironmentScoreV = Utils.findRequiredViewAsType(source, R.id.environment_score, "field 'mEnvironmentScoreV'", StarScoreView.class);
    target.mProfessionalScoreV = Utils.findRequiredViewAsType(source, R.id.professional_score, "field 'mProfessionalScoreV'", StarScoreView.class);
    target.mAttitudeScoreV = Utils.findRequiredViewAsType(source, R.id.attitude_score, "field 'mAttitudeScoreV'", StarScoreView.class);
    target.mEffectScoreV = Utils.findRequiredViewAsType(source, R.id.effect_score, "field 'mEffectScoreV'", StarScoreView.class);
    target.mProductImgIv = Utils.findRequiredViewAsType(source, R.id.iv_product_img, "field 'mProductImgIv'", ImageView.class);
    target.mProductNameTv = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'mProductNameTv'", TextView.class);
    target.mProductLl = Utils.findRequiredViewAsType(source, R.id.ll_product, "field 'mProductLl'", LinearLayout.class);
    target.mContentEt = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mContentEt'", EditText.class);
    target.mLenLimitTv = Utils.findRequiredViewAsType(source, R.id.tv_len_limit, "field 'mLenLimitTv'", TextView.class);
    target.mTitleV = Utils.findRequiredViewAsType(source, R.id.v_title, "field 'mTitleV'", RCTitleView.class);
  }

  @Override
  public void unbind() {
    OrderEvaluationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are reset, so any later call reaches the guard above.
    this.target = null;

    // After this, code that reads these fields gets null.
    target.mRecyclerView = null;
    target.mIntegrateScoreV = null;
    target.mEnvironmentScoreV = null;
    target.mProfessionalScoreV = null;
    target.mAttitudeScoreV = null;
    target.mEffectScoreV = null;
    target.mProductImgIv = null;
    target.mProductNameTv = null;
    target.mProductLl = null;
    target.mContentEt = null;
    target.mLenLimitTv = null;
    target.mTitleV = null;
  }
}
