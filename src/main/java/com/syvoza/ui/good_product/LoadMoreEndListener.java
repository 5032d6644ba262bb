/*
 * Reports the end of a load-more step through one boolean flag.
 */
package com.syvoza.ui.good_product;

/**
 * 加载更多结束的回调接口
 */

public interface LoadMoreEndListener {

    void loadMoreEndCallBack(boolean isEnd);
}
