/*
 * Connects one answer row's child views to the fields of a QuestionAnswerHelper.Holder, and sends
 * clicks on the follow icon, the like count and the doctor-chat button to that holder's onClick.
 * The constructor looks up every view and attaches the listeners, and unbind later clears those
 * fields and listeners again. unbind works only once: the target reference doubles as the "still
 * bound" flag.
 */
package com.syvoza.ui.questions_answer;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvoza.R;
import com.ym.base.widget.CommonCountTextView;
import com.ym.base.widget.RCCommonTimeView;
import com.ym.base.widget.RCDoctorTitleView;
import com.ym.base.widget.RCUserAvatarView;

public class QuestionAnswerHelper$Holder_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and set to null by unbind, so a null value here means the bindings were
   * already cleared.
   */
  private QuestionAnswerHelper.Holder target;

  /**
   * This field and the two below keep the clickable views so unbind can detach their listeners
   * after the holder's fields are nulled.
   */
  private View attentionViewRef;

  private View praiseViewRef;

  private View doctorChatViewRef;

  @UiThread
  public QuestionAnswerHelper$Holder_ViewBinding(final QuestionAnswerHelper.Holder target,
      View source) {
    this.target = target;

    View view;
    // Each lookup searches source by id and fails right away, quoting the given description, if
    // the view is absent or has a different type, so a layout missing any of these ids cannot be
    // bound.
    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.v_doctor_avatar, "field 'mAvatar'", RCUserAvatarView.class);
    target.mDoctorGroup = Utils.findRequiredViewAsType(source, R.id.g_doctor, "field 'mDoctorGroup'", Group.class);
    target.mUserNameTv = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'mUserNameTv'", TextView.class);
    target.mDoctorView = Utils.findRequiredViewAsType(source, R.id.v_doctor_title, "field 'mDoctorView'", RCDoctorTitleView.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.v_time, "field 'mTime'", RCCommonTimeView.class);
    // The view is found and cast in two steps because the same raw view is also kept in
    // attentionViewRef and given the click listener below.
    view = Utils.findRequiredView(source, R.id.iv_attention, "field 'mAttentionView' and method 'onClick'");
    target.mAttentionView = Utils.castView(view, R.id.iv_attention, "field 'mAttentionView'", ImageView.class);
    attentionViewRef = view;
    // The debouncing listener filters rapid repeat clicks and then forwards to the holder, whose
    // onClick tells the three sources apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mAnswerContent = Utils.findRequiredViewAsType(source, R.id.tv_answer_content, "field 'mAnswerContent'", TextView.class);
    target.mPreviewCountTv = Utils.findRequiredViewAsType(source, R.id.tv_preview_count, "field 'mPreviewCountTv'", CommonCountTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_praise_count, "field 'mParseCountTv' and method 'onClick'");
    target.mParseCountTv = Utils.castView(view, R.id.tv_praise_count, "field 'mParseCountTv'", CommonCountTextView.class);
    praiseViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mCommentCountTv = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'mCommentCountTv'", CommonCountTextView.class);
    target.mPic01 = Utils.findRequiredViewAsType(source, R.id.iv_child_img01, "field 'mPic01'", ImageView.class);
    target.mPic02 = Utils.findRequiredViewAsType(source, R.id.iv_child_img02, "field 'mPic02'", ImageView.class);
    target.mPic03 = Utils.findRequiredViewAsType(source, R.id.iv_child_img03, "field 'mPic03'", ImageView.class);
    target.mPicCountTv = Utils.findRequiredViewAsType(source, R.id.tv_pic_count, "field 'mPicCountTv'", TextView.class);
    // The doctor-chat view is only wired for clicks and is not stored in any holder field.
    view = Utils.findRequiredView(source, R.id.tv_doctor_chat, "method 'onClick'");
    doctorChatViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    QuestionAnswerHelper.Holder target = this.target;
    // A second unbind call lands here and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAvatar = null;
    target.mDoctorGroup = null;
    target.mUserNameTv = null;
    target.mDoctorView = null;
    target.mTime = null;
    target.mAttentionView = null;
    target.mAnswerContent = null;
    target.mPreviewCountTv = null;
    target.mParseCountTv = null;
    target.mCommentCountTv = null;
    target.mPic01 = null;
    target.mPic02 = null;
    target.mPic03 = null;
    target.mPicCountTv = null;

    // Detaching the listeners matters because each anonymous listener captures target, so a view
    // that outlives the binding would otherwise keep the holder reachable.
    attentionViewRef.setOnClickListener(null);
    attentionViewRef = null;
    praiseViewRef.setOnClickListener(null);
    praiseViewRef = null;
    doctorChatViewRef.setOnClickListener(null);
    doctorChatViewRef = null;
  }
}
