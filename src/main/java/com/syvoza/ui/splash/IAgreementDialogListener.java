/*
 * Callback for a dialog's two outcomes: dismiss on decline and agree on accept.
 */
package com.syvoza.ui.splash;

public interface IAgreementDialogListener {
  void dismiss();
  void agree();
}
