/*
 * Wraps a SimpleDialog that shows a loading layout at 80% width and closes on an outside tap. It
 * ties an optional Retrofit Call to the dialog, so dismissing the dialog cancels the request.
 * startLoading shows it, stopLoading hides it, and bindCall attaches the current request.
 */
package com.ym.base.widget;

import android.content.DialogInterface;
import android.util.Log;

import androidx.fragment.app.FragmentManager;

import com.ym.base.R;
import com.ym.base.dialog.SimpleDialog;

import retrofit2.Call;

public class DefaultLoadingDialog
{
    private SimpleDialog mSimpleDialog;
    private Call call;
    private DialogInterface.OnDismissListener onDismissListener;

    public DefaultLoadingDialog()
    {
        Log.e("s_dialog::","loading");
        this.mSimpleDialog = new SimpleDialog.Builder(R.layout.rc_base_loading_style02)
                .setOutsideClickDismiss(true)
                .setWidthRadio(.8f)
                .build();
    }

    public DefaultLoadingDialog(String titleOrStyle)
    {
        Log.e("s_dialog::","loading_desc");
        this.mSimpleDialog = new SimpleDialog.Builder(R.layout.rc_base_loading_style02)
                .setOutsideClickDismiss(true)
                .setText(R.id.tv_loading_desc, titleOrStyle)
                .setWidthRadio(.8f)
                .build();
    }


    public boolean isShowing()
    {
        // Null-checked at each level, so it returns false when the wrapped dialog or its Dialog is
        // absent.
        return mSimpleDialog != null && mSimpleDialog.getDialog() != null && mSimpleDialog.getDialog().isShowing();
    }

    public void startLoading(FragmentManager manager, String tag)
    {
        // An instance already added is removed first, so show can add it again under the given
        // tag.
        if (mSimpleDialog.isAdded())
        {
            manager.beginTransaction().remove(mSimpleDialog).commit();
        }
        mSimpleDialog.show(manager, tag);
    }

    public void stopLoading()
    {
        // Dismisses the underlying Dialog directly and does nothing if there is none.
        if (mSimpleDialog != null && mSimpleDialog.getDialog() != null)
        {
            mSimpleDialog.getDialog().dismiss();
        }
    }

    public SimpleDialog get(){
        return mSimpleDialog;
    }

    public void bindCall(Call call)
    {
        // A previously bound call is cancelled when it is replaced, unless it is already
        // cancelled.
        if (this.call != null)
        {
            if (!this.call.isCanceled())
                this.call.cancel();
        }
        this.call = call;
        // The listener is installed once and reads the field at dismiss time, so the call bound
        // last is the one cancelled. It is attached through postViewCreate, in the dialog's
        // view-creation callback.
        if (onDismissListener == null)
        {
            onDismissListener = new DialogInterface.OnDismissListener()
            {
                @Override
                public void onDismiss(DialogInterface dialog)
                {
                    Call current = DefaultLoadingDialog.this.call;
                    if (current != null && !current.isCanceled())
                        current.cancel();
                }
            };

            mSimpleDialog.postViewCreate(new SimpleDialog.SimpleDialogRunnable()
            {
                @Override
                protected void onViewCreateRun(SimpleDialog mDialogFragment)
                {
                    mDialogFragment.getDialog().setOnDismissListener(onDismissListener);
                }
            });
        }
    }
}
