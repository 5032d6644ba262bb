/*
 * Three data-loading hooks that differ in when they are called: right after all views are set up,
 * normally, or once visible to the user.
 */
package com.ym.base.ui;

public interface IInitData {
    /**
     * 所有的View初始化完毕之后立刻调用
     */
    void initDataImmediate();

    void initData();

    /**
     * 只有可见的时候加载
     */
    void initDataByVisibleToUser();
}
