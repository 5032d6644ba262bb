/*
 * Builds the sign-in header: it inflates its layout, shows the sign days in a horizontal list, and
 * keeps a reminder toggle saved in the cache. It also routes rule, prize, supply-sign and share
 * taps. bindActiviyDetailData fills the list from the first template and wires the list items and
 * the sign button to submitSignRequest. submitSignRequest observes a MutableLiveData handed to
 * HomeModuleManager.postSignRequest. When that LiveData emits, the view plays a sound, shows the
 * signed state and calls the callback stored by addSignStatusCallback. Binding needs a
 * LifecycleOwner, and the callback must be set before a sign succeeds to receive it.
 */
package com.syvoza.ui.home.widget

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSONObject
import com.syvoza.R
import com.syvoza.bean.sign.SignDaysEntity
import com.syvoza.config.Constant
import com.syvoza.tools.SoundUtil
import com.syvoza.tools.SpCacheHelper
import com.syvoza.ui.home.HomeModuleManager
import com.syvoza.ui.home.adapter.SignDaysAdapter
import com.syvoza.utils.SystemUtils
import com.ym.base.route.RCRouter
import com.ym.base.tools.CheckUtils
import com.ym.base.tools.SpannableHelper
import com.ym.base.tools.stastics.EventUtil
import kotlinx.android.synthetic.main.rc_app_header_sign_list.view.*
import org.jetbrains.anko.sdk27.coroutines.onClick

class SignHeaderView : ConstraintLayout {
    /**
     * Starts with an empty list and gets its rows only from bindActiviyDetailData.
     */
    private val signDaysAdapter = SignDaysAdapter(ArrayList())
    private var mCallback: OnSignHeaderCallback? = null
    /**
     * Holds the context given to the constructor; it is used for event reporting and, in the
     * reminder toggle, is cast to Activity.
     */
    var mContent: Context? = null

    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView(context)
    }

    private fun initView(context: Context) {
        mContent = context
        // Inflation must come first because every step below reaches views of this layout.
        inflate(context, R.layout.rc_app_header_sign_list, this)

        //签到提醒状态
        initSignNotifyStatus()

        //初始化recyclerView
        initRecyclerView()

        //初始化音效
        SoundUtil.initSound(context)

        //标题栏绑定Activity
        if (context is Activity) {
            // The title bar gets the Activity only when the view was built with an Activity
            // context.
            appBar.setActivityContext(context)
        }

        //设置点击事件
        setEvent()
    }


    private fun setEvent() {
        //查看规则
        tvRule.onClick {
            EventUtil.sendEvent(mContent, "sign-rule")
            EventUtil.sendBrowseEvent(mContent, "sign-rule")
            RCRouter.startNativeWebView(Constant.WEB_SIGN_RULE)
        }


        //查看更多商品
        ivReceivePrice.onClick {
            EventUtil.sendEvent(mContent, "clock-prize-click")
            RCRouter.startScoreCurrencyProduct()
        }

        //补签
        tvSignSupply.onClick {
            RCRouter.start("rcat://SignSupply")
        }

        //分享
        ivShare.onClick {
            EventUtil.sendEvent(mContent, "sign-share")
            EventUtil.sendEvent(mContent, "sign-pop-share")
            mCallback?.onShare()

        }
    }

    private fun initSignNotifyStatus() {
        // The toggle shows the state last saved in the cache.
        tvSignNotify.isSelected = SpCacheHelper.get().getSignNotifyStatus()
        tvSignNotify.onClick {
            // The new state is saved before the checks, so turning the reminder off is stored and
            // then returns without touching system settings.
            tvSignNotify.isSelected = !tvSignNotify.isSelected
            SpCacheHelper.get().saveSignNotifyStatus(tvSignNotify.isSelected)
            if (mContent == null || !tvSignNotify.isSelected) {
                return@onClick
            }

            // Only when the reminder was just turned on and system notifications are off does it
            // report the event and open the system notification page.
            if (!SystemUtils.checkNotifySettingStatus(mContent as Activity)) {
                EventUtil.sendEvent(mContent, "open-clock-remind")
                SystemUtils.startSystemNotificationActivity(mContent as Activity)
            }
        }
    }

    /**
     *  页面数据绑定
     */
    fun bindActiviyDetailData(signDaysDetail: SignDaysEntity, lifecycleOwner: LifecycleOwner) {
        // With no templates, the method returns before the stats block, so the sign button and
        // supply-card text stay unbound.
        if (CheckUtils.isEmpty(signDaysDetail.templates)) return

        signDaysDetail.templates?.let {
            // Only the first template's details feed the list.
            signDaysAdapter.setNewData(it[0].details)
            signDaysAdapter.setTodayStatus(signDaysDetail.stats.is_sign_today)
            signDaysAdapter.setOnItemClickListener { _, _, position ->
                EventUtil.sendEvent(
                    mContent,
                    "supply-sign-click",
                    it[0].details[position].template_detail_id
                )
                // Every tap sends the click event, but only a day whose status is 200 submits a
                // supply sign, with extent {"is_sign":200} and that day's template_detail_id.
                if (it[0].details[position].status == 200) {
                    //补签以前状态
                    val jsonObject = JSONObject()
                    jsonObject["is_sign"] = 200
                    val success = MutableLiveData<SignDaysEntity.Templates.DaysDetail.TemplateDetail>()
                    submitSignRequest(
                        signDaysDetail.templates[0].activity_id,
                        signDaysDetail.templates[0].template_id,
                        signDaysDetail.templates[0].details[position].template_detail_id,
                        jsonObject.toJSONString(),
                        lifecycleOwner,
                        success
                    )
                }
            }
        }

        signDaysDetail.stats?.let {
            //是否签到按钮
            tvSubmitSign.isSelected = it.is_sign_today == 0
            tvSubmitSign.isEnabled = it.is_sign_today == 0
            tvSubmitSign.text = if (it.is_sign_today == 0) "签到" else "已签到"
            // Mixes colours in one line, for example sign_number 3 gives grey "补签卡", dark " 3 "
            // and grey "次".
            tvSignSupply.text = SpannableHelper
                .Builder()
                .text("补签卡")
                .color("#BDBDBD")
                .text(" " + it.sign_number + " ")
                .color("#212121")
                .text("次")
                .color("#BDBDBD")
                .build()

            //签到
            tvSubmitSign.onClick {
                EventUtil.sendEvent(mContent, "sign-click")
                // Each tap makes a new LiveData, which gets this browse-event observer plus the
                // one added in submitSignRequest.
                val success = MutableLiveData<SignDaysEntity.Templates.DaysDetail.TemplateDetail>()
                success.observe(lifecycleOwner) {
                    EventUtil.sendBrowseEvent(mContent, "sign-pop")
                }
                // A null detail id and extent ask for today's regular sign rather than a supply
                // sign.
                submitSignRequest(
                    signDaysDetail.templates[0].activity_id,
                    signDaysDetail.templates[0].template_id,
                    null,
                    null,
                    lifecycleOwner,
                    success
                )
            }
        }
    }


    private fun initRecyclerView() {
        val linearLayoutManager =
            LinearLayoutManager(context).also { it.orientation = RecyclerView.HORIZONTAL }
        rvSignDays.layoutManager = linearLayoutManager
        rvSignDays.adapter = signDaysAdapter
    }


    /**
     *  绑定分享的内容
     */
    fun bindShareContent(data: MutableList<SignDaysEntity.Templates.DaysDetail>) {
        // Hands the share data to the embedded share item.
        item_share.bindData(data)
    }

    /**
     * 业务执行完成   文案播报  接口回调  界面重新刷新
     */
    private fun submitSignRequest(
        activityId: String,
        templateId: String,
        templateDetailId: String? = null,
        extent: String? = null,
        lifecycleOwner: LifecycleOwner?,
        success: MutableLiveData<SignDaysEntity.Templates.DaysDetail.TemplateDetail>
    ) {
        // Without an owner, nothing is observed and no request is sent.
        if (lifecycleOwner == null) return
        // The UI changes only when postSignRequest emits into success, and only while the owner is
        // active.
        success.observe(lifecycleOwner) { detail ->
            //播放声音
            SoundUtil.playSound()
            //更新签到状态
            tvSubmitSign.isEnabled = false // false:签到完成  true:未签到
            tvSubmitSign.isSelected = false
            tvSubmitSign.text = "已签到"
            mCallback?.onSignSuccess(detail)
        }

        HomeModuleManager.get()
            .postSignRequest(activityId, templateId, templateDetailId, extent, success)
    }


    companion object {
        interface OnSignHeaderCallback {
            fun onSignSuccess(detail: SignDaysEntity.Templates.DaysDetail.TemplateDetail)
            fun onShare()
        }
    }


    fun addSignStatusCallback(callback: OnSignHeaderCallback) {
        // Keeps a single callback, and each call replaces the previous one.
        mCallback = callback
    }

}
