/*
 * Wraps a SimpleDialog built from the loading layout, whose listener loads the loading drawable
 * into iv_loading through RCImageLoader when the view is created. The constructor logs and builds
 * the dialog once, and get returns that same instance for showing.
 */
package com.ym.base.dialog;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.ym.base.R;
import com.ym.base.tools.imageloader.RCImageLoader;

public class DefLoadingDialog {

    private SimpleDialog mDialog;

    public DefLoadingDialog() {
        Log.e("s_dialog::", "loading_base");
        mDialog = new SimpleDialog.Builder(R.layout.rc_base_loading)
                .setLifecycleCallback(new SimpleDialogLifeListener<SimpleDialog>() {
                    @Override
                    public void onViewCreate(View view, Bundle savedInstanceState, SimpleDialog dialog) {
                        super.onViewCreate(view, savedInstanceState, dialog);
                        RCImageLoader.loadNormal((ImageView) dialog.findView(R.id.iv_loading), R.drawable.rc_loading);
                    }
                }).build();
    }

    public SimpleDialog get() {
        return mDialog;
    }

}
