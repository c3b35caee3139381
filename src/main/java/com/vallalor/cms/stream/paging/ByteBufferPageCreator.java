package com.vallalor.cms.stream.paging;

import com.vallalor.cms.stream.IPageCreator;

import java.nio.ByteBuffer;
import java.util.Arrays;

/**
 * Responsible for creating {@link ByteBuffer} pages from an input stream
 */
public final class ByteBufferPageCreator implements IPageCreator<ByteBuffer> {
    /**
     * Creates a page from a single byte array
     * @param buffer The buffer to use to create the page
     * @param offset The offset at which to start reading
     * @param len the number of bytes to read
     */
    @Override
    public ByteBuffer from(byte[] buffer, int offset, int len) {
        // Direct buffer of exactly len bytes, independent of the caller's array.
        ByteBuffer ret = ByteBuffer.allocateDirect(len);
        ret.put(buffer, offset, len);
        // Rewind after put so the reader sees the whole page; the limit stays at capacity.
        ret.position(0);
        return ret;
    }

    @Override
    public ByteBuffer from(byte[]... buffers) {
        // A single buffer takes the copying path above and skips summing the sizes.
        if (buffers.length == 1) {
            return from(buffers[0], 0, buffers[0].length);
        }
        ByteBuffer ret = ByteBuffer.allocateDirect(IPageCreator.totalSize(buffers));
        Arrays.stream(buffers).forEach(ret::put);
        ret.position(0);
        return ret;
    }
}
