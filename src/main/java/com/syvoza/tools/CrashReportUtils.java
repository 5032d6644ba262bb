/*
 * Static pass-throughs to the Bugly CrashReport API: one reports a caught throwable, one tags
 * later reports with a user id, and one attaches a key/value pair under the given context. Nothing
 * is stored or checked here.
 */
package com.syvoza.tools;

import android.content.Context;

import com.tencent.bugly.crashreport.CrashReport;

/***************************************************************************************************
 * 崩溃日志功能工具类
 **************************************************************************************************/
public class CrashReportUtils {

    public static void crashReport(Throwable throwable) {
        CrashReport.postCatchedException(throwable);
    }

    public static void setReportUserId(String userId) {
        CrashReport.setUserId(userId);
    }

    public static void putUserData(Context context, String key, String value){
        CrashReport.putUserData(context, key, value);
    }

}
