/*
 * Binds QAListActivity's fixed header container on top of the base list activity's bindings. The
 * super constructor binds the inherited fields first, then this adds mFlFixHeader. unbind clears
 * its own field and then the inherited ones.
 */
package com.syvoza.ui.questions_answer;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.internal.Utils;

import com.syvoza.R;
import com.ym.base.ui.BaseListActivity_ViewBinding;

public class QAListActivity_ViewBinding extends BaseListActivity_ViewBinding {
  private QAListActivity target;

  public QAListActivity_ViewBinding(QAListActivity target) {
    // Uses the window's decor view as the search root, so fl_fix_header may appear anywhere in the
    // activity's view tree.
    this(target, target.getWindow().getDecorView());
  }

  public QAListActivity_ViewBinding(QAListActivity target, View source) {
    // Runs first, so the base fields are assigned before this class binds its own.
    super(target, source);

    this.target = target;

    target.mFlFixHeader = Utils.findRequiredViewAsType(source, R.id.fl_fix_header, "field 'mFlFixHeader'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    QAListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFlFixHeader = null;

    // Called last, so a second unbind throws here before super.unbind can run again.
    super.unbind();
  }
}
