/*
 * Callback receiving the confirmed instalment index from HuabeiInstalmentChooseDialog.
 */
package com.syvoza.ui.personal.order;

public interface HuabeiInstalmentChooseDialogListener {
    void sure(int fqIndex);
}
