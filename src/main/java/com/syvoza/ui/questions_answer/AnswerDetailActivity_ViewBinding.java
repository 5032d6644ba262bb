/*
 * Connects AnswerDetailActivity to its layout. The constructor looks up each view by id under a
 * source view, the window's decor view by default, and stores it in the activity's fields. It
 * gives five clickable views a debouncing listener that calls the activity's onClick. It keeps its
 * own references to those five views so unbind can clear their listeners. unbind nulls the target
 * and every field it set, and a second call fails because target is already null.
 */
package com.syvoza.ui.questions_answer;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvoza.R;
import com.syvoza.widget.comment.CommentView;
import com.ym.base.widget.CommonCountTextView;
import com.ym.base.widget.RCCommonTimeView;
import com.ym.base.widget.RCDoctorTitleView;
import com.ym.base.widget.RCTitleView;
import com.ym.base.widget.RCUserAvatarView;

public class AnswerDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, and that is how a repeated unbind is detected.
   */
  private AnswerDetailActivity target;

  /**
   * The clickable views are kept here so unbind can remove the listeners added to them.
   */
  private View viewTotalCount;
  private View viewAttention;
  private View viewPraise;
  private View viewComment;
  private View viewDoctorChat;

  public AnswerDetailActivity_ViewBinding(AnswerDetailActivity target) {
    // Uses the decor view as the search root by default, since it contains the whole layout set on
    // the window.
    this(target, target.getWindow().getDecorView());
  }

  public AnswerDetailActivity_ViewBinding(final AnswerDetailActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: the view is first found as a plain View, then cast into the
    // activity's field.
    View view;
    // Butter Knife's required lookup throws when the id is absent or the view has another type,
    // and the quoted field name goes into the message.
    target.mTitleContainerView = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleContainerView'", RCTitleView.class);
    target.mLoadingIv = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'mLoadingIv'", ImageView.class);
    target.mContentContainerView = Utils.findRequiredViewAsType(source, R.id.content_container, "field 'mContentContainerView'", ViewGroup.class);
    target.mContentRv = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mContentRv'", RecyclerView.class);
    target.mCommentsView = Utils.findRequiredViewAsType(source, R.id.comments_view, "field 'mCommentsView'", CommentView.class);
    target.mRootView = Utils.findRequiredView(source, R.id.root, "field 'mRootView'");
    target.mFunction = Utils.findRequiredViewAsType(source, R.id.function, "field 'mFunction'", QADetailFunctionView.class);
    // The description names both the field and onClick, so a failed lookup mentions both.
    view = Utils.findRequiredView(source, R.id.tv_qa_answer_count, "field 'mTotalCountTv' and method 'onClick'");
    target.mTotalCountTv = Utils.castView(view, R.id.tv_qa_answer_count, "field 'mTotalCountTv'", TextView.class);
    viewTotalCount = view;
    // The debouncing listener filters rapid repeated clicks before passing them to the activity's
    // switch on view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_qa_title, "field 'mTitleTv'", TextView.class);
    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'mAvatar'", RCUserAvatarView.class);
    target.mDoctorGroup = Utils.findRequiredViewAsType(source, R.id.g_doctor, "field 'mDoctorGroup'", Group.class);
    target.mUserNameTv = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mUserNameTv'", TextView.class);
    target.mDoctorView = Utils.findRequiredViewAsType(source, R.id.v_doctor_title, "field 'mDoctorView'", RCDoctorTitleView.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.v_time, "field 'mTime'", RCCommonTimeView.class);
    view = Utils.findRequiredView(source, R.id.iv_attention, "field 'mAttentionView' and method 'onClick'");
    target.mAttentionView = Utils.castView(view, R.id.iv_attention, "field 'mAttentionView'", ImageView.class);
    viewAttention = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mPreviewCountTv = Utils.findRequiredViewAsType(source, R.id.tv_preview_count, "field 'mPreviewCountTv'", CommonCountTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_praise_count, "field 'mParseCountTv' and method 'onClick'");
    target.mParseCountTv = Utils.castView(view, R.id.tv_praise_count, "field 'mParseCountTv'", CommonCountTextView.class);
    viewPraise = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_comment_count, "field 'mCommentCountTv' and method 'onClick'");
    target.mCommentCountTv = Utils.castView(view, R.id.tv_comment_count, "field 'mCommentCountTv'", CommonCountTextView.class);
    viewComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This view has no field on the activity; it is looked up only to receive the onClick
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_doctor_chat, "method 'onClick'");
    viewDoctorChat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AnswerDetailActivity target = this.target;
    // target is cleared just below, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Field references are dropped so the activity no longer holds views after unbinding.
    target.mTitleContainerView = null;
    target.mLoadingIv = null;
    target.mContentContainerView = null;
    target.mContentRv = null;
    target.mCommentsView = null;
    target.mRootView = null;
    target.mFunction = null;
    target.mTotalCountTv = null;
    target.mTitleTv = null;
    target.mAvatar = null;
    target.mDoctorGroup = null;
    target.mUserNameTv = null;
    target.mDoctorView = null;
    target.mTime = null;
    target.mAttentionView = null;
    target.mPreviewCountTv = null;
    target.mParseCountTv = null;
    target.mCommentCountTv = null;

    // Listeners are removed so the views no longer reference this binding or the activity.
    viewTotalCount.setOnClickListener(null);
    viewTotalCount = null;
    viewAttention.setOnClickListener(null);
    viewAttention = null;
    viewPraise.setOnClickListener(null);
    viewPraise = null;
    viewComment.setOnClickListener(null);
    viewComment = null;
    viewDoctorChat.setOnClickListener(null);
    viewDoctorChat = null;
  }
}
