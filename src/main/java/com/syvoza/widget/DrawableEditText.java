package com.syvoza.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * An EditText whose right compound drawable can be tapped, e.g. to clear the text or show the
 * password.
 */
public class DrawableEditText extends AppCompatEditText {

    private OnDrawableRightListener mRightListener;

    public interface OnDrawableRightListener {
        void onDrawableRightClick();
    }

    public DrawableEditText(Context context) {
        super(context);
    }

    public DrawableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawableEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnDrawableRightListener(OnDrawableRightListener listener) {
        this.mRightListener = listener;
    }

    /**
     * A touch lifted over the right drawable goes to the listener instead of the text.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && mRightListener != null) {
            Drawable right = getCompoundDrawables()[2];
            if (right != null) {
                int left = getWidth() - getPaddingRight() - right.getBounds().width();
                if (event.getX() >= left && event.getX() <= getWidth() - getPaddingRight()) {
                    mRightListener.onDrawableRightClick();
                    return true;
                }
            }
        }
        return super.onTouchEvent(event);
    }
}
