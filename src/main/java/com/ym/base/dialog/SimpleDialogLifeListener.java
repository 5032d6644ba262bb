/*
 * No-op implementation of OnDialogLifeListener, so a caller can extend it and override only the
 * callbacks it needs, as DefLoadingDialog does with onViewCreate.
 */
package com.ym.base.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

public class SimpleDialogLifeListener<T extends BaseDialog> implements OnDialogLifeListener<T> {

    @Override
    public void onViewCreate(View view, Bundle savedInstanceState, T dialog) {

    }

    @Override
    public void onResume(T dialog) {

    }

    @Override
    public void onPause(T dialog) {

    }

    @Override
    public void onDestroyView(T dialog) {

    }

    @Override
    public void onDismiss(DialogInterface dialog, T dialogFragment) {

    }
}
