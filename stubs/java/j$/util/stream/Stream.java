// Stand-in for the desugared library (j$, synthesized by R8/L8 and not served by the registry): only the members this app calls; delegates to java.util.
package j$.util.stream;

import j$.util.function.Predicate;

public interface Stream<T> {
    Stream<T> filter(Predicate<? super T> predicate);

    <R, A> R collect(Collector<? super T, A, R> collector);

    /** A j$ view of a java.util.stream.Stream. */
    static <T> Stream<T> wrap(java.util.stream.Stream<T> stream) {
        return new Stream<T>() {
            @Override
            public Stream<T> filter(Predicate<? super T> predicate) {
                return wrap(stream.filter(predicate::test));
            }

            @Override
            public <R, A> R collect(Collector<? super T, A, R> collector) {
                return stream.collect(collector.toJava());
            }
        };
    }
}
