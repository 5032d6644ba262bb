/*
 * Builds the fragment_init_tag binding by collecting ten views from the inflated tree into an
 * array and passing them, by index, to the parent's typed fields. sViewsWithIds maps each view id
 * to slots 1 to 9, and slot 0 holds the root ConstraintLayout, which is kept privately. One dirty
 * bit is set by invalidateAll and cleared by executeBindings, which writes no view values because
 * the layout binds no variables.
 */
package com.syvoza.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class FragmentInitTagBindingImpl extends FragmentInitTagBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Each number is a slot in the bindings array and must match the index read in the private
        // constructor; for example tv_jump goes to slot 1, which becomes tvJump.
        sViewsWithIds.put(com.syvoza.R.id.tv_jump, 1);
        sViewsWithIds.put(com.syvoza.R.id.tv_title, 2);
        sViewsWithIds.put(com.syvoza.R.id.tv_description, 3);
        sViewsWithIds.put(com.syvoza.R.id.iv_girl, 4);
        sViewsWithIds.put(com.syvoza.R.id.iv_boy, 5);
        sViewsWithIds.put(com.syvoza.R.id.tv_select_birth, 6);
        sViewsWithIds.put(com.syvoza.R.id.tv_birth, 7);
        sViewsWithIds.put(com.syvoza.R.id.iv_tip, 8);
        sViewsWithIds.put(com.syvoza.R.id.tv_submit, 9);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentInitTagBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // A count of 10 covers the root at slot 0 plus the nine views mapped by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentInitTagBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's parameter order, not slot order: ivBoy is
        // bindings[5] while ivGirl is bindings[4].
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[8]
            , (com.syvoza.widget.select_birth.BirthdaySelector) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[2]
            );
        // The root is held only here and is not exposed as a public field.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);

        setRootTag(root);
        // Sets the single flag and asks for a rebind as soon as all the views are wired.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True only between invalidateAll and the next executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
