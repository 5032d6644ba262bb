package com.syvoza.ui.home_dynamic;

import android.content.Context;
import android.text.TextUtils;

import com.syvoza.bean.SimpleImageBean;
import com.syvoza.fileupload.AliVideoSTSUpload;
import com.syvoza.fileupload.FileUploadHelper;
import com.syvoza.fileupload.ImageUploadDBManager;
import com.syvoza.fileupload.TaskUploadDBManager;
import com.syvoza.fileupload.UploadConstant;
import com.syvoza.fileupload.VideoUploadDBManager;
import com.syvoza.fileupload.event.ImageUploadEvent;
import com.syvoza.fileupload.event.TaskUploadEvent;
import com.syvoza.fileupload.event.VideoUploadEvent;
import com.syvoza.ui.rich_editor.RichEditorProcess;
import com.ym.base.bean.ImageUploadBean;
import com.ym.base.bean.VideoUploadBean;
import com.ym.base.tools.json.JsonUtil;
import com.ym.base.tools.toast.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * Publishes in the background, so the publish screens can close at once. Pictures and videos are
 * uploaded as soon as they are picked (onUploadImage / onUploadVideo) and their state is kept in the
 * upload tables. Publishing stores a task in release_task_info; whenever an upload finishes, every
 * task whose media are all uploaded is handed to ReleaseModelManager. A task is set to UPLOAD_INIT
 * while its request runs, removed when it succeeds and set to UPLOAD_FAIL when it fails; a failed
 * task is sent again at the next check.
 */
public class ReleaseUploadManager {

    private static volatile ReleaseUploadManager sInstance;

    private final Context mContext;

    private ReleaseUploadManager(Context context) {
        mContext = context.getApplicationContext();
        EventBus.getDefault().register(this);
    }

    public static ReleaseUploadManager get(Context context) {
        if (sInstance == null) {
            synchronized (ReleaseUploadManager.class) {
                if (sInstance == null) {
                    sInstance = new ReleaseUploadManager(context);
                }
            }
        }
        return sInstance;
    }

    //==================================上传媒体==================================//

    /**
     * Uploads a picture; compressPath, when given, is the file sent. Results are keyed by path.
     */
    public void onUploadImage(String path, String compressPath) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        ImageUploadDBManager.get().initImageUploadInfo(path);
        FileUploadHelper.uploadImage(path, compressPath, null, true);
    }

    /**
     * Uploads a video to the video service; the result is keyed by path.
     */
    public void onUploadVideo(String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        VideoUploadDBManager.get().initVideoUploadInfo(path);
        AliVideoSTSUpload.get(mContext).start(path, null, true);
    }

    //==================================发布==================================//

    /**
     * 发动态: pictures and/or the video, with the topic names.
     */
    public void onReleaseDynamic(List<String> topics, String content, List<ImageUploadBean> images,
                                 VideoUploadBean video, String circleId) {
        List<String> videos = new ArrayList<>();
        if (video != null && !TextUtils.isEmpty(video.getPath())) {
            videos.add(video.getPath());
        }
        TaskUploadDBManager.get().insertTaskInfo(UploadConstant.UPLOAD_TYPE_MOMENT, null, content,
                JsonUtil.toJsonString(topics), imagePaths(images), null, videos, circleId);
        releaseReadyTasks();
    }

    /**
     * 写文章: the pictures inside the html and the cover must be uploaded first.
     */
    public void onReleaseArticle(String title, String html, List<String> topics, ImageUploadBean cover,
                                 String circleId) {
        String coverPath = cover == null ? null : cover.getUpload_file_name();
        TaskUploadDBManager.get().insertTaskInfo(UploadConstant.UPLOAD_TYPE_ARTICLE, title, html,
                JsonUtil.toJsonString(topics), RichEditorProcess.filterAllImagesPath(html), coverPath,
                null, circleId);
        releaseReadyTasks();
    }

    /**
     * 回答问题: the pictures inside the html must be uploaded first.
     */
    public void onReleaseAnswer(String questionId, String html) {
        TaskUploadDBManager.get().insertTaskInfo(UploadConstant.UPLOAD_TYPE_ANSWER, null, html, null,
                RichEditorProcess.filterAllImagesPath(html), null, null, questionId);
        releaseReadyTasks();
    }

    /**
     * 提问题 with its tags and pictures.
     */
    public void onReleaseAskQuestion(String title, List<String> tags, String content, List<ImageUploadBean> images) {
        TaskUploadDBManager.get().insertTaskInfo(UploadConstant.UPLOAD_TYPE_QUESTION, title, content,
                JsonUtil.toJsonString(tags), imagePaths(images), null, null);
        releaseReadyTasks();
    }

    private List<String> imagePaths(List<ImageUploadBean> images) {
        List<String> paths = new ArrayList<>();
        if (images != null) {
            for (ImageUploadBean image : images) {
                if (image != null && !TextUtils.isEmpty(image.getUpload_file_name())) {
                    paths.add(image.getUpload_file_name());
                }
            }
        }
        return paths;
    }

    /**
     * Sends every task whose pictures, videos and cover are all uploaded.
     */
    private void releaseReadyTasks() {
        TaskUploadDBManager.get().enableReleaseTasksAfterMimeUploaded(this::release);
    }

    private void release(int id, String type, String title, String content, String topics,
                         List<ImageUploadBean> images, String cover, List<VideoUploadBean> videos,
                         int status, String extra) {
        // Marked first so a later check doesn't send the same task again.
        TaskUploadDBManager.get().updateTaskInfo(id, UploadConstant.UPLOAD_INIT);
        ReleaseModelManager model = ReleaseModelManager.get();
        if (TextUtils.equals(type, UploadConstant.UPLOAD_TYPE_MOMENT)) {
            String vid = null;
            String videoCover = "";
            if (videos != null && !videos.isEmpty() && videos.get(0) != null) {
                vid = videos.get(0).getVid();
                videoCover = videos.get(0).getCover();
            }
            model.releaseDynamic(topics, content, simpleImages(images), vid, id, videoCover);
        } else if (TextUtils.equals(type, UploadConstant.UPLOAD_TYPE_ARTICLE)) {
            model.releaseArticle(title, content, topics, cover, id, extra);
        } else if (TextUtils.equals(type, UploadConstant.UPLOAD_TYPE_ANSWER)) {
            model.releaseAnswer(extra, content, id);
        } else if (TextUtils.equals(type, UploadConstant.UPLOAD_TYPE_QUESTION)) {
            model.releaseAskQuestion(title, topics, content, simpleImages(images), id);
        } else {
            TaskUploadDBManager.get().deleteTaskInfo(id);
        }
    }

    private List<SimpleImageBean> simpleImages(List<ImageUploadBean> images) {
        if (images == null || images.isEmpty()) {
            return null;
        }
        List<SimpleImageBean> result = new ArrayList<>();
        for (ImageUploadBean image : images) {
            if (image == null) {
                continue;
            }
            SimpleImageBean bean = new SimpleImageBean();
            bean.image_url = image.getImage_url();
            bean.image_name = image.getImage_name();
            result.add(bean);
        }
        return result;
    }

    //==================================上传结果==================================//

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onImageUploadEvent(ImageUploadEvent event) {
        ImageUploadBean bean = event.getImageUploadBean();
        if (bean == null || TextUtils.isEmpty(bean.getUpload_file_name())) {
            return;
        }
        if (event.getResultCode() == UploadConstant.UPLOAD_SUCCESS) {
            ImageUploadDBManager.get().updateImageUploadInfo(bean.getUpload_file_name(), bean.getImage_url(),
                    bean.getImage_name(), "", UploadConstant.UPLOAD_SUCCESS);
            releaseReadyTasks();
        } else {
            ImageUploadDBManager.get().updateImageUploadStatus(bean.getUpload_file_name(), UploadConstant.UPLOAD_FAIL);
            ToastUtil.showToast("图片上传失败");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoUploadEvent(VideoUploadEvent event) {
        VideoUploadBean bean = event.getVideoUploadBean();
        if (bean == null || TextUtils.isEmpty(bean.getPath())) {
            return;
        }
        if (event.getResultCode() == UploadConstant.UPLOAD_SUCCESS) {
            VideoUploadDBManager.get().updateVideoUploadInfo(bean.getPath(), bean.getVid(), bean.getCover(),
                    UploadConstant.UPLOAD_SUCCESS);
            releaseReadyTasks();
        } else {
            ToastUtil.showToast("视频上传失败");
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onTaskUploadEvent(TaskUploadEvent event) {
        if (event.getResultCode() == UploadConstant.UPLOAD_SUCCESS) {
            TaskUploadDBManager.get().deleteTaskInfo(event.getTaskId());
        } else {
            TaskUploadDBManager.get().updateTaskInfo(event.getTaskId(), UploadConstant.UPLOAD_FAIL);
        }
    }
}
