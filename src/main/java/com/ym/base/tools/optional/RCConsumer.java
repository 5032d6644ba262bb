package com.ym.base.tools.optional;

/**
 * Takes a T and returns nothing.
 */
public interface RCConsumer<T> {
    void accept(T t);
}
