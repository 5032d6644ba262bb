/*
 * Uploads a local video and a cover image cut from it to Alibaba Cloud VOD, using temporary STS
 * credentials fetched from the server's security-token endpoint. Credentials are cached as JSON in
 * the "ali_sts" preferences store, and each upload session reads them back from there. The upload
 * client used by start is created in init, which does its work only once the singleton has been
 * assigned, so init has to be run on the instance returned by get before start. Results reach
 * callers through an optional LiveData and, for task uploads, through EventBus events and a status
 * update in the release database.
 */
package com.syvoza.fileupload;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.alibaba.sdk.android.vod.upload.VODSVideoUploadCallback;
import com.alibaba.sdk.android.vod.upload.VODSVideoUploadClient;
import com.alibaba.sdk.android.vod.upload.VODSVideoUploadClientImpl;
import com.alibaba.sdk.android.vod.upload.model.SvideoInfo;
import com.alibaba.sdk.android.vod.upload.session.VodHttpClientConfig;
import com.alibaba.sdk.android.vod.upload.session.VodSessionCreateInfo;
import com.syvoza.fileupload.event.VideoUploadEvent;
import com.ym.base.bean.AliSTSBean;
import com.ym.base.bean.VideoUploadBean;
import com.ym.base.http.BaseBean;
import com.ym.base.http.HttpCallback;
import com.ym.base.http.HttpClient;
import com.ym.base.http.RCResponse;
import com.ym.base.tools.LogUtil;
import com.ym.base.tools.json.JsonUtil;
import com.ym.base.tools.sp.SPManager;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;

public class AliVideoSTSUpload {
    private static AliVideoSTSUpload mInstance;
    private VODSVideoUploadClient vodsVideoUploadClient;
    /**
     * Key under which the credential JSON is kept in the "ali_sts" preferences store.
     */
    private final String STS_INFO = "sts_info";
    private Context mContext;
    /**
     * Last credentials fetched from the server; each fetch writes both this field and the stored
     * copy.
     */
    private AliSTSBean mSTSBean;

    /**
     * Shared by every upload session: two retries after a failure, and connect and socket timeouts
     * of 5 * 60 * 1000 = 300000 ms, five minutes each.
     */
    private VodHttpClientConfig vodHttpClientConfig = new VodHttpClientConfig.Builder()
            .setMaxRetryCount(2)//失败后最大重试次数
            .setConnectionTimeout(5 * 60 * 1000)//全局的连接超时时间(单位：毫秒)
            .setSocketTimeout(5 * 60 * 1000)//全局的Socket超时时间(单位：毫秒)
            .build();//创建HttpClient配置

    /**
     * Keeps the application context, so the long-lived singleton does not hold on to an Activity
     * passed in by a caller.
     */
    private AliVideoSTSUpload(Context context) {
        this.mContext = context.getApplicationContext();
        init();
    }

    /**
     * Lazily creates the single instance with a double-checked lock; only the first caller's
     * context is used, and later ones are ignored.
     */
    public static AliVideoSTSUpload get(Context context) {
        if (mInstance == null) {
            synchronized (AliVideoSTSUpload.class) {
                if (mInstance == null) {
                    mInstance = new AliVideoSTSUpload(context);
                }
            }
        }
        return mInstance;
    }

    /**
     * Blocking fetch on the calling thread; a response without a body leaves the current
     * credentials in place, and an I/O error is only printed.
     */
    private void getSyncSTS() {
        try {
            Response<BaseBean<AliSTSBean>> response = HttpClient.create(FileUploadApiService.class)
                    .getSTS().execute();
            if (response.body() != null) {
                AliSTSBean data = response.body().getData();
                mSTSBean = data;
                saveSTSInfo(data);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void saveSTSInfo(AliSTSBean bean) {
        String info;
        // A null bean is stored as "{}", the same text getSTSInfo falls back to when nothing is
        // saved.
        if (bean == null) {
            info = "{}";
        } else {
            info = JsonUtil.toJsonString(bean);
        }
        SPManager.Companion.get("ali_sts").editor().putString(STS_INFO, info).commit();
    }

    /**
     * Parses whatever JSON was last saved, so the result may hold expired credentials; expiry
     * during an upload is handled in onSTSTokenExpried.
     */
    private AliSTSBean getSTSInfo() {
        String info = SPManager.Companion.get("ali_sts").getString(STS_INFO, "{}");
        return JsonUtil.parse(info, AliSTSBean.class);
    }

    public void init(){
        // Returns at once when called from the constructor, since mInstance is only assigned after
        // construction finishes.
        if (mInstance == null) return;
        //初始化上传客户端
        vodsVideoUploadClient = new VODSVideoUploadClientImpl(mContext);
        vodsVideoUploadClient.init();

        AliSTSBean stsInfo = getSTSInfo();
        // Fetches asynchronously only when no credentials with an access key id are cached; a
        // cached set is reused as is.
        if (stsInfo == null||stsInfo.getAccessKeyId()==null){
            HttpClient.create(FileUploadApiService.class)
                    .getSTS().enqueue(new HttpCallback<AliSTSBean>() {
                @Override
                public void onSuccess(BaseBean<AliSTSBean> bean, RCResponse response) {
                    mSTSBean = bean.getData();
                    saveSTSInfo(mSTSBean);
                }
            });
        }
    }

    /**
     * Builds the session for one upload from the stored credentials; returns null for an empty
     * path or when storage yields no bean. For "/sdcard/DCIM/a.mp4" the title is "a.mp4" and the
     * description is empty.
     */
    private VodSessionCreateInfo getVodSessionCreateInfo(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        File file = new File(path);
        //构建上传点播的视频、封面、点播标题和点播描述
        SvideoInfo svideoInfo = new SvideoInfo();
        svideoInfo.setTitle(file.getName());
        svideoInfo.setDesc("");
        AliSTSBean bean = getSTSInfo();
        if (bean == null) {
            return null;
        }
        String accessKeyId = bean.getAccessKeyId();
        String accessKeySecret = bean.getAccessKeySecret();
        String securityToken = bean.getSecurityToken();
        String expiration = bean.getExpiration();
        // The cover frame is decoded and written to app storage on the calling thread before the
        // session is built.
        String img = getVideoThumb(path);
        return new VodSessionCreateInfo.Builder()
                .setImagePath(img)//上传封面图片路径
                .setVideoPath(path)//上传点播视频路径
                .setAccessKeyId(accessKeyId)
                .setAccessKeySecret(accessKeySecret)
                .setSecurityToken(securityToken)
                .setExpriedTime(expiration)
                .setSvideoInfo(svideoInfo)
                .setIsTranscode(true)
                .setVodHttpClientConfig(vodHttpClientConfig)
                .build();
    }

    /**
     * Plain upload: results go only to liveData, with no event and no database update.
     */
    public void start(String path, MutableLiveData<VideoUploadBean> liveData) {
        start(path, liveData, false);
    }

    /**
     * With isTask true, the outcome is also posted on EventBus as a VideoUploadEvent, and a
     * failure marks the path as failed in the video upload table. postValue lets these SDK
     * callbacks deliver from a background thread.
     */
    public void start(String path, MutableLiveData<VideoUploadBean> liveData, boolean isTask) {
        VodSessionCreateInfo vodSessionCreateInfo = getVodSessionCreateInfo(path);

        //上传回调
        vodsVideoUploadClient.uploadWithVideoAndImg(vodSessionCreateInfo, new VODSVideoUploadCallback() {
            @Override
            public void onUploadSucceed(String videoId, String imageUrl) {
                // The success bean carries the VOD video id, the cover image URL and the local
                // path, so a receiver can match the result to the file it queued.
                VideoUploadBean bean = new VideoUploadBean();
                bean.setVid(videoId);
                bean.setCover(imageUrl);
                bean.setPath(path);
                if (liveData != null)
                    liveData.postValue(bean);
                if (isTask){
                    EventBus.getDefault().post(new VideoUploadEvent(UploadConstant.UPLOAD_SUCCESS,bean));
                }
            }

            @Override
            public void onUploadFailed(String code, String message) {
                // The failure bean has only the path set; vid and cover are left unset.
                VideoUploadBean bean = new VideoUploadBean();
                bean.setPath(path);
                if (liveData != null)
                    liveData.postValue(bean);
                if (isTask){
                    VideoUploadDBManager.get().updateVideoUploadInfo(path,"","",UploadConstant.UPLOAD_FAIL);
                    EventBus.getDefault().post(new VideoUploadEvent(UploadConstant.UPLOAD_FAIL,bean));
                }
            }

            @Override
            public void onUploadProgress(long uploadedSize, long totalSize) {
                // Integer percent: 512 of 2048 bytes uploaded gives 512 * 100 / 2048 = 25. It is
                // only logged, not passed to callers.
                long rate = uploadedSize * 100 / totalSize;
                LogUtil.d("alex onUploadProgress - " + rate + "%");
            }

            @Override
            public void onUploadRetry(String code, String message) {

            }

            @Override
            public void onUploadRetryResume() {

            }

            // Called when the STS token expires mid-upload: new credentials are fetched, saved,
            // and handed to the running client through refreshSTSToken.
            @Override
            public void onSTSTokenExpried() {
                //sts过期，重新获取sts并刷新
                HttpClient.create(FileUploadApiService.class).getSTS().enqueue(new HttpCallback<AliSTSBean>() {
                    @Override
                    public void onSuccess(BaseBean<AliSTSBean> bean, RCResponse response) {
                        mSTSBean = bean.getData();
                        saveSTSInfo(mSTSBean);
                        String securityToken = null;
                        String accessKeyId = null;
                        String accessKeySecret = null;
                        String expiration = null;
                        // When the server returns no data, the client is not refreshed.
                        if (mSTSBean != null) {
                            accessKeyId = mSTSBean.getAccessKeyId();
                            accessKeySecret = mSTSBean.getAccessKeySecret();
                            securityToken = mSTSBean.getSecurityToken();
                            expiration = mSTSBean.getExpiration();

                            vodsVideoUploadClient.refreshSTSToken(accessKeyId, accessKeySecret, securityToken, expiration);
                        }
                    }
                });
            }

        });
    }

    /**
     * Writes a frame of the video as a full-quality JPEG in the app's files directory and returns
     * its path, or null when writing throws an I/O error. Dots are dropped from the name, so
     * "clip.v2.mp4" becomes "clipv2mp4.jpg", and an older file of that name is deleted first.
     */
    public String getVideoThumb(String videoPath) {
        Bitmap frameAtTime = FileUploadHelper.getVideoThumb(videoPath);
        String filename = new File(videoPath).getName().replace(".", "");
        String absolutePath = mContext.getFilesDir() + "/" + filename + ".jpg";
        File file = new File(absolutePath);
        if (file.exists()) file.delete();
        try {
            FileOutputStream outputStream = new FileOutputStream(file);
            frameAtTime.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
            outputStream.flush();
            outputStream.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return file.getAbsolutePath();
    }

    /**
     * Saves the bitmap as a quality-100 JPEG under the external storage root and returns its path,
     * or null on an I/O error. No separator is inserted, so filename must start with one: "/cover"
     * gives "<root>/cover.jpg".
     */
    public String bitmap2File(Bitmap bitmap, String filename) {
        File path = new File(Environment.getExternalStorageDirectory() + filename + ".jpg");
        if (path.exists()) path.delete();
        try {
            FileOutputStream fileOutputStream = new FileOutputStream(path);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
            fileOutputStream.flush();
            fileOutputStream.close();
        } catch (IOException e) {
            return null;
        }
        return path.getAbsolutePath();
    }

}
