/*
 * A TextView that shows a count inside a format string taken from an XML attribute. The count is
 * either abbreviated through FormatUtil or split into a scaled number and a "w" suffix, which can
 * have its own text size. An optional zero mode replaces a count of 0 with fixed text and can be
 * switched on or off in code after the attributes are read.
 */
package com.ym.base.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Pair;

import androidx.appcompat.widget.AppCompatTextView;

import com.ym.base.R;
import com.ym.base.tools.FormatUtil;
import com.ym.base.tools.SpannableHelper;

import java.text.DecimalFormat;

public class CommonCountTextView extends AppCompatTextView {

    private String format;

    private boolean isOpenZeroSpace;
    private String zeroSpaceContent;

    private long mCount;
    private int mSymbolSize;


    public CommonCountTextView(Context context) {
        super(context);
        init(context, null);
    }

    public CommonCountTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public CommonCountTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray types = context.obtainStyledAttributes(attrs, R.styleable.CommonCountTextView);
            format = types.getString(R.styleable.CommonCountTextView_rc_common_count_tv);

            isOpenZeroSpace = types.getBoolean(R.styleable.CommonCountTextView_rc_common_count_open_zero_space, false);
            zeroSpaceContent = types.getString(R.styleable.CommonCountTextView_rc_common_count_zero_content);

            // Stays -1 when the attribute is unset; only a positive size changes how the suffix is
            // shown.
            mSymbolSize = types.getDimensionPixelSize(R.styleable.CommonCountTextView_rc_common_count_symbol_size, -1);
            types.recycle();
        }
        // Falls back to "%s" so the number alone is shown when no format attribute is given.
        if (TextUtils.isEmpty(format)) {
            format = "%s";
        }

        // Layout previews show 100000 in letter mode, giving "10.0" plus the suffix, when a symbol
        // size is set, and 0 otherwise.
        if (isInEditMode()) {
            if (mSymbolSize > 0) {
                setCountByLetter(100000);
            } else {
                setCount(0);
            }
        }
    }

    /**
     * Stores the count for getCount even when zero mode replaces the shown text.
     */
    public void setCount(long count) {
        mCount = count;

        if (isOpenZeroSpace && count == 0) {
            setText(zeroSpaceContent);
        } else {
            setText(String.format(format, FormatUtil.formatNumberToAbbreviation(count)));
        }
    }

    public void setCount(int count) {
        setCount((long) count);
    }

    /**
     * Unlike setCount, this leaves mCount unchanged, so getCount still reports the last setCount
     * value. The format is applied to the number only, and the suffix is appended after the
     * formatted text.
     */
    public void setCountByLetter(int count) {
        if (isOpenZeroSpace && count == 0) {
            setText(zeroSpaceContent);
        } else {
            Pair<String, String> pair = parseLetterData(count);
            String content = String.format(format, pair.first);

            SpannableHelper.Builder helper = new SpannableHelper.Builder()
                    .text(content);
            if (mSymbolSize > 0) {
                helper.text(pair.second).size(mSymbolSize);
            } else {
                helper.text(pair.second);
            }
            setText(helper.build());
        }
    }

    /**
     * Counts of 10000 and above are divided by 10000 and shown with one decimal plus "w"; for
     * example 123456 gives 12.3456, formatted as "12.3". Smaller counts such as 9999 stay whole
     * with an empty suffix.
     */
    private Pair<String, String> parseLetterData(int count) {
        if (count >= 10000) {
            DecimalFormat format = new DecimalFormat(".0");
            String scaled = format.format(count / 10000.0F);
            return new Pair<>(scaled, "w");
        } else {
            return new Pair<>(String.valueOf(count), "");
        }
    }

    /**
     * Takes effect on the next setCount or setCountByLetter call and does not redraw the current
     * text.
     */
    public void openZeroOptmize(String content) {
        isOpenZeroSpace = true;
        zeroSpaceContent = content;
    }

    /**
     * Also clears the stored text, so switching zero mode back on needs new content.
     */
    public void closeZeroOptmize() {
        isOpenZeroSpace = false;
        zeroSpaceContent = "";
    }

    public long getCount() {
        return mCount;
    }
}
