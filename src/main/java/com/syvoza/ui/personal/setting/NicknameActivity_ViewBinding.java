/*
 * Fills NicknameActivity's title bar and nickname field with views found under a root view, and
 * sets both fields back to null in unbind.
 */
package com.syvoza.ui.personal.setting;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvoza.R;
import com.ym.base.widget.RCTitleView;

public class NicknameActivity_ViewBinding implements Unbinder {

    private NicknameActivity target;

    public NicknameActivity_ViewBinding(NicknameActivity target) {
        // When only the activity is given, the window's decor view is the root that is searched.
        this(target, target.getWindow().getDecorView());
    }

    public NicknameActivity_ViewBinding(NicknameActivity target, View source) {
        this.target = target;

        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'",
                RCTitleView.class);
        target.mNickEt = Utils.findRequiredViewAsType(source, com.syvoza.R.id.et_nick, "field 'mNickEt'",
                EditText.class);
    }

    @Override
    public void unbind() {
        NicknameActivity target = this.target;
        // A second unbind throws, because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitle = null;
        target.mNickEt = null;
    }
}
