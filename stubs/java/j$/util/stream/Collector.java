// Stand-in for the desugared library (j$, synthesized by R8/L8 and not served by the registry): only the members this app calls; delegates to java.util.
package j$.util.stream;

public interface Collector<T, A, R> {
    /** The java.util.stream.Collector this one stands for. */
    java.util.stream.Collector<T, A, R> toJava();
}
