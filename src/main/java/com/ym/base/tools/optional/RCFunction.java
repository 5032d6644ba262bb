package com.ym.base.tools.optional;

/**
 * Turns a T into an R.
 */
public interface RCFunction<T, R> {
    R apply(T t);
}
