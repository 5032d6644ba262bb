// Stand-in for EasyPopup (com.zyyoona7.popup, not served by the registry): only the members this app calls.
package com.zyyoona7.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/** Builder around a PopupWindow: set the content and options, then apply() builds the window. */
@SuppressWarnings("unchecked")
public abstract class BasePopup<T extends BasePopup> {

    private PopupWindow mPopupWindow;
    private Context mContext;
    private View mContentView;
    private int mLayoutId;
    private int mWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int mHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int mAnimationStyle;
    private boolean mFocusAndOutsideEnable = true;
    private boolean isBackgroundDim;
    private float mDimValue = 0.7f;
    private Drawable mDim;

    protected abstract void initAttributes();

    protected abstract void initViews(View view, T popup);

    public T setContext(Context context) {
        mContext = context;
        return (T) this;
    }

    public T setContentView(View contentView) {
        mContentView = contentView;
        mLayoutId = 0;
        return (T) this;
    }

    public T setContentView(int layoutId) {
        mContentView = null;
        mLayoutId = layoutId;
        return (T) this;
    }

    public T setContentView(Context context, int layoutId, int width, int height) {
        mContext = context;
        mContentView = null;
        mLayoutId = layoutId;
        mWidth = width;
        mHeight = height;
        return (T) this;
    }

    public T setWidth(int width) {
        mWidth = width;
        return (T) this;
    }

    public T setHeight(int height) {
        mHeight = height;
        return (T) this;
    }

    public T setAnimationStyle(int animationStyle) {
        mAnimationStyle = animationStyle;
        return (T) this;
    }

    /** true: tapping outside or back dismisses; false: the popup stays until dismissed from code. */
    public T setFocusAndOutsideEnable(boolean focusAndOutsideEnable) {
        mFocusAndOutsideEnable = focusAndOutsideEnable;
        return (T) this;
    }

    /** Dims the host activity's window while showing (needs an Activity context). */
    public T setBackgroundDimEnable(boolean isDim) {
        isBackgroundDim = isDim;
        return (T) this;
    }

    public T setDimValue(float dimValue) {
        mDimValue = dimValue;
        return (T) this;
    }

    public T apply() {
        initAttributes();
        if (mContentView == null) {
            if (mLayoutId == 0 || mContext == null) throw new IllegalArgumentException("The content view is null");
            mContentView = LayoutInflater.from(mContext).inflate(mLayoutId, null);
        }
        mPopupWindow = new PopupWindow(mContentView, mWidth, mHeight);
        if (mAnimationStyle != 0) mPopupWindow.setAnimationStyle(mAnimationStyle);
        mPopupWindow.setFocusable(true);
        if (mFocusAndOutsideEnable) {
            mPopupWindow.setOutsideTouchable(true);
            mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        } else {
            mPopupWindow.setOutsideTouchable(false);
            mPopupWindow.setBackgroundDrawable(null);
            mPopupWindow.setTouchInterceptor((v, event) -> {
                int x = (int) event.getX(), y = (int) event.getY();
                return x < 0 || x >= mContentView.getWidth() || y < 0 || y >= mContentView.getHeight();
            });
        }
        mPopupWindow.setOnDismissListener(this::clearDim);
        initViews(mContentView, (T) this);
        return (T) this;
    }

    public View getContentView() {
        return mContentView;
    }

    public <V extends View> V findViewById(int viewId) {
        return mContentView == null ? null : mContentView.findViewById(viewId);
    }

    public void showAtLocation(View parent, int gravity, int x, int y) {
        if (mPopupWindow == null) apply();
        applyDim();
        mPopupWindow.showAtLocation(parent, gravity, x, y);
    }

    public void showAsDropDown(View anchor) {
        if (mPopupWindow == null) apply();
        applyDim();
        mPopupWindow.showAsDropDown(anchor);
    }

    /**
     * yGravity: 0 center, 1 above, 2 below, 3 align top, 4 align bottom of the anchor;
     * xGravity: 0 center, 1 left of, 2 right of, 3 align left, 4 align right; x and y are extra offsets.
     */
    public void showAtAnchorView(View anchor, int yGravity, int xGravity, int x, int y) {
        if (mPopupWindow == null) apply();
        mContentView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int w = mWidth > 0 ? mWidth : mContentView.getMeasuredWidth();
        int h = mHeight > 0 ? mHeight : mContentView.getMeasuredHeight();
        switch (yGravity) {
            case 0: y -= h / 2 + anchor.getHeight() / 2; break;
            case 1: y -= h + anchor.getHeight(); break;
            case 3: y -= anchor.getHeight(); break;
            case 4: y -= h; break;
            default: break;
        }
        switch (xGravity) {
            case 0: x += anchor.getWidth() / 2 - w / 2; break;
            case 1: x -= w; break;
            case 2: x += anchor.getWidth(); break;
            case 4: x -= w - anchor.getWidth(); break;
            default: break;
        }
        applyDim();
        mPopupWindow.showAsDropDown(anchor, x, y);
    }

    public void dismiss() {
        if (mPopupWindow != null) mPopupWindow.dismiss();
    }

    private void applyDim() {
        if (!isBackgroundDim || !(mContext instanceof Activity) || mDim != null) return;
        ViewGroup root = (ViewGroup) ((Activity) mContext).getWindow().getDecorView().getRootView();
        mDim = new ColorDrawable(Color.BLACK);
        mDim.setBounds(0, 0, root.getWidth(), root.getHeight());
        mDim.setAlpha((int) (255 * mDimValue));
        root.getOverlay().add(mDim);
    }

    private void clearDim() {
        if (mDim == null || !(mContext instanceof Activity)) return;
        ViewGroup root = (ViewGroup) ((Activity) mContext).getWindow().getDecorView().getRootView();
        root.getOverlay().remove(mDim);
        mDim = null;
    }
}
