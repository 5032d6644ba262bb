/*
 * Keeps per-image upload records in the release database's image table, looked up by local file
 * path. A record starts at the init status and is updated with URLs and a final status when the
 * upload ends; rows still at init are taken as interrupted and removed by clearExceptionImage.
 * Nothing stops two rows from sharing a path: updates touch every row with that path, and reads
 * use the first.
 */
package com.syvoza.fileupload;

import android.content.ContentValues;
import android.database.Cursor;

import com.ym.base.bean.ImageUploadBean;

public class ImageUploadDBManager extends ReleaseDBManager {
    private ImageUploadDBManager() {
    }

    /**
     * The holder class gives lazy, thread-safe creation on the first call; the base constructor
     * opens the database then, so the first get() does disk work.
     */
    public static ImageUploadDBManager get() {
        return Holder.INSTANCE;
    }

    private static class Holder {
        private static ImageUploadDBManager INSTANCE = new ImageUploadDBManager();
    }

    /**
     * 初始化 图片上传信息
     */
    public void initImageUploadInfo(String path) {
        // Adds a fresh row holding only the path and the init status; calling it twice for one
        // path gives two rows.
        ContentValues contentValues = new ContentValues();
        contentValues.put("path", path);
        contentValues.put("status", UploadConstant.UPLOAD_INIT);
        mWritableDatabase.insert(ReleaseDBHelper.TABLE_IMAGE_UPLOAD_INFO, null, contentValues);
    }

    /**
     * 保存图片上传操作信息
     */
    public synchronized void insertImageUploadInfo(String path, String imageUrl, String imageName, String thumbUrl, int status, String extra) {
        // Inserts a complete record without checking for an existing row with the same path.
        ContentValues contentValues = new ContentValues();
        contentValues.put("path", path);
        contentValues.put("image_url", imageUrl);
        contentValues.put("image_name", imageName);
        contentValues.put("thumb_url", thumbUrl);
        contentValues.put("status", status);
        contentValues.put("extra", extra);
        mWritableDatabase.insert(ReleaseDBHelper.TABLE_IMAGE_UPLOAD_INFO, null, contentValues);
    }

    /**
     * Scans every row and deletes those still at init status, which were started but never
     * updated, for example after a crash; failed rows are kept.
     */
    public synchronized void clearExceptionImage() {
        Cursor cursor = mReadableDatabase.query(ReleaseDBHelper.TABLE_IMAGE_UPLOAD_INFO, null, null, null, null, null, null);
        if (cursor.moveToFirst()) {
            do {
                int id = cursor.getInt(cursor.getColumnIndex("_id"));
                int status = cursor.getInt(cursor.getColumnIndex("status"));//-1：失败；status=0：start状态（闪退等异常）
                if (status == UploadConstant.UPLOAD_INIT) {
                    mReadableDatabase.delete(ReleaseDBHelper.TABLE_IMAGE_UPLOAD_INFO, "_id=?", new String[]{String.valueOf(id)});
                }
            } while (cursor.moveToNext());
        }
        cursor.close();
    }

    /**
     * 更新图片上传信息
     */
    public synchronized void updateImageUploadInfo(String path, String imageUrl, String imageName, String thumbUrl, int status) {
        // Same update with an empty extra.
        updateImageUploadInfo(path, imageUrl, imageName, thumbUrl, status, "");
    }

    /**
     * 更新图片上传信息
     */
    public synchronized void updateImageUploadInfo(String path, String imageUrl, String imageName, String thumbUrl, int status, String extra) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("path", path);
        contentValues.put("image_url", imageUrl);
        contentValues.put("image_name", imageName);
        contentValues.put("thumb_url", thumbUrl);
        contentValues.put("status", status);
        contentValues.put("extra", extra);
        // Every column of every row with this path is replaced, so passing null or empty for a
        // field clears it there.
        mWritableDatabase.update(ReleaseDBHelper.TABLE_IMAGE_UPLOAD_INFO, contentValues, "path=?", new String[]{path});
    }

    /**
     * 更新图片上传状态
     */
    public synchronized void updateImageUploadStatus(String path, int status) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("status", status);
        // Changes only the status, leaving URLs and names as they were.
        mWritableDatabase.update(ReleaseDBHelper.TABLE_IMAGE_UPLOAD_INFO, contentValues, "path=?", new String[]{path});
    }

    /**
     * 获取图片上传信息
     */
    public synchronized ImageUploadBean getImageInfo(String path) {
        // Returns null when no row has this path; with several rows, the first one the cursor
        // returns is used.
        ImageUploadBean bean = null;
        Cursor cursor = mReadableDatabase.query(ReleaseDBHelper.TABLE_IMAGE_UPLOAD_INFO, new String[]{"path", "image_url", "image_name", "thumb_url"}, "path=?", new String[]{path}, null, null, null, null);
        if (cursor.moveToFirst()) {
            bean = new ImageUploadBean();
            String cursorPath = cursor.getString(cursor.getColumnIndex("path"));
            String cursorUrl = cursor.getString(cursor.getColumnIndex("image_url"));
            String cursorName = cursor.getString(cursor.getColumnIndex("image_name"));
            bean.setUpload_file_name(cursorPath);
            bean.setImage_url(cursorUrl);
            bean.setImage_name(cursorName);
        }
        cursor.close();
        return bean;
    }

    /**
     * 获得图片上传的状态
     */
    public synchronized int getImageUploadStatus(String path) {
        // When several rows share the path, the first row's status is returned.
        int status = UploadConstant.UPLOAD_NOT_EXIST; //-2 未知状态
        Cursor cursor = mReadableDatabase.query(ReleaseDBHelper.TABLE_IMAGE_UPLOAD_INFO, new String[]{"status"}, "path=?", new String[]{path}, null, null, null);
        if (cursor.moveToFirst()) {
            status = cursor.getInt(cursor.getColumnIndex("status"));
        }
        cursor.close();
        return status;
    }
}
