/*
 * Picks the umeng_cache directory, stores its path in c.d, creates the directory if it is absent
 * and then trims it. The directory sits on external storage when that path is non-empty and under
 * the data directory otherwise. Trimming sums the sizes of the directory's direct entries. When
 * that total is positive or free external space is under 40 MB, it sorts the entries oldest first
 * and deletes each one. Any exception from trimming is logged through SLog.
 */
package com.umeng.socialize.b.b;

import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;

import com.umeng.socialize.utils.SLog;

import java.io.File;
import java.util.Arrays;
import java.util.Comparator;

/**
 * 资源缓存清除
 */
public class a {

    /**
     * 缓存清除
     */
    public static void a() {
        if (Environment.getExternalStorageDirectory() != null
                && !TextUtils.isEmpty(Environment.getExternalStorageDirectory().getPath())) {
            c.d = Environment.getExternalStorageDirectory().getPath() + File.separator + "umeng_cache"
                + File.separator;
        } else {
            c.d = Environment.getDataDirectory().getPath() + File.separator + "umeng_cache" + File.separator;
        }
        File cacheDir = new File(c.d);
        if (!cacheDir.exists()) {
            // mkdir creates only the last level, so a missing parent leaves the directory absent;
            // listFiles then returns null, which trimDirectory treats as nothing to do.
            cacheDir.mkdir();
        }
        try {
            trimDirectory(c.d);
        } catch (Exception e) {
            SLog.error(e);
        }
    }

    private static void trimDirectory(String dirPath) {
        File full = new File(dirPath);
        int length = 0;
        File[] files = full.listFiles();
        if (null == files || files.length == 0) {
            return;
        }
        for (int j = 0; j < files.length; j++) {
            length += files[j].length();
        }
        if (length > 0 || (40 > getFreeSpaceMb())) {
            Arrays.sort(files, new FileTimeComparator());
            for (File file : files) {
                file.delete();
            }
        }
    }

    private static int getFreeSpaceMb() {
        StatFs statfs = new StatFs(Environment.getExternalStorageDirectory().getPath());
        // Available blocks times block size, in whole MB: 10240 blocks of 4096 bytes give 41943040
        // / 1048576 = 40.
        return (int) ((double) statfs.getAvailableBlocks() * statfs.getBlockSize() / (1024 * 1024));
    }


    private static class FileTimeComparator implements Comparator<File> {
        @Override
        public int compare(File o1, File o2) {
            return compareModified(o1, o2);
        }

        public int compareModified(File a, File b) {
            if (a.lastModified() > b.lastModified()) {
                return 1;
            } else if (a.lastModified() == b.lastModified()) {
                return 0;
            } else {
                return -1;
            }
        }
    }

    /**
     * 清理缓存
     */
    public static void b() {
        a();
    }
}
