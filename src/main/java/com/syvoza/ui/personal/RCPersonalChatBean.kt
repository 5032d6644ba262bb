package com.syvoza.ui.personal

/**
 * 存放聊天历史
 */
data class RCPersonalChatBean(
    var user: PersonalChatUserInfo?,
    val content: CharSequence?,
    var unReadCount: Int = 0
)
