package com.vallalor.cms.stream;

import java.util.Arrays;

/**
 * Responsible for creating an object "T" representing a page of a stream from a byte array
 *
 * @param <T> The type of the object created
 */
public interface IPageCreator<T> {

    /**
     * Creates a page from a single byte array
     * @param buffer The buffer to use to create the page
     * @param offset The offset at which to start reading
     * @param len the number of bytes to read
     */
    T from(byte[] buffer, int offset, int len);

    /**
     * Creates a page from multiple byte array buffers
     * @param buffers the buffers to concatenate into the page
     */
    T from(byte[]... buffers);

    /**
     * Sum of all buffer lengths, 0 when no buffers are given. Example: lengths 3 and 5 give 8.
     */
    static int totalSize(byte[]... buffers) {
        return Arrays.stream(buffers).map(b -> b.length).reduce((a, b) -> a + b).orElse(0);
    }
}
