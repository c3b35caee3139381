/*
 * Builds input streams over byte buffers. A single buffer is wrapped directly, while an iterator
 * of pages becomes a SequenceInputStream that pulls pages one at a time, optionally behind a gzip
 * decoder.
 */
package com.vallalor.cms.stream.input;

import com.vallalor.cms.stream.IInputStreamFactory;

import java.io.IOException;
import java.io.InputStream;
import java.io.SequenceInputStream;
import java.nio.ByteBuffer;
import java.util.Iterator;
import java.util.function.Function;
import java.util.zip.GZIPInputStream;

public class InputStreamFactoryImpl implements IInputStreamFactory {
    @Override
    public <T> InputStream createStreamFromPages(
            Iterator<T> pages, Function<T, ByteBuffer> converter, boolean uncompress) throws IOException {
        if (pages == null) {
            throw new IllegalArgumentException("pages cannot be null.");
        }
        InputStream stream = new SequenceInputStream(new ByteBufferSuppliedEnumeration<>(this, pages, converter));
        if (uncompress) {
            // The GZIPInputStream constructor reads the gzip header immediately, so the first page
            // is fetched here and header errors surface as IOException before the caller reads.
            stream = new GZIPInputStream(stream);
        }
        return stream;
    }

    @Override
    public InputStream createStreamFromPages(ByteBuffer byteBuffer) {
        if (byteBuffer == null) {
            throw new IllegalArgumentException("byteBuffer cannot be null.");
        }
        return new ByteBufferInputStream(byteBuffer);
    }
}
