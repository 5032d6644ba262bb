/*
 * Binds the fragment's RecyclerView by id from the given root view and clears it on unbind.
 */
package com.syvoza.ui.personal;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvoza.R;

public class MyConcernQuestionFragment_ViewBinding implements Unbinder {
  private MyConcernQuestionFragment target;

  public MyConcernQuestionFragment_ViewBinding(MyConcernQuestionFragment target, View source) {
    this.target = target;

    // Required lookup: a missing or wrongly typed view fails at bind time.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MyConcernQuestionFragment target = this.target;
    // Calling unbind a second time throws, as the target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
