/*
 * Holds one chat user's profile; the display name starts as the id until a name is assigned.
 */
package com.ym.chat.bean

/**
 * 用户信息
 */
data class RCChatUserInfoBean(var user_id:String) {
    var userType:String = ""
    var userName:String = user_id
    var userPhoto:String = ""

    var certTag: RCChatUserCertTagBean?= null
    var certAttr: RCChatUserCertAttrBean? = null

    constructor():this("")
}
