package com.syvoza.tools;

/***************************************************************************************************
 * 点击控制帮助类接口
 **************************************************************************************************/
public interface ClickRegisterHelper<T> {

    /**
     * 注册回调
     */
    void registerCallback(T callback);

    /**
     * 移除回调
     */
    void removeCallback(T callback);

    /**
     * 清除所有回调
     */
    void clear();

}
