/*
 * Builds share payloads from the signed-in user. sharePet fills a ShareDataBean with fixed text
 * and the logo, then shares it to a mini program. getTimeAxisShareData builds a type-1 payload for
 * the timeline page and returns it without sending anything.
 */
package com.syvoza.share

import android.app.Activity

import com.syvoza.R
import com.syvoza.bean.ShareDataBean
import com.syvoza.config.Constant
import com.ym.base.user.RCUserClient

object ShareHelpter {

        fun sharePet(activity: Activity) {
            val userInfo = RCUserClient.getUserInfo()
            // With no user info, nothing is shared and the call returns silently.
            if (userInfo != null) {
                val shareData = ShareDataBean()
                shareData.setTitle("您的好友邀你领好礼～")
                shareData.setDescription("你的好友邀请你助力~赶紧帮忙Ta吧~")
                // The web page and the mini-program path both end with the same invite code,
                // appended to different Constant prefixes.
                shareData.setWebPageUrl(Constant.WEB_SIGN_SHARE + userInfo.getInvite_code())
                shareData.setMiniUrl(Constant.MINI_PROJECT_SIGN_SHARE + userInfo.getInvite_code())
                shareData.setDrawable_res(R.drawable.rc_app_sign_share)
                ShareUtil.get().shareToMini(activity, shareData, null)
            }

        }

    //获取变美时间轴数据
    fun getTimeAxisShareData(): ShareDataBean? {
        val shareData = ShareDataBean()
        shareData.setType(1)
        shareData.setTitle(RCUserClient.getUserInfo()?.getUser_name() + "邀请您查看Ta的变美时间轴，您也可以记录变美时刻哟～")
        shareData.setDescription(RCUserClient.getUserInfo()?.getUser_name() + "在悦颜APP上发布了变美时间轴")
        shareData.setDrawable_res(R.drawable.rc_app_icon_share_time_axis)
        // The thumbnail and the web page get the identical string, which ends in the current user
        // id.
        shareData.setThumbImage("https://m.app.example/activity/share/?user_id=" + RCUserClient.getUserId())
        shareData.setWebPageUrl("https://m.app.example/activity/share/?user_id=" + RCUserClient.getUserId())
        // Always returns a fresh bean, never null.
        return shareData
    }

}
