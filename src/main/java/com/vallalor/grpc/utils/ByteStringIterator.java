/*
 * Lazily splits an InputStream into ByteString chunks. hasNext reads at most one chunk ahead into
 * m_nextChunk and sets a flag. next returns that chunk and clears the flag, so the following
 * hasNext reads again. A chunk can be shorter than chunkSize because one read call may return
 * fewer bytes.
 */
package com.vallalor.grpc.utils;

import com.google.protobuf.ByteString;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * An iterator implementation that will read from an input stream and store the output
 */
public class ByteStringIterator implements Iterator<ByteString> {

    private final InputStream m_inputStream;
    private final int m_chunkSize;
    private boolean m_hasReadChunk;
    ByteString m_nextChunk;

    public ByteStringIterator(InputStream inputStream, int chunkSize) {
        m_inputStream = inputStream;
        m_chunkSize = chunkSize;
        m_hasReadChunk = false;
        m_nextChunk = null;
    }

    @Override
    public boolean hasNext() {
        // Repeated hasNext calls without a next reuse the buffered result, and after end of stream
        // they keep returning false without reading.
        if (m_hasReadChunk) {
            return m_nextChunk != null;
        }

        readChunk();
        return m_nextChunk != null;
    }

    @Override
    public ByteString next() throws UncheckedIOException {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }

        // Consume buffered values
        ByteString nextChunk = m_nextChunk;
        m_nextChunk = null;
        m_hasReadChunk = false; // Try to buffer more on next hasNext call
        return nextChunk;
    }

    private void readChunk() {
        m_hasReadChunk = true;
        m_nextChunk = null;

        try {
            byte[] buffer = new byte[m_chunkSize];
            int bytesRead = m_inputStream.read(buffer, 0, m_chunkSize);
            // A result of -1 (end of stream) or 0 leaves m_nextChunk null and ends iteration; e.g.
            // chunkSize 4 over a 10-byte stream can yield chunks of 4, 4 and 2 bytes, then stop.
            if (bytesRead > 0) {
                m_nextChunk = ByteString.copyFrom(buffer, 0, bytesRead);
            }
        }
        catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
