/*
 * Exposes ProductModelManager.compareForInsertDoctors as a single stateless Comparator, so sorting
 * code can pass INSTANCE instead of building new comparators.
 */
package com.syvoza.ui.product;

import com.syvoza.bean.product_detail.ProductDetailAdapterBean;

import java.util.Comparator;

public final class ProductModelManagerInsertDoctorsComparator implements Comparator {
    public static final ProductModelManagerInsertDoctorsComparator INSTANCE=new ProductModelManagerInsertDoctorsComparator();

    private ProductModelManagerInsertDoctorsComparator() {
    }

    @Override
    public final int compare(Object o1, Object o2) {
        // Both arguments must be ProductDetailAdapterBean; anything else throws ClassCastException
        // here.
        return ProductModelManager.compareForInsertDoctors((ProductDetailAdapterBean) o1, (ProductDetailAdapterBean) o2);
    }
}
