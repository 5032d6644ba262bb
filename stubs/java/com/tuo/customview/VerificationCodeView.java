// Stand-in for VerificationCodeView (com.tuo.customview, not served by the registry): only the members this app calls.
package com.tuo.customview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/** A row of four digit boxes fed by a hidden EditText on top of them. */
public class VerificationCodeView extends FrameLayout {

    public interface InputCompleteListener {
        /** Called after each digit is entered. */
        void inputComplete();

        void deleteContent();
    }

    private static final int NUMBER = 4;
    private final TextView[] boxes = new TextView[NUMBER];
    private final EditText editText;
    private InputCompleteListener listener;
    private String content = "";
    private boolean clearing;

    public VerificationCodeView(Context context) {
        this(context, null);
    }

    public VerificationCodeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The box count and look are fixed in this stub, four 48dp boxes, and attrs is only passed on
     * to FrameLayout, whereas the library's view reads its count and styling from its own XML
     * attributes.
     */
    public VerificationCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER);
        int size = (int) (48 * density);
        for (int i = 0; i < NUMBER; i++) {
            TextView box = new TextView(context);
            box.setGravity(Gravity.CENTER);
            box.setTextSize(22);
            box.setTextColor(Color.BLACK);
            GradientDrawable border = new GradientDrawable();
            border.setStroke((int) density, 0xffcccccc);
            box.setBackground(border);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            lp.leftMargin = lp.rightMargin = (int) (8 * density);
            row.addView(box, lp);
            boxes[i] = box;
        }
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        editText = new EditText(context);
        editText.setBackground(null);
        editText.setTextColor(Color.TRANSPARENT);
        editText.setCursorVisible(false);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(NUMBER)});
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, size));
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String old = content;
                content = s.toString();
                for (int i = 0; i < NUMBER; i++) {
                    boxes[i].setText(i < content.length() ? String.valueOf(content.charAt(i)) : "");
                }
                if (clearing || listener == null) return;
                if (content.length() > old.length()) listener.inputComplete();
                else if (content.length() < old.length()) listener.deleteContent();
            }
        });
    }

    public void setInputCompleteListener(InputCompleteListener listener) {
        this.listener = listener;
    }

    public String getInputContent() {
        return content;
    }

    public void clearInputContent() {
        clearing = true;
        editText.setText("");
        clearing = false;
    }
}
