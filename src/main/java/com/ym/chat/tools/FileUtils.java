/*
 * Builds, and creates when needed, an app-specific external directory for voice recordings, with a
 * separate directory per chat partner when an id is given.
 */
package com.ym.chat.tools;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;

public class FileUtils {
    /**
     * @param path 聊天对象id
     */
    public static String getIMVoiceDir(Context context, String path) {
        String directory;
        // Null or empty id gives <external files>/Download/im_voice; otherwise <external
        // files>/Documents/<path>/im_voice, e.g. id "abc" gives .../Documents/abc/im_voice.
        if (TextUtils.isEmpty(path)) {
            directory = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + File.separator + "im_voice";
            File parent = new File(directory);
            if (!parent.exists()) {
                // mkdirs also creates any missing parent directories along the path.
                parent.mkdirs();
            }
        } else {
            directory = context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS).getAbsolutePath() + File.separator + path + File.separator + "im_voice";
            File parent = new File(directory);
            if (!parent.exists()) {
                parent.mkdirs();
            }
        }

        return directory;
    }
}
