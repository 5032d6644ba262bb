/*
 * Contract for a push backend: initialization, user and device id lookup, alias and tag binding,
 * channel name, and per-tag registration of pass-through message callbacks.
 */
package com.ym.base.push;

/**
 * 推送初始化接口
 */
public interface IPush {

    /**
     * Fallback id that JPushImpl passes to CheckUtils.emptyDef along with the JPush registration
     * id.
     */
    String DEF_UNION_ID = "un_init";

    /**
     * 获取用户统一id (设备id)
     */
    String getUserUnionId();

    /**
     * 获取设备id
     */
    String getDeviceUnionId();

    void init(boolean isDebug);

    void setAlias(String userId);

    void addTag(String tag);

    void removeTag(String tag);

    void removeAlias();

    String getPushChannel();

    /**
     * 注册透传
     */
    void registerTagThroughMsg(String tag, OnThroughMsgCallback callback);

    /**
     * 取消注册
     */
    void unregisterTagThroughMsg(String tag, OnThroughMsgCallback callback);

}
