/*
 * Mutable holder pairing a tag id with its name; both start as null.
 */
package com.ym.chat.bean

/**
 * 用户认证标签
 */
class RCChatUserCertTagBean {
    var tag_id: String? = null
    var tag_name: String? = null
}
