/*
 * A RelativeLayout subclass that adds no behaviour. Its three constructors pass straight through,
 * so it can be created in code or inflated from XML, with or without a default style.
 */
package com.syvoza.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class ImageDetailBanner extends RelativeLayout {
    public ImageDetailBanner(Context context) {
        super(context);
    }

    public ImageDetailBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageDetailBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void init() {

    }
}
