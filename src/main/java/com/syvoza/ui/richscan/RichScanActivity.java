/*
 * Hosts a QR scanning screen: it asks for camera access, places a CaptureFragment with a custom
 * layout into the container, and reacts to each decoded result. Results starting with "http" go to
 * the router as a web page url. Any other result, or a failed decode, only shows a toast. The
 * title bar's left button leaves the screen, and its right button switches the torch, with isLight
 * mirroring the torch state this activity last set.
 */
package com.syvoza.ui.richscan;

import android.Manifest;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;

import com.syvoza.R;
import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.uuzuche.lib_zxing.activity.CodeUtils;
import com.ym.base.route.RCRouter;
import com.ym.base.tools.toast.ToastUtil;
import com.ym.base.ui.BaseActivity;
import com.ym.base.widget.RCTitleView;

/**
 * 扫码页面
 */
public class RichScanActivity extends BaseActivity {

    final int REQUEST_CODE = 1000;
    private final int REQUEST_NEED_PERMISSION = 10002;
    /**
     * Starts false, so the first right-button tap turns the torch on; only this activity changes
     * it, and it is never read back from the camera.
     */
    boolean isLight = false;

    public static String[] permissionsREAD = {
            Manifest.permission.CAMERA
    };

    @Override
    protected int getLayout() {
        return R.layout.acitivity_richscan;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        CaptureFragment captureFragment = new CaptureFragment();
        // 为二维码扫描界面设置定制化界面
        CodeUtils.setFragmentArgs(captureFragment, R.layout.scan_camera);
        // analyzeCallback is a field initializer, so it is already set by the time this runs.
        captureFragment.setAnalyzeCallback(analyzeCallback);
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_my_container, captureFragment).commit();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Asks for every permission in permissionsREAD, tagged with REQUEST_NEED_PERMISSION so the
        // result can be matched to this request.
        ActivityCompat.requestPermissions(this, permissionsREAD, REQUEST_NEED_PERMISSION);

        ((RCTitleView) findViewById(R.id.title_list_institutions)).setViewClickListener(new RCTitleView.SimpleViewClickListener() {
            @Override
            public void onLeftClick(TextView v) {
                super.onLeftClick(v);
                back();
            }

            @Override
            public void onRightClick(TextView v) {
                super.onRightClick(v);
                if (isLight) {
                    CodeUtils.isLightEnable(false);
                    isLight = false;
                } else {
                    CodeUtils.isLightEnable(true);
                    isLight = true;
                }

            }
        });


    }

    /**
     * 二维码解析回调函数
     */
    CodeUtils.AnalyzeCallback analyzeCallback = new CodeUtils.AnalyzeCallback() {
        @Override
        public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
            String content = result;
            // Also matches "https"; any other prefix falls through to the toast.
            if (content.startsWith("http")) {
                // Uri.encode escapes characters such as '?', '&' and '=' in the scanned text, so
                // the whole value stays a single url parameter of the route.
                RCRouter.start("rcat://Webview?url=" + Uri.encode(content));
            } else {
                ToastUtil.showToast("不能识别！");
            }
        }

        @Override
        public void onAnalyzeFailed() {
            ToastUtil.showToast("解析二维码失败");
        }
    };

}
