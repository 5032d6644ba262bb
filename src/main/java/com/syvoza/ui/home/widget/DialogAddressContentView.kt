/*
 * Inflates the address confirmation layout into itself and, through bindAddressData, fills it with
 * a shipping address's recipient name, phone and full address. bindAddressData must run after
 * construction, since it writes to the inflated views.
 */
package com.syvoza.ui.home.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.syvoza.R
import com.syvoza.bean.order.OrderShippingAddressBean
import kotlinx.android.synthetic.main.rc_app_dialog_content_address.view.*

class DialogAddressContentView:ConstraintLayout {

    constructor(context: Context?) : super(context) {
        initView(context)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyle:Int) : super(context, attrs, defStyle) {
        initView(context)
    }

    private fun initView(context: Context?) {
        View.inflate(context,R.layout.rc_app_dialog_content_address,this)
    }

    fun bindAddressData(addressData: OrderShippingAddressBean) {
        // The confirm button is marked selected on every bind, whatever the address holds.
        tvConfirmUse.isSelected = true
        // Name and phone are joined by four spaces, while area and address below are concatenated
        // with no separator.
        tvUserInfo.text = addressData.user_name+"    "+addressData.user_phone
        tvAddress.text = addressData.user_area+addressData.user_address
    }
}
