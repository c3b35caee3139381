/*
 * Holds two values whose equality and hash depend only on the pair's contents.
 */
package com.vallalor.core.utils;

import java.util.Objects;

/**
 * Two values held together.
 */
public class Pair<F, S> {
    public final F first;
    public final S second;

    public Pair(F first, S second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public boolean equals(Object obj) {
        // Any Pair matches regardless of its type arguments, and null members compare equal to
        // each other. Null or a non-Pair gives false.
        if (!(obj instanceof Pair)) {
            return false;
        }
        Pair<?, ?> other = (Pair<?, ?>) obj;
        return Objects.equals(first, other.first) && Objects.equals(second, other.second);
    }

    @Override
    public int hashCode() {
        return Objects.hash(first, second);
    }
}
