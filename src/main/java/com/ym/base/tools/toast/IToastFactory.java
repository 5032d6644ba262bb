package com.ym.base.tools.toast;

import android.content.Context;
import android.widget.Toast;

/**
 * ToastUtil picks the implementation once, based on the API level.
 */
public interface IToastFactory {
    /**
     * 创建 空 toast
     * @param context Context
     * @return Toast
     */
    Toast makeEmptyToast(Context context);

    /**
     * 创建普通的
     * @param context Context
     * @param text CharSequence
     * @param duration int
     * @return Toast
     */
    Toast makeText(Context context, CharSequence text, int duration);

    /**
     * 创建普通的
     * @param context Context
     * @param resId int
     * @param duration int
     * @return Toast
     */
    Toast makeText(Context context, int resId, int duration);
}
