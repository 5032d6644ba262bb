// Stand-in for the desugared library (j$, synthesized by R8/L8 and not served by the registry): only the members this app calls; delegates to java.util.
package j$.util;

import j$.util.function.Function;
import j$.util.function.ToDoubleFunction;
import j$.util.function.ToIntFunction;
import j$.util.function.ToLongFunction;

import java.util.Collections;
import java.util.Comparator;
import java.util.Objects;

/**
 * Comparator's default methods as statics. They only call compare() on the given comparator, never its
 * default methods, since the callers' overrides of those methods come back here.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class Comparator$_CC {
    private Comparator$_CC() {
    }

    public static Comparator $default$reversed(Comparator comparator) {
        return Collections.reverseOrder(comparator);
    }

    public static Comparator $default$thenComparing(Comparator comparator, Comparator other) {
        Objects.requireNonNull(other);
        return (a, b) -> {
            int result = comparator.compare(a, b);
            return result != 0 ? result : other.compare(a, b);
        };
    }

    public static Comparator $default$thenComparing(Comparator comparator, Function keyExtractor) {
        Objects.requireNonNull(keyExtractor);
        return $default$thenComparing(comparator, (Comparator) (a, b) ->
                ((Comparable) keyExtractor.apply(a)).compareTo(keyExtractor.apply(b)));
    }

    public static Comparator $default$thenComparing(Comparator comparator, Function keyExtractor, Comparator keyComparator) {
        Objects.requireNonNull(keyExtractor);
        Objects.requireNonNull(keyComparator);
        return $default$thenComparing(comparator, (Comparator) (a, b) ->
                keyComparator.compare(keyExtractor.apply(a), keyExtractor.apply(b)));
    }

    public static Comparator $default$thenComparingDouble(Comparator comparator, ToDoubleFunction keyExtractor) {
        Objects.requireNonNull(keyExtractor);
        return $default$thenComparing(comparator, (Comparator) (a, b) ->
                Double.compare(keyExtractor.applyAsDouble(a), keyExtractor.applyAsDouble(b)));
    }

    public static Comparator $default$thenComparingInt(Comparator comparator, ToIntFunction keyExtractor) {
        Objects.requireNonNull(keyExtractor);
        return $default$thenComparing(comparator, (Comparator) (a, b) ->
                Integer.compare(keyExtractor.applyAsInt(a), keyExtractor.applyAsInt(b)));
    }

    public static Comparator $default$thenComparingLong(Comparator comparator, ToLongFunction keyExtractor) {
        Objects.requireNonNull(keyExtractor);
        return $default$thenComparing(comparator, (Comparator) (a, b) ->
                Long.compare(keyExtractor.applyAsLong(a), keyExtractor.applyAsLong(b)));
    }
}
