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
public final class ProductModelManagerInsertDoctorsComparator implements Comparator {
    /**
     * The comparator has no fields, so one shared instance covers every doctor sort. The private
     * constructor keeps it the only one.
     */
    public static final ProductModelManagerInsertDoctorsComparator INSTANCE=new ProductModelManagerInsertDoctorsComparator();

    private ProductModelManagerInsertDoctorsComparator() {
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        // Both arguments are cast to ProductDetailAdapterBean, so mixed or foreign element types
        // throw ClassCastException. The ordering rule is in ProductModelManager; this only
        // delegates to it.
        return ProductModelManager._lambda$insertDoctors$1((ProductDetailAdapterBean) obj, (ProductDetailAdapterBean) obj2);
    }

    @Override
    public Comparator reversed() {
        // This yields a separate reversed comparator, and INSTANCE itself stays as it is.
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
        // Converting first routes the call to the j$ overload. Passing the java.util.function
        // value unchanged would select this same method again and recurse forever.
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
        // As in the other wrapping overloads, removing convert here turns the call into endless
        // self-recursion.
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
