/*
 * Shows a centered popup that explains the coming permission requests, sized and dimmed like the
 * agreement dialogs, with a single next button. Pressing that button dismisses the popup and then
 * calls the listener's agree method. The listener's dismiss method is never called from here.
 */
package com.syvoza.ui.splash;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.syvoza.R;
import com.ym.base.tools.DensityUtil;
import com.zyyoona7.popup.EasyPopup;

public class PermissionTipsDialog {

  private final EasyPopup mPopup;
  private final Activity mActivity;
  private final View mParentView;
  private IAgreementDialogListener dialogListener;

  public PermissionTipsDialog(Activity mActivity, View mParentView) {
    this.mActivity = mActivity;
    this.mParentView = mParentView;

    mPopup = EasyPopup.create()
            .setContentView(mActivity, R.layout.rc_app_permission_tips_dialog,
                    DensityUtil.getWidth() - DensityUtil.dp2Px(120), ViewGroup.LayoutParams.WRAP_CONTENT)
            .setBackgroundDimEnable(true)
            .setDimValue(0.4f)
            .setFocusAndOutsideEnable(false)
            .apply();
    mPopup.findViewById(R.id.bg_next).setOnClickListener(v -> agreementPress());
  }

  public PermissionTipsDialog showAtLocation() {
    mPopup.showAtLocation(mParentView, Gravity.CENTER, 0, 0);
    return this;
  }

  public PermissionTipsDialog dismiss() {
    mPopup.dismiss();
    return this;
  }

  /**
   * Unlike the agreement dialogs, this one dismisses the popup first and then calls the listener,
   * so the popup is already closing when the listener acts.
   */
  private void agreementPress() {
    dismiss();
    if (dialogListener != null)
      dialogListener.agree();
  }

  public PermissionTipsDialog setDialogListener(IAgreementDialogListener dialogListener) {
    this.dialogListener = dialogListener;
    return this;
  }
}
