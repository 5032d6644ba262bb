/*
 * Turns ProductModelManager.compareForParseProduct into a reusable Comparator singleton for
 * ordering ProductDetailAdapterBean items.
 */
package com.syvoza.ui.product;

import com.syvoza.bean.product_detail.ProductDetailAdapterBean;

import java.util.Comparator;

public final class ProductModelManagerParseProductComparator implements Comparator {
    public static final ProductModelManagerParseProductComparator INSTANCE=new ProductModelManagerParseProductComparator();

    /**
     * The private constructor leaves INSTANCE as the only instance; the class has no fields, so
     * every caller shares it.
     */
    private ProductModelManagerParseProductComparator() {
    }

    @Override
    public final int compare(Object o1, Object o2) {
        return ProductModelManager.compareForParseProduct((ProductDetailAdapterBean) o1, (ProductDetailAdapterBean) o2);
    }
}
