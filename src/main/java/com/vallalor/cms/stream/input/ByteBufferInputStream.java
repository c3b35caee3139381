package com.vallalor.cms.stream.input;

import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * Reads the remaining bytes of a buffer, from its position to its limit; reading advances the
 * buffer's position.
 */
class ByteBufferInputStream extends InputStream {
    private final ByteBuffer byteBuffer;

    ByteBufferInputStream(ByteBuffer byteBuffer) {
        this.byteBuffer = byteBuffer;
    }

    @Override
    public int read() {
        return byteBuffer.hasRemaining() ? byteBuffer.get() & 0xFF : -1;
    }

    @Override
    public int read(byte[] bytes, int offset, int length) {
        if (length == 0) {
            return 0;
        }
        if (!byteBuffer.hasRemaining()) {
            return -1;
        }
        int count = Math.min(length, byteBuffer.remaining());
        byteBuffer.get(bytes, offset, count);
        return count;
    }

    @Override
    public int available() {
        return byteBuffer.remaining();
    }
}
