/*
 * Callback for taps on the filter bar's top-level items.
 */
package com.syvoza.ui.good_product;

public interface IFilterClickCallback {
    void onFilterClick();
}
