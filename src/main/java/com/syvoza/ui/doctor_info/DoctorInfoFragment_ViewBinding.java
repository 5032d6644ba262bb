/*
 * Finds the profile fragment's five views by id in its inflated view, assigns them to its fields,
 * and nulls those fields again on unbind.
 */
package com.syvoza.ui.doctor_info;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvoza.R;
import com.syvoza.component.FlowViewGroup;

public class DoctorInfoFragment_ViewBinding implements Unbinder {
  private DoctorInfoFragment target;

  @UiThread
  public DoctorInfoFragment_ViewBinding(DoctorInfoFragment target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing or the view has another type, so
    // the layout must contain all five.
    target.duty = Utils.findRequiredViewAsType(source, R.id.duty, "field 'duty'", TextView.class);
    target.good_at = Utils.findRequiredViewAsType(source, R.id.good_at, "field 'good_at'", FlowViewGroup.class);
    target.work_time = Utils.findRequiredViewAsType(source, R.id.work_time, "field 'work_time'", TextView.class);
    target.qualification = Utils.findRequiredViewAsType(source, R.id.qualification, "field 'qualification'", TextView.class);
    target.introduce = Utils.findRequiredViewAsType(source, R.id.introduce, "field 'introduce'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DoctorInfoFragment target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the fragment's references to its views.
    target.duty = null;
    target.good_at = null;
    target.work_time = null;
    target.qualification = null;
    target.introduce = null;
  }
}
