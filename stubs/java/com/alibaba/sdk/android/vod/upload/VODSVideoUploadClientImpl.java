// Stand-in for the Aliyun VOD upload SDK (not served by the registry): only the members this app calls.
package com.alibaba.sdk.android.vod.upload;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.sdk.android.vod.upload.session.VodHttpClientConfig;
import com.alibaba.sdk.android.vod.upload.session.VodSessionCreateInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Uploads into this device's storage instead of the VOD service: the video and its cover are
 * copied to files/vod-upload/&lt;video id&gt;/ under a newly generated video id, and the stored
 * cover's file URI is reported as the image URL. The STS credentials are checked as the service
 * would (present, not expired; expired ones pause the upload until refreshSTSToken). Uploads run
 * one at a time on a worker thread, which also calls the callback.
 */
public class VODSVideoUploadClientImpl implements VODSVideoUploadClient {

    private static final String STORE_DIR = "vod-upload";
    private static final int BUFFER_SIZE = 256 * 1024;

    private final Context mContext;
    private ExecutorService mExecutor;

    private String mAccessKeyId;
    private String mAccessKeySecret;
    private String mSecurityToken;
    private String mExpiredTime;
    /** The upload paused on expired credentials, resumed by refreshSTSToken. */
    private Runnable mWaitingForToken;

    public VODSVideoUploadClientImpl(Context context) {
        Context app = context.getApplicationContext();
        mContext = app != null ? app : context;
    }

    @Override
    public synchronized void init() {
        if (mExecutor == null) {
            mExecutor = Executors.newSingleThreadExecutor();
        }
    }

    @Override
    public synchronized void uploadWithVideoAndImg(final VodSessionCreateInfo info, final VODSVideoUploadCallback callback) {
        if (mExecutor == null) {
            callback.onUploadFailed("NotInitialized", "init() has not been called");
            return;
        }
        if (info == null) {
            callback.onUploadFailed("InvalidArgument", "no upload session info");
            return;
        }
        mAccessKeyId = info.getAccessKeyId();
        mAccessKeySecret = info.getAccessKeySecret();
        mSecurityToken = info.getSecurityToken();
        mExpiredTime = info.getExpriedTime();
        mExecutor.execute(() -> upload(info, callback));
    }

    @Override
    public synchronized void refreshSTSToken(String accessKeyId, String accessKeySecret, String securityToken,
                                             String expriedTime) {
        mAccessKeyId = accessKeyId;
        mAccessKeySecret = accessKeySecret;
        mSecurityToken = securityToken;
        mExpiredTime = expriedTime;
        if (mWaitingForToken != null && mExecutor != null) {
            mExecutor.execute(mWaitingForToken);
            mWaitingForToken = null;
        }
    }

    private void upload(final VodSessionCreateInfo info, final VODSVideoUploadCallback callback) {
        boolean expired;
        synchronized (this) {
            if (TextUtils.isEmpty(mAccessKeyId) || TextUtils.isEmpty(mAccessKeySecret)
                    || TextUtils.isEmpty(mSecurityToken)) {
                callback.onUploadFailed("InvalidSTS", "STS credentials are missing");
                return;
            }
            expired = isExpired(mExpiredTime);
            if (expired) {
                mWaitingForToken = () -> upload(info, callback);
            }
        }
        if (expired) {
            callback.onSTSTokenExpried();
            return;
        }
        File video = existingFile(info.getVideoPath());
        File image = existingFile(info.getImagePath());
        if (video == null || image == null) {
            callback.onUploadFailed("FileNotExist", "file not found: "
                    + (video == null ? info.getVideoPath() : info.getImagePath()));
            return;
        }

        String videoId = UUID.randomUUID().toString().replace("-", "");
        File dir = new File(new File(mContext.getFilesDir(), STORE_DIR), videoId);
        VodHttpClientConfig config = info.getVodHttpClientConfig();
        int retries = config == null ? 0 : config.getMaxRetryCount();
        long total = video.length() + image.length();
        for (int attempt = 0; ; attempt++) {
            try {
                if (!dir.isDirectory() && !dir.mkdirs()) {
                    throw new IOException("cannot create " + dir);
                }
                long done = copy(video, new File(dir, "video-" + video.getName()), 0, total, callback);
                File storedImage = new File(dir, "cover-" + image.getName());
                copy(image, storedImage, done, total, callback);
                callback.onUploadSucceed(videoId, Uri.fromFile(storedImage).toString());
                return;
            } catch (IOException e) {
                if (attempt >= retries) {
                    callback.onUploadFailed("UploadFailed", e.getMessage());
                    return;
                }
                callback.onUploadRetry("UploadFailed", e.getMessage());
                callback.onUploadRetryResume();
            }
        }
    }

    /** Copies one file, reporting the bytes stored so far out of total; returns the new count. */
    private static long copy(File from, File to, long done, long total, VODSVideoUploadCallback callback)
            throws IOException {
        byte[] buffer = new byte[BUFFER_SIZE];
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                done += n;
                callback.onUploadProgress(done, total);
            }
        }
        return done;
    }

    private static File existingFile(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        File file = new File(path);
        return file.isFile() ? file : null;
    }

    /** Expiry time in ISO 8601 UTC; a time that cannot be read is not treated as expired. */
    private static boolean isExpired(String time) {
        if (TextUtils.isEmpty(time)) {
            return false;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            return format.parse(time).before(new Date());
        } catch (ParseException e) {
            return false;
        }
    }
}
