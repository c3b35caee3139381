/*
 * Two-argument function whose apply may throw checked exception type E.
 */
package com.vallalor.zeus.old.util.function;

@FunctionalInterface
public interface CheckedBiFunction<T,U,R,E extends Exception> {
    R apply(T t, U u) throws E;
}
