/*
 * Wraps ProductModelManager.compareForInsertComment as one shared, stateless Comparator for
 * ordering product detail beans.
 */
package com.syvoza.ui.product;

import com.syvoza.bean.product_detail.ProductDetailAdapterBean;

import java.util.Comparator;

public final class ProductModelManagerInsertCommentComparator implements Comparator {
    public static final ProductModelManagerInsertCommentComparator INSTANCE=new ProductModelManagerInsertCommentComparator();

    private ProductModelManagerInsertCommentComparator() {
    }

    @Override
    public final int compare(Object o1, Object o2) {
        // Raw type, so an argument that is not a ProductDetailAdapterBean fails this cast with
        // ClassCastException.
        return ProductModelManager.compareForInsertComment((ProductDetailAdapterBean) o1, (ProductDetailAdapterBean) o2);
    }
}
