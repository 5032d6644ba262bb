/*
 * Shows toasts from text or a string resource, with a short or given duration. Overloads without a
 * Context use the one from BaseControlCenter. The static block picks the toast factory once per
 * process. Every overload ends in one of two methods that create a toast, set its text, then show
 * it.
 */
package com.ym.base.tools.toast;

import android.content.Context;
import android.os.Build;
import android.widget.Toast;

import com.ym.base.BaseControlCenter;

/**
 * 通用的toast
 */
public class ToastUtil {
    /**
     * Assigned only in the static block, so it never changes after class loading.
     */
    private static IToastFactory mToastFactory;

    static {
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O_MR1) {
            // 27是8.1 有bad token
            mToastFactory = new HookToastFactory();
        } else {
            mToastFactory = new NoramlToastFactory();
        }
    }

    public static void showToast(CharSequence text) {
        showToast(BaseControlCenter.getContext(), text);
    }

    public static void showToast(Context context, CharSequence text) {
        showToast(context, text, Toast.LENGTH_SHORT);
    }

    public static void showToast(CharSequence text, int duration) {
        showToast(BaseControlCenter.getContext(), text, duration);
    }

    public static void showToast(Context context, CharSequence text, int duration) {
        // An empty text selects the CharSequence overload; the real text is applied by setText
        // before showing.
        Toast toast = mToastFactory.makeText(context, "", duration);
        toast.setText(text);
        toast.show();
    }

    public static void showToast(int resId) {
        showToast(BaseControlCenter.getContext(), resId);
    }

    public static void showToast(Context context, int resId) {
        showToast(context, resId, Toast.LENGTH_SHORT);
    }

    public static void showToast(int resId, int duration) {
        showToast(BaseControlCenter.getContext(), resId, duration);
    }

    public static void showToast(Context context, int resId, int duration) {
        // The resource overload also builds the toast with an empty string, and setText(resId)
        // then resolves the string through the toast's context.
        Toast toast = mToastFactory.makeText(context, "", duration);
        toast.setText(resId);
        toast.show();
    }
}
