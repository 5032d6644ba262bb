/*
 * Builds a centered, dimmed popup that shows the privacy agreement text and passes the user's
 * choice on to a listener. The constructor inflates the layout, wires both buttons and sets a
 * styled text whose middle span is clickable and opens the privacy page through the router. A
 * caller creates it, attaches a listener with setDialogListener and calls showAtLocation. Either
 * button calls the matching listener method first, if a listener is set, and then dismisses the
 * popup.
 */
package com.syvoza.ui.splash;

import android.app.Activity;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.syvoza.R;
import com.syvoza.config.Constant;
import com.ym.base.route.RCRouter;
import com.ym.base.tools.DensityUtil;
import com.ym.base.tools.LogUtil;
import com.ym.base.tools.SpannableHelper;
import com.zyyoona7.popup.EasyPopup;

public class AgreementDialog {

  private final EasyPopup mPopup;
  private final Activity mActivity;
  private final View mParentView;
  private IAgreementDialogListener dialogListener;

  public AgreementDialog(Activity mActivity, View mParentView) {
    this.mActivity = mActivity;
    this.mParentView = mParentView;

    // The popup is the screen width minus 120dp, leaving 60dp on each side. With focus and outside
    // touches disabled, taps outside it do not dismiss it, so the two buttons are the way out.
    mPopup = EasyPopup.create()
            .setContentView(mActivity, R.layout.rc_app_privacy_dialog,
                    DensityUtil.getWidth() - DensityUtil.dp2Px(120), ViewGroup.LayoutParams.WRAP_CONTENT)
            .setBackgroundDimEnable(true)
            .setDimValue(0.4f)
            .setFocusAndOutsideEnable(false)
            .apply();
    mPopup.findViewById(R.id.bg_disagreement).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        disagreementPress();
      }
    });
    mPopup.findViewById(R.id.bg_agreement).setOnClickListener(v -> agreementPress());
    TextView view = mPopup.findViewById(R.id.privacy_text);
        // Without LinkMovementMethod the TextView would not pass taps to the clickable span built
        // below.
        view.setMovementMethod(new LinkMovementMethod());
    // Three spans at 13sp: plain gray text, then the agreement title in a blue-violet color that
    // routes taps to onClick, then more plain gray text.
    view.setText(new SpannableHelper.Builder()
            .text("欢迎使用“星兔APP”，在您使用前请仔细")
            .size(DensityUtil.sp2Px(13)).color("#333333")
            .text("《隐私协议》")
            .click(v->onClick(v))
            .size(DensityUtil.sp2Px(13)).color("#504CFF")
            .text("，星兔将严格遵守您同意的各项条款使用您的信息，以便为您提供更好的服务。点击“同意”意味着您自愿遵守《隐私协议》，星兔将严格保护您的个人信息，确保信息安全。")
            .size(DensityUtil.sp2Px(13)).color("#333333")
            .build());
  }

  private void onClick(View v) {
    // Opens the privacy page in the in-app web view under the configured web domain, with sharing
    // hidden.
    RCRouter.start("rcat://Webview?url=" + Constant.WEB_DOMAIN + "/privacy/yjys&hideShare=true");
  }

  /**
   * Shows the popup centered over the parent view. A BadTokenException, thrown when the activity
   * window is gone, is printed and swallowed, and the dialog is still returned for chaining.
   */
  public AgreementDialog showAtLocation() {
    try {
      mPopup.showAtLocation(mParentView, Gravity.CENTER, 0, 0);
    } catch (WindowManager.BadTokenException e) {
      e.printStackTrace();
    }
    return this;
  }

  public AgreementDialog dismiss() {
    mPopup.dismiss();
    return this;
  }

  /**
   * The listener runs before the popup is dismissed, so its handler can already open the next
   * dialog while this one closes.
   */
  private void disagreementPress() {
    LogUtil.e("000000");
    if (dialogListener != null) {
      LogUtil.e("111111");
      dialogListener.dismiss();
    }
    dismiss();
  }

  private void agreementPress() {
    LogUtil.e("000000");
    if (dialogListener != null) {
      LogUtil.e("111111");
      dialogListener.agree();
    }
    dismiss();
  }

  /**
   * This may be called after showAtLocation, because the listener is read only when a button is
   * pressed.
   */
  public AgreementDialog setDialogListener(IAgreementDialogListener dialogListener) {
    this.dialogListener = dialogListener;
    return this;
  }
}
