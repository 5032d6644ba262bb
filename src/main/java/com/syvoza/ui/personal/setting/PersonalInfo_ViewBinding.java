/*
 * Connects PersonalInfo to its layout. The constructor finds the avatar image and four text views
 * and assigns them to the activity's fields. It then finds five clickable rows and gives each a
 * DebouncingOnClickListener that forwards the click to PersonalInfo.onClick. Each row view is kept
 * in its own field so unbind can remove its listener later. unbind sets the activity's fields and
 * the row references to null, and it may run only once per binding.
 */
package com.syvoza.ui.personal.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvoza.R;

public class PersonalInfo_ViewBinding implements Unbinder {

    private PersonalInfo target;

    private View view7f0904d5;
    private View view7f0904d7;
    private View view7f0904d9;
    private View view7f0904d6;
    private View view7f0904d8;

    public PersonalInfo_ViewBinding(PersonalInfo target) {
        // When only the activity is given, its window's decor view is the root under which every
        // id is looked up.
        this(target, target.getWindow().getDecorView());
    }

    public PersonalInfo_ViewBinding(final PersonalInfo target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType looks up the id under source and casts the view to the given
        // class. The text argument names the field if the lookup fails.
        target.mUserAvatarIv = Utils.findRequiredViewAsType(source, R.id.riv_user_avatar, "field 'mUserAvatarIv'",
                ImageView.class);
        target.mNickNameTv = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'mNickNameTv'",
                TextView.class);
        target.mSexTv = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'mSexTv'",
                TextView.class);
        target.mBirthdayTv = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'mBirthdayTv'",
                TextView.class);
        target.mPersonalizedTv = Utils.findRequiredViewAsType(source, R.id.tv_personalized, "field " +
                        "'mPersonalizedTv'",
                TextView.class);
        // The local view is reused for each row, so storing it in a field before moving on is what
        // lets unbind reach every listener. DebouncingOnClickListener filters out rapid repeat
        // clicks, so a quick double tap does not run onClick twice.
        view = Utils.findRequiredView(source, R.id.rl_alert_avatar, "method 'onClick'");
        view7f0904d5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_alert_nick, "method 'onClick'");
        view7f0904d7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_alert_sex, "method 'onClick'");
        view7f0904d9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_alert_birthday, "method 'onClick'");
        view7f0904d6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_alert_personalized, "method 'onClick'");
        view7f0904d8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        PersonalInfo target = this.target;
        // A second unbind throws, because target was already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mUserAvatarIv = null;
        target.mNickNameTv = null;
        target.mSexTv = null;
        target.mBirthdayTv = null;
        target.mPersonalizedTv = null;

        // Removing the listeners drops the anonymous listeners' references to target, so the rows
        // no longer call into the finished activity.
        view7f0904d5.setOnClickListener(null);
        view7f0904d5 = null;
        view7f0904d7.setOnClickListener(null);
        view7f0904d7 = null;
        view7f0904d9.setOnClickListener(null);
        view7f0904d9 = null;
        view7f0904d6.setOnClickListener(null);
        view7f0904d6 = null;
        view7f0904d8.setOnClickListener(null);
        view7f0904d8 = null;
    }
}
