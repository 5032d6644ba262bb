/*
 * Mutable holder for a tag id and an image URL, both null until set.
 */
package com.ym.chat.bean

/**
 * 用户认证属性：认证图标和标签id
 */
class RCChatUserCertAttrBean {
    var tag_id: String? = null
    var imgUrl: String? = null
}
