package com.syvoza.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * Bitmap helpers for the skin test photo: shrinking, orientation and encoding.
 */
public class PictureUtil {

    /**
     * Shrinks the bitmap until its JPEG at the given quality is at most maxSizeKb kilobytes, and
     * returns the decoded result. A bitmap already small enough is only re-encoded.
     */
    public static Bitmap compressBitmap(Bitmap bitmap, double maxSizeKb, int quality) {
        Bitmap current = bitmap;
        byte[] bytes = toJpeg(current, quality);
        while (bytes.length / 1024.0 > maxSizeKb && current.getWidth() > 1 && current.getHeight() > 1) {
            double scale = Math.sqrt(maxSizeKb / (bytes.length / 1024.0));
            // Never less than a tenth smaller per round, so the loop always ends.
            scale = Math.min(scale, 0.9);
            int w = Math.max(1, (int) (current.getWidth() * scale));
            int h = Math.max(1, (int) (current.getHeight() * scale));
            current = Bitmap.createScaledBitmap(current, w, h, true);
            bytes = toJpeg(current, quality);
        }
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /**
     * The bitmap as PNG bytes.
     */
    public static byte[] getBitmapByte(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /**
     * Degrees the photo at path must turn clockwise to stand upright, from its EXIF orientation;
     * 0 when unknown.
     */
    public static int getRotateOrientation(String path) {
        try {
            ExifInterface exif = new ExifInterface(path);
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }

    /**
     * The bitmap turned clockwise by degrees; the same bitmap for 0.
     */
    public static Bitmap rotateBitmap(Bitmap bitmap, int degrees) {
        if (degrees % 360 == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    private static byte[] toJpeg(Bitmap bitmap, int quality) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        return out.toByteArray();
    }
}
