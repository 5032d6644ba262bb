// Stand-in for the desugared library (j$, synthesized by R8/L8 and not served by the registry): only the members this app calls; delegates to java.util.
package j$.util.stream;

import java.util.List;

public final class Collectors {
    private Collectors() {
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static <T> Collector<T, ?, List<T>> toList() {
        java.util.stream.Collector collector = java.util.stream.Collectors.toList();
        return () -> collector;
    }
}
