/*
 * Defines the contract between the update dialog and its presenter. The view receives the newest
 * version, download progress from 0 to 100, the finished APK file or a failure message. The
 * presenter stores an ignored version, checks for updates, starts the APK download with a Context
 * and later unbinds the download service.
 */
package com.syvoza.ui.main.check_update_app;

import android.content.Context;

import java.io.File;

public interface IndexContract {

    interface View {

        /**
         * 显示最新版本
         *
         * @param version
         */
        void showUpdate(String version);


        /**
         * @param progress 下载进度0-100
         */
        void showProgress(int progress);

        /**
         * @param apkFile 下载完毕的文件
         */
        void showComplete(File apkFile);


        /**
         * @param failMsg 下载失败提示
         */
        void showFail(String failMsg);


    }

    interface Presenter {


        /**
         * 设置忽略版本
         *
         * @param version
         */
        void setIgnore(String version);

        void checkUpdate(String currentVersion);

        /**
         * 下载新版本apk
         */
        void downApk(Context context);


        /**
         * 解除绑定服务
         */
        void unbind(Context context);
    }


}
