/*
 * Shows a single chat entry: the view inflates a message-item layout into itself, hides that
 * layout's time label, and fills the avatar, name and content views from an RCPersonalChatBean
 * given to setData. setData ignores null. Otherwise it fills the user part from the bean's user
 * extra and the content part from the bean's text, which passes through EaseSmileUtils so it shows
 * as styled smiley text.
 */
package com.syvoza.ui.personal.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.hyphenate.easeui.utils.EaseSmileUtils
import com.syvoza.R
import com.syvoza.ui.personal.RCPersonalChatBean
import com.ym.base.bean.RCOtherUserInfo
import com.ym.base.user.RCUserInfo
import com.ym.base.widget.RCUserAvatarView

class LastMessageView : ConstraintLayout {
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * Every constructor reaches this block after its super call, so each instance inflates the
     * layout exactly once.
     */
    init {
        initView()
    }

    private fun initView() {
        ConstraintLayout.inflate(context, R.layout.rc_app_person_message_item, this)
        // The time label is hidden on every instance, so this view never shows a timestamp.
        findViewById<TextView>(R.id.tv_time).visibility = View.GONE
    }

    fun setData(currChatBean: RCPersonalChatBean?) {
        if (currChatBean != null) {
            initUserInfo(currChatBean)
            initContent(currChatBean)
        }
    }

    private fun initUserInfo(currChatBean: RCPersonalChatBean) {
        var userInfo: RCUserInfo? = null
        val easeUserInfo = currChatBean.user
        if (easeUserInfo != null) {
            // The extra is checked against two types separately. If it is neither, the avatar and
            // name keep whatever they showed before.
            if (easeUserInfo.extra() is RCUserInfo) {
                userInfo = easeUserInfo.extra() as RCUserInfo
                findViewById<RCUserAvatarView>(R.id.iv_avatar).bind(userInfo)
                findViewById<TextView>(R.id.tv_name).text = userInfo.user_name
                userInfo.user_id
            }
            if (easeUserInfo.extra() is RCOtherUserInfo) {
                var otherUserInfo: RCOtherUserInfo = easeUserInfo.extra() as RCOtherUserInfo
                findViewById<RCUserAvatarView>(R.id.iv_avatar).bind(otherUserInfo)
                findViewById<TextView>(R.id.tv_name).text = otherUserInfo.user_name
                otherUserInfo.user_id
            }
        }
    }


    private fun initContent(currChatBean: RCPersonalChatBean) {
        // A null content clears the text, so a reused view does not keep the previous message.
        if (currChatBean.content != null) {
            findViewById<TextView>(R.id.tv_content).text =
                EaseSmileUtils.getSmiledText(context, currChatBean.content)
        } else {
            findViewById<TextView>(R.id.tv_content).text = ""
        }
    }
}
