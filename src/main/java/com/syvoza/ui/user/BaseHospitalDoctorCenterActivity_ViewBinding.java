/*
 * Binds four views of a BaseHospitalDoctorCenterActivity: the constructor looks each one up by id
 * under a root view and stores it in the activity's field, and unbind later sets those fields back
 * to null. The loading view's id comes from the com.ym.chat R class, while the other three ids
 * come from com.syvoza.R.
 */
package com.syvoza.ui.user;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvoza.R;
import com.ym.base.widget.RCLoadingImageView;
import com.ym.base.widget.RCTitleView;

public class BaseHospitalDoctorCenterActivity_ViewBinding implements Unbinder {
    private BaseHospitalDoctorCenterActivity target;

    /**
     * Uses the window's decor view as the root, so the lookups search the whole activity
     * hierarchy.
     */
    public BaseHospitalDoctorCenterActivity_ViewBinding(BaseHospitalDoctorCenterActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public BaseHospitalDoctorCenterActivity_ViewBinding(BaseHospitalDoctorCenterActivity target, View source) {
        this.target = target;

        // Fails when no view has this id or the view is not of the given class; the quoted text
        // names the field in that error.
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", RCTitleView.class);
        target.mContentGroup = Utils.findRequiredViewAsType(source, com.syvoza.R.id.content_group, "field 'mContentGroup'", Group.class);
        target.mLoading = Utils.findRequiredViewAsType(source, com.ym.chat.R.id.loading, "field 'mLoading'", RCLoadingImageView.class);
        target.cl_parent = Utils.findRequiredViewAsType(source, com.syvoza.R.id.cl_parent, "field 'cl_parent'", ConstraintLayout.class);
    }

    @Override
    public void unbind() {
        BaseHospitalDoctorCenterActivity target = this.target;
        // A second unbind throws; the reference is dropped before the fields are cleared, so this
        // binding holds nothing afterwards.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitle = null;
        target.mContentGroup = null;
        target.mLoading = null;
        target.cl_parent = null;
    }
}
