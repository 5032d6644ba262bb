/*
 * Fills PersonalizedActivity's title bar and signature field from a root view, and clears both in
 * unbind, which throws if it is called twice.
 */
package com.syvoza.ui.personal.setting;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvoza.R;
import com.ym.base.widget.RCTitleView;

public class PersonalizedActivity_ViewBinding implements Unbinder {

    private PersonalizedActivity target;

    public PersonalizedActivity_ViewBinding(PersonalizedActivity target) {
        // When only the activity is given, the window's decor view is the root to search.
        this(target, target.getWindow().getDecorView());
    }

    public PersonalizedActivity_ViewBinding(PersonalizedActivity target, View source) {
        this.target = target;

        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'",
                RCTitleView.class);
        // Both views are required. The text argument names the field if the view is missing or has
        // another type.
        target.mPersonalizedEt = Utils.findRequiredViewAsType(source, com.syvoza.R.id.et_personalized,
                "field 'mPersonalizedEt'", EditText.class);
    }

    @Override
    public void unbind() {
        PersonalizedActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitle = null;
        target.mPersonalizedEt = null;
    }
}
