// Stand-in for ExpandableTextView (cn.carbs.android, not served by the registry): only the members this app calls.
package cn.carbs.android.expandabletextview.library;

import android.content.Context;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

/**
 * Shrunk, the text is cut to two lines ending in "... 展开"; tapping the hint shows all of it followed by
 * " 收起", which shrinks it again.
 */
public class ExpandableTextView extends TextView {

    public static final int STATE_SHRINK = 0;
    public static final int STATE_EXPAND = 1;
    private static final int MAX_LINES_ON_SHRINK = 2;
    private static final String ELLIPSIS = "...";
    private static final String TO_EXPAND_HINT = " 展开";
    private static final String TO_SHRINK_HINT = " 收起";
    private static final int HINT_COLOR = 0xff2196f3;

    public interface OnExpandListener {
        void onExpand(ExpandableTextView view);

        void onShrink(ExpandableTextView view);
    }

    // No initializers: TextView's constructor already calls setText before they would run.
    private CharSequence origText;
    private BufferType bufferType;
    private int currState;
    private int futureTextViewWidth;
    private OnExpandListener expandListener;
    private boolean layoutPending;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExpandableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        // The library's own XML attributes (lines kept when shrunk, hint texts, colours) are not
        // read in this stub. The real ExpandableTextView takes them from attrs, while here attrs
        // only reach TextView, so the two-line limit and the " 展开"/" 收起" hints stay fixed.
        super(context, attrs, defStyleAttr);
        setMovementMethod(LinkMovementMethod.getInstance());
        setHighlightColor(0);
    }

    public void setExpandListener(OnExpandListener listener) {
        expandListener = listener;
    }

    public int getExpandState() {
        return currState;
    }

    /** For rows that are not laid out yet: the width the view will have, and the state to show. */
    public void updateForRecyclerView(CharSequence text, int futureTextViewWidth, int expandState) {
        this.futureTextViewWidth = futureTextViewWidth;
        currState = expandState;
        setText(text);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        origText = text == null ? "" : text;
        bufferType = type == null ? BufferType.NORMAL : type;
        render();
    }

    private void render() {
        int width = getWidth() != 0 ? getWidth() : futureTextViewWidth;
        width -= getPaddingLeft() + getPaddingRight();
        if (width <= 0) {
            super.setText(origText, bufferType);
            if (!layoutPending) {
                layoutPending = true;
                getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        layoutPending = false;
                        if (getWidth() > 0) render();
                    }
                });
            }
            return;
        }
        TextPaint paint = getPaint();
        Layout layout = StaticLayout.Builder.obtain(origText, 0, origText.length(), paint, width).build();
        if (layout.getLineCount() <= MAX_LINES_ON_SHRINK) {
            super.setText(origText, bufferType);
            return;
        }
        SpannableStringBuilder builder = new SpannableStringBuilder();
        String hint;
        if (currState == STATE_SHRINK) {
            int lineStart = layout.getLineStart(MAX_LINES_ON_SHRINK - 1);
            int end = layout.getLineVisibleEnd(MAX_LINES_ON_SHRINK - 1);
            String tail = ELLIPSIS + TO_EXPAND_HINT;
            while (end > lineStart && paint.measureText(origText.subSequence(lineStart, end) + tail) > width) end--;
            builder.append(origText.subSequence(0, end)).append(ELLIPSIS);
            hint = TO_EXPAND_HINT;
        } else {
            builder.append(origText);
            hint = TO_SHRINK_HINT;
        }
        int start = builder.length();
        builder.append(hint);
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                toggle();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(HINT_COLOR);
                ds.setUnderlineText(false);
            }
        }, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        super.setText(builder, BufferType.SPANNABLE);
    }

    private void toggle() {
        currState = currState == STATE_SHRINK ? STATE_EXPAND : STATE_SHRINK;
        render();
        if (expandListener != null) {
            if (currState == STATE_EXPAND) expandListener.onExpand(this);
            else expandListener.onShrink(this);
        }
    }
}
