package com.ym.chat.message;

/**
 * 消息的回调
 */
public interface RCIMMessageCallback {

    /**
     * 正常发送之后的消息
     *
     * @param message 消息
     */
    void onSuccess(RCIMMessage message);

    /**
     * 发送失败之后的消息
     *
     * @param message 消息
     */
    void onFail(RCIMMessage message);

    /**
     * 消息状态
     *
     * @param message 消息
     */
    void onProgress(RCIMMessage message);
}
