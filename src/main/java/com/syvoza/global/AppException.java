/*
 * Turns uncaught exceptions into a local crash report. uncaughtException asks handleException,
 * which calls saveErrorLog to overwrite error.txt in the configured log directory with a
 * timestamp, app version, device info and the stack trace, and to set a boolean flag in the
 * "error" preferences of the current activity. Whenever handling reports false, the handler that
 * was the process default when this object was built also gets the exception; when it reports
 * true, that handler is skipped. Instances come from getInstance, which keeps one lazily created
 * object, or from getAppExceptionHandler, which builds a new one on each call.
 */
package com.syvoza.global;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import com.syvoza.App;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Date;

public class AppException implements Thread.UncaughtExceptionHandler {

    /**
     * Read once in the constructor, so it holds whichever handler was the default before this one
     * is installed, or null if none was set.
     */
    private Thread.UncaughtExceptionHandler defaultCrashHandler;

    public static AppException getAppExceptionHandler() {
        return new AppException();
    }

    private static AppException instance;
    public static AppException getInstance(){
        if(instance == null){
            instance = new AppException();
        }
        return instance;
    }

    private AppException() {
        defaultCrashHandler = Thread.getDefaultUncaughtExceptionHandler();
    }

    @Override
    public void uncaughtException(Thread thread, Throwable exception) {
        if (!handleException(exception) && defaultCrashHandler != null) {
            defaultCrashHandler.uncaughtException(thread, exception);
        }
    }

    private boolean handleException(final Throwable exception) {
        if (exception == null) {
            return false;
        }

        try {
            return saveErrorLog(exception);
        } catch (Exception e) {
            // A failure while saving counts as handled, so the earlier default handler is not
            // called.
            return true;
        }
    }

    //保存错误日志
    public boolean saveErrorLog(Throwable throwable) {
        PrintWriter printWriter = null;
        FileWriter writer = null;
        // Returned only on the exception path below; a completed write returns false instead.
        boolean isCanSave = false;
        Activity activity = AppManager.getAppManager().currentActivity();
        boolean isMounted = Environment.MEDIA_MOUNTED.equals(Environment
                .getExternalStorageState());
        if (isMounted) {
            String filepath = AppConfig.SAVE_LOG_FILE_PATH;
            if (TextUtils.isEmpty(filepath)) {
                // With no configured directory nothing is written, and the default handler still
                // runs.
                return false;
            }
            String filename = filepath + "/" + "error.txt";
            File errorFile = new File(filename);
            try {
                if (!errorFile.exists()) {
                    errorFile.createNewFile();
                }
                long timestamp = System.currentTimeMillis();
                // True only when the file was last touched more than 5 s ago. For example, a file
                // modified 3000 ms ago gives 3000, which is not over 5000, so the flag stays
                // false. A file created just above has a fresh modification time.
                if (timestamp - errorFile.lastModified() > 5000) {
                    isCanSave = true;
                }
                if (activity != null) {
                    write(activity,"error","hasError",true);
                }
                PackageInfo packageInfo = App.mApp.getPackageInfo();
                // 错误日志写入本地
                writer = new FileWriter(errorFile, false);
                printWriter = new PrintWriter(writer);
                printWriter
                        .println("--------------------"
                                + new Date().toLocaleString()
                                + "---------------------");
                printWriter.println("Version: " + packageInfo.versionName + "(" + packageInfo.versionCode + ")" + "\n");
                printWriter.println("Android: " + Build.VERSION.RELEASE + "(" + Build.MODEL + ")" + "\n");
                printWriter.println("Exception: " + throwable.getMessage() + "\n");
                throwable.printStackTrace(printWriter);
                // after a written log the default handler still runs
                return false;
            } catch (Exception ex) {
                ex.printStackTrace();
            } finally {
                if (printWriter != null) {
                    printWriter.close();
                }
                if (writer != null) {
                    try {
                        writer.close();
                    } catch (IOException e) {
                    }
                }
            }
        } else {
            return false;
        }
        return isCanSave;
    }

    public void write(Context context, String name, String key,boolean value) {
        SharedPreferences sp = context.getSharedPreferences(name, Activity.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        edit.putBoolean(key, value);
        // commit writes synchronously, so the flag reaches storage before the crashing process can
        // end.
        edit.commit();
    }
}
