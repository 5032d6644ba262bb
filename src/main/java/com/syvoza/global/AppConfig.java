package com.syvoza.global;

import android.os.Environment;

import java.io.File;

/**
 * App-wide settings.
 */
public class AppConfig {

    /**
     * Folder the crash log (error.txt) is written to, on external storage.
     */
    public static final String SAVE_LOG_FILE_PATH = Environment.getExternalStorageDirectory().getAbsolutePath()
            + File.separator + "syvoza" + File.separator + "log";

    static {
        File dir = new File(SAVE_LOG_FILE_PATH);
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }
}
