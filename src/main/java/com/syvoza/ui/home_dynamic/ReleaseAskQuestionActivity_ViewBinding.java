/*
 * Links each view field of ReleaseAskQuestionActivity to the view with its layout id, and later
 * clears them. The one-argument constructor searches the whole window, while the two-argument form
 * takes any root view. Each lookup is required and typed, so a missing id or a view of the wrong
 * class stops binding.
 */
package com.syvoza.ui.home_dynamic;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvoza.R;
import com.ym.base.widget.RCTitleView;

public class ReleaseAskQuestionActivity_ViewBinding implements Unbinder {
  private ReleaseAskQuestionActivity target;

  public ReleaseAskQuestionActivity_ViewBinding(ReleaseAskQuestionActivity target) {
    // Uses the window's decor view as the root, so ids anywhere in the activity's content are
    // found.
    this(target, target.getWindow().getDecorView());
  }

  public ReleaseAskQuestionActivity_ViewBinding(ReleaseAskQuestionActivity target, View source) {
    this.target = target;

    target.mAddMimeContainer = Utils.findRequiredViewAsType(source, R.id.v_mime_add_container, "field 'mAddMimeContainer'", MimeAddReleaseComponent.class);
    target.mTitleV = Utils.findRequiredViewAsType(source, com.lihang.R.id.title, "field 'mTitleV'", RCTitleView.class);
    target.mAddTag = Utils.findRequiredViewAsType(source, R.id.rl_add_tags, "field 'mAddTag'", LinearLayout.class);
    target.mInputTitleEt = Utils.findRequiredViewAsType(source, R.id.et_input_title, "field 'mInputTitleEt'", EditText.class);
    target.mTitleLenTv = Utils.findRequiredViewAsType(source, R.id.tv_title_len_limit, "field 'mTitleLenTv'", TextView.class);
    target.mSupplementEt = Utils.findRequiredViewAsType(source, R.id.et_input_supplement, "field 'mSupplementEt'", EditText.class);
    target.mCountTv = Utils.findRequiredViewAsType(source, R.id.tv_len_limit, "field 'mCountTv'", TextView.class);
    target.mTagsTv = Utils.findRequiredViewAsType(source, R.id.tv_topic, "field 'mTagsTv'", TextView.class);
  }

  @Override
  public void unbind() {
    ReleaseAskQuestionActivity target = this.target;
    // unbind works only once; a second call throws because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Drops the reference to the activity before clearing its fields.
    this.target = null;

    target.mAddMimeContainer = null;
    target.mTitleV = null;
    target.mAddTag = null;
    target.mInputTitleEt = null;
    target.mTitleLenTv = null;
    target.mSupplementEt = null;
    target.mCountTv = null;
    target.mTagsTv = null;
  }
}
