/*
 * Single-argument action returning nothing whose accept may throw checked exception E.
 */
package com.vallalor.zeus.old.util.function;

@FunctionalInterface
public interface CheckedConsumer<T,E extends Exception> {
    void accept(T t) throws E;    
}
