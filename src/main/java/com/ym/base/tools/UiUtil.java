/*
 * Sets a view's width and height in px by writing into its existing layout params, or into new
 * plain ViewGroup.LayoutParams when it has none, and ignores a null view.
 */
package com.ym.base.tools;

import android.view.View;
import android.view.ViewGroup;

/**
 * View helpers.
 */
public class UiUtil {

    /**
     * Gives the view a fixed size in px.
     */
    public static void resetViewSize(View view, int width, int height) {
        if (view == null) {
            return;
        }
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(width, height);
        } else {
            params.width = width;
            params.height = height;
        }
        view.setLayoutParams(params);
    }
}
