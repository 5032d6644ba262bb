/*
 * Shows a second centered confirmation popup after the agreement is declined. It has the same
 * size, dimming and outside-touch settings as the agreement dialog but no link text. Each of its
 * two buttons calls the listener's matching method, when one is set, and then dismisses the popup.
 * Unlike AgreementDialog, its showAtLocation does not catch BadTokenException.
 */
package com.syvoza.ui.splash;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.syvoza.R;
import com.ym.base.tools.DensityUtil;
import com.zyyoona7.popup.EasyPopup;

public class AgreementTipsDialog {

  private final EasyPopup mPopup;
  private final Activity mActivity;
  private final View mParentView;
  private IAgreementDialogListener dialogListener;

  public AgreementTipsDialog(Activity mActivity, View mParentView) {
    this.mActivity = mActivity;
    this.mParentView = mParentView;

    mPopup = EasyPopup.create()
            .setContentView(mActivity, R.layout.rc_app_privacy_tips_dialog,
                    DensityUtil.getWidth() - DensityUtil.dp2Px(120), ViewGroup.LayoutParams.WRAP_CONTENT)
            .setBackgroundDimEnable(true)
            .setDimValue(0.4f)
            .setFocusAndOutsideEnable(false)
            .apply();
    mPopup.findViewById(R.id.bg_disagreement).setOnClickListener(v -> disagreementPress());
    mPopup.findViewById(R.id.bg_agreement).setOnClickListener(v -> agreementPress());
  }

  public AgreementTipsDialog showAtLocation() {
    mPopup.showAtLocation(mParentView, Gravity.CENTER, 0, 0);
    return this;
  }

  public AgreementTipsDialog dismiss() {
    mPopup.dismiss();
    return this;
  }

  /**
   * The callback runs before the popup closes, matching the order used in AgreementDialog.
   */
  private void disagreementPress() {
    if (dialogListener != null)
      dialogListener.dismiss();
    dismiss();
  }

  private void agreementPress() {
    if (dialogListener != null)
      dialogListener.agree();
    dismiss();
  }

  public AgreementTipsDialog setDialogListener(IAgreementDialogListener dialogListener) {
    this.dialogListener = dialogListener;
    return this;
  }
}
