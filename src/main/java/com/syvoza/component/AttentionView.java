/*
 * Implements a follow toggle: a centered label on a rounded, stroked background that switches
 * between a focused and an unfocused style. The style setters only store values. Nothing is
 * repainted until bindFocus supplies the state object, and then resetView applies the style
 * matching that object's current state. A click checks login and the focus type, asks
 * CommonModelManager to change the bound state, restyles on success and notifies the registered
 * EventCallback. Call the style setters and withFocusType before bindFocus, because bindFocus is
 * the step that paints.
 */
package com.syvoza.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvoza.R;
import com.syvoza.tools.ClickRegisterHelperImpl;
import com.syvoza.ui.common.CommonModelManager;
import com.ym.base.IChangeFocusState;
import com.ym.base.route.RCRouter;
import com.ym.base.tools.ShapeUtil;
import com.ym.base.tools.SingleInstanceProvider;
import com.ym.base.tools.TextViewHelper;
import com.ym.base.tools.toast.ToastUtil;
import com.ym.base.user.RCUserClient;

public class AttentionView extends LinearLayout {

    /**
     * Corner radius passed to ShapeUtil. It stays -1 when the view is built in code, and becomes
     * the XML value, or 11 if that attribute is absent, when the view is inflated with attributes.
     */
    private int mBgRadius = -1;
    /**
     * The color strings below are parsed with Color.parseColor only at paint time, so each must be
     * a valid #RRGGBB or #AARRGGBB value. The 00 alpha fill defaults are transparent, so only the
     * stroke shows.
     */
    private String mFocusedTextDesc = "已关注";
    private String mFocusedTextColor = "#FF999999";
    private int mFocusedTextSize = 12;
    private String mFocusedBgColor = "#00FFFFFF";
    private int mFocusedStrokeWidth = 1;
    private String mFocusedStokeColor = "#FF999999";
    private String mUnFocusedTextDesc = "关注";
    private String mUnFocusedTextColor = "#FF864AFF";
    private int mUnFocusedTextSize = 12;
    private String mUnFocusedBgColor = "#00FFFFFF";
    private int mUnFocusedStrokeWidth = 1;
    private String mUnFocusedStokeColor = "#FF864AFF";

    /**
     * Must be non-empty for a click to reach CommonModelManager; it is set from XML or by
     * withFocusType.
     */
    private String mFocusType;
    /**
     * Decides which style is shown; resetView reads it on every call instead of caching a boolean.
     */
    private IChangeFocusState mFocusState;
    private TextView mContentDescTv;
    private ClickRegisterHelperImpl<EventCallback> mClickRegisterHelper;

    public AttentionView(Context context) {
        super(context);
        init(context, null);
    }

    public AttentionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public AttentionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        mClickRegisterHelper = ClickRegisterHelperImpl.create(EventCallback.class);
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.AttentionView);
            mFocusType = typedArray.getString(R.styleable.AttentionView_rc_attention_focus_type);
            mBgRadius = typedArray.getInteger(R.styleable.AttentionView_rc_attention_bg_radius, 11);
            typedArray.recycle();
        }
        // This fixed background and label are the look before bindFocus; the first resetView
        // replaces both.
        LayoutParams tLayoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        GradientDrawable gradientDrawable = ShapeUtil.get()
                .fillColor("#14524eff")
                .roundRadius(context, mBgRadius)
                .strokeWidth(context, 1)
                .strokeColor("#1a5347ff")
                .createGDShape();
        setBackground(gradientDrawable);
        setLayoutParams(tLayoutParams);
        setGravity(Gravity.CENTER);
        mContentDescTv = new TextViewHelper.Build(context)
                .text("关注")
                .color("#504CFF")
                .build();
        addView(mContentDescTv);
        setOnClickListener(this::onItemClick);
    }

    public AttentionView withFocusType(String focusType) {
        mFocusType = focusType;
        return this;
    }

    public void bindFocus(IChangeFocusState focusState) {
        mFocusState = focusState;
        resetView();
    }

    /**
     * Only stores the values; the size is later applied in sp, so 12 means 12sp. A call made after
     * bindFocus shows only after the next successful click.
     */
    public AttentionView setFocusedTextStyle(String desc, int size, String color) {
        mFocusedTextDesc = desc;
        mFocusedTextSize = size;
        mFocusedTextColor = color;
        return this;
    }

    public AttentionView setFocusedBg(String bgColor, int strokeWidth, String strokeColor) {
        mFocusedBgColor = bgColor;
        mFocusedStrokeWidth = strokeWidth;
        mFocusedStokeColor = strokeColor;
        return this;
    }

    public AttentionView setUnFocusedTextStyle(String desc, int size, String color) {
        mUnFocusedTextDesc = desc;
        mUnFocusedTextSize = size;
        mUnFocusedTextColor = color;
        return this;
    }

    public AttentionView setUnFocusedBg(String bgColor, int strokeWidth, String strokeColor) {
        mUnFocusedBgColor = bgColor;
        mUnFocusedStrokeWidth = strokeWidth;
        mUnFocusedStokeColor = strokeColor;
        return this;
    }

    private void setFocusedView() {
        mContentDescTv.setText(mFocusedTextDesc);
        mContentDescTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, mFocusedTextSize);
        mContentDescTv.setTextColor(Color.parseColor(mFocusedTextColor));

        GradientDrawable gradientDrawable = ShapeUtil.get()
                .fillColor(mFocusedBgColor)
                .strokeColor(mFocusedStokeColor)
                .strokeWidth(getContext(),mFocusedStrokeWidth)
                .roundRadius(getContext(), mBgRadius)
                .createGDShape();
        setBackground(gradientDrawable);
    }

    private void setUnFocusView() {
        mContentDescTv.setText(mUnFocusedTextDesc);
        mContentDescTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, mUnFocusedTextSize);
        mContentDescTv.setTextColor(Color.parseColor(mUnFocusedTextColor));

        GradientDrawable gradientDrawable = ShapeUtil.get()
                .fillColor(mUnFocusedBgColor)
                .roundRadius(getContext(), mBgRadius)
                .strokeWidth(getContext(),mUnFocusedStrokeWidth)
                .strokeColor(mUnFocusedStokeColor)
                .createGDShape();
        setBackground(gradientDrawable);
    }

    private void onItemClick(View view) {
        // The guards run in this order and each one ends the click. A logged-out user is routed to
        // login, an empty focus type shows a toast, and an unbound state is ignored. None of these
        // paths fire the EventCallback.
        if (!RCUserClient.isLogin()) {
            RCRouter.start("rcat://Login");
            return;
        }

        if (TextUtils.isEmpty(mFocusType)) {
            ToastUtil.showToast("您的关注类型为空哦！");
            return;
        }
        if (mFocusState == null) {
            return;
        }
        // The view is restyled from whatever obtainFocusState reports after this call, not from an
        // assumed flip. A failure code keeps the old style, but the callback below still runs.
        int code = SingleInstanceProvider.get(CommonModelManager.class).changeFocus(mFocusState, true);
        if (CommonModelManager.isChangeSuccess(code)) {
            resetView();
        }
        if (null != mClickRegisterHelper) {
            mClickRegisterHelper.get().onItemClick();
        }
    }

    public ClickRegisterHelperImpl<EventCallback> getClickRegisterHelper() {
        return mClickRegisterHelper;
    }

    /**
     * Requires mFocusState to be non-null. Both callers ensure this: bindFocus assigns it first,
     * and onItemClick checks it for null.
     */
    private void resetView() {
        if (mFocusState.obtainFocusState()) {
            setFocusedView();
        } else {
            setUnFocusView();
        }
    }

    public interface EventCallback {
        void onItemClick();
    }
}
