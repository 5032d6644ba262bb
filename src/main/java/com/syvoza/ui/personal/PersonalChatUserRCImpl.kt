/*
 * Adapts an RCUserInfo to PersonalChatUserInfo by reading user_name, user_id and user_photo.
 * extra() hands back the wrapped RCUserInfo.
 */
package com.syvoza.ui.personal

import com.ym.base.user.RCUserInfo

/**
 * 聊天历史与用户关系
 */
class PersonalChatUserRCImpl(val user : RCUserInfo): PersonalChatUserInfo() {

    override fun userName(): String {
        return user.user_name
    }

    override fun userId(): String {
        return user.user_id
    }

    override fun userAvatar(): String {
        return user.user_photo
    }

    override fun extra(): Any {
        return user
    }
}
