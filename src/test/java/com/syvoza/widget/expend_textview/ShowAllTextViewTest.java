/*
 * Checks ShowAllTextView's truncation with real text measuring. Text over the line limit is cut to
 * fit and ends in "...全文", and its "全文" part is a ShowAllSpan that calls the click listener. Text
 * within the limit is shown as given, with no span.
 */
package com.syvoza.widget.expend_textview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.text.Spanned;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

// Real text measuring, so lines break as on a device.
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
public class ShowAllTextViewTest {

    private static ShowAllSpan[] spans(ShowAllTextView view) {
        CharSequence text = view.getText();
        // Plain, unspanned text has no ShowAllSpan, so an empty array stands for it.
        return text instanceof Spanned ? ((Spanned) text).getSpans(0, text.length(), ShowAllSpan.class) : new ShowAllSpan[0];
    }

    @Test
    public void textOverTheLineLimitIsCutWithATappableShowAllAndShorterTextStaysWhole() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        ShowAllTextView view = new ShowAllTextView(activity);
        // A fixed 300px width means the line breaks, and so the cut, depend only on the text.
        root.addView(view, new FrameLayout.LayoutParams(300, ViewGroup.LayoutParams.WRAP_CONTENT));
        activity.setContentView(root);
        view.setMaxShowLines(2);
        List<Object> taps = new ArrayList<>();
        view.setOnAllSpanClickListener(taps::add);
        ShadowLooper.idleMainLooper();

        String longText = "Swelling went down after a week and the stitches came out on day seven, "
                + "the clinic was kind and the result looks natural in daylight and in photos.";
        view.setMyText(longText);
        ShadowLooper.idleMainLooper();
        String shown = view.getText().toString();
        assertTrue(shown, shown.endsWith("...全文"));
        // Without the suffix, the shown text is a prefix of the original, so the cut removes only
        // from the end.
        assertTrue(longText.startsWith(shown.substring(0, shown.length() - "...全文".length())));
        assertTrue(view.getLineCount() <= 2);
        ShowAllSpan[] spans = spans(view);
        assertEquals(1, spans.length);
        // The span starts after the dots and covers just the trailing label.
        assertEquals("全文", shown.substring(((Spanned) view.getText()).getSpanStart(spans[0])));
        // Calls the span directly; the click must reach the listener once.
        spans[0].onClick(view);
        assertEquals(1, taps.size());

        // A last shown line that ends in a line break is cut before the break.
        view.setMyText("Day one\nDay two\nDay three");
        ShadowLooper.idleMainLooper();
        // With three short lines, the second shown line ends in "\n", which is dropped before the
        // suffix is added.
        assertEquals("Day one\nDay two...全文", view.getText().toString());

        // Within the limit: shown whole, nothing to tap.
        view.setMyText("Day one\nDay two");
        ShadowLooper.idleMainLooper();
        // Exactly two lines fit the limit of 2, so nothing is cut.
        assertEquals("Day one\nDay two", view.getText().toString());
        assertEquals(0, spans(view).length);
    }
}
