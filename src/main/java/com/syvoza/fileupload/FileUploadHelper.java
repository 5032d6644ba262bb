/*
 * Sends images and videos to the upload server as a single multipart field named "upload_file" and
 * reports results through an optional LiveData and, for task uploads, EventBus events. Image
 * uploads prefer an already compressed copy and strip Chinese characters from the sent file name,
 * while results are tagged with the original path. It also supplies the video frames that the VOD
 * uploader turns into covers.
 */
package com.syvoza.fileupload;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.syvoza.fileupload.event.ImageUploadEvent;
import com.ym.base.bean.ImageUploadBean;
import com.ym.base.bean.VideoUploadBean;
import com.ym.base.http.BaseBean;
import com.ym.base.http.HttpCallback;
import com.ym.base.http.HttpClient;
import com.ym.base.http.RCResponse;
import com.ym.base.http.RCResponseErrorInfo;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

/**
 * 上传文件帮助类
 */
public class FileUploadHelper {

    /**
     * 上传图片
     */
    public static void uploadImage(String path,String compressPath ,MutableLiveData<ImageUploadBean> liveData) {
        // Non-task upload: no event is posted.
        uploadImage(path,compressPath,liveData,false);
    }
    /**
     * 上传图片
     */
    public static void uploadImage(String path,String compressPath ,MutableLiveData<ImageUploadBean> liveData,boolean isCheckTaskStatus) {
        // An empty path returns without any callback, so liveData is never updated.
        if (TextUtils.isEmpty(path)){
            return;
        }
        File file;
        // The compressed file is sent when one is given.
        if (TextUtils.isEmpty(compressPath)){
            file = new File(path);
        }else {
            file = new File(compressPath);
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // "upload_file" 是表单字段名，服务器通过它拿到文件
        MultipartBody.Part body = MultipartBody.Part.createFormData("upload_file", replaceChinese(file.getName()), requestBody);
        // Asynchronous; the callback methods below deliver results with postValue.
        HttpClient.create(FileUploadApiService.class)
                .uploadImage(body)
                // 执行请求
                .enqueue(new HttpCallback<ImageUploadBean>() {
                    @Override
                    public void onSuccess(BaseBean<ImageUploadBean> bean, RCResponse response) {
                        // The original path, not the compressed one, becomes upload_file_name, so
                        // the result matches the path the caller passed.
                        ImageUploadBean data = bean.getData();
                        data.setUpload_file_name(path);
                        if (liveData!=null) liveData.postValue(data);
                        if (isCheckTaskStatus){
                            EventBus.getDefault().post(new ImageUploadEvent(UploadConstant.UPLOAD_SUCCESS,data));
                        }
                    }

                    @Override
                    public void onFail(RCResponseErrorInfo errorInfo) {
                        super.onFail(errorInfo);
                        // Network failure: a bean with only the path goes to liveData and, for
                        // task uploads, into a failed event.
                        ImageUploadBean bean = new ImageUploadBean();
                        bean.setUpload_file_name(path);
                        if (liveData!=null) liveData.postValue(bean);
                        if (isCheckTaskStatus){
                            EventBus.getDefault().post(new ImageUploadEvent(UploadConstant.UPLOAD_FAIL,bean));
                        }
                    }

                    @Override
                    public void onServiceError(BaseBean<ImageUploadBean> bean, RCResponse response) {
                        // Server-side error: only the task event is posted, and liveData receives
                        // nothing.
                        super.onServiceError(bean, response);
                        ImageUploadBean data = new ImageUploadBean();
                        data.setUpload_file_name(path);
                        if (isCheckTaskStatus){
                            EventBus.getDefault().post(new ImageUploadEvent(UploadConstant.UPLOAD_FAIL,data));
                        }
                    }
                });
    }


    public static void uploadImages(MutableLiveData<List<ImageUploadBean>> liveData, String... paths) {

    }

    /**
     * 将中文替换成 ym
     */
    private static String replaceChinese(String target) {
        // Replaces each character from U+4E00 to U+9FA5 with "ym", so "照片.jpg" becomes "ymym.jpg";
        // null or empty input gives "".
        String result;
        if (TextUtils.isEmpty(target)) {
            result = "";
        } else {
            String content = "[\\u4e00-\\u9fa5]";
            result = target.replaceAll(content, "ym");
        }
        return result;
    }

    /**
     * 上传视频
     */
    public static void uploadVideo(String path, MutableLiveData<VideoUploadBean> liveData) {

        if (TextUtils.isEmpty(path)){
            return;
        }
        // Unlike images, the video is sent under its original file name.
        File file = new File(path);
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // "upload_file" 是表单字段名，服务器通过它拿到文件
        MultipartBody.Part body = MultipartBody.Part.createFormData("upload_file", file.getName(), requestBody);
        HttpClient.create(FileUploadApiService.class)
                .uploadVideo(body)
                // 执行请求
                .enqueue(new HttpCallback<VideoUploadBean>() {
                    @Override
                    public void onSuccess(BaseBean<VideoUploadBean> bean, RCResponse response) {
                        // The path is set on the server's data only when there is a liveData to
                        // receive it.
                        VideoUploadBean data = bean.getData();
                        if (liveData!=null) {
                            data.setPath(path);
                            liveData.postValue(data);
                        }
                    }

                    @Override
                    public void onFail(RCResponseErrorInfo errorInfo) {
                        super.onFail(errorInfo);
                        // A failed video upload posts a bean that holds only the path.
                        if (liveData!=null) {
                            VideoUploadBean bean = new VideoUploadBean();
                            bean.setPath(path);
                            liveData.postValue(bean);
                        }
                    }
                });

    }

    /**
     * Returns a frame that MediaMetadataRetriever picks from the video, which can be null; an
     * invalid path throws from setDataSource. The retriever is released in every case, and errors
     * from release are swallowed so they cannot replace the result or the original exception.
     */
    public static Bitmap getVideoThumb(String path) {
        MediaMetadataRetriever media = new MediaMetadataRetriever();
        try {
            media.setDataSource(path);
            return media.getFrameAtTime();
        } finally {
            try {
                media.release();
            } catch (Exception ignored) {
            }
        }
    }
}
