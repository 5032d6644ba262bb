/*
 * Shows one of several reward dialogs, chosen by an integer type stored in the fragment arguments
 * along with an optional serializable entity. createDialog packs both into a Bundle, and
 * onViewCreated reads them back. Depending on the type, it reveals the share panel with prize
 * details, the address confirmation panel, or an add-address button. Confirming an address passes
 * it to the registered DialogSubmitCallback, while the address actions open the address list or
 * edit screen for a result and then dismiss the dialog. The callback must be set through
 * setOnSubmitCallback before the user taps confirm, or the tap only logs an event.
 */
package com.syvoza.ui.home.widget

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.syvoza.R
import com.syvoza.bean.order.OrderShippingAddressBean
import com.syvoza.bean.sign.SignDaysEntity
import com.syvoza.ui.personal.setting.AddressActivity
import com.syvoza.ui.personal.setting.AddressEditActivity
import com.ym.base.dialog.BaseDialog
import com.ym.base.tools.imageloader.RCImageLoader
import com.ym.base.tools.stastics.EventUtil
import com.ym.base.user.RCUserClient

import java.io.Serializable

import org.jetbrains.anko.sdk27.coroutines.onClick

class SupplyProductDialog : BaseDialog<SupplyProductDialog>() {
    /**
     * Defaults to 0, which equals TYPE_SIGN, so a dialog created without arguments takes the sign
     * branch.
     */
    private var mType = 0

    /*******************************************数据********************************************/
    private var mProductData: SignDaysEntity.Templates.DaysDetail.TemplateDetail? = null

    /**
     * Filled only in the confirm branch; when it is null, no confirm or reselect listeners are
     * attached.
     */
    private var mAddress: OrderShippingAddressBean? = null

    /*********************************************事件回调********************************************/
    private var mSubmitCallback: DialogSubmitCallback? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reads the Bundle written by createDialog; a missing Bundle leaves mType at its default.
        arguments?.let {
            mType = it.getInt(TYPE_KEY)
        }
        RCUserClient.getUserInfo()
        // The close button is wired for every type, including a type that matches no branch and
        // therefore shows only the layout's defaults.
        requireView().findViewById<ImageView>(R.id.ivClose).onClick { dismiss() }
        when (mType) {
            TYPE_SIGN, TYPE_USE_PRODUCT -> {
                requireView().findViewById<DialogShareContentView>(R.id.layoutShare).visibility =
                    View.VISIBLE
                activity?.let {
                    // bindDialogEvent needs the host activity, so the binding is skipped when the
                    // fragment has none.
                    requireView().findViewById<DialogShareContentView>(R.id.layoutShare)
                        .bindDialogEvent(this@SupplyProductDialog, it)
                }
                requireView().findViewById<TextView>(R.id.tvSuccessTitle).text = "签到成功！"
                requireView().findViewById<TextView>(R.id.tvSuccessDec).visibility = View.VISIBLE
                // The entity must be a TemplateDetail or null here; any other Serializable makes
                // this cast throw.
                mProductData =
                    arguments?.getSerializable(Companion.KEY_ENTITY) as SignDaysEntity.Templates.DaysDetail.TemplateDetail?
                mProductData?.let {
                    initDialogProductData(it)
                }
                // The two merged types differ only in this flag, which is true just for
                // TYPE_USE_PRODUCT.
                requireView().findViewById<DialogShareContentView>(R.id.layoutShare)
                    .isCanUseProduct(mType == TYPE_USE_PRODUCT)
            }
            TYPE_CONFIRM_PRODUCT -> {
                // Uses the same entity key as the sign branch, but here the value must be an
                // OrderShippingAddressBean or null.
                mAddress = arguments?.getSerializable(Companion.KEY_ENTITY) as OrderShippingAddressBean?
                requireView().findViewById<DialogAddressContentView>(R.id.layoutConfirmAddress).visibility =
                    View.VISIBLE
                mAddress?.let { addressDetail ->
                    this@SupplyProductDialog.requireView()
                        .findViewById<DialogAddressContentView>(R.id.layoutConfirmAddress).bindAddressData(
                            addressDetail
                        )
                    this@SupplyProductDialog.requireView()
                        .findViewById<DialogAddressContentView>(R.id.layoutConfirmAddress).findViewById<TextView>(
                            R.id.tvConfirmUse
                        ).onClick {
                            // Logs the event before delegating; the address handed on is the one
                            // captured when the panel was bound.
                            EventUtil.sendEvent(context, "exchange-sure")
                            mSubmitCallback?.onUseProduct(addressDetail)
                        }

                    // A tap elsewhere on the address panel leaves this dialog so the user can pick
                    // another address from the list.
                    this@SupplyProductDialog.requireView().findViewById<DialogAddressContentView>(R.id.layoutConfirmAddress).onClick {
                        navigateAddressList()
                        dismiss()
                    }
                }
                requireView().findViewById<TextView>(R.id.tvSuccessTitle).text = "点击确认，即可兑奖！"
                requireView().findViewById<TextView>(R.id.tvSuccessDec).visibility = View.INVISIBLE
            }
            TYPE_ADD_ADDRESS -> {
                requireView().findViewById<TextView>(R.id.tvAddAddress).visibility = View.VISIBLE
                // Opens the edit screen in mode 2 with no prefilled address, then closes this
                // dialog.
                requireView().findViewById<TextView>(R.id.tvAddAddress).onClick {
                    EventUtil.sendEvent(context, "address")
                    jumpAddressEdit(2)
                    dismiss()
                }
                requireView().findViewById<TextView>(R.id.tvSuccessTitle).text = "点击确认，即可兑奖！"
                requireView().findViewById<TextView>(R.id.tvSuccessDec).visibility = View.INVISIBLE
            }
        }
    }

    /********************************************** 数据处理 ************************************************/
    private fun initDialogProductData(productData: SignDaysEntity.Templates.DaysDetail.TemplateDetail) {
        // Without prize_detail nothing is set, so the description keeps its layout text and the
        // icon stays hidden.
        productData.prize_detail?.let {
            // The amount is parsed as a double and then truncated to an int, so an amount of 12.8
            // displays as 12.
            this@SupplyProductDialog.requireView().findViewById<TextView>(R.id.tvSuccessDec).text =
                "恭喜您获得" + it.name + "+" + productData.prize_amount.toDouble().toInt() + "猫币"
            this@SupplyProductDialog.requireView().findViewById<ImageView>(R.id.productIcon).visibility =
                View.VISIBLE
            this@SupplyProductDialog.requireView().findViewById<ImageView>(R.id.productIcon)
                .run {
                    // Loads the prize image from its URL, drawn as a circle.
                    RCImageLoader.loadNormalCircle(this, it.image_url)
                }
        }
    }

    /**
     *
     * 跳转地址编辑页面
     *
     * @param type
     */
    private fun jumpAddressEdit(type: Int, item: OrderShippingAddressBean? = null) {
        // Does nothing when the fragment has no activity; otherwise the launch goes through the
        // fragment with request code 1001.
        activity?.let {
            val intent = Intent()
            intent.setClass(it, AddressEditActivity::class.java)
            intent.putExtra("type", type)
            // Extras describing an existing address are added only when item is given; the one
            // call in this class passes none.
            item?.let {
                intent.putExtra("user_name", item.user_name)
                intent.putExtra("user_phone", item.user_phone)
                intent.putExtra("user_area", item.user_area)
                intent.putExtra("user_address", item.user_address)
                intent.putExtra("address_id", item.address_id)
                intent.putExtra("is_default", item.is_default)
            }
            startActivityForResult(intent, 1001)
        }
    }

    // 跳转到地址列表
    fun navigateAddressList() {
        activity?.let {
            val intent = Intent()
            intent.setClass(it, AddressActivity::class.java)
            // The show_type extra set to select and request code 1003 separate this launch from
            // the edit screen's 1001.
            intent.putExtra("show_type", "select")
            startActivityForResult(intent, 1003)
        }
    }

    /********************************************* 事件处理 ***************************************************/
    fun setOnSubmitCallback(callback: DialogSubmitCallback) {
        // Replaces any earlier callback; only the confirm branch ever invokes it.
        mSubmitCallback = callback
    }

    /*********************************************基础重写***************************************************/
    override fun getLayoutId(): Int {
        return R.layout.rc_app_dialog_supply_product
    }

    /*********************************************companion object***************************************************/
    companion object {
        /**
         * Type values read by onViewCreated; any value outside 0 to 3 matches no branch.
         */
        const val TYPE_ADD_ADDRESS = 3
        const val TYPE_CONFIRM_PRODUCT = 2
        const val TYPE_USE_PRODUCT = 1
        const val TYPE_SIGN = 0
        private const val KEY_ENTITY = "entity"
        private const val TYPE_KEY = "type"

        fun createDialog(
            type: Int,
            entity: Serializable? = null
        ): SupplyProductDialog {
            // A null entity leaves KEY_ENTITY unset, so the branch's getSerializable returns null
            // and its data step is skipped.
            var dialog = SupplyProductDialog()
            val bundle = Bundle()
            bundle.putInt(TYPE_KEY, type)
            entity?.let {
                bundle.putSerializable(KEY_ENTITY, entity)
            }
            dialog.arguments = bundle
            return dialog
        }

        interface DialogSubmitCallback {
            /**
             * Receives the address shown in the confirm panel when its confirm button is tapped.
             */
            fun onUseProduct(address: OrderShippingAddressBean)
        }
    }
}
