/*
 * Binds the activity's annotated view fields and attaches the click handlers for the topic row and
 * the circle button, then clears them all in unbind. The constructor looks up each view by id
 * under a given root, and unbind nulls those fields and removes the listeners it attached.
 */
package com.syvoza.ui.home_dynamic;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvoza.R;
import com.ym.base.tools.ParentClickHorizontalScrollView;
import com.ym.base.widget.RCTitleView;

public class HomeDynamicActivity_ViewBinding implements Unbinder {
    private HomeDynamicActivity target;

    private View viewSelectedCircleName;
    private View viewRlTopic;

    /**
     * Uses the window's decor view as the root for all the lookups.
     */
    public HomeDynamicActivity_ViewBinding(HomeDynamicActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public HomeDynamicActivity_ViewBinding(HomeDynamicActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails with an exception naming the field if the id is absent or
        // the view has another type, so a layout change shows up right away as a crash.
        target.mAddMimeContainer = Utils.findRequiredViewAsType(source, R.id.v_mime_add_container, "field 'mAddMimeContainer'", MimeAddReleaseComponent.class);
        target.mTitleV = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleV'", RCTitleView.class);
        target.mContentEt = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mContentEt'", EditText.class);
        target.mLenLimitTv = Utils.findRequiredViewAsType(source, R.id.tv_len_limit, "field 'mLenLimitTv'", TextView.class);
        target.mTopicTv = Utils.findRequiredViewAsType(source, R.id.tv_topic, "field 'mTopicTv'", TextView.class);
        target.hsv = Utils.findRequiredViewAsType(source, R.id.hsv, "field 'hsv'", ParentClickHorizontalScrollView.class);
        target.mSelectedTopicContainer = Utils.findRequiredViewAsType(source, R.id.selected_topic_container, "field 'mSelectedTopicContainer'", LinearLayout.class);
        // One view serves both as the field and as a click source, so it is also kept in a field
        // here to detach its listener in unbind.
        view = Utils.findRequiredView(source, R.id.selected_circle_name, "field 'mTvCurrentCircleName' and method 'onClick'");
        target.mTvCurrentCircleName = Utils.castView(view, R.id.selected_circle_name, "field 'mTvCurrentCircleName'", TextView.class);
        viewSelectedCircleName = view;
        // DebouncingOnClickListener drops clicks that arrive right after an accepted one, so a
        // double tap does not open the picker twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_topic, "field 'mRlTopic' and method 'onClick'");
        target.mRlTopic = Utils.castView(view, R.id.rl_topic, "field 'mRlTopic'", RelativeLayout.class);
        viewRlTopic = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        HomeDynamicActivity target = this.target;
        // Unbinding can happen only once; a second call throws because target has already been set
        // to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mAddMimeContainer = null;
        target.mTitleV = null;
        target.mContentEt = null;
        target.mLenLimitTv = null;
        target.mTopicTv = null;
        target.hsv = null;
        target.mSelectedTopicContainer = null;
        target.mTvCurrentCircleName = null;
        target.mRlTopic = null;

        // Removing the listeners stops the views from holding references back to the activity
        // after unbind.
        viewSelectedCircleName.setOnClickListener(null);
        viewSelectedCircleName = null;
        viewRlTopic.setOnClickListener(null);
        viewRlTopic = null;
    }
}
