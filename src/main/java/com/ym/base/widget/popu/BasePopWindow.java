package com.ym.base.widget.popu;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import androidx.annotation.LayoutRes;

/**
 * PopupWindow tied to an activity: focusable, and a tap outside dismisses it. Subclasses set
 * their layout with {@link #inflaterView(int)}.
 */
public class BasePopWindow extends PopupWindow {
    protected final Activity mActivity;

    public BasePopWindow(Activity activity) {
        super(activity);
        mActivity = activity;
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * Inflates the layout, makes it the popup's content and returns it.
     */
    public View inflaterView(@LayoutRes int layoutRes) {
        View view = LayoutInflater.from(mActivity).inflate(layoutRes, null);
        setContentView(view);
        return view;
    }
}
