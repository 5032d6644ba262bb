// Stand-in for the desugared library (j$, synthesized by R8/L8 and not served by the registry): only the members this app calls; delegates to java.util.
package j$.util.function;

public interface ToLongFunction<T> {
    long applyAsLong(T value);
}
