// Stand-in for the desugared library (j$, synthesized by R8/L8 and not served by the registry): only the members this app calls; delegates to java.util.
package j$;

/** Wraps a java.util.function.Function as the j$ type. */
public final class $r8$wrapper$java$util$function$Function$_V_WRP<T, R> implements j$.util.function.Function<T, R> {
    private final java.util.function.Function<T, R> delegate;

    private $r8$wrapper$java$util$function$Function$_V_WRP(java.util.function.Function<T, R> delegate) {
        this.delegate = delegate;
    }

    public static j$.util.function.Function convert(java.util.function.Function function) {
        return function == null ? null : new $r8$wrapper$java$util$function$Function$_V_WRP(function);
    }

    @Override
    public R apply(T t) { return delegate.apply(t); }
}
