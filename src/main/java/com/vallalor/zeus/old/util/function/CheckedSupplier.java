/*
 * Argument-free value source whose get method may throw checked exception E.
 */
package com.vallalor.zeus.old.util.function;

@FunctionalInterface
public interface CheckedSupplier<T,E extends Exception> {
    T get() throws E;
}
