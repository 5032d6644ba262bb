package com.ym.base.tools.optional;

/**
 * A yes/no test on a T.
 */
public interface RCPredicate<T> {
    boolean test(T t);
}
