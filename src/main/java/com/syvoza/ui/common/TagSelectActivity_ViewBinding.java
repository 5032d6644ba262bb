/*
 * Binds each view field of TagSelectActivity to the view with the matching id, and unbind clears
 * those fields again. Binding with the activity alone looks the views up in its window's decor
 * view.
 */
package com.syvoza.ui.common;

import android.view.View;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.chip.ChipGroup;
import com.syvoza.R;
import com.ym.base.widget.ProjectClassifyView;

public class TagSelectActivity_ViewBinding implements Unbinder {
  private TagSelectActivity target;

  @UiThread
  public TagSelectActivity_ViewBinding(TagSelectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TagSelectActivity_ViewBinding(TagSelectActivity target, View source) {
    this.target = target;

    // Each lookup fails at once with the field name in the message when the id is missing or the
    // view has another type.
    target.mLeftTv = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'mLeftTv'", TextView.class);
    // This id comes from the base module's resources, not the app's own.
    target.mConfirmTv = Utils.findRequiredViewAsType(source, com.ym.base.R.id.tv_confirm, "field 'mConfirmTv'", TextView.class);
    target.mSearchEt = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mSearchEt'", EditText.class);
    target.mClassifyView = Utils.findRequiredViewAsType(source, R.id.classify_view, "field 'mClassifyView'", ProjectClassifyView.class);
    target.mTagNumLimitTipTv = Utils.findRequiredViewAsType(source, R.id.tv_tag_count_tip, "field 'mTagNumLimitTipTv'", TextView.class);
    target.mHsv = Utils.findRequiredViewAsType(source, R.id.hsv, "field 'mHsv'", HorizontalScrollView.class);
    target.mSelectedTagContainerLl = Utils.findRequiredViewAsType(source, R.id.ll_selected_tag_container, "field 'mSelectedTagContainerLl'", LinearLayout.class);
    target.mSearchResultChipGroup = Utils.findRequiredViewAsType(source, R.id.chip_group, "field 'mSearchResultChipGroup'", ChipGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TagSelectActivity target = this.target;
    // A second unbind throws, since the target reference is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.mLeftTv = null;
    target.mConfirmTv = null;
    target.mSearchEt = null;
    target.mClassifyView = null;
    target.mTagNumLimitTipTv = null;
    target.mHsv = null;
    target.mSelectedTagContainerLl = null;
    target.mSearchResultChipGroup = null;
  }
}
