/*
 * Splits an input stream into ByteString chunks of up to chunkSize bytes, reading one chunk ahead:
 * the constructor reads the first chunk, and each next call returns it and reads another.
 * Iteration ends at end of stream, at a zero-byte read, or on an IOException, which getError then
 * reports.
 */
package com.vallalor.tdsservice.grpc.utils;

import com.google.protobuf.ByteString;

import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;
import java.util.Optional;

import javax.annotation.Nonnull;

public class ByteStringIterator implements Iterator<ByteString> {
    private final InputStream inputStream;
    private final int chunkSize;
    private byte[] buffer;
    private int bytesRead = -1;
    private IOException error;

    public ByteStringIterator(InputStream inputStream, int chunkSize) {
        this.inputStream = inputStream;
        this.chunkSize = chunkSize;
        buffer = new byte[chunkSize];
        error = null;
        readChunk();
    }

    @Override
    public boolean hasNext() {
        return bytesRead > 0;
    }

    @Override
    public ByteString next() {
        // copyFrom copies the bytes, so the next line can refill the shared buffer without
        // changing the returned chunk.
        ByteString byteString = ByteString.copyFrom(buffer, 0, bytesRead);
        readChunk();
        return byteString;
    }

    @Nonnull
    public Optional<IOException> getError() {
        return Optional.ofNullable(error);
    }

    private void readChunk() {
        try {
            bytesRead = inputStream.read(buffer, 0, chunkSize);
        } catch (IOException e) {
            bytesRead = -1;
            error = e;
        }
    }
}
