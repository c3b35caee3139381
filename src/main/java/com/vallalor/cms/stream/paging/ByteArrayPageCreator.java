package com.vallalor.cms.stream.paging;

import com.vallalor.cms.stream.IPageCreator;

import java.nio.ByteBuffer;
import java.util.Arrays;

/**
 * Responsible for creating byte array pages from an input stream
 */
public final class ByteArrayPageCreator implements IPageCreator<byte[]> {
    /**
     * Creates a page from a single byte array
     * @param buffer The buffer to use to create the page
     * @param offset The offset at which to start reading
     * @param len the number of bytes to read
     */
    @Override
    public byte[] from(byte[] buffer, int offset, int len) {
        // Always a copy, so the caller may reuse buffer. An end past buffer.length pads with
        // zeros, and a negative len throws.
        return Arrays.copyOfRange(buffer, offset, offset + len);
    }

    @Override
    public byte[] from(byte[]... buffers) {
        // Buffers are joined in argument order. With no buffers the result is an empty array.
        byte[] ret = new byte[IPageCreator.totalSize(buffers)];
        ByteBuffer tmp = ByteBuffer.wrap(ret);
        for (byte[] buffer : buffers) {
            tmp.put(buffer);
        }
        return ret;
    }
}
