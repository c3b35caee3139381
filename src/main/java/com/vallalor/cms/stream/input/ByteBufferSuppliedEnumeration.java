/*
 * Adapts an iterator of pages into an enumeration of input streams, so a SequenceInputStream can
 * read the pages back to back. Each page is converted to a byte buffer only when requested and is
 * then wrapped by the factory's single-buffer method.
 */
package com.vallalor.cms.stream.input;

import com.vallalor.cms.stream.IInputStreamFactory;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.function.Function;

class ByteBufferSuppliedEnumeration<T> implements Enumeration<InputStream> {
    private final IInputStreamFactory inputStreamFactory;
    private final Function<T, ByteBuffer> converter;
    private final Iterator<T> pageIterator;

    ByteBufferSuppliedEnumeration(
            IInputStreamFactory inputStreamFactory, Iterator<T> pageIterator, Function<T, ByteBuffer> converter) {
        this.converter = converter;
        this.inputStreamFactory = inputStreamFactory;
        this.pageIterator = pageIterator;
    }

    @Override
    public boolean hasMoreElements() {
        return pageIterator.hasNext();
    }

    @Override
    public InputStream nextElement() {
        if (!pageIterator.hasNext()) {
            throw new NoSuchElementException();
        }
        T t = pageIterator.next();
        // A null page is rejected before the converter runs, so the converter never receives null.
        if (t == null) {
            throw new IllegalStateException("byteBuffer cannot be null");
        }
        // With InputStreamFactoryImpl as the factory, a null converter result raises
        // IllegalArgumentException here.
        return inputStreamFactory.createStreamFromPages(converter.apply(t));
    }
}
