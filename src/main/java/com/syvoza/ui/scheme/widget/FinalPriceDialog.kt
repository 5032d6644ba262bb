/*
 * A bottom-anchored, full-width dialog that collects a phone number and sends a price request for
 * the product, hospital and doctor named in the RCGetPriceBean it is given. The companion get()
 * stores the bean in the arguments, and onCreate reads the ids back from there. onViewCreated
 * first builds the resend countdown in initView and then wires the click handlers in setEvent. The
 * user either keeps the logged-in phone or switches to typing another number, which then needs an
 * SMS code. Submit validates the inputs, then hands everything to RCSchemeModelManager.askPrice
 * along with the dialog itself.
 */
package com.syvoza.ui.scheme.widget

import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager

import com.syvoza.R
import com.syvoza.ui.scheme.RCSchemeModelManager
import com.syvoza.ui.scheme.RCSchemeViewModel.RCGetPriceBean
import com.ym.base.dialog.SimpleDialog
import com.ym.base.tools.SingleInstanceProvider
import com.ym.base.tools.toast.ToastUtil
import com.ym.base.user.RCUserClient
import com.ym.base.widget.RCShapeTextView

import java.util.regex.Pattern

import org.jetbrains.anko.sdk27.coroutines.onClick

class FinalPriceDialog : SimpleDialog() {

    private var mProductId: String? = null
    private var mHospitalId: String? = null
    private var mDoctorId: String? = null

    var mBean: RCGetPriceBean? = null
    /**
     * Starts true and only becomes false once "change phone" is tapped; nothing sets it back.
     * textPhoneNumber uses it to pick which view the submitted number comes from.
     */
    private var isLocalUser: Boolean = true
    /**
     * Assigned in initView and cancelled in onDestroy.
     */
    private lateinit var mTimer: CountDownTimer

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The key must match the one written by get().
        mBean = arguments?.getParcelable("item")
        mProductId = mBean?.id
        mHospitalId = mBean?.hospitalId
        mDoctorId = mBean?.doctorId
        // Together with a width ratio of 1f, this makes the dialog a full-width bottom sheet.
        setGravity(Gravity.BOTTOM)
        setWidthRadio(1f)
    }

    override fun getLayoutId(): Int = R.layout.rc_app_dialog_final_price

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        setEvent()
    }

    private fun initView() {

        //初始化电话号码
        if (RCUserClient.isLogin()) {
            requireView().findViewById<RCShapeTextView>(R.id.tv_tele)
                .text = RCUserClient.getUserInfo()?.user_phone
        }

        @Suppress("ObjectLiteralToLambda")
        mTimer = object : CountDownTimer(60 * 1000L, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                requireView().findViewById<TextView>(R.id.tv_code).isEnabled = false
                requireView().findViewById<TextView>(R.id.tv_code).text = "重新发送(${millisUntilFinished / 1000})"
            }

            override fun onFinish() {
                requireView().findViewById<TextView>(R.id.tv_code).isEnabled = true
                requireView().findViewById<TextView>(R.id.tv_code).text = "重新获取"
            }
        }
    }

    private fun setEvent() {

        //提交
        requireView().findViewById<RCShapeTextView>(R.id.tv_submit).onClick {
            if (!isCanSubmit()) return@onClick
            // The dialog itself is passed as the last argument of the request.
            SingleInstanceProvider.get(RCSchemeModelManager::class.java).askPrice(
                mProductId,
                mHospitalId,
                mDoctorId,
                textPhoneNumber(),
                requireView().findViewById<EditText>(R.id.et_code).text.toString(),
                this@FinalPriceDialog
            )
        }

        //更换电话号码
        requireView().findViewById<TextView>(R.id.tv_change_tele).onClick {
            // Swaps the fixed phone row for the editable one. The flag change means submit now
            // reads et_change_tele.
            requireView().findViewById<ConstraintLayout>(R.id.view_change_tele).visibility = View.VISIBLE
            requireView().findViewById<ConstraintLayout>(R.id.view_tele).visibility = View.GONE
            isLocalUser = false
        }

        //关闭
        requireView().findViewById<ImageView>(R.id.iv_close).onClick {
            dismiss()
        }

        //获取验证码
        requireView().findViewById<TextView>(R.id.tv_code).onClick {
            // An SMS code is only requested for a number that passes checkPhoneNum. The countdown
            // starts right after the call, without waiting for any result.
            if (checkPhoneNum(requireView().findViewById<EditText>(R.id.et_change_tele).text.toString())) {
                SingleInstanceProvider.get(RCSchemeModelManager::class.java)
                    .sendFinalPriceCode(requireView().findViewById<EditText>(R.id.et_change_tele).text.toString())
                mTimer.start()
            } else {
                ToastUtil.showToast("请输入合法的手机号")
            }
        }
    }

    private fun textPhoneNumber(): String {
        return if (isLocalUser) {
            requireView().findViewById<RCShapeTextView>(R.id.tv_tele).text
        } else {
            requireView().findViewById<EditText>(R.id.et_change_tele).text
        }.toString()
    }

    private fun isCanSubmit(): Boolean {
        // While the fixed phone row is visible, the only check is that it is non-empty. No regex
        // runs and no code is required.
        if (requireView().findViewById<ConstraintLayout>(R.id.view_tele).visibility == View.VISIBLE) {
            if (!TextUtils.isEmpty(requireView().findViewById<RCShapeTextView>(R.id.tv_tele).text)) {
                return true
            }
            ToastUtil.showToast("请输入合法的手机号")
            return false
        }
        // In edit mode, submit needs a non-empty number and code, and the number must also match
        // the regex.
        if (!TextUtils.isEmpty(requireView().findViewById<EditText>(R.id.et_change_tele).text)
            && !TextUtils.isEmpty(requireView().findViewById<EditText>(R.id.et_code).text)
            && checkPhoneNum(requireView().findViewById<EditText>(R.id.et_change_tele).text.toString())
        ) {
            return true
        }
        // These checks are independent of each other, so when both the number and the code are
        // bad, both toasts fire one after the other.
        if (TextUtils.isEmpty(requireView().findViewById<EditText>(R.id.et_change_tele).text) ||
            !checkPhoneNum(requireView().findViewById<EditText>(R.id.et_change_tele).text.toString())
        ) {
            ToastUtil.showToast("请输入合法的手机号")
        }
        if (TextUtils.isEmpty(requireView().findViewById<EditText>(R.id.et_code).text)) {
            ToastUtil.showToast("请输入验证码")
        }
        return false
    }

    /**
     * 验证手机号
     */
    private fun checkPhoneNum(phoneNum: String): Boolean {
        // Pattern.matches must match the whole input: a "1" followed by exactly ten digits, eleven
        // characters in all. A twelve-digit string fails.
        val regex = "1[0-9]{10}"
        return Pattern.matches(regex, phoneNum)
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // Removes this instance from the manager before super.show adds it, so an already added
        // dialog is not added a second time.
        manager.beginTransaction()
            .remove(this)
            .commit()
        super.show(manager, tag)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops any running countdown so no further ticks reach the destroyed view.
        mTimer.cancel()
    }

    companion object {
        /**
         * Builds a dialog whose arguments hold the bean under "item", which onCreate reads back.
         */
        fun get(priceBean: RCGetPriceBean): FinalPriceDialog {
            return FinalPriceDialog().apply {
                arguments = Bundle().apply {
                    putParcelable("item", priceBean)
                }
            }
        }
    }
}
