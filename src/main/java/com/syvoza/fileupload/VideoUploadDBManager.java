/*
 * Keeps rows keyed by local video path in video_upload_info, each holding the uploaded vid, a
 * cover and a status. Rows are looked up and updated by path, not by _id. TaskUploadDBManager
 * reads getVideoUploadStatus and getVideoInfo to decide whether all of a task's videos are
 * uploaded. There is a single shared instance, and every method except getVideoInfo is
 * synchronized on it.
 */
package com.syvoza.fileupload;

import android.content.ContentValues;
import android.database.Cursor;

import com.ym.base.bean.VideoUploadBean;

public class VideoUploadDBManager extends ReleaseDBManager {

    /**
     * 这里定义静态内部类视频上传实例holder
     */
    private static class HOLDER {
        public static VideoUploadDBManager INSTANCE = new VideoUploadDBManager();
    }

    public static VideoUploadDBManager get() {
        return HOLDER.INSTANCE;
    }

    private VideoUploadDBManager() {
    }

    /**
     * 初始化视频上传
     */
    public synchronized void initVideoUploadInfo(String path) {
        // Inserts an UPLOAD_INIT row without checking for an existing row with the same path;
        // clearExceptionVideo later deletes rows still in that state.
        ContentValues values = new ContentValues();
        values.put("path", path);
        values.put("status", UploadConstant.UPLOAD_INIT);
        mWritableDatabase.insert("video_upload_info", null, values);
    }

    /**
     * 插入视频信息
     */
    public synchronized void insertVideoUploadInfo(String path, int status) {
        // Skips the insert when any row for this path already exists, whatever its status.
        if (existVideoUploading(path))
            return;
        ContentValues values = new ContentValues();
        values.put("path", path);
        values.put("status", status);
        mWritableDatabase.insert("video_upload_info", null, values);
    }

    /**
     * 插入视频信息
     */
    public synchronized void insertVideoUploadInfo(String path, String vid, String cover, int status) {
        // Unlike the two-argument overload, this one does not check for duplicates, so calling it
        // twice gives two rows for one path.
        ContentValues values = new ContentValues();
        values.put("path", path);
        values.put("vid", vid);
        values.put("cover", cover);
        values.put("status", status);
        mWritableDatabase.insert("video_upload_info", null, values);
    }

    /**
     * 清除处于初始状态的视频记录
     */
    public synchronized void clearExceptionVideo() {
        // Deletes every row whose status is UPLOAD_INIT (0), one by one by _id.
        Cursor cursor = mReadableDatabase.query("video_upload_info", null, null, null, null, null, null);
        if (cursor.moveToFirst()) {
            do {
                int id = cursor.getInt(cursor.getColumnIndex("_id"));
                int status = cursor.getInt(cursor.getColumnIndex("status"));
                if (status == UploadConstant.UPLOAD_INIT)
                    mReadableDatabase.delete("video_upload_info", "_id=?", new String[]{String.valueOf(id)});
            } while (cursor.moveToNext());
        }
        cursor.close();
    }

    /**
     * 更新视频信息
     */
    public synchronized void updateVideoUploadInfo(String path, String vid, String cover, int status) {

        ContentValues values = new ContentValues();
        values.put("path", path);
        values.put("vid", vid);
        values.put("cover", cover);
        values.put("status", status);
        // Updates every row with this path, and writes nothing when no row exists, so a row must
        // be inserted first.
        mWritableDatabase.update("video_upload_info", values, "path=?", new String[]{path});
    }

    /**
     * 获取视频上传状态，无记录时返回UPLOAD_NOT_EXIST
     */
    public synchronized int getVideoUploadStatus(String path) {

        int status = UploadConstant.UPLOAD_NOT_EXIST;
        // When several rows share the path, the status comes from the first row the cursor
        // returns; with none, -2 is returned.
        Cursor cursor = mReadableDatabase.query("video_upload_info", new String[]{"status"}, "path=?", new String[]{path}, null, null, null, null);
        if (cursor.moveToFirst()) {
            int statusIndex = cursor.getColumnIndex("status");
            status = cursor.getInt(statusIndex);
        }
        cursor.close();
        return status;
    }

    /**
     * 更新视频上传状态
     */
    public synchronized void uploadVideoUploadStatus(String path, int status) {
        ContentValues values = new ContentValues();
        values.put("status", status);
        // Changes only the status column of the rows with this path.
        mWritableDatabase.update("video_upload_info", values, "path=?", new String[]{path});
    }

    /**
     * 查询该视频是否已有上传记录
     */
    public synchronized boolean existVideoUploading(String path) {
        // Counts every row for the path, whatever its status.
        Cursor cursor = mReadableDatabase.query("video_upload_info", null, "path=?", new String[]{path}, null, null, null, null);
        int count = cursor.getCount();
        cursor.close();
        if (count > 0) {
            return true;
        }
        return false;
    }

    /**
     * 获取指定视频的上传信息
     */
    public VideoUploadBean getVideoInfo(String path) {
        // Returns null when no row matches; when several rows match, the first one is used.
        Cursor cursor = mReadableDatabase.query("video_upload_info", new String[]{"path", "vid", "cover"}, "path=?", new String[]{path}, null, null, null, null);
        VideoUploadBean bean = null;
        if (cursor.moveToFirst()) {
            bean = new VideoUploadBean();
            String localPath = cursor.getString(cursor.getColumnIndex("path"));
            String vid = cursor.getString(cursor.getColumnIndex("vid"));
            String cover = cursor.getString(cursor.getColumnIndex("cover"));
            bean.setPath(localPath);
            bean.setVid(vid);
            bean.setCover(cover);
        }
        cursor.close();
        return bean;
    }
}
