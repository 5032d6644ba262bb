/*
 * Shows a full-screen, dimmed popup announcing a newer app version with its release notes, and
 * acts as the view that IndexPresenter reports to. The close button stores the version as ignored.
 * The update button starts a background download through the presenter when write permission is
 * held; otherwise it opens the store listing and falls back to the download address in a browser.
 * When the download finishes, it launches the system package installer on the APK and unbinds from
 * the download service. On failure it shows the message and unbinds.
 */
package com.syvoza.ui.main.check_update_app;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import com.syvoza.R;
import com.ym.base.tools.DensityUtil;
import com.ym.base.tools.LogUtil;
import com.ym.base.tools.PermissionCheckUtils;
import com.ym.base.tools.toast.ToastUtil;
import com.zyyoona7.popup.EasyPopup;

import java.io.File;

/**
 * @describe APP 更新版本dialog
 */
public class UpdateAppDialog implements IndexContract.View {

    /**
     * The request code passed to requestPermissions; the result is delivered to the host
     * activity's onRequestPermissionsResult, not to this class.
     */
    private final int REQUEST_NEED_PERMISSION = 10003;
    private final Activity mActivity;
    private final EasyPopup mPopup;
    private final View mParentView;
    private final String mNetVersion;
    private final String mNetDesc;
    private final IndexPresenter mPresenter;
    private static String[] permissionsREAD = {Manifest.permission.WRITE_EXTERNAL_STORAGE};


    public UpdateAppDialog(Activity mActivity, View mParentView, String mNetVersion, String mNetDesc) {
        this.mActivity = mActivity;
        this.mParentView = mParentView;
        this.mNetVersion = mNetVersion;
        this.mNetDesc = mNetDesc;
        mPresenter = new IndexPresenter(this);
        // The request is asynchronous and is made as soon as the dialog is built, so the write
        // check on the update button reflects whatever the user has answered by the time they
        // press it.
        ActivityCompat.requestPermissions(mActivity, permissionsREAD, REQUEST_NEED_PERMISSION);

        // The popup is sized to the full screen width and height from DensityUtil, with the
        // background dimmed to 0.4 behind it.
        mPopup = EasyPopup.create()
                .setContentView(mActivity, R.layout.rc_app_update_app_dialog, DensityUtil.getWidth(), DensityUtil.getHeight())
                .setBackgroundDimEnable(true)
                .setDimValue(0.4f)
                .setFocusAndOutsideEnable(true)
                .apply();
        // Moves the image view to the top of its parent's drawing order so it draws over its
        // siblings.
        mPopup.findViewById(R.id.iv_img_photo).bringToFront();

        TextView version = mPopup.findViewById(R.id.tv_version_title);
        version.setText("发现新版本:v" + mNetVersion);
        TextView textView = mPopup.findViewById(R.id.tv_update_desc);
        // Lets long release notes scroll inside the fixed-size text view.
        textView.setMovementMethod(ScrollingMovementMethod.getInstance());
        LogUtil.e("mNetDesc:::" + mNetDesc);
        // The server text may hold the two-character sequence backslash-n instead of real line
        // breaks; for example "fix\nbugs" sent as plain text is shown as two lines.
        String replace = mNetDesc.replace("\\n", "\n");
        TextView desc = mPopup.findViewById(R.id.tv_update_desc);
        desc.setText(replace);

        mPopup.findViewById(R.id.iv_update_app_dialog_close).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Stores this server version as ignored before closing the popup.
                        mPresenter.setIgnore(mNetVersion);
                        dismiss();
                    }
                });
        mPopup.findViewById(R.id.iv_update_press).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Downloads in-app only when write permission is granted; otherwise the
                        // user is sent to an external page.
                        if (PermissionCheckUtils.checkWrite(mActivity)) {
                            mPresenter.downApk(mActivity);
                            ToastUtil.showToast("正在后台更新...");
                            dismiss();

                        } else {
                            try {
                                // A market URI opens the store listing. If no app can handle it,
                                // startActivity throws ActivityNotFoundException and the catch
                                // opens DOWNLOAD_URI instead.
                                Uri uri = Uri.parse("market://details?id=com.syvoza");
                                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                // Adds NEW_TASK so the store opens in its own task rather than on
                                // top of this activity's stack.
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                mActivity.startActivity(intent);
                            } catch (Exception e) {
                                Uri uri = Uri.parse(IndexPresenter.DOWNLOAD_URI);
                                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                mActivity.startActivity(intent);
                            }
                        }

                    }
                });

    }

    public UpdateAppDialog showAtLocation() {
        // Anchors the popup at the top of the parent view with zero offset and returns this, so
        // construction and showing can be chained.
        mPopup.showAtLocation(mParentView, Gravity.TOP, 0, 0);
        return this;
    }

    public UpdateAppDialog dismiss() {
        // Uses null-safe dismissal, since the update-button path also calls dismiss.
        if (mPopup != null) {
            mPopup.dismiss();
        }
        return this;
    }


    @Override
    public void showUpdate(String version) {

    }

    @Override
    public void showProgress(int progress) {

    }

    @Override
    public void showFail(String failMsg) {
        ToastUtil.showToast(failMsg);
        try {
            // unbindService throws IllegalArgumentException for a connection that is not bound, so
            // the call is wrapped to keep the toast path from crashing.
            mPresenter.unbind(mActivity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showComplete(File apkFile) {
        LogUtil.e("showComplete::file:::" + apkFile.getPath());
        try {
            // The authority must match a FileProvider declared in the manifest; getUriForFile
            // throws otherwise, and the catch below handles it.
            String authorities = mActivity.getPackageName() + ".fileProviderRcat";
            Uri fileUri = FileProvider.getUriForFile(mActivity, authorities, apkFile);
            LogUtil.e("showComplete::fileUri::" + fileUri.getPath());
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);//增加读权限
                intent.setDataAndType(fileUri, "application/vnd.android.package-archive");
            } else {
                intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
            }
            mActivity.startActivity(intent);
            // Unbinds only after the installer has launched; if an earlier step throws, the jump
            // to the catch skips this unbind.
            mPresenter.unbind(mActivity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
