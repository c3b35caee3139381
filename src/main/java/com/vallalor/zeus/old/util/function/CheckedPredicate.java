/*
 * Single-argument boolean test whose test method may throw checked exception E.
 */
package com.vallalor.zeus.old.util.function;

@FunctionalInterface
public interface CheckedPredicate<T,E extends Exception> {
    boolean test(T t) throws E;
}
