// Stand-in for the desugared library (j$, synthesized by R8/L8 and not served by the registry): only the members this app calls; delegates to java.util.
package j$;

/** Wraps a java.util.function.ToLongFunction as the j$ type. */
public final class $r8$wrapper$java$util$function$ToLongFunction$_V_WRP<T> implements j$.util.function.ToLongFunction<T> {
    private final java.util.function.ToLongFunction<T> delegate;

    private $r8$wrapper$java$util$function$ToLongFunction$_V_WRP(java.util.function.ToLongFunction<T> delegate) {
        this.delegate = delegate;
    }

    public static j$.util.function.ToLongFunction convert(java.util.function.ToLongFunction function) {
        return function == null ? null : new $r8$wrapper$java$util$function$ToLongFunction$_V_WRP(function);
    }

    @Override
    public long applyAsLong(T t) { return delegate.applyAsLong(t); }
}
