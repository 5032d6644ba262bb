/*
 * Connects ReleaseAnswerActivity's annotated fields to views found by id and routes clicks on the
 * insert-image view to its onClick. unbind reverses this.
 */
package com.syvoza.ui.home_dynamic;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvoza.R;
import com.syvoza.ui.rich_editor.CommonRichEditor;
import com.ym.base.widget.RCTitleView;

public class ReleaseAnswerActivity_ViewBinding implements Unbinder {
  private ReleaseAnswerActivity target;

  /**
   * Kept so that unbind can remove the click listener it set.
   */
  private View view;

  public ReleaseAnswerActivity_ViewBinding(ReleaseAnswerActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  public ReleaseAnswerActivity_ViewBinding(final ReleaseAnswerActivity target, View source) {
    this.target = target;

    View view;
    // The title id comes from the com.lihang R class, as in the activity's @BindView. The other
    // ids use com.syvoza.R.
    target.mTitleV = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleV'", RCTitleView.class);
    target.mRichEditor = Utils.findRequiredViewAsType(source, com.syvoza.R.id.rich_text, "field 'mRichEditor'", CommonRichEditor.class);
    target.mCountTv = Utils.findRequiredViewAsType(source, com.syvoza.R.id.tv_count, "field 'mCountTv'", TextView.class);
    target.mAnswerTitleTv = Utils.findRequiredViewAsType(source, com.syvoza.R.id.answer_title, "field 'mAnswerTitleTv'", TextView.class);
    view = Utils.findRequiredView(source, com.syvoza.R.id.iv_insert_image, "method 'onClick'");
    this.view = view;
    // DebouncingOnClickListener passes clicks to doClick and drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ReleaseAnswerActivity target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleV = null;
    target.mRichEditor = null;
    target.mCountTv = null;
    target.mAnswerTitleTv = null;

    // Detaching the listener drops the lambda's reference to the activity.
    view.setOnClickListener(null);
    view = null;
  }
}
