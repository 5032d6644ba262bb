/*
 * Turns one urge response into a dialog for the axis owner. A null response is ignored. is_one 1
 * sends a fixed text message to axis.user_id, then shows the success dialog. Any other value shows
 * the already-urged dialog.
 */
package com.syvoza.ui.time_axis

import androidx.lifecycle.Observer
import com.syvoza.ui.time_axis.model.TimeAxisListBean
import com.syvoza.ui.time_axis.model.TimeUrgeBean
import com.ym.chat.RCIMClient
import com.ym.chat.message.RCIMMessage

/**
 * 催更结果：首次催更(is_one == 1)给对方发送催更消息并提示，否则提示24小时内已催过
 */
class UrgeTimeAxisObserver(
    private val axis: TimeAxisListBean.AxisBean,
    private val activity: TimeAxisDetailActivity
) : Observer<TimeUrgeBean> {

    override fun onChanged(bean: TimeUrgeBean?) {
        bean ?: return
        val userId = axis.user_id
        if (bean.is_one == 1) {
            val message = RCIMMessage.createSendTextMessage(userId, userId, "哈喽～很期待你的变美记录，求更新哟～")
            RCIMClient.getInstance().chatManager().sendMessage(message)
            activity.showTimeAxisDialog(userId)
        } else {
            activity.showHasUpdataDialog(userId)
        }
    }
}
