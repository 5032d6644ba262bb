/*
 * Builds a title bar from a left, a title, a right and a second right ("next") TextView, inflated
 * from a layout into this view and styled from XML attributes. Clicks on these views go to an
 * optional OnViewClickListener. A left click falls back to back navigation when no listener is
 * set. Next clicks reach only listeners that are SimpleViewClickListener instances.
 */
package com.ym.base.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ym.base.R;
import com.ym.base.tools.DensityUtil;

public class RCTitleView extends RCCusTitleView {
    private TextView mRightView;
    private TextView mTitleView;
    private TextView mLeftView;
    private TextView mRightNext;
    private OnViewClickListener mClickListener;

    public RCTitleView(Context context) {
        super(context);
    }

    public RCTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RCTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void init(Context context, AttributeSet attrs) {
        // The layout is inflated before super.init runs, so the child views already exist while
        // the parent initialises.
        LayoutInflater.from(context).inflate(R.layout.rc_base_title, this, true);
        super.init(context, attrs);
        // White is the default background. The rc_title_background attribute read below replaces
        // it.
        setBackgroundColor(Color.WHITE);
        mLeftView = findViewById(R.id.tv_left);
        mTitleView = findViewById(R.id.tv_title);
        mRightView = findViewById(R.id.tv_right);
        mRightNext = findViewById(R.id.tv_right_next);

        mLeftView.setOnClickListener(this::onLeftClick);
        mTitleView.setOnClickListener(this::onTitleClick);
        mRightView.setOnClickListener(this::onRightClick);
        mRightNext.setOnClickListener(this::onRightNextClick);

        // Without attributes, only the white background applies. The left view then gets no back
        // icon, and the text colours stay as the layout sets them.
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RCTitleView);
            Drawable drawableRight = ta.getDrawable(R.styleable.RCTitleView_rc_title_right_icon);
            if (drawableRight != null) {
                mRightView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawableRight, null);
            }

            String title = ta.getString(R.styleable.RCTitleView_rc_title_mid_text);
            if (!TextUtils.isEmpty(title)) {
                mTitleView.setText(title);
            }

            // When the attribute is absent, the colour falls back to the rcColorMainText resource.
            // The right and next colours use the same fallback.
            int titleColor = ta.getColor(R.styleable.RCTitleView_rc_title_mid_color, getResources().getColor(R.color.rcColorMainText));
            mTitleView.setTextColor(titleColor);

            String rightText = ta.getString(R.styleable.RCTitleView_rc_title_right_text);
            if (!TextUtils.isEmpty(rightText)) {
                mRightView.setText(rightText);
            }

            int rightTextColor = ta.getColor(R.styleable.RCTitleView_rc_title_right_color, getResources().getColor(R.color.rcColorMainText));
            mRightView.setTextColor(rightTextColor);

            Drawable background = ta.getDrawable(R.styleable.RCTitleView_rc_title_background);
            if (background != null) {
                setBackground(background);
                // When a background is given, the same drawable is set on both the bar and its
                // v_bottom child.
                findViewById(R.id.v_bottom).setBackground(background);
            }

            Drawable drawableLeft = ta.getDrawable(R.styleable.RCTitleView_rc_title_left_icon);
            // When no left icon is given, ic_base_back is used, so the left view shows a back
            // arrow by default.
            drawableLeft = drawableLeft == null ? ContextCompat.getDrawable(context, R.drawable.ic_base_back) : drawableLeft;
            mLeftView.setCompoundDrawablesRelativeWithIntrinsicBounds(drawableLeft, null, null, null);

            initNextAttr(ta);
            // hideBottom is read before recycle because the TypedArray must not be used after it
            // is recycled. The visibility change itself does not need the array.
            boolean hideBottom = ta.getBoolean(R.styleable.RCTitleView_rc_title_hide_bottom, false);
            ta.recycle();
            if (hideBottom) {
                findViewById(R.id.v_bottom).setVisibility(View.GONE);
            }
        }
    }

    /**
     * Applies the next view's icon, text and colour from the caller's TypedArray. It must be
     * called before that array is recycled.
     */
    private void initNextAttr(TypedArray ta) {
        Drawable drawableNext = ta.getDrawable(R.styleable.RCTitleView_rc_title_next_icon);
        if (drawableNext != null) {
            mRightNext.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawableNext, null);
        }

        String nextText = ta.getString(R.styleable.RCTitleView_rc_title_next_text);
        if (!TextUtils.isEmpty(nextText)) {
            mRightNext.setText(nextText);
        }

        int titleColor = ta.getColor(R.styleable.RCTitleView_rc_title_next_color, getResources().getColor(R.color.rcColorMainText));
        mRightNext.setTextColor(titleColor);
    }

    /**
     * Used only when the view's own context is not an Activity, as the target to finish on a left
     * click.
     */
    private Activity mActivityContext;

    public void setActivityContext(Activity activityContext) {
        this.mActivityContext = activityContext;
    }

    /**
     * Next clicks are sent only to SimpleViewClickListener subclasses. A listener that implements
     * OnViewClickListener directly never receives them.
     */
    private void onRightNextClick(View view) {
        if (mClickListener != null && mClickListener instanceof SimpleViewClickListener) {
            ((SimpleViewClickListener) mClickListener).onRightNextClick(mRightNext);
        }
    }

    /**
     * The order is: the listener if one is set, otherwise onBackPressed when the context is an
     * Activity, otherwise finish on the Activity given to setActivityContext. If none of these
     * apply, the click does nothing. Setting any listener turns off the back fallback, even one
     * whose onLeftClick is empty.
     */
    private void onLeftClick(View view) {
        if (mClickListener != null) {
            mClickListener.onLeftClick(mLeftView);
        } else {
            Context context = getContext();
            if (context instanceof Activity) {
                ((Activity) context).onBackPressed();
            } else if (mActivityContext != null) {
                mActivityContext.finish();
            }
        }
    }

    private void onTitleClick(View view) {
        if (mClickListener != null) {
            mClickListener.onTitleClick(mTitleView);
        }
    }

    private void onRightClick(View view) {
        if (mClickListener != null) {
            mClickListener.onRightClick(mRightView);
        }
    }

    public TextView getLeftTextView() {
        return mLeftView;
    }

    public TextView getRightTextView() {
        return mRightView;
    }

    public TextView getTitleTextView() {
        return mTitleView;
    }

    public void setViewClickListener(OnViewClickListener listener) {
        this.mClickListener = listener;
    }

    /**
     * Adds the status bar height to the rc_title_height dimension in pixels. It comes from
     * resources, not from this view's measured height.
     */
    public int getRealHeight() {
        return DensityUtil.getStateBarHeight(getContext()) + getContext().getResources().getDimensionPixelOffset(R.dimen.rc_title_height);
    }


    /**
     * Receives the left, title and right clicks, each passed the TextView that was clicked.
     */
    public interface OnViewClickListener {
        void onLeftClick(TextView v);

        void onTitleClick(TextView v);

        void onRightClick(TextView v);

    }

    /**
     * A no-op adapter, so callers override only the callbacks they need. It is also the only
     * listener type that receives next clicks.
     */
    public static class SimpleViewClickListener implements OnViewClickListener {
        @Override
        public void onLeftClick(TextView v) {

        }

        @Override
        public void onTitleClick(TextView v) {

        }

        @Override
        public void onRightClick(TextView v) {

        }

        public void onRightNextClick(TextView v) {

        }
    }

}
