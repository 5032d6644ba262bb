package com.syvoza.ui.main.check_update_app;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import androidx.annotation.Nullable;

import com.ym.base.tools.FileUtil;
import com.ym.base.tools.OnDownloadListener;

import java.io.File;

/**
 * Bound service that downloads the new apk for IndexPresenter. The file goes to the app's external
 * download folder (no storage permission needed), and every callback runs on the main thread.
 */
public class DownloadAppService extends Service {

    private static final String APK_NAME = "app.apk";

    private final DownloadBinder mBinder = new DownloadBinder();
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private boolean isDownloading = false;

    public class DownloadBinder extends Binder {
        public DownloadAppService getService() {
            return DownloadAppService.this;
        }
    }

    /**
     * Download progress of the apk; called on the main thread.
     */
    public abstract static class DownloadCallback {
        public abstract void onPrepare();

        /**
         * @param progress 0-100
         */
        public abstract void onProgress(int progress);

        public abstract void onComplete(File apk);

        public abstract void onFail(String error);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    /**
     * Downloads url; a second call while a download runs is ignored.
     */
    public void downApk(String url, DownloadCallback callback) {
        if (isDownloading) {
            return;
        }
        File dir = getExternalFilesDir(android.os.Environment.DIRECTORY_DOWNLOADS);
        if (dir == null) {
            dir = getFilesDir();
        }
        if (!dir.exists() && !dir.mkdirs()) {
            callback.onFail("版本更新下载失败,请下次进入重新下载");
            return;
        }
        isDownloading = true;
        callback.onPrepare();
        FileUtil.getInstance(getApplicationContext()).downFile(url, dir.getAbsolutePath(), APK_NAME,
                new OnDownloadListener() {
                    private int mLastProgress = -1;

                    @Override
                    public void onSuccess(@Nullable File saveFile) {
                        mMainHandler.post(() -> {
                            isDownloading = false;
                            if (saveFile != null && saveFile.exists()) {
                                callback.onComplete(saveFile);
                            } else {
                                callback.onFail("版本更新下载失败,请下次进入重新下载");
                            }
                        });
                    }

                    @Override
                    public void onProgress(int progress) {
                        // The stream reports every 2 KB; pass on whole percent steps only.
                        if (progress == mLastProgress) {
                            return;
                        }
                        mLastProgress = progress;
                        mMainHandler.post(() -> callback.onProgress(progress));
                    }

                    @Override
                    public void onFail() {
                        mMainHandler.post(() -> {
                            isDownloading = false;
                            callback.onFail("版本更新下载失败,请下次进入重新下载");
                        });
                    }
                });
    }
}
