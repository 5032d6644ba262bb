package com.syvoza.ui.product;

import com.flyco.tablayout.listener.CustomTabEntity;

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
public final class ProductModelManagerSortTabPositionComparator implements Comparator {
    /**
     * The comparator has no fields, so every tab sort can reuse this single instance. The private
     * constructor stops any other instance from being created.
     */
    public static final ProductModelManagerSortTabPositionComparator INSTANCE=new ProductModelManagerSortTabPositionComparator();

    private ProductModelManagerSortTabPositionComparator() {
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        // Both elements are cast to CustomTabEntity, so a list holding anything else fails with
        // ClassCastException. The tab order itself is decided in ProductModelManager, not here.
        return ProductModelManager._lambda$sortTabPosition$3((CustomTabEntity) obj, (CustomTabEntity) obj2);
    }

    @Override
    public Comparator reversed() {
        // This builds a new reversed comparator and leaves the shared instance untouched.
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
        // The convert call is needed to reach the j$ overload. Without it, the java.util.function
        // argument would match this method again and recurse without end.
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
        // Like the other java.util.function overloads, this relies on convert to avoid calling
        // itself.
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
