/*
 * Shows a screen where the user applies for expert certification in a chosen specialty. initView
 * registers five observers on the view model. initData then asks the module manager for the user's
 * requirement status and the list of specialty types, handing it those LiveData objects to fill.
 * Requirement results colour four indicator icons and set a flag that gates the submit button, and
 * type results fill the popup list. Picking a type stores its id, submit sends that id through the
 * manager, and either commit outcome shows a toast and closes the screen.
 */
package com.syvoza.ui.groups

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView

import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager

import com.syvoza.R
import com.syvoza.bean.circle_expert.ExpertAuthRequestBean
import com.syvoza.bean.circle_expert.ExpertAuthTypeBean
import com.syvoza.widget.popu.ListPopu
import com.ym.base.http.BaseBean
import com.ym.base.http.RCResponseErrorInfo
import com.ym.base.theme.BlackStateBarLifecycle
import com.ym.base.tools.DensityUtil
import com.ym.base.tools.SingleInstanceProvider
import com.ym.base.tools.toast.ToastUtil
import com.ym.base.ui.BaseActivity

import kotlinx.android.synthetic.main.activity_expert_auth.*

/**
 * @Function
 * 达人特长申请认证
 */
class ExpertAuthActivity : BaseActivity() {
    var mLinearLayoutManager: LinearLayoutManager? = null
    var circleExpertViewModel: CircleExpertViewModel? = null
    var circleExpertModuleManager: CircleExpertModuleManager? = null
    var expertAuthTypeBean: ExpertAuthTypeBean? = null
    // Id of the picked type as a string; it stays null until a popup item is chosen, and while
    // null the submit click commits nothing.
    var tag_id: String? = null
    // The popup reads this list, which is refilled in place on each type result.
    val list = mutableListOf<ExpertAuthTypeBean>()
    // Set only from the requirement result; it stays false if that request fails or returns no
    // data, and then the submit button is never enabled here.
    var expertAuthRequest_is_ok = false

    override fun getLayout(): Int {
        return R.layout.activity_expert_auth
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        lifecycle.addObserver(BlackStateBarLifecycle(this))
        setEventListener()
        // The view model must exist before the observers below and before initData passes its
        // LiveData to the manager.
        circleExpertViewModel =
            ViewModelProviders.of(this)[CircleExpertViewModel::class.java]
        circleExpertModuleManager =
            SingleInstanceProvider.get(CircleExpertModuleManager::class.java)
        circleExpertViewModel?.expertAuthRequestSucLiveData?.observe(
            this
        ) { result: BaseBean<ExpertAuthRequestBean>? ->
            getExpertAuthRequestSuc(
                result
            )
        }
        circleExpertViewModel?.expertAuthRequestLiveDataFail?.observe(
            this
        ) { info: RCResponseErrorInfo? ->
            getExpertAuthRequestFail(
                info
            )
        }
        circleExpertViewModel?.expertAuthTypeSucLiveData?.observe(
            this
        ) { result: BaseBean<MutableList<ExpertAuthTypeBean>>? ->
            getExpertAuthTypeSuc(
                result
            )
        }
        // Success and failure both end the screen; the commit response body is not read.
        circleExpertViewModel?.mExpertAuthCommitSucLiveData?.observe(
            this
        ) { result: BaseBean<Any>? ->
            ToastUtil.showToast("达人认证申请提交成功,请耐心等待!")
            finish()
        }
        circleExpertViewModel?.mExpertAuthCommitFailLiveData?.observe(
            this
        ) { info: RCResponseErrorInfo? ->
            ToastUtil.showToast("达人认证提交失败，请稍后重试")
            finish()
        }
    }

    // Returns RESULT_OK to the caller with the boolean under KEY_EXPERT_AUTH_RESULT, then closes.
    private fun setExpertAuthResult(mAuthIsSuc: Boolean) {
        val intent = Intent()
        intent.putExtra(KEY_EXPERT_AUTH_RESULT, mAuthIsSuc)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    private fun setEventListener() {
        iv_back.setOnClickListener { v: View? ->
            finish()
        }
        cv_expert_auth_type.setOnClickListener { v: View? ->
            showAuthTypePopu()
        }
        mAuthSubmit.setOnClickListener { v: View? ->
            circleExpertViewModel?.mExpertAuthResultCallbackLiveData?.postValue(java.lang.Boolean.TRUE)
            val tagId = tag_id
            if (tagId != null) {
                circleExpertModuleManager?.expertAuthCommit(
                    tagId,
                    circleExpertViewModel?.mExpertAuthCommitSucLiveData,
                    circleExpertViewModel?.mExpertAuthCommitFailLiveData
                )
            }
        }
    }

    private fun showAuthTypePopu() {
        val popu = ListPopu<ExpertAuthTypeBean>(this)
        popu.textSize = DensityUtil.dp2px(this, 13f).toFloat()
        // Shows the picked name and stores its id. It asks to enable submit only when the label is
        // non-empty, and the request passes only if the requirement flag is already true.
        popu.onItemClick = { model: ExpertAuthTypeBean, pos: Int ->
            tv_expert_auth_type.setText(model.tag_name)
            tag_id = model.tag_id.toString()
            if (tv_expert_auth_type.text.length > 0) {
                updateExpertAuthSubmitBtnStatus(java.lang.Boolean.TRUE)
            }
            popu.dismiss()
        }
        // Anchored to the type card; if the type request has not answered yet, the list is empty.
        popu.show(cv_expert_auth_type, list)
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Both requests are skipped if the manager was not obtained in initView.
        if (circleExpertModuleManager != null) {
            circleExpertModuleManager?.expertAuthRequest(
                circleExpertViewModel?.expertAuthRequestSucLiveData,
                circleExpertViewModel?.expertAuthRequestLiveDataFail
            )
        }
        if (circleExpertModuleManager != null) {
            circleExpertModuleManager?.expertAuthType(circleExpertViewModel?.expertAuthTypeSucLiveData)
        }
    }

    private fun getExpertAuthTypeSuc(success: BaseBean<MutableList<ExpertAuthTypeBean>>?) {
        val tempList = success?.data;
        // Cleared first, so a null data field leaves an empty list rather than stale types.
        list.clear()
        if (tempList != null) {
            for (bean in tempList) {
                list.add(bean)
            }
        }
    }

    private fun getExpertAuthRequestSuc(success: BaseBean<ExpertAuthRequestBean>?) {
        val bean = success?.data
        if (bean != null) {
            setExpertAuthRequestIcon(bean.userfull, iv_expert_auth_request_1)
            setExpertAuthRequestIcon(bean.fans, iv_expert_auth_request_2)
            setExpertAuthRequestIcon(bean.creation_total, iv_expert_auth_request_3)
            setExpertAuthRequestIcon(bean.experience, iv_expert_auth_request_4)
            // creation_total only colours the third icon. For example, userfull=1, fans=1,
            // experience=1 and creation_total=0 gives true, with the third icon red.
            expertAuthRequest_is_ok =
                bean.userfull == 1 && bean.fans == 1 && bean.experience == 1
        }
    }

    private fun getExpertAuthRequestFail(info: RCResponseErrorInfo?) {}
    // 0 is red, 1 green and 2 yellow; any other value leaves the image unchanged.
    private fun setExpertAuthRequestIcon(state: Int, imageView: ImageView) {
        when (state) {
            0 -> imageView.setImageResource(R.drawable.expert_auth_request_icon_red)
            1 -> imageView.setImageResource(R.drawable.expert_auth_request_icon_green)
            2 -> imageView.setImageResource(R.drawable.expert_auth_request_icon_yellow)
        }
    }

    private fun updateExpertAuthSubmitBtnStatus(enable: Boolean) {
        // When the flag is false the button keeps whatever state the layout gave it.
        if (expertAuthRequest_is_ok) {
            mAuthSubmit.isEnabled = enable
        }
    }

    companion object {
        const val RESULT_CODE_EXPERT_AUTH = 0x03e9
        const val KEY_EXPERT_AUTH_RESULT = "key_expert_auth_result"
    }
}
