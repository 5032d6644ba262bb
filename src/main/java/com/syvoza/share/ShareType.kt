package com.syvoza.share

/**
 * Besides the share targets, this also covers the collect, delete and report actions.
 */
enum class ShareType {
    WECHAT, //微信好友
    QQ, //QQ
    MOMENT, //朋友圈
    SINA, //微博
    COLLECTION, //收藏
    DELETE, //删除
    REPORT //举报
}
