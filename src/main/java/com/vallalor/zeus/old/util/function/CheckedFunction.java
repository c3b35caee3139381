/*
 * Single-argument function whose apply may throw the checked exception type E.
 */
package com.vallalor.zeus.old.util.function;

@FunctionalInterface
public interface CheckedFunction<T,R,E extends Exception> {
    R apply(T t) throws E;
}
