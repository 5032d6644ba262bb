/*
 * Connects QAItemView's view fields to its inflated children. The constructor finds each required
 * view in the source by id, casts it to the field's type, and stores it on the target. unbind
 * clears all of those fields and can run only once. The one-argument constructor uses the view
 * itself as the source, matching ButterKnife.bind(this, this) in QAItemView.init.
 */
package com.syvoza.ui.questions_answer;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvoza.R;
import com.syvoza.widget.RCCommonBottomCountView;
import com.ym.base.widget.RCDoctorTitleView;
import com.ym.base.widget.RCUserAvatarView;

public class QAItemView_ViewBinding implements Unbinder {
  private QAItemView target;

  /**
   * A QAItemView is both the object holding the fields and the root of the layout it inflated, so
   * it serves as both arguments.
   */
  public QAItemView_ViewBinding(QAItemView target) {
    this(target, target);
  }

  public QAItemView_ViewBinding(QAItemView target, View source) {
    this.target = target;

    // The unqualified R here is com.hyphenate.easeui.R, matching the @BindView on mTitleTv. Every
    // other id uses com.syvoza.R.
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTv'", TextView.class);
    // findRequiredViewAsType fails with an exception naming the field when the id is absent or the
    // view has another type, so the layout must contain every one of these ids.
    target.mDesTv = Utils.findRequiredViewAsType(source, com.syvoza.R.id.tv_des, "field 'mDesTv'", TextView.class);
    target.mAvatarIv = Utils.findRequiredViewAsType(source, com.syvoza.R.id.iv_avatar, "field 'mAvatarIv'", RCUserAvatarView.class);
    target.mDoctorName = Utils.findRequiredViewAsType(source, com.syvoza.R.id.tv_doctor_name, "field 'mDoctorName'", TextView.class);
    target.mAnswerGroup = Utils.findRequiredViewAsType(source, com.syvoza.R.id.group_answer, "field 'mAnswerGroup'", Group.class);
    target.mAnswerContentTv = Utils.findRequiredViewAsType(source, com.syvoza.R.id.tv_answer_content, "field 'mAnswerContentTv'", TextView.class);
    target.mQuestionIv = Utils.findRequiredViewAsType(source, com.syvoza.R.id.iv_question_pic, "field 'mQuestionIv'", ImageView.class);
    target.mBottom = Utils.findRequiredViewAsType(source, com.syvoza.R.id.bottom, "field 'mBottom'", RCCommonBottomCountView.class);
    target.mDoctorInfo = Utils.findRequiredViewAsType(source, com.syvoza.R.id.tv_doctor_info, "field 'mDoctorInfo'", RCDoctorTitleView.class);
    target.mUserGroup = Utils.findRequiredViewAsType(source, com.syvoza.R.id.group_user, "field 'mUserGroup'", Group.class);
  }

  @Override
  public void unbind() {
    QAItemView target = this.target;
    // A second unbind finds target already null and throws, so each binding is cleared exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so an exception while clearing them still prevents a
    // second unbind.
    this.target = null;

    target.mTitleTv = null;
    target.mDesTv = null;
    target.mAvatarIv = null;
    target.mDoctorName = null;
    target.mAnswerGroup = null;
    target.mAnswerContentTv = null;
    target.mQuestionIv = null;
    target.mBottom = null;
    target.mDoctorInfo = null;
    target.mUserGroup = null;
  }
}
