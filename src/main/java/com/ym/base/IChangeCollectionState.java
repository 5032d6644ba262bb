package com.ym.base;

/**
 * 收藏状态改变
 */
public interface IChangeCollectionState extends IChangeState {
    /**
     * 切换收藏状态
     */
    void toggleCollectionState();

    /**
     * get state
     *
     * @return -
     */
    boolean obtainCollectionState();
}
