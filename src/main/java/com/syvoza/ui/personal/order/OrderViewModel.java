/*
 * Holds the order list as LiveData for the screens that share this ViewModel.
 */
package com.syvoza.ui.personal.order;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.syvoza.bean.order.OrderListBean;

import java.util.List;

public class OrderViewModel extends ViewModel {
    private MutableLiveData<List<OrderListBean>> orderList;

    public MutableLiveData<List<OrderListBean>> getOrderList() {
        // The LiveData is created on first access and then reused, so every caller observes the
        // same instance.
        if (orderList == null) {
            orderList = new MutableLiveData<>();
        }
        return orderList;
    }

}
