/*
 * Defines the callback, updateData, for objects that are told order data has changed.
 */
package com.syvoza.ui.personal.order.event;

public interface IOrderDataChange {
    void updateData();
}
