/*
 * Binds the Setting screen's views to its fields and sends clicks on eleven rows to the activity's
 * single onClick. The constructor looks up each id in the source view and stores three views in
 * target fields. It also keeps every clickable view in its own field so unbind can later detach
 * that view's listener. The one-argument constructor searches the window's decor view, so the
 * content view must already be set. unbind clears the target's fields and the listeners, and it
 * may run only once per instance.
 */
package com.syvoza.ui.personal.setting;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvoza.R;

public class Setting_ViewBinding implements Unbinder {
    /**
     * Activity being bound; unbind sets it to null and uses that to detect a second call.
     */
    private Setting target;

    /**
     * Each of these fields holds one clickable row so unbind can remove the listener set on it;
     * the rl_logout view is kept here as well as in mLogoutRl.
     */
    private View view2131297515;
    private View view2131297500;
    private View view2131297516;
    private View view2131297503;
    private View view2131297504;
    private View view2131297522;
    private View view2131297502;
    private View view2131297512;
    private View view2131297490;
    private View view2131297509;
    private View view2131297491;

    public Setting_ViewBinding(Setting target) {
        // Searches the whole window, so any matching id in the activity's content is found.
        this(target, target.getWindow().getDecorView());
    }

    public Setting_ViewBinding(final Setting target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws, naming the field or method from this description string, if the
        // id is missing, so a layout without rl_logout stops binding here.
        view = Utils.findRequiredView(source, R.id.rl_logout, "field 'mLogoutRl' and method 'onClick'");
        // castView checks that the found view really is a RelativeLayout before it is assigned.
        target.mLogoutRl = Utils.castView(view, R.id.rl_logout, "field 'mLogoutRl'", RelativeLayout.class);
        view2131297515 = view;
        // The debouncing listener drops further clicks that arrive before the current one has been
        // dispatched; every row hands its own view to the same onClick, which must tell the rows
        // apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The phone number text is only bound to a field and gets no click listener.
        target.mPhoneNumTv = Utils.findRequiredViewAsType(source, R.id.tv_phone_num, "field 'mPhoneNumTv'", TextView.class);
        // This view is bound as a plain View with no click handling here, so any behaviour for it
        // lives in the activity.
        target.mTestToArticleView = Utils.findRequiredView(source, R.id.tv_test_to_article_list, "field 'mTestToArticleView'");
        // From here on each row is only a click target with no target field, and the local view
        // variable is reused for each one.
        view = Utils.findRequiredView(source, R.id.rl_clear_cache, "method 'onClick'");
        view2131297500 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_manage_address, "method 'onClick'");
        view2131297516 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_edit_personal_info, "method 'onClick'");
        view2131297503 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_edit_phone, "method 'onClick'");
        view2131297504 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_question_feedback, "method 'onClick'");
        view2131297522 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_customer_service_phone, "method 'onClick'");
        view2131297502 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_jump_market, "method 'onClick'");
        view2131297512 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_about, "method 'onClick'");
        view2131297490 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_invite_friends, "method 'onClick'");
        view2131297509 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        // The last row follows the same pattern; adding a row means adding a field here and a
        // matching release in unbind.
        view = Utils.findRequiredView(source, R.id.rl_account_revoke, "method 'onClick'");
        view2131297491 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // The target is copied to a local first so its fields can still be nulled after
        // this.target is cleared.
        Setting target = this.target;
        // A second unbind call fails here instead of dereferencing the nulled views below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLogoutRl = null;
        target.mPhoneNumTv = null;
        target.mTestToArticleView = null;

        // Listeners are removed before the references are dropped, so the rows stop calling back
        // into the released activity.
        view2131297515.setOnClickListener(null);
        view2131297515 = null;
        view2131297500.setOnClickListener(null);
        view2131297500 = null;
        view2131297516.setOnClickListener(null);
        view2131297516 = null;
        view2131297503.setOnClickListener(null);
        view2131297503 = null;
        view2131297504.setOnClickListener(null);
        view2131297504 = null;
        view2131297522.setOnClickListener(null);
        view2131297522 = null;
        view2131297502.setOnClickListener(null);
        view2131297502 = null;
        view2131297512.setOnClickListener(null);
        view2131297512 = null;
        view2131297490.setOnClickListener(null);
        view2131297490 = null;
        view2131297509.setOnClickListener(null);
        view2131297509 = null;
        view2131297491.setOnClickListener(null);
        view2131297491 = null;
    }
}
