/*
 * Adapts an RCOtherUserInfo to PersonalChatUserInfo by reading its user_name, user_id and
 * user_photo fields. extra() returns the wrapped object itself.
 */
package com.syvoza.ui.personal

import com.ym.base.bean.RCOtherUserInfo

/**
 * 聊天历史与用户关系
 */
class PersonalChatUserChatImpl(val user : RCOtherUserInfo): PersonalChatUserInfo() {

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
