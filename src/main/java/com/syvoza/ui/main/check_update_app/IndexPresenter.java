/*
 * Runs the APK download for the update dialog by binding to DownloadAppService and passing the
 * service's callbacks on to the view. downApk builds a ServiceConnection and binds with
 * auto-create. Once the connection is made, it starts downloading from DOWNLOAD_URI, and progress,
 * completion and failure each go to the matching view method. The conn field set by downApk is the
 * connection that unbind later releases, so downApk has to run before unbind.
 */
package com.syvoza.ui.main.check_update_app;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.ym.base.tools.LogUtil;
import com.ym.base.tools.sp.SPManager;
import com.ym.base.tools.toast.ToastUtil;

import java.io.File;

public class IndexPresenter implements IndexContract.Presenter {

    /**
     * The base comes from the app.server system property, with a built-in default; it must end
     * with a slash because apk/app.apk is appended with no separator.
     */
    public static String DOWNLOAD_URI = System.getProperty("app.server", "https://static.app.example/") + "apk/app.apk";

    private IndexContract.View view;

    public IndexPresenter(IndexContract.View view) {
        this.view = view;
    }

    @Override
    public void checkUpdate(String currentVersion) {

    }

    @Override
    public void setIgnore(String version) {
        //更新 设置显示忽略版本
        SPManager.Companion.get("common").editor().putString("ignore", version).commit();
    }

    private ServiceConnection conn;

    @Override
    public void downApk(Context context) {
        // The static is read into a final local when downApk is called, so the anonymous callback
        // captures that value even if DOWNLOAD_URI changes while the bind is pending.
        final String url = DOWNLOAD_URI;
        conn = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                /*拿到service后开启下载*/
                DownloadAppService.DownloadBinder binder = (DownloadAppService.DownloadBinder) service;
                binder.getService().downApk(url, new DownloadAppService.DownloadCallback() {
                    @Override
                    public void onPrepare() {
                        LogUtil.e("downApk onPrepare:::");
                    }

                    @Override
                    public void onProgress(int progress) {
                        LogUtil.e("downApk onProgress:::" + progress);
                        view.showProgress(progress);
                    }

                    @Override
                    public void onComplete(File apk) {
                        LogUtil.e("downApk onComplete:::" + apk.getPath());
                        view.showComplete(apk);
                    }

                    @Override
                    public void onFail(String error) {
                        LogUtil.e("downApk onFail:::");
                        view.showFail(error);
                    }
                });
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                // Android calls this only when the service's process dies unexpectedly, not when
                // unbind is called, so the toast signals a lost download.
                ToastUtil.showToast("版本更新下载失败,请下次进入重新下载");
            }
        };

        Intent intent = new Intent(context, DownloadAppService.class);
        // BIND_AUTO_CREATE starts the service if it is not running. Binding is asynchronous, so
        // the download begins only later, inside onServiceConnected.
        context.bindService(intent, conn, Context.BIND_AUTO_CREATE);
    }


    @Override
    public void unbind(Context context) {
        // Releases the connection stored by the most recent downApk call.
        context.unbindService(conn);
    }
}
