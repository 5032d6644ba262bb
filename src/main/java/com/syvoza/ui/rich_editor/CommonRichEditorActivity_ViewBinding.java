/*
 * Butter Knife binding for CommonRichEditorActivity. It looks up each required view under a root
 * view and assigns it to the activity's fields, then forwards clicks on the insert-image view to
 * the activity's onClick. unbind reverses this by clearing the fields and the listener.
 */
package com.syvoza.ui.rich_editor;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvoza.R;
import com.ym.base.widget.RCTitleView;

public class CommonRichEditorActivity_ViewBinding implements Unbinder {
  private CommonRichEditorActivity target;

  private View insertImageView;

  @UiThread
  public CommonRichEditorActivity_ViewBinding(CommonRichEditorActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommonRichEditorActivity_ViewBinding(final CommonRichEditorActivity target, View source) {
    this.target = target;

    target.mTitleV = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleV'", RCTitleView.class);
    target.mReleaseTitleEt = Utils.findRequiredViewAsType(source, com.syvoza.R.id.et_release_title, "field 'mReleaseTitleEt'", EditText.class);
    target.mRichEditor = Utils.findRequiredViewAsType(source, com.syvoza.R.id.rich_text, "field 'mRichEditor'", CommonRichEditor.class);
    // The view is kept in insertImageView so that unbind can remove the click listener it sets.
    View view = Utils.findRequiredView(source, com.syvoza.R.id.iv_insert_image, "field 'mInsertImageIv' and method 'onClick'");
    target.mInsertImageIv = Utils.castView(view, com.syvoza.R.id.iv_insert_image, "field 'mInsertImageIv'", ImageView.class);
    insertImageView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive in quick succession before calling
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mCountTv = Utils.findRequiredViewAsType(source, com.syvoza.R.id.tv_count, "field 'mCountTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonRichEditorActivity target = this.target;
    // A second unbind call throws because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleV = null;
    target.mReleaseTitleEt = null;
    target.mRichEditor = null;
    target.mInsertImageIv = null;
    target.mCountTv = null;

    // Removing the listener stops the view from calling back into the activity after unbinding.
    insertImageView.setOnClickListener(null);
    insertImageView = null;
  }
}
