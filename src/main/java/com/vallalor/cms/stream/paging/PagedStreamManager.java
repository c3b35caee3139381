package com.vallalor.cms.stream.paging;

import com.vallalor.cms.stream.IPageCreator;
import com.vallalor.cms.stream.IPagedStreamManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Manages the stateful top level interface used to manage paged streams.
 * Provides the ability to create streams and then request pages
 * using a token.
 * <p>
 * Thread safe.
 *
 * @param <T> the type to return when a page is requested.
 */
public class PagedStreamManager<T> implements IPagedStreamManager<T> {
    private static final Logger LOGGER = LoggerFactory.getLogger(PagedStreamManager.class);
    private static final int DEFAULT_BUFFER_SIZE = 4096;

    private final int bufferSize;
    private final IPageCreator<T> pageCreator;
    /**
     * Package-private so the timeout sweep can scan entries. A token is missing while a nextPage
     * call on it is in progress.
     */
    final ConcurrentMap<String, PagedStreamContext> streamMap = new ConcurrentHashMap<>();

    /**
     * Creates a {@link PagedStreamManager}.
     * @param pageCreator the IPageCreator implementation used to create new pages.
     */
    public PagedStreamManager(IPageCreator<T> pageCreator) {
        this(pageCreator, DEFAULT_BUFFER_SIZE);
    }

    /**
     * Creates a {@link PagedStreamManager}.
     * @param pageCreator the IPageCreator implementation used to create new pages
     * @param advisoryBufferSize advisory page/buffer size
     */
    public PagedStreamManager(IPageCreator<T> pageCreator, int advisoryBufferSize) {
        if (pageCreator == null) {
            throw new IllegalArgumentException("pageCreator cannot be null.");
        }
        // Advisory because a single read may fill less than the buffer; a page is at most this
        // many bytes.
        if (advisoryBufferSize < 1) {
            throw new IllegalArgumentException("bufferSize must be greater than 0: " + advisoryBufferSize);
        }
        this.bufferSize = advisoryBufferSize;
        this.pageCreator = pageCreator;
    }

    /**
     * Opens a new stream to fetch paged data from a file.
     *
     * @param file  the file to read from, must remain accessible local data.
     * @param compress flag indicating if the data should be compressed.
     * @param deleteFileOnClose Flag controlling whether or not the file should be deleted on close
     * @return a token to be used to request pages of data.
     * @throws IOException if there is a problem obtaining reading the stream.
     */
    @Override
    public String open(File file, boolean compress, boolean deleteFileOnClose) throws IOException {
        // A file is kept in the context only when it must be deleted on close.
        final File deleteFile = deleteFileOnClose ? file : null;
        return open(new FileInputStream(file), compress, deleteFile);
    }

    /**
     * Opens a stream to fetch data.
     *
     * @param inputStream the stream to read from.
     * @param compress  true if the data should be compressed, false otherwise.  If the stream is already compressed no additional compression will be done.
     * @return a token to be used to request pages of data.
     * @throws IOException if there is a problem obtaining reading the stream.
     */
    @Override
    public String open(InputStream inputStream, boolean compress) throws IOException {
        return open(inputStream, compress, null);
    }

    /**
     * Opens a stream to fetch data.
     *
     * @param inputStream the stream to read from
     * @param compress  true if the data should be compressed, false otherwise.  If the stream is already compressed no additional compression will be done.
     * @param streamFile The underlying file for the stream (can be null)
     * @return a token to be used to request pages of data.
     * @throws IOException if there is a problem obtaining reading the stream.
     */
    private String open(InputStream inputStream, boolean compress, File streamFile) throws IOException {
        // The first chunk is read eagerly. It is needed both to detect gzip input and as the first
        // page.
        byte[] buffer = new byte[bufferSize];
        int len = inputStream.read(buffer);
        IPagedStream<T> pagedStream;
        // in case the stream is already gzipped don't attempt to gzip it again
        if (compress && !isGzipHeader(buffer)) {
            pagedStream = new GzipPagedStream<>(pageCreator, inputStream, buffer, len);
        } else {
            pagedStream = new PagedStream<>(pageCreator, inputStream, buffer, len);
        }
        // A random token, so callers cannot guess another stream's token.
        String token = UUID.randomUUID().toString();
        PagedStreamContext context = new PagedStreamContext(pagedStream, streamFile);
        streamMap.put(token, context);
        return token;
    }

    /**
     * Get the next page.
     *
     * @param token the token returned from {@link #open(InputStream, boolean)}
     * @return the next page, or <code>null</code> if there aren't any more pages.
     * @throws IOException if there is a problem reading the next page
     */
    @Override
    public T nextPage(String token) throws IOException {
        // Removing the context while reading makes the page read exclusive. A concurrent nextPage
        // on the same token gets null, and the sweep and close cannot see it meanwhile.
        PagedStreamContext context = streamMap.remove(token);
        if (context == null) {
            return null;
        }
        try {
            return context.stream.nextPage();
        } finally {
            // Put back even when the read throws, so the token stays valid and can still be
            // closed. A token stays mapped after its last page until it is closed.
            context.updateAccessTime();
            streamMap.put(token, context);
        }
    }

    /**
     * Returns if there is another page to be fetched for the given token.
     * @param token the paged stream token
     * @return <code>true</code> if another page exists, <code>false</code> if no more pages, <code>null</code> if the token is no longer valid.
     */
    @Override
    public Boolean hasNextPage(String token) {
        // Also returns null while another thread is in nextPage for this token. Calling this does
        // not refresh the access time.
        PagedStreamContext context = streamMap.get(token);
        if (context == null) {
            return null;
        }
        return context.stream.hasNextPage();
    }

    /**
     * Releases/clenups resources for the given token.
     * @param token the token of stream to close
     * @return true if the stream were closed, false if no stream matching that token was found
     * @throws IOException if there is a failure while attempting to close the stream
     */
    @Override
    public boolean close(String token) throws IOException {
        // Removed first so closeAll or the sweep cannot close the same stream again.
        PagedStreamContext context = streamMap.remove(token);
        if (context == null) {
            return false;
        }
        if (context.stream != null) {
            context.stream.close();
        }
        deleteFileIfNeeded(context.file);
        return true;
    }

    @Override
    public void closeAll() {
        // The iterator is weakly consistent. Streams opened during the loop, or taken out by a
        // running nextPage, may survive it.
        Iterator<Map.Entry<String, PagedStreamContext>> iterator = streamMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, PagedStreamContext> curr = iterator.next();
            try {
                // Failures are logged per entry so one bad stream does not stop the rest from
                // being closed. The entry is removed either way.
                curr.getValue().stream.close();
                deleteFileIfNeeded(curr.getValue().file);
            } catch (Exception e) {
                LOGGER.warn("Exception closing stream", e);
            }
            iterator.remove();
        }
    }

    /**
     * Utility method to check the status of the manager on demand
     *
     * @return The number of streams still in progress.  This count may be stale depending on concurrent operations
     * and should be used for informational/debug purposes only.
     */
    public int getInProgressCount() {
        return streamMap.size();
    }

    /**
     * Gets the buffer size for the underlying streams.
     *
     * @return the buffer size for the underlying streams.
     */
    public int getBufferSize() {
        return bufferSize;
    }

    private static boolean isGzipHeader(byte[] bytes) {
        // Checks the two gzip magic bytes. The length test is on the buffer's capacity, not the
        // bytes read, so with a buffer of 10 bytes or fewer gzip input is never recognised.
        return bytes.length > 10
                && unsigned(bytes[0]) == 31
                && unsigned(bytes[1]) == 139;
    }

    private static int unsigned(byte b) {
        // Java bytes are signed. Example: 0x8B is -117 as a byte, and masking gives 139.
        return b & 0xFF;
    }

    /**
     * Failures are only logged, so closing a stream never throws because of file deletion.
     */
    private void deleteFileIfNeeded(File file) {
        if (null == file) {
            return;
        }

        try {
            if (!file.delete()) {
                LOGGER.warn("Failed to delete file {}", file.getAbsolutePath());
            }
        } catch (Exception e) {
            LOGGER.warn("Exception deleting file ", e);
        }
    }

    final class PagedStreamContext {
        private final IPagedStream<T> stream;
        private final File file;
        /**
         * Volatile because the sweep thread reads it while request threads update it.
         */
        private volatile long accessTimestamp;

        PagedStreamContext(IPagedStream<T> stream, File file) {
            this.stream = stream;
            this.file = file;
            // Stamped at creation so a stream that was never read is not expired straight away.
            updateAccessTime();
        }

        void updateAccessTime() {
            accessTimestamp = System.currentTimeMillis();
        }

        long getLastAccessTime() {
            return accessTimestamp;
        }
    }
}
