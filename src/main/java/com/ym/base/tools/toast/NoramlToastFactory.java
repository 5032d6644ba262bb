/*
 * Creates toasts directly through the platform Toast API, with no handler wrapping. ToastUtil
 * selects it on every SDK level except API 27.
 */
package com.ym.base.tools.toast;

import android.content.Context;
import android.widget.Toast;

public class NoramlToastFactory implements IToastFactory {
    @Override
    public Toast makeText(Context context, CharSequence text, int duration) {
        return Toast.makeText(context, text, duration);
    }

    @Override
    public Toast makeText(Context context, int resId, int duration) {
        return Toast.makeText(context, resId, duration);
    }

    @Override
    public Toast makeEmptyToast(Context context) {
        return new Toast(context);
    }
}
