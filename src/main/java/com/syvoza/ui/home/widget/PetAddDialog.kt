/*
 * Shows a pet gift dialog that states a coin amount and the pet's name. The get factory packs the
 * name and price into the arguments bundle. onViewCreated reads them back, fills the texts and
 * makes the receive button only dismiss the dialog.
 */
package com.syvoza.ui.home.widget

import android.os.Bundle
import android.view.View
import com.syvoza.R
import com.ym.base.dialog.BaseDialog
import com.ym.base.tools.SpannableHelper
import kotlinx.android.synthetic.main.rc_app_dialog_add_pet.view.*
import org.jetbrains.anko.sdk27.coroutines.onClick

/**
 * 首页领取猫币礼物
 */
class PetAddDialog : BaseDialog<PetAddDialog>() {
    private var mPetName = ""
    private var price = ""

    companion object {
        fun get(
            pet_Name: String,
            price: String
        ): PetAddDialog {
            val petAddDialog = PetAddDialog()
            val bundle = Bundle()
            bundle.putString("pet_Name", pet_Name)
            bundle.putString("price", price)
            petAddDialog.arguments = bundle
            return petAddDialog
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.rc_app_dialog_add_pet
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.run {
            // A missing key falls back to "", so the texts then show no name or amount.
            mPetName = getString("pet_Name", "")
            price = getString("price", "")
        }
        // Price "20" yields text with 20 between the fixed words.
        getView()!!.tv_currency.text = "获得${price}猫币"
        getView()!!.tv_receive.onClick {
            dismiss()
        }
        // Builds the tip from three text pieces, each followed by a color. The middle piece gets a
        // different color from the other two.
        getView()!!.tv_bottom_tip.text = SpannableHelper.Builder()
            .text("喵～主人，\n继续陪我一周可以领取")
            .color("#0D3F61")
            .text("更多").color("#FE7D93")
            .text("猫币呦！").color("#0D3F61")
            .build()
        getView()!!.tv_tip.text = "$mPetName" + "送您一份专属见面礼～"
    }
}
