/*
 * Static entry point for base setup. init must run first: it stores the application context and
 * debug flag, then configures the Logger and PushManager. Until then, getContext logs an error and
 * returns null.
 */
package com.ym.base;

import android.content.Context;

import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.orhanobut.logger.PrettyFormatStrategy;
import com.ym.base.push.PushManager;
import com.ym.base.tools.LogUtil;

public class BaseControlCenter {
    private static Context mContext;
    private static boolean isDebug;

    public static boolean isDebug() {
        return isDebug;
    }

    public static void init(Context context, boolean isDebug) {
        // The application context is kept instead of the passed one, so the static field does not
        // hold an activity.
        mContext = context.getApplicationContext();
        BaseControlCenter.isDebug = isDebug;
        initLogger();
        PushManager.init();
    }

    public static Context getContext() {
        if (mContext == null) {
            LogUtil.e("先执行 init(context,boolean) 方法");
        }
        return mContext;
    }



    /**
     * 日志初始化
     */
    private static void initLogger() {
        PrettyFormatStrategy formatStrategy = PrettyFormatStrategy.newBuilder()
                .showThreadInfo(false)  // （可选）是否显示线程信息
                .methodCount(0)         // （可选）要显示的方法行数
                .methodOffset(0)        // （可选）设置调用堆栈的函数偏移值，0的话则从打印该Log的函数开始输出堆栈
                .tag("XJX")                // （可选）每个日志的全局标记
                .build();
        // isLoggable returns false for every priority and tag, so this adapter prints nothing
        // whatever the debug flag.
        Logger.addLogAdapter(new AndroidLogAdapter(formatStrategy) {
            @Override
            public boolean isLoggable(int priority, String tag) {
                return false;
            }
        });
    }
}
