package com.vallalor.grpc.utils;

import java.util.Iterator;
import java.util.function.Function;

/**
 * An iterator that passes the elements of another one through, and throws the transform of any
 * RuntimeException the other one throws.
 */
class ExceptionTransformIterator<T> implements Iterator<T> {

    private final Iterator<T> m_iterator;
    private final Function<? super RuntimeException, ? extends RuntimeException> m_errorTransform;

    ExceptionTransformIterator(Iterator<T> iterator, Function<? super RuntimeException, ? extends RuntimeException> errorTransform) {
        m_iterator = iterator;
        m_errorTransform = errorTransform;
    }

    @Override
    public boolean hasNext() {
        try {
            return m_iterator.hasNext();
        } catch (RuntimeException e) {
            throw m_errorTransform.apply(e);
        }
    }

    @Override
    public T next() {
        try {
            return m_iterator.next();
        } catch (RuntimeException e) {
            throw m_errorTransform.apply(e);
        }
    }
}
