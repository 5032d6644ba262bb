/*
 * Single-method interface passed to IStoreRefreshListener.onRefresh.
 */
package com.syvoza.ui.good_product;

/**
 * 下拉刷新的关闭接口 用于下拉刷新取消加载
 */

public interface IStoreRefreshCancelListener {
    void onCancelRefresh();
}
