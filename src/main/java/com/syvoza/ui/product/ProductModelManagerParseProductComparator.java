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
public final class ProductModelManagerParseProductComparator implements Comparator {
    /**
     * The comparator has no fields, so this single instance is shared by every product sort. The
     * private constructor makes it the only one.
     */
    public static final ProductModelManagerParseProductComparator INSTANCE=new ProductModelManagerParseProductComparator();

    private ProductModelManagerParseProductComparator() {
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        // Both elements are cast to ProductDetailAdapterBean, so a list of another type throws
        // ClassCastException. The comparison logic is in ProductModelManager; this method only
        // forwards.
        return ProductModelManager._lambda$parseProduct$0((ProductDetailAdapterBean) obj, (ProductDetailAdapterBean) obj2);
    }

    @Override
    public Comparator reversed() {
        // This returns a new reversed comparator without changing the shared INSTANCE.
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
        // The convert call is what makes the j$ overload match. Without it, the argument's type
        // would pick this very method and recurse without end.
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
        // Like the other wrapping overloads, this depends on convert so it does not call itself.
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
