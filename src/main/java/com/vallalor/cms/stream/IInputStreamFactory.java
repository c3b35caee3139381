/*
 * Declares two ways to build an input stream: from a single byte buffer, or by joining a sequence
 * of converted pages, optionally gunzipped.
 */
package com.vallalor.cms.stream;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Iterator;
import java.util.function.Function;

public interface IInputStreamFactory {
    <T> InputStream createStreamFromPages(Iterator<T> pages, Function<T, ByteBuffer> converter, boolean uncompress)
            throws IOException;

    InputStream createStreamFromPages(ByteBuffer byteBuffer);
}
