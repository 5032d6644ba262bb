package com.syvoza.widget.expend_textview;

import android.content.Context;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A TextView that shows at most a set number of lines. Longer text is cut at the end of the last
 * line and followed by "...全文", where "全文" is a ShowAllSpan that can be tapped.
 */
public class ShowAllTextView extends AppCompatTextView {

    private static final String ELLIPSIS = "...";
    private static final String SHOW_ALL = "全文";

    private int maxShowLines = Integer.MAX_VALUE;
    private CharSequence myText = "";
    private ShowAllSpan.OnAllSpanClickListener onAllSpanClickListener;

    public ShowAllTextView(Context context) {
        super(context);
    }

    public ShowAllTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShowAllTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setMaxShowLines(int lines) {
        this.maxShowLines = lines;
    }

    public void setOnAllSpanClickListener(ShowAllSpan.OnAllSpanClickListener listener) {
        this.onAllSpanClickListener = listener;
    }

    /**
     * Shows text, cut to the line limit once the view's width is known.
     */
    public void setMyText(CharSequence text) {
        myText = text == null ? "" : text;
        setText(myText);
        if (getWidth() > 0) {
            fitText(getWidth());
        } else {
            post(() -> fitText(getWidth()));
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w != oldw && w > 0) {
            post(() -> fitText(w));
        }
    }

    private void fitText(int viewWidth) {
        int width = viewWidth - getPaddingLeft() - getPaddingRight();
        if (width <= 0 || TextUtils.isEmpty(myText)) {
            return;
        }
        Layout layout = new StaticLayout(myText, getPaint(), width, Layout.Alignment.ALIGN_NORMAL,
                getLineSpacingMultiplier(), getLineSpacingExtra(), getIncludeFontPadding());
        if (layout.getLineCount() <= maxShowLines) {
            setText(myText);
            return;
        }
        int lastLine = maxShowLines - 1;
        int start = layout.getLineStart(lastLine);
        int end = layout.getLineEnd(lastLine);
        String tail = ELLIPSIS + SHOW_ALL;
        int tailWidth = PaintUtils.getTheTextNeedWidth(getPaint(), tail);
        // Drop characters from the end of the last line until the tail fits beside them.
        while (end > start) {
            CharSequence line = myText.subSequence(start, end);
            String lineText = line.toString().replace("\n", "");
            if (PaintUtils.getTheTextNeedWidth(getPaint(), lineText) + tailWidth <= width
                    && line.toString().indexOf('\n') < 0) {
                break;
            }
            end--;
        }
        SpannableStringBuilder builder = new SpannableStringBuilder(myText.subSequence(0, end));
        builder.append(ELLIPSIS);
        int spanStart = builder.length();
        builder.append(SHOW_ALL);
        builder.setSpan(new ShowAllSpan(getContext(), onAllSpanClickListener), spanStart, builder.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        setMovementMethod(LinkMovementMethod.getInstance());
        setHighlightColor(android.graphics.Color.TRANSPARENT);
        setText(builder);
    }
}
