/*
 * HttpCallback that shows a loading dialog over an Activity or Fragment and ties itself to that
 * screen's lifecycle. startLoading creates a default dialog unless cusDialog supplied one, and
 * shows it. onFinish dismisses it when the request ends. ON_DESTROY drops both references, so a
 * late onFinish skips the dismiss. bindCall needs an existing dialog.
 */
package com.ym.base.http;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.ym.base.dialog.DefLoadingDialog;
import com.ym.base.dialog.IGetFragmentManager;
import com.ym.base.dialog.SimpleDialog;
import com.ym.base.tools.LogUtil;
import com.ym.base.ui.BaseActivity;
import com.ym.base.ui.BaseFragment;

import retrofit2.Call;

public abstract class LoadingHttpCallback<T> extends HttpCallback<T> implements LifecycleObserver {
    private IGetFragmentManager mFragmentManager;
    private SimpleDialog mDialog;


    public LoadingHttpCallback(BaseFragment context) {
        // getViewLifecycleOwner throws IllegalStateException before the fragment has a view. In
        // that case neither the lifecycle binding nor the fragment manager is set, so startLoading
        // shows nothing.
        try {
            addLifecycle(context.getViewLifecycleOwner());
            mFragmentManager = context;
        } catch (IllegalStateException e) {
            // 某些情况下，Fragment 可能还没有onCreateView，就要网络，有可能会导致 报 this@MainTabFragment getView() must not be null.
            LogUtil.printStackTrace(e);
        }
    }

    public LoadingHttpCallback(BaseActivity context) {
        mFragmentManager = context;
        addLifecycle(context);
    }

    public LoadingHttpCallback<T> cusDialog(SimpleDialog dialog) {
        mDialog = dialog;
        return this;
    }

    private void addLifecycle(LifecycleOwner lifecycleOwner) {
        lifecycleOwner.getLifecycle().addObserver(this);
    }


    @Override
    public void onFinish() {
        super.onFinish();

        if (mDialog != null) {
            mDialog.dismiss();
        }

    }

    public LoadingHttpCallback<T> startLoading() {
        if (mDialog == null) {
            initDefDialog();
        }

        // isOpenDialog lets subclasses suppress the dialog while keeping the rest of the behavior.
        if (isOpenDialog() && mFragmentManager != null) {
            mDialog.show(mFragmentManager, "loading");
        }

        return this;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        mFragmentManager = null;
        mDialog = null;
    }

    private void initDefDialog() {
        DefLoadingDialog loadingDialog = new DefLoadingDialog();
        mDialog = loadingDialog.get();
    }

    public void bindCall(Call call) {
        mDialog.postViewCreate(new SimpleDialog.SimpleDialogRunnable() {
            @Override
            protected void onViewCreateRun(SimpleDialog dialog) {
                // Once the view exists, any dismissal of the dialog cancels the call, unless the
                // call is already canceled.
                dialog.getDialog().setOnDismissListener(dismissedDialog -> {
                    if (!call.isCanceled()) {
                        call.cancel();
                    }
                });
            }
        });
    }

    protected boolean isOpenDialog() {
        return true;
    }

}
