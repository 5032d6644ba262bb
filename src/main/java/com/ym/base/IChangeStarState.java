package com.ym.base;

/**
 * 点赞状态改变
 */
public interface IChangeStarState extends IChangeState {
    /**
     * 切换点赞状态
     */
    void toggleStarState();

    /**
     * get star state
     *
     * @return -
     */
    boolean obtainStarState();

    /**获取点赞数*/
    int obtainStarCount();
}
