/*
 * Reads label color, size and top margin from its own XML attributes and pushes them onto each
 * ImageTextFunctionView child at the moment that child is added, so one setting styles the whole
 * group.
 */
package com.syvoza.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.syvoza.R;

public class ImageTextGroupView extends LinearLayout {

    /**
     * Null when the attribute is absent, in which case children keep their own text color.
     */
    private ColorStateList mColor;
    private float mTextSize;
    private float mTopMargin;

    public ImageTextGroupView(Context context) {
        // init is not called here, so both floats are set to the -1 default that the checks skip.
        super(context);
        mTextSize = -1f;
        mTopMargin = -1f;
    }

    public ImageTextGroupView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ImageTextGroupView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Attributes are read during construction, before XML children are inflated and added, so
     * those children are styled with the final values.
     */
    private void init(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ImageTextGroupView);
        mColor = typedArray.getColorStateList(R.styleable.ImageTextGroupView_rc_itg_text_color);
        mTextSize = typedArray.getDimension(R.styleable.ImageTextGroupView_rc_itg_text_size, -1f);
        mTopMargin = typedArray.getDimension(R.styleable.ImageTextGroupView_rc_itg_text_margin_top, -1f);
        typedArray.recycle();
    }

    @Override
    public void onViewAdded(View child) {
        if (child instanceof ImageTextFunctionView) {
            ImageTextFunctionView view = (ImageTextFunctionView) child;
            if (mColor != null) {
                view.setTextColor(mColor);
            }
            if (mTextSize > 0) {
                view.setTextSize(mTextSize);
            }
            // Unlike the size check this uses > -1, so an explicit 0 margin is applied and
            // replaces any top margin the child set for itself.
            if (mTopMargin > -1) {
                view.setTopMargin(mTopMargin);
            }
        }
    }

}
