/*
 * Creates toasts whose internal TN handler is wrapped, so that a WindowManager.BadTokenException
 * raised while the toast's messages are dispatched is logged instead of propagating. The static
 * block looks up Toast's private mTN field and its mHandler field by reflection once per process.
 * Each factory method builds a toast and then swaps that handler through safeHook. If a lookup
 * fails, the field is left null, safeHook catches the resulting exception, and the toast keeps its
 * original handler.
 */
package com.ym.base.tools.toast;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.WindowManager;
import android.widget.Toast;

import com.ym.base.tools.LogUtil;

import java.lang.reflect.Field;

public class HookToastFactory implements IToastFactory {


    private static Field sField_TN;
    private static Field sField_TN_Handler;

    static {
        try {
            sField_TN = Toast.class.getDeclaredField("mTN");
            sField_TN.setAccessible(true);
            sField_TN_Handler = sField_TN.getType().getDeclaredField("mHandler");
            sField_TN_Handler.setAccessible(true);
        } catch (Exception e) {
            LogUtil.printStackTrace(e);
        }
    }

    @Override
    public Toast makeText(Context context, CharSequence text, int duration) {
        Toast toast = Toast.makeText(context, text, duration);
        safeHook(toast);
        return toast;
    }

    @Override
    public Toast makeText(Context context, int resId, int duration) {
        Toast toast = Toast.makeText(context, resId, duration);
        safeHook(toast);
        return toast;
    }

    @Override
    public Toast makeEmptyToast(Context context) {
        Toast toast;
        toast = new Toast(context);
        safeHook(toast);
        return toast;
    }

    /**
     * Replaces TN's handler with a wrapper that keeps the previous handler, so message handling
     * still reaches the original code.
     */
    private void safeHook(Toast toast) {
        try {
            Object tn = sField_TN.get(toast);
            Handler preHandler = (Handler) sField_TN_Handler.get(tn);
            sField_TN_Handler.set(tn, new SafelyToastDispatchHandler(preHandler));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 默认的 Handler是private的 只能用 代理
    private static class SafelyToastDispatchHandler extends Handler {
        private Handler mBase;

        /**
         * The no-argument Handler constructor binds the wrapper to the calling thread's Looper, so
         * toasts must be built on a thread that has one.
         */
        public SafelyToastDispatchHandler(Handler base) {
            mBase = base;
        }

        @Override
        public void dispatchMessage(Message msg) {
            // 捕获别的地方的异常  为了防止 activity销毁之后 发送handler 开启出现 bad token的崩溃
            try {
                // For plain messages, super.dispatchMessage calls the overridden handleMessage,
                // which delegates to mBase, so this try also covers the original handling.
                super.dispatchMessage(msg);
            } catch (WindowManager.BadTokenException e) {
                LogUtil.printStackTrace(e);
            }
        }

        @Override
        public void handleMessage(Message msg) {
            // 如果不加 真个流程就不走了 只要重写都调用下面的  否则就不会dispatchMessage了
            mBase.handleMessage(msg);
        }
    }
}
