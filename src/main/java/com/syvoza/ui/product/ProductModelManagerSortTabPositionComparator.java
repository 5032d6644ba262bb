/*
 * Hands tab ordering to ProductModelManager.compareForSortTabPosition through one shared
 * Comparator, applied to CustomTabEntity tabs from the flyco tab layout library.
 */
package com.syvoza.ui.product;

import com.flyco.tablayout.listener.CustomTabEntity;

import java.util.Comparator;

public final class ProductModelManagerSortTabPositionComparator implements Comparator {
    public static final ProductModelManagerSortTabPositionComparator INSTANCE=new ProductModelManagerSortTabPositionComparator();

    private ProductModelManagerSortTabPositionComparator() {
    }

    @Override
    public final int compare(Object o1, Object o2) {
        // Elements must implement CustomTabEntity, or this cast throws ClassCastException.
        return ProductModelManager.compareForSortTabPosition((CustomTabEntity) o1, (CustomTabEntity) o2);
    }
}
