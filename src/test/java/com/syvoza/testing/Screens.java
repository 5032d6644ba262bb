/*
 * Lets Robolectric tests act like a user and read what the app shows. The helpers bring up the
 * next started activity, tap a view through its window's touch dispatch, find list rows and popups
 * by what they show, collect visible texts and draw screenshots. Everything runs on the test
 * thread: waiting means idling the main looper again and again, so that answers posted from
 * network threads get delivered. Both texts and screenshot go through popup(), so they see a popup
 * only while it is still showing.
 */
package com.syvoza.testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.RuntimeEnvironment;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** Test support: drives screens under Robolectric, reads what they show and saves screenshots. */
public final class Screens {

    /**
     * Holds static helpers only.
     */
    private Screens() {
    }

    /** Runs the main looper until the condition holds (network answers arrive on other threads). */
    public static void waitFor(java.util.function.BooleanSupplier condition, long timeoutMs) {
        // The deadline is wall-clock time, so timeoutMs 5000 gives up about five seconds from now.
        // A condition already true returns at once without idling.
        long end = System.currentTimeMillis() + timeoutMs;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            // Idling runs whatever other threads have posted, and the short sleep gives those
            // threads time to post more.
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // On interrupt the flag is restored and the method returns quietly, so the caller
                // goes on even though the condition may still be false.
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    /** The popup window shown last, or null. */
    public static PopupWindow popup() {
        // The latest popup is reported even after it has been dismissed, hence the isShowing
        // check.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return popup != null && popup.isShowing() ? popup : null;
    }

    /** The next activity that the app or the given activity started, created and resumed; or null. */
    public static Activity next(Activity from) {
        Application app = RuntimeEnvironment.getApplication();
        // Intents started from the given activity come first, then those started on the
        // application. Each lookup removes the intent it returns from its queue.
        Intent intent = from == null ? null : shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            intent = shadowOf(app).getNextStartedActivity();
        }
        // An intent with no component, such as an implicit one, yields null instead of failing.
        if (intent == null || intent.getComponent() == null) {
            return null;
        }
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            // Passing the intent gives the new activity its extras, and setup brings it through
            // create, start and resume.
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            // Idling here runs work that was posted during resume.
            ShadowLooper.idleMainLooper();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Taps the view as a user's finger would: the view must be shown with a size, and the touch goes to its
     * window at the view's centre, so a view that is covered or too small gets no click; a centre outside the
     * window fails.
     */
    public static void tap(View view) {
        // A hidden or zero-sized view fails loudly instead of quietly taking no click.
        if (!view.isShown() || view.getWidth() == 0 || view.getHeight() == 0) {
            throw new AssertionError("not visible to tap: " + view);
        }
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // The centre is in window coordinates: a view at (100, 40) sized 200x60 is touched at
        // (200, 70).
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        View root = view.getRootView();
        // The root view's size is the window's bounds. A point outside them could not reach any
        // view.
        if (x < 0 || y < 0 || x >= root.getWidth() || y >= root.getHeight()) {
            throw new AssertionError("centre (" + x + ", " + y + ") outside the " + root.getWidth() + "x"
                    + root.getHeight() + " window, scroll it into sight first: " + view);
        }
        long now = android.os.SystemClock.uptimeMillis();
        // Down and up land on the same point 50 ms apart, so the gesture has no movement.
        android.view.MotionEvent down = android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0);
        android.view.MotionEvent up = android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, x, y, 0);
        // Sending the touch to the root lets hit testing and touch interception decide which view
        // gets it, so a covering view takes the touch.
        root.dispatchTouchEvent(down);
        root.dispatchTouchEvent(up);
        // The events go back to their pool once they have been dispatched.
        down.recycle();
        up.recycle();
        ShadowLooper.idleMainLooper();
    }

    /** The list item (a RecyclerView's child) that shows this text. */
    public static View itemWith(View root, String text) {
        // The search is depth-first, the first exact match (untrimmed) wins, and null means no
        // match. A matched text must sit inside a RecyclerView row, because the climb stops only
        // at a RecyclerView's direct child.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            View item = root;
            while (!(item.getParent() instanceof RecyclerView)) {
                item = (View) item.getParent();
            }
            return item;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = itemWith(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Every text visible on the activity and on a showing popup, in layout order. */
    public static List<String> texts(Activity activity) {
        List<String> texts = new ArrayList<>();
        // The activity's texts come first and a showing popup's texts follow.
        collect(activity.getWindow().getDecorView(), texts);
        PopupWindow popup = popup();
        if (popup != null) {
            collect(popup.getContentView(), texts);
        }
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // A view that is not VISIBLE is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // Blank texts are dropped and the rest are trimmed, so "  Sale " is stored as "Sale".
            if (text != null && text.toString().trim().length() > 0) {
                texts.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    /** Saves the activity, with a showing popup drawn centred over it, as a PNG. */
    public static void screenshot(Activity activity, File file) throws IOException {
        View decor = activity.getWindow().getDecorView();
        // Without layout the decor size is 0, and createBitmap rejects a zero size, so the size is
        // at least 1x1.
        int width = Math.max(decor.getWidth(), 1);
        int height = Math.max(decor.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Painting white first gives transparent areas of the screen a solid background.
        canvas.drawColor(Color.WHITE);
        decor.draw(canvas);
        PopupWindow popup = popup();
        if (popup != null) {
            View content = popup.getContentView();
            // A non-positive popup width (for example MATCH_PARENT or WRAP_CONTENT) falls back to
            // the full width. The height is capped at the activity's height.
            int w = popup.getWidth() > 0 ? popup.getWidth() : width;
            content.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST));
            // Laying out at the origin gives the content bounds to draw with. The translate then
            // centres it: width 1080 with content 800 wide gives an offset of 140.
            content.layout(0, 0, content.getMeasuredWidth(), content.getMeasuredHeight());
            // A translucent black is painted over the activity before the popup is drawn.
            canvas.drawColor(0x66000000);
            canvas.save();
            canvas.translate((width - content.getMeasuredWidth()) / 2f, (height - content.getMeasuredHeight()) / 2f);
            content.draw(canvas);
            canvas.restore();
        }
        // The parent directory is created if missing.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
