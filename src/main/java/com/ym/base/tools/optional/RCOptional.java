/*
 * Holds one possibly-null value, and every operation branches on whether it is null, so chains of
 * map and filter stop at the first missing value instead of throwing. A single shared instance
 * stands for every empty optional, and ofNullable, filter and map return it whenever there is no
 * value. The value is final, so an instance never changes after construction.
 */
package com.ym.base.tools.optional;

import java.util.NoSuchElementException;

/**
 * A value that may be absent, with null-safe chaining:
 * RCOptional.ofNullable(item.getUser()).map(RCOtherUserInfo::getUser_id).ifPresent(...).
 * map() of a value to null gives an empty optional.
 */
public final class RCOptional<T> {
    /**
     * One instance serves every T: it holds no value, so nothing can be read from it as the wrong
     * type.
     */
    private static final RCOptional<?> EMPTY = new RCOptional<>(null);

    private final T value;

    private RCOptional(T value) {
        this.value = value;
    }

    @SuppressWarnings("unchecked")
    public static <T> RCOptional<T> empty() {
        return (RCOptional<T>) EMPTY;
    }

    /**
     * @throws NullPointerException when value is null
     */
    public static <T> RCOptional<T> of(T value) {
        if (value == null) {
            throw new NullPointerException("RCOptional.of(null)");
        }
        return new RCOptional<>(value);
    }

    public static <T> RCOptional<T> ofNullable(T value) {
        return value == null ? empty() : new RCOptional<>(value);
    }

    public boolean isPresent() {
        return value != null;
    }

    /**
     * @throws NoSuchElementException when empty
     */
    public T get() {
        if (value == null) {
            throw new NoSuchElementException("No value present");
        }
        return value;
    }

    public void ifPresent(RCConsumer<? super T> consumer) {
        if (value != null) {
            consumer.accept(value);
        }
    }

    public RCOptional<T> filter(RCPredicate<? super T> predicate) {
        if (value == null) {
            // An empty optional stays empty, and the predicate is never called.
            return this;
        }
        return predicate.test(value) ? this : empty();
    }

    public <U> RCOptional<U> map(RCFunction<? super T, ? extends U> mapper) {
        if (value == null) {
            return empty();
        }
        // Example: a mapper that returns null turns a present optional into the shared empty one,
        // so a later ifPresent does nothing and orElse returns its fallback.
        return ofNullable(mapper.apply(value));
    }

    public T orElse(T other) {
        return value != null ? value : other;
    }

    @Override
    public String toString() {
        return value != null ? "RCOptional[" + value + "]" : "RCOptional.empty";
    }
}
