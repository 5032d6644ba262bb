package com.syvoza.ui.product;

import com.syvoza.bean.product_detail.ProductDetailAdapterBean;

import j$.$r8$wrapper$java$util$function$Function$_V_WRP;
import j$.$r8$wrapper$java$util$function$ToDoubleFunction$_V_WRP;
import j$.$r8$wrapper$java$util$function$ToIntFunction$_V_WRP;
import j$.$r8$wrapper$java$util$function$ToLongFunction$_V_WRP;
import j$.util.Comparator$_CC;
import j$.util.function.Function;
import j$.util.function.ToDoubleFunction;
import j$.util.function.ToIntFunction;
import j$.util.function.ToLongFunction;

import java.util.Comparator;

// Desugared comparator: default methods go through the j$ backport, java.util.function arguments are wrapped first.
public final class ProductModelManagerInsertCommentComparator implements Comparator {
    /**
     * The comparator has no fields, so this one shared instance can serve every sort. The private
     * constructor makes it the only instance.
     */
    public static final ProductModelManagerInsertCommentComparator INSTANCE=new ProductModelManagerInsertCommentComparator();

    private ProductModelManagerInsertCommentComparator() {
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        // Both arguments are cast to ProductDetailAdapterBean, so sorting a list of any other
        // element type throws ClassCastException. The ordering rule lives in ProductModelManager;
        // this method only forwards to it.
        return ProductModelManager._lambda$insertComment$2((ProductDetailAdapterBean) obj, (ProductDetailAdapterBean) obj2);
    }

    @Override
    public Comparator reversed() {
        // This returns a new comparator and leaves the shared instance unchanged.
        return Comparator$_CC.$default$reversed(this);
    }

    public Comparator thenComparing(Function function) {
        return Comparator$_CC.$default$thenComparing(this, function);
    }

    public Comparator thenComparing(Function function, Comparator comparator) {
        return Comparator$_CC.$default$thenComparing(this, function, comparator);
    }

    @Override
    public Comparator thenComparing(Comparator comparator) {
        return Comparator$_CC.$default$thenComparing(this, comparator);
    }

    @Override
    public Comparator thenComparing(java.util.function.Function function) {
        // The convert call is what picks the j$ overload. If the java.util.function argument were
        // passed straight through, the call would resolve back to this same method and recurse
        // forever.
        return thenComparing($r8$wrapper$java$util$function$Function$_V_WRP.convert(function));
    }

    @Override
    public Comparator thenComparing(java.util.function.Function function, Comparator comparator) {
        return thenComparing($r8$wrapper$java$util$function$Function$_V_WRP.convert(function), comparator);
    }

    public java.util.Comparator thenComparingDouble(ToDoubleFunction toDoubleFunction) {
        return Comparator$_CC.$default$thenComparingDouble(this, toDoubleFunction);
    }

    @Override
    public Comparator thenComparingDouble(java.util.function.ToDoubleFunction toDoubleFunction) {
        // As with the other wrapping overloads, removing convert makes this method call itself
        // endlessly.
        return thenComparingDouble($r8$wrapper$java$util$function$ToDoubleFunction$_V_WRP.convert(toDoubleFunction));
    }

    public java.util.Comparator thenComparingInt(ToIntFunction toIntFunction) {
        return Comparator$_CC.$default$thenComparingInt(this, toIntFunction);
    }

    @Override
    public Comparator thenComparingInt(java.util.function.ToIntFunction toIntFunction) {
        return thenComparingInt($r8$wrapper$java$util$function$ToIntFunction$_V_WRP.convert(toIntFunction));
    }

    public java.util.Comparator thenComparingLong(ToLongFunction toLongFunction) {
        return Comparator$_CC.$default$thenComparingLong(this, toLongFunction);
    }

    @Override
    public Comparator thenComparingLong(java.util.function.ToLongFunction toLongFunction) {
        return thenComparingLong($r8$wrapper$java$util$function$ToLongFunction$_V_WRP.convert(toLongFunction));
    }
}
