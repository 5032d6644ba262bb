/*
 * Callbacks that BaseDialog fires at view creation, resume, pause, view destruction and dismiss,
 * each given the dialog typed as T.
 */
package com.ym.base.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

public interface OnDialogLifeListener<T extends BaseDialog> {

    void onViewCreate(View view, Bundle savedInstanceState, T dialog);

    void onResume(T dialog);

    void onPause(T dialog);

    void onDestroyView(T dialog);

    void onDismiss(DialogInterface dialog, T dialogFragment);
}
