// Stand-in for the desugared library (j$, synthesized by R8/L8 and not served by the registry): only the members this app calls; delegates to java.util.
package j$;

/** Wraps a java.util.function.ToIntFunction as the j$ type. */
public final class $r8$wrapper$java$util$function$ToIntFunction$_V_WRP<T> implements j$.util.function.ToIntFunction<T> {
    private final java.util.function.ToIntFunction<T> delegate;

    private $r8$wrapper$java$util$function$ToIntFunction$_V_WRP(java.util.function.ToIntFunction<T> delegate) {
        this.delegate = delegate;
    }

    public static j$.util.function.ToIntFunction convert(java.util.function.ToIntFunction function) {
        return function == null ? null : new $r8$wrapper$java$util$function$ToIntFunction$_V_WRP(function);
    }

    @Override
    public int applyAsInt(T t) { return delegate.applyAsInt(t); }
}
