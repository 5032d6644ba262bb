/*
 * Text view that sets one of three shared typefaces from a style attribute and turns off font
 * padding. At construction it can raise its padding to the font descent so descenders still fit.
 * Attributes are read once in init, and the padding check uses the text and text size present at
 * that moment.
 */
package com.ym.base.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.ym.base.R;
import com.ym.base.ui.BaseApplication;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 字体
 */
public class CustomTextView extends AppCompatTextView
{
    /**
     * Values of the CustomTextStyle attribute; any other value falls back to the regular typeface.
     */
    public final static int REGULAR = 0x000; // 平常
    public final static int MEDIUM = 0x001; // 中等
    public final static int BOLD = 0x002;   // 加粗

    public CustomTextView(Context context)
    {
        super(context);
        init(context, null);
    }

    public CustomTextView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init(context, attrs);
    }

    public CustomTextView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs)
    {
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CustomTextView);
        int customTextStyle = array.getInteger(R.styleable.CustomTextView_CustomTextStyle, REGULAR);
        boolean isENChar = array.getBoolean(R.styleable.CustomTextView_isENChar, false);
        // isAutoPadding defaults to true, so the padding check runs unless the layout turns it
        // off.
        boolean isAutoPadding = array.getBoolean(R.styleable.CustomTextView_isAutoPadding, true);
        array.recycle();
        // 设置文本类型
        setCustomTextStyle(customTextStyle);

        setIncludeFontPadding(false);

        if (isAutoPadding)
        {
            int paddingBottom = getPaddingBottom();
            Paint paint = new Paint();
            paint.setTextSize(getTextSize());
            Paint.FontMetrics metrics = paint.getFontMetrics();
            // Padding changes only when the descent exceeds the bottom padding; then the bottom,
            // and the top if also smaller, are raised to the descent. With isENChar set, this
            // happens only if the initial text contains q, y, p, g, j or Q. Example: descent 5
            // with padding 2 top and bottom gives 5 and 5.
            if ((!isENChar || (isENChar && isENChar(getText().toString()))) && metrics.descent > paddingBottom)
            {
                if (metrics.descent > getPaddingTop())
                {
                    setPadding(getPaddingLeft(), (int) metrics.descent, getPaddingRight(), (int) metrics.descent);
                }
                else
                {
                    setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), (int) metrics.descent);
                }
            }
        }
    }

    /**
     * 设置文本类型
     *
     * @param textStyle
     */
    public void setCustomTextStyle(int textStyle)
    {
        switch (textStyle)
        {
            case BOLD:
                setTypeface(BaseApplication.BoldTypeFace);
                break;
            case MEDIUM:
                setTypeface(BaseApplication.MediumTypeFace);
                break;
            case REGULAR:
                setTypeface(BaseApplication.RegularTypeFace);
                break;
            default:
                setTypeface(BaseApplication.RegularTypeFace);
        }
    }


    /**
     * 是否含有下伸出的英文字符
     */
    private boolean isENChar(String str)
    {
        // find() succeeds on any single match, so one descender letter anywhere in the text is
        // enough.
        Pattern enNumPattern = Pattern.compile("[qypgjQ]");
        Matcher matcher = enNumPattern.matcher(str);
        return matcher.find();
    }

    /**
     * 判断传入的字符
     *
     * @param c
     * @return
     */
    public static boolean isEnglishLetter(char c)
    {
        // ASCII only: 97-122 is a-z and 65-90 is A-Z, so accented or non-Latin letters return
        // false.
        if ((c >= 97 && c <= 122) || (c >= 65 && c <= 90))
            return true;

        return false;
    }

}
