/*
 * ButterKnife binding that fills the activity's @BindView fields from a view tree and later clears
 * them. The one-argument constructor uses the activity window's decor view as that tree. Every
 * lookup is required, so a missing view or a view of the wrong type fails at bind time, and the
 * message names the field. unbind nulls the target reference first and then each field, and a
 * second call throws IllegalStateException.
 */
package com.syvoza.ui.questions_answer;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvoza.R;

public class InviteWriteAnswerActivity_ViewBinding implements Unbinder {
  private InviteWriteAnswerActivity target;

  public InviteWriteAnswerActivity_ViewBinding(InviteWriteAnswerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InviteWriteAnswerActivity_ViewBinding(InviteWriteAnswerActivity target, View source) {
    this.target = target;

    target.mHintTv = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'mHintTv'", TextView.class);
    target.mChoiceRv = Utils.findRequiredViewAsType(source, R.id.rv_choice, "field 'mChoiceRv'", RecyclerView.class);
    target.mInviteCountTv = Utils.findRequiredViewAsType(source, R.id.tv_invite_count, "field 'mInviteCountTv'", TextView.class);
    // This view is looked up with the com.ym.chat resource ID, matching the field's annotation.
    target.mLoading = Utils.findRequiredViewAsType(source, com.ym.chat.R.id.iv_loading, "field 'mLoading'", ImageView.class);
    target.mContentGroup = Utils.findRequiredViewAsType(source, R.id.group_content, "field 'mContentGroup'", Group.class);
    target.mDoctorRv = Utils.findRequiredViewAsType(source, R.id.rv_doctor, "field 'mDoctorRv'", RecyclerView.class);
    target.mScrollGroup = Utils.findRequiredViewAsType(source, R.id.group_2, "field 'mScrollGroup'", ViewGroup.class);
    target.mNorMoreTv = Utils.findRequiredViewAsType(source, R.id.tv_no_more, "field 'mNorMoreTv'", TextView.class);
  }

  @Override
  public void unbind() {
    InviteWriteAnswerActivity target = this.target;
    // Because the target is cleared before the fields, a repeated unbind is caught here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHintTv = null;
    target.mChoiceRv = null;
    target.mInviteCountTv = null;
    target.mLoading = null;
    target.mContentGroup = null;
    target.mDoctorRv = null;
    target.mScrollGroup = null;
    target.mNorMoreTv = null;
  }
}
