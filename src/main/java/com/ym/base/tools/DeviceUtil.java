/*
 * Gathers device and app identity strings. Most readers return "" when there is no application
 * context, a permission is missing or the value is absent. getRealUniqueId chains two sources: it
 * uses ANDROID_ID from getUniqueId, and falls back to the UUID that getUUID creates once and keeps
 * in the SPManager BASE store. It then hashes the result, so callers get one form whichever source
 * gave the id.
 */
package com.ym.base.tools;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.WindowManager;

import com.ym.base.BaseControlCenter;
import com.ym.base.tools.sp.SPManager;
import com.ym.base.tools.toast.ToastUtil;

import java.util.UUID;

/**
 * Device and app identity. Values that cannot be read (missing permission, no context) come back
 * as "".
 */
public class DeviceUtil {
    /**
     * The key under which the generated UUID is kept in the BASE store.
     */
    private static final String KEY_UUID = "device_uuid";

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getModule() {
        return Build.MODEL;
    }

    public static String getYCSystem() {
        return "Android " + Build.VERSION.RELEASE;
    }

    /**
     * ANDROID_ID.
     */
    @SuppressLint("HardwareIds")
    public static String getUniqueId() {
        Context context = BaseControlCenter.getContext();
        if (context == null) {
            return "";
        }
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /**
     * A random id made on first use and kept in the "base" store, so it stays the same until the
     * app data is cleared.
     */
    public static String getUUID() {
        if (BaseControlCenter.getContext() == null) {
            return "";
        }
        String uuid = SPManager.Companion.get(SPManager.BASE).getString(KEY_UUID, "");
        if (TextUtils.isEmpty(uuid)) {
            uuid = UUID.randomUUID().toString();
            // The new id is stored before it is returned, so later calls read this value back
            // instead of making another.
            SPManager.Companion.get(SPManager.BASE).editor().putString(KEY_UUID, uuid).commit();
        }
        return uuid;
    }

    /**
     * ANDROID_ID when the system gives one, otherwise the kept UUID; hashed so both have one form.
     */
    public static String getRealUniqueId() {
        String id = getUniqueId();
        // An empty ANDROID_ID, or one equal to this listed value, is replaced by the kept UUID.
        if (TextUtils.isEmpty(id) || "9774d56d682e549c".equals(id)) {
            id = getUUID();
        }
        // The id is empty only when both sources gave nothing, for example when there is no
        // context.
        return TextUtils.isEmpty(id) ? "" : Md5Util.md5(id);
    }

    @SuppressLint({"HardwareIds", "MissingPermission"})
    public static String getSNID() {
        try {
            // From Android O the serial comes from Build.getSerial, which throws SecurityException
            // without the needed permission. Older versions read the Build.SERIAL field.
            String serial = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? Build.getSerial() : Build.SERIAL;
            // Build.UNKNOWN is reported as "", the same as null.
            return serial == null || Build.UNKNOWN.equals(serial) ? "" : serial;
        } catch (SecurityException e) {
            return "";
        }
    }

    @SuppressLint({"HardwareIds", "MissingPermission"})
    public static String getImei() {
        Context context = BaseControlCenter.getContext();
        if (context == null) {
            return "";
        }
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String imei = tm == null ? null : tm.getDeviceId();
            return imei == null ? "" : imei;
        } catch (Exception e) {
            return "";
        }
    }

    public static String getVersionName() {
        Context context = BaseControlCenter.getContext();
        if (context == null) {
            return "";
        }
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * Full display height in px, system bars included.
     */
    public static int getWindowRealHeight(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm == null) {
            // Without a window manager it falls back to the metrics height, which leaves out the
            // system bars.
            return context.getResources().getDisplayMetrics().heightPixels;
        }
        Point point = new Point();
        // getRealSize counts the system decorations, unlike DisplayMetrics.heightPixels.
        wm.getDefaultDisplay().getRealSize(point);
        return point.y;
    }

    /**
     * Opens this app's page in an app store; says so when no store is installed.
     */
    public static void gotoMarket(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
        // The context may not be an activity, so the new task flag is always added.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtil.showToast("未找到应用市场");
        }
    }
}
