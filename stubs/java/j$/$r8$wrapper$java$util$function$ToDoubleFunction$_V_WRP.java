// Stand-in for the desugared library (j$, synthesized by R8/L8 and not served by the registry): only the members this app calls; delegates to java.util.
package j$;

/** Wraps a java.util.function.ToDoubleFunction as the j$ type. */
public final class $r8$wrapper$java$util$function$ToDoubleFunction$_V_WRP<T> implements j$.util.function.ToDoubleFunction<T> {
    private final java.util.function.ToDoubleFunction<T> delegate;

    private $r8$wrapper$java$util$function$ToDoubleFunction$_V_WRP(java.util.function.ToDoubleFunction<T> delegate) {
        this.delegate = delegate;
    }

    public static j$.util.function.ToDoubleFunction convert(java.util.function.ToDoubleFunction function) {
        return function == null ? null : new $r8$wrapper$java$util$function$ToDoubleFunction$_V_WRP(function);
    }

    @Override
    public double applyAsDouble(T t) { return delegate.applyAsDouble(t); }
}
