/*
 * Clickable span for the "show all" text. A click is passed to an optional listener, and the span
 * draws in the expand text color without an underline.
 */
package com.syvoza.widget.expend_textview;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.syvoza.R;

/**
 * 点击全文的点击事件
 */
public class ShowAllSpan extends ClickableSpan{

    //是否点击
    private boolean isPressed;
    private Context context;

    private OnAllSpanClickListener clickListener;


    public ShowAllSpan(Context context,OnAllSpanClickListener listener) {
        isPressed = false;
        this.context = context;

        this.clickListener = listener;
    }

    @Override
    public void onClick(View widget) {
        // A null listener makes the click do nothing.
        if (clickListener!=null){
            clickListener.onClick(widget);
        }
    }

    /**
     * The flag is only stored here and read back in updateDrawState.
     */
    public void setPressed(boolean isSelected) {
        this.isPressed = isSelected;
    }

    @Override
    public void updateDrawState(TextPaint ds) {

        // Both branches set a transparent background, so the pressed flag leaves the look of the
        // span unchanged.
        if (isPressed) {
            ds.bgColor  = context.getResources().getColor(android.R.color.transparent);
        } else {
            ds.bgColor  = context.getResources().getColor(android.R.color.transparent);

        }
        ds.setColor(context.getResources().getColor(R.color.expand_text_color));
        // Turns off the underline that ClickableSpan draws by default.
        ds.setUnderlineText(false);
    }

    /**
     * 全文span的点击事件
     */
    public interface OnAllSpanClickListener{

        public abstract void onClick(View view);
    }
}
