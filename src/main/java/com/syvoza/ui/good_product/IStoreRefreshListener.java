/*
 * Refresh callback that receives a listener to call when refreshing should stop.
 */
package com.syvoza.ui.good_product;

public interface IStoreRefreshListener {
    void onRefresh(IStoreRefreshCancelListener listener);
}
