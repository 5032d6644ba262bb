package com.ym.base.tools;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.content.ContextCompat;

/**
 * Whether runtime permissions are granted (asking is left to the caller), and the way to the
 * app's system settings page.
 */
public class PermissionCheckUtils {

    /**
     * True only when every permission is granted.
     */
    public static boolean checkPermissions(Context context, String... permissions) {
        if (context == null) {
            return false;
        }
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static boolean checkAudio(Context context) {
        return checkPermissions(context, Manifest.permission.RECORD_AUDIO);
    }

    public static boolean checkCamera(Context context) {
        return checkPermissions(context, Manifest.permission.CAMERA);
    }

    public static boolean checkWrite(Context context) {
        return checkPermissions(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Opens this app's page in the system settings, where the user can grant what was refused.
     */
    public static void toSetting(Context context) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
