/*
 * Splits an input stream into uncompressed pages. It hands each chunk to the page creator and then
 * reads the next one, staying one chunk ahead of the caller, and the caller supplies the first
 * chunk.
 */
package com.vallalor.cms.stream.paging;

import com.vallalor.cms.stream.IPageCreator;

import java.io.IOException;
import java.io.InputStream;

final class PagedStream<T> implements IPagedStream<T> {
    private final IPageCreator<T> pageCreator;
    private final InputStream inputStream;

    private final byte[] buffer;
    private int bufferLen;
    private boolean hasNextPage = true;

    PagedStream(IPageCreator<T> pageCreator, InputStream inputStream, byte[] buffer, int len) {
        this.pageCreator = pageCreator;
        this.inputStream = inputStream;
        this.buffer = buffer;
        this.bufferLen = len;
    }

    @Override
    public T nextPage() throws IOException {
        if (!hasNextPage) {
            return null;
        }
        // The page must be built before the read below overwrites the shared buffer.
        T ret = pageCreator.from(buffer, 0, bufferLen);
        bufferLen = inputStream.read(buffer);
        // Once -1 is read, the flag drops and every later nextPage call returns null.
        if (bufferLen == -1) {
            hasNextPage = false;
        }
        return ret;
    }

    @Override
    public boolean hasNextPage() {
        return hasNextPage;
    }

    @Override
    public void close() throws IOException {
        inputStream.close();
    }
}
