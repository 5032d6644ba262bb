package com.syvoza.ui.message;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvoza.R;
import com.syvoza.widget.ImageTextFunctionView;

/**
 * Only a constructor taking a source view exists, so the caller supplies the fragment's root view.
 */
public class MessageFragment_ViewBinding implements Unbinder {
  private MessageFragment target;

  public MessageFragment_ViewBinding(MessageFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is of another type.
    target.mIMGroup = Utils.findRequiredViewAsType(source, R.id.fl_msg, "field 'mIMGroup'", FrameLayout.class);
    target.mMsgPraiseItf = Utils.findRequiredViewAsType(source, R.id.itf_msg_praise, "field 'mMsgPraiseItf'", ImageTextFunctionView.class);
    target.mMsgCommentItf = Utils.findRequiredViewAsType(source, R.id.itf_msg_comment, "field 'mMsgCommentItf'", ImageTextFunctionView.class);
    target.mMsgCollectItf = Utils.findRequiredViewAsType(source, R.id.itf_msg_collect, "field 'mMsgCollectItf'", ImageTextFunctionView.class);
    target.mMsgConcernItf = Utils.findRequiredViewAsType(source, R.id.itf_msg_concern, "field 'mMsgConcernItf'", ImageTextFunctionView.class);
  }

  @Override
  public void unbind() {
    MessageFragment target = this.target;
    // Unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the five view fields so the fragment does not keep views after its view is gone.
    target.mIMGroup = null;
    target.mMsgPraiseItf = null;
    target.mMsgCommentItf = null;
    target.mMsgCollectItf = null;
    target.mMsgConcernItf = null;
  }
}
