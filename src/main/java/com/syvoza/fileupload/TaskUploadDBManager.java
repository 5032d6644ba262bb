/*
 * Stores publish tasks in the release_task_info table and decides which ones are ready to publish.
 * A task row holds its text fields, JSON arrays of local image and video paths, a local cover path
 * and a status. insertTaskInfo, updateTaskInfo, deleteTaskInfo and clearExceptionTask maintain
 * rows. enableReleaseTasksAfterMimeUploaded checks each task against the per-file records kept by
 * ImageUploadDBManager and VideoUploadDBManager, and hands the task to a listener only when every
 * file it references is recorded as uploaded. Every instance method is synchronized on the one
 * shared instance, so they run one at a time.
 */
package com.syvoza.fileupload;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import com.ym.base.bean.ImageUploadBean;
import com.ym.base.bean.VideoUploadBean;
import com.ym.base.tools.json.JsonUtil;

import java.util.ArrayList;
import java.util.List;

public class TaskUploadDBManager extends ReleaseDBManager {

    public static final int DEFAULT_TASK_ID = -1;

    /**
     * 这里定义静态内部类信息发布任务实例holder
     */
    private static class HOLDER {
        /**
         * The single instance is created when get() first touches this holder class.
         */
        public static TaskUploadDBManager INSTANCE = new TaskUploadDBManager();
    }

    public static TaskUploadDBManager get() {
        return HOLDER.INSTANCE;
    }

    private TaskUploadDBManager() {
    }

    /**
     * 插入发布任务
     *
     * @param type     发布内容的类型
     * @param title    发布标题
     * @param content  发布内容
     * @param topics   话题
     * @param images   图片集（本地图片path）
     * @param cover    封面图片(本地图片path)
     * @param videos   视频集（本地视频path）
     */
    public synchronized void insertTaskInfo(String type, String title, String content, String topics, List<String> images, String cover, List<String> videos) {
        // Passes an empty extra, which the full overload treats as absent because
        // TextUtils.isEmpty is true for it, so the extra column is not written.
        insertTaskInfo(type, title, content, topics, images, cover, videos, "");
    }

    /**
     * 插入发布任务
     *
     * @param type     发布内容的类型
     * @param title    发布标题
     * @param content  发布内容
     * @param topics   话题
     * @param images   图片集（本地图片path）
     * @param cover    封面图片(本地图片path)
     * @param videos   视频集（本地视频path）
     * @param extra    附加信息
     */
    public synchronized void insertTaskInfo(String type, String title, String content, String topics, List<String> images, String cover, List<String> videos, String extra) {
        ContentValues values = new ContentValues();
        values.put("type", type);
        // Null or empty text fields and empty lists are left out of the values, so those columns
        // keep their table default.
        if (!TextUtils.isEmpty(title))
            values.put("title", title);
        if (!TextUtils.isEmpty(content))
            values.put("content", content);
        if (!TextUtils.isEmpty(topics))
            values.put("topics", topics);
        // Path lists are stored as a JSON array string, which the release scan parses back with
        // JsonUtil.toArrayList.
        if (images != null && images.size() > 0)
            values.put("images", JsonUtil.toJsonString(images));
        // The cover is stored even when null or empty; the release scan treats an empty cover as
        // nothing to wait for.
        values.put("cover", cover);
        if (videos != null && videos.size() > 0)
            values.put("videos", JsonUtil.toJsonString(videos));
        if (!TextUtils.isEmpty(extra))
            values.put("extra", extra);
        // New tasks start as UPLOAD_NOT_EXIST, not UPLOAD_INIT, so clearExceptionTask keeps them
        // and the release scan considers them.
        values.put("status", UploadConstant.UPLOAD_NOT_EXIST);
        mWritableDatabase.insert("release_task_info", null, values);
    }

    /**
     * 删除指定任务
     *
     * @param id 任务id
     */
    public synchronized void deleteTaskInfo(int id) {
        // Deletes by row _id; an id with no row deletes nothing.
        mWritableDatabase.delete("release_task_info", "_id=?", new String[]{String.valueOf(id)});
    }

    /**
     * 清除处于初始状态的任务
     */
    public synchronized void clearExceptionTask() {
        // Reads every row and deletes, one by one by _id, those whose status equals UPLOAD_INIT
        // (0).
        Cursor cursor = mReadableDatabase.query("release_task_info", null, null, null, null, null, null);
        if (cursor.moveToFirst()) {
            do {
                int id = cursor.getInt(cursor.getColumnIndex("_id"));
                int status = cursor.getInt(cursor.getColumnIndex("status"));
                if (status == UploadConstant.UPLOAD_INIT)
                    deleteTaskInfo(id);
            } while (cursor.moveToNext());
        }
        cursor.close();
    }

    /**
     * 根据id更新任务状态
     */
    public synchronized void updateTaskInfo(int id, int status) {
        ContentValues values = new ContentValues();
        values.put("status", status);
        // Overwrites only the status column of the row with this _id.
        mWritableDatabase.update("release_task_info", values, "_id=?", new String[]{String.valueOf(id)});
    }


    /**
     * 图片、视频和封面都已上传成功的任务交给监听器发布
     */
    public synchronized void enableReleaseTasksAfterMimeUploaded(onReleaseListener onReleaseListener) {
        Cursor cursor = mReadableDatabase.query("release_task_info", null, null, null, null, null, null);
        if (cursor.moveToFirst()) {
            do {
                int id = cursor.getInt(cursor.getColumnIndex("_id"));
                String type = cursor.getString(cursor.getColumnIndex("type"));
                String title = cursor.getString(cursor.getColumnIndex("title"));
                String content = cursor.getString(cursor.getColumnIndex("content"));
                String topics = cursor.getString(cursor.getColumnIndex("topics"));
                String images = cursor.getString(cursor.getColumnIndex("images"));
                String cover = cursor.getString(cursor.getColumnIndex("cover"));
                String videos = cursor.getString(cursor.getColumnIndex("videos"));
                String extra = cursor.getString(cursor.getColumnIndex("extra"));
                int status = cursor.getInt(cursor.getColumnIndex("status"));

                // Rows in UPLOAD_INIT are skipped, and with a null listener no row is checked at
                // all.
                if (onReleaseListener != null && status != UploadConstant.UPLOAD_INIT) {
                    // Each of the three statuses ends as UPLOAD_SUCCESS (1) or UPLOAD_NOT_EXIST
                    // (-2), and a task with no images or no videos counts as succeeded for that
                    // part.
                    int imageStatus = UploadConstant.UPLOAD_SUCCESS, videoStatus = UploadConstant.UPLOAD_SUCCESS, coverStatus;
                    List<String> imgUrls = images == null ? null : JsonUtil.toArrayList(images, String.class);
                    List<ImageUploadBean> imgBeans = null;
                    if (imgUrls != null && imgUrls.size() > 0) {
                        imgBeans = new ArrayList<>();
                        for (int i = 0; i < imgUrls.size(); i++) {
                            // Stops at the first image whose record is not UPLOAD_SUCCESS; the
                            // task is then not released, so the partly filled imgBeans is never
                            // used.
                            imageStatus = ImageUploadDBManager.get().getImageUploadStatus(imgUrls.get(i));
                            if (imageStatus != UploadConstant.UPLOAD_SUCCESS) {
                                imageStatus = UploadConstant.UPLOAD_NOT_EXIST;
                                break;
                            }
                            // Beans are collected in the order of the stored path list.
                            ImageUploadBean imageInfo = ImageUploadDBManager.get().getImageInfo(imgUrls.get(i));
                            imgBeans.add(imageInfo);
                        }
                    } else {
                        imageStatus = UploadConstant.UPLOAD_SUCCESS;
                    }

                    List<String> vids = videos == null ? null : JsonUtil.toArrayList(videos, String.class);
                    List<VideoUploadBean> videoUploadBeans = null;
                    if (vids != null && vids.size() > 0) {
                        videoUploadBeans = new ArrayList<>();
                        for (int i = 0; i < vids.size(); i++) {
                            videoStatus = VideoUploadDBManager.get().getVideoUploadStatus(vids.get(i));
                            if (videoStatus != UploadConstant.UPLOAD_SUCCESS) {
                                videoStatus = UploadConstant.UPLOAD_NOT_EXIST;
                                break;
                            }
                            videoUploadBeans.add(VideoUploadDBManager.get().getVideoInfo(vids.get(i)));
                        }
                    } else {
                        videoStatus = UploadConstant.UPLOAD_SUCCESS;
                    }

                    // The cover counts as uploaded when its image record has a non-empty
                    // image_url; the listener receives that URL instead of the local path, or ""
                    // when the task has no cover.
                    String coverImgUrl = "";
                    if (!TextUtils.isEmpty(cover)) {
                        ImageUploadBean coverImage = ImageUploadDBManager.get().getImageInfo(cover);
                        coverImgUrl = coverImage.getImage_url();
                        coverStatus = TextUtils.isEmpty(coverImgUrl) ? UploadConstant.UPLOAD_NOT_EXIST : UploadConstant.UPLOAD_SUCCESS;
                    } else {
                        coverStatus = UploadConstant.UPLOAD_SUCCESS;
                    }

                    // The sum equals 3 only when all three are 1, since each is 1 or -2. For
                    // example, images 1, videos -2 and cover 1 give 0, so the task waits until its
                    // video records reach UPLOAD_SUCCESS.
                    int allStatus = imageStatus + videoStatus + coverStatus;
                    if (allStatus == UploadConstant.UPLOAD_SUCCESS * 3) {
                        // imgBeans and videoUploadBeans are null when the task has no images or no
                        // videos. The listener runs inside this synchronized scan while the cursor
                        // is still open.
                        onReleaseListener.onRelease(
                                id, type, title, content, topics, imgBeans,
                                coverImgUrl, videoUploadBeans, status, extra
                        );
                    }
                }
            } while (cursor.moveToNext());
        }
        cursor.close();
    }

    /**
     * Receives one ready task at a time; status is the task's stored status.
     */
    public interface onReleaseListener {

        void onRelease(int id, String type, String title, String content, String topics, List<ImageUploadBean> images, String cover, List<VideoUploadBean> videoUploadBeans, int status, String extra);
    }
}
