/*
 * Cuts an input stream into gzip-compressed pages. Each call compresses the chunk already read and
 * then reads the next one, so it stays one chunk ahead. One GZIPOutputStream spans all pages, so
 * the pages concatenated form a single gzip stream.
 */
package com.vallalor.cms.stream.paging;

import com.vallalor.cms.stream.IPageCreator;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.GZIPOutputStream;

final class GzipPagedStream<T> implements IPagedStream<T> {
    private final IPageCreator<T> pageCreator;
    private final InputStream inputStream;
    private final ByteArrayOutputStream gzipBuffer;
    private final GZIPOutputStream gzipStream;

    private final byte[] buffer;
    private int bufferLen;
    private boolean hasNextPage = true;

    GzipPagedStream(IPageCreator<T> pageCreator, InputStream inputStream, byte[] buffer, int len) throws IOException {
        this.pageCreator = pageCreator;
        this.inputStream = inputStream;
        this.buffer = buffer;
        this.bufferLen = len;

        this.gzipBuffer = new ByteArrayOutputStream(bufferLen / 2); // aim for 2X compression
        // Sync-flush mode makes flush emit all data compressed so far, so each page is complete
        // once its chunk is written.
        this.gzipStream = new GZIPOutputStream(gzipBuffer, bufferLen, true);
    }

    @Override
    public T nextPage() throws IOException {
        if (!hasNextPage) {
            return null;
        }
        byte[] gzipped = gzip(buffer, bufferLen);
        bufferLen = inputStream.read(buffer);
        byte[] footer = null;
        // At end of input the gzip trailer is appended to the last page, e.g. with 3 chunks: pages
        // 1 and 2 hold flushed data, and page 3 holds its data plus the trailer.
        if (bufferLen == -1) {
            hasNextPage = false;
            footer = closeGzip();
        }
        if (footer == null) {
            return pageCreator.from(gzipped, 0, gzipped.length);
        } else {
            return pageCreator.from(gzipped, footer);
        }
    }

    private byte[] gzip(byte[] in, int len) throws IOException {
        gzipStream.write(in, 0, len);
        gzipStream.flush();
        byte[] ret = gzipBuffer.toByteArray();
        // Reset so the next page holds only bytes produced after this flush.
        gzipBuffer.reset();
        return ret;
    }

    private byte[] closeGzip() throws IOException {
        gzipStream.close();
        return gzipBuffer.toByteArray();
    }

    @Override
    public boolean hasNextPage() {
        return hasNextPage;
    }

    @Override
    public void close() throws IOException {
        try {
            inputStream.close();
        } catch (Exception e) {
            gzipStream.close();
            throw e;
        }
    }
}
