/*
 * Installs a process-wide handler for uncaught exceptions that writes the full stack trace to the
 * error log. It then hands the same throwable on to whichever default handler was installed
 * before. getInstance lazily creates the one shared instance. init must be called to capture the
 * previous handler and register this one, after which uncaught exceptions on any thread pass
 * through uncaughtException.
 */
package com.ym.base.exception;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.ym.base.BaseControlCenter;

import java.io.PrintWriter;
import java.io.StringWriter;

public class ExceptionHelper implements Thread.UncaughtExceptionHandler {
    /**
     * This is the handler that was the default when init ran. When it is null, the exception is
     * only logged and nothing else handles it.
     */
    private Thread.UncaughtExceptionHandler mDefaultHandler;

    private ExceptionHelper() {
    }

    private static volatile ExceptionHelper INSTANCE = null;
    public static ExceptionHelper getInstance() {
        Class<ExceptionHelper> clz = ExceptionHelper.class;
        if(INSTANCE == null) {
            synchronized (clz) {
                if(INSTANCE == null) {
                    synchronized (clz) {
                        INSTANCE = new ExceptionHelper();
                    }
                }
            }
        }
        return INSTANCE;
    }

    public void init() {
        // The old handler must be read before this object replaces it, or the captured handler
        // would be this object and uncaughtException would recurse into itself.
        this.mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        // Both branches end in the previous handler when one exists. Logging happens inside
        // handleException before that, so the default behavior still runs afterwards.
        if (!handleException(e) && mDefaultHandler != null) {
            // 如果用户没有处理则让系统默认的异常处理器来处理
            mDefaultHandler.uncaughtException(t, e);
        }
        else {
            if (mDefaultHandler != null) {
                mDefaultHandler.uncaughtException(t, e);
            }
        }
    }

    /**
     * 收集错误信息并打印日志.
     *
     * @return true:如果处理了该异常信息;否则返回false.
     */
    private boolean handleException(Throwable ex) {
        if (ex == null) {
            return false;
        }

        final StringWriter sw = new StringWriter();
        final PrintWriter pw = new PrintWriter(sw);
        // Rendering the trace into a StringWriter gives a single string, including any causes,
        // which goes out as one log entry.
        ex.printStackTrace(pw);
        pw.close();
        Log.e("TAG", sw.toString());
        return true;
    }

    private void restartApp() {
        Context context = BaseControlCenter.getContext();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        PendingIntent restartIntent = PendingIntent.getActivity(context, 0, intent, 0);
        AlarmManager mgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 1000, restartIntent); // 1秒钟后重启应用
        System.exit(0);
    }
}
