/*
 * Holds the user_info of a user/detail response and turns it into the chat's own user bean.
 * obtainChatUserInfo passes the server user to transformUserBean, which copies id, name, photo,
 * type and the optional cert attribute and tag.
 */
package com.ym.chat.bean

import com.ym.base.bean.RCOtherUserInfo

/**
 * 接口 user/detail 返回的数据
 */
class ServiceUserDetailBean {
    var user_info: RCOtherUserInfo? = null

    /**
     * Null when the response has no user_info.
     */
    fun obtainChatUserInfo(): RCChatUserInfoBean? = user_info?.let { transformUserBean(it) }

    companion object {
        /**
         * 服务端用户信息转为聊天用户信息；没有昵称时用用户id
         */
        @JvmStatic
        fun transformUserBean(info: RCOtherUserInfo): RCChatUserInfoBean {
            // A null user_id becomes an empty string, so the constructor always receives a value.
            val bean = RCChatUserInfoBean(info.user_id ?: "")
            if (!info.user_name.isNullOrEmpty()) {
                bean.userName = info.user_name
            }
            // Photo and type default to empty strings rather than null.
            bean.userPhoto = info.user_photo ?: ""
            bean.userType = info.user_type ?: ""
            // The cert attribute and tag are copied into new chat beans only when present;
            // otherwise those fields on the bean are left as they were.
            info.cert_attr?.let { attr ->
                bean.certAttr = RCChatUserCertAttrBean().apply {
                    tag_id = attr.tag_id
                    imgUrl = attr.img_url
                }
            }
            info.cert_tag?.let { tag ->
                bean.certTag = RCChatUserCertTagBean().apply {
                    tag_id = tag.tag_id
                    tag_name = tag.tag_name
                }
            }
            return bean
        }
    }
}
