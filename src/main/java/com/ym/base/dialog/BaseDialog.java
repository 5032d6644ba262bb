/*
 * Base DialogFragment that inflates the layout id a subclass returns, shows it full width on a
 * transparent background, and forwards lifecycle events to one optional OnDialogLifeListener. The
 * listener hears of view creation once the view exists, and of resume, pause, view destruction and
 * dismiss before the framework handles them. The type parameter lets the listener receive the
 * concrete subclass. isCreate is set once the view is made, so subclasses can decide whether view
 * work may run now.
 */
package com.ym.base.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ym.base.R;

public abstract class BaseDialog<T extends BaseDialog> extends DialogFragment {

    protected View mRootView;
    private OnDialogLifeListener mLifecycle;
    protected boolean isCreate;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCusStyle();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent, so the root's own layout width and height are not applied; the
        // window size is set in onStart instead.
        mRootView = inflater.inflate(getLayoutId(), null);
        return mRootView;
    }

    protected abstract int getLayoutId();

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isCreate = true;
        if (mLifecycle != null) mLifecycle.onViewCreate(view, savedInstanceState, this);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // super.onStart has created the window by this point. A transparent background,
                // zero decor padding and MATCH_PARENT width let the layout span the screen, and
                // subclasses may narrow the width afterwards.
                window.setBackgroundDrawable(new ColorDrawable(0));
                WindowManager.LayoutParams params = window.getAttributes();
                params.width = WindowManager.LayoutParams.MATCH_PARENT;
                params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                window.getDecorView().setPadding(0, 0, 0, 0);
                window.setAttributes(params);
            }
        }
    }

    @Override
    public void onResume() {
        if (mLifecycle != null) mLifecycle.onResume(this);
        super.onResume();
    }

    @Override
    public void onPause() {
        if (mLifecycle != null) mLifecycle.onPause(this);
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        if (mLifecycle != null) mLifecycle.onDestroyView(this);
        super.onDestroyView();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        if (mLifecycle != null) mLifecycle.onDismiss(dialog, this);
        super.onDismiss(dialog);
    }

    /**
     * Returns the raw BaseDialog for chaining; SimpleDialog overrides this to return its own type.
     */
    public BaseDialog setLifecycleListener(OnDialogLifeListener<T> mLifecycle) {
        this.mLifecycle = mLifecycle;
        return this;
    }

    public void show(IGetFragmentManager get, String tag) {
        // An instance that is already added is removed in its own transaction before show adds it
        // again. commit is asynchronous, so the removal is only queued at this point.
        if (isAdded()) {
            FragmentManager manager = get.get();
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.remove(this).commit();
        }
        super.show(get.get(), tag);
    }

    protected void setCusStyle() {
        // Override to change the theme; this runs in onCreate, before the dialog is built.
        setStyle(STYLE_NORMAL, R.style.base_dialog);
    }

    protected <T extends View> T findViewById(@IdRes int id) {
        // Reads from mRootView, which is null until onCreateView, so calling this earlier throws.
        return mRootView.findViewById(id);
    }
}
