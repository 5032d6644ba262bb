package com.ym.base.tools;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.ym.base.BaseControlCenter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Keeps bitmaps as PNG files under the app's files dir, by name, and scales bitmaps.
 */
public class BitmapUtils {
    private static final String DIR = "bitmap_cache";

    private static File file(Context context, String name) {
        return new File(new File(context.getFilesDir(), DIR), name + ".png");
    }

    /**
     * Saves the bitmap under name, replacing what was kept before.
     */
    public static void savaBitmap(String name, Bitmap bitmap) throws IOException {
        Context context = BaseControlCenter.getContext();
        if (context == null || bitmap == null) {
            return;
        }
        File target = file(context, name);
        File dir = target.getParentFile();
        if (dir != null && !dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        try (FileOutputStream out = new FileOutputStream(target)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
        }
    }

    /**
     * The bitmap kept under name, or null when none was saved.
     */
    public static Bitmap getBitmap(Context context, String name) {
        File source = file(context, name);
        if (!source.exists()) {
            return null;
        }
        return BitmapFactory.decodeFile(source.getAbsolutePath());
    }

    public static Bitmap resizeBitmap(Bitmap bitmap, int width, int height) {
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }
}
