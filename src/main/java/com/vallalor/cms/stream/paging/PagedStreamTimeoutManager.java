package com.vallalor.cms.stream.paging;

import com.vallalor.cms.executors.ThreadFactoryBuilder;
import com.vallalor.cms.stream.IPagedStreamManager;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.time.Duration;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Manager to close paged streams after a timeout so that if a client does not drain
 * the stream the temp resources are still released after a timeout
 *
 * @param <T> The type of the item returned for a given page
 */
public class PagedStreamTimeoutManager<T> implements IPagedStreamManager<T> {
    private static final Logger LOGGER = LoggerFactory.getLogger(PagedStreamTimeoutManager.class);
    private final PagedStreamManager<T> pagedStreamManager;
    /**
     * Fixed when the sweep is scheduled. The sweep keeps its own copy of this value.
     */
    private Duration streamTimeout;
    private final ScheduledExecutorService executor;

    /**
     * Creates a new PagedStreamTimeoutManager for the given PagedStreamManager
     * @param pagedStreamManager PagedStreamManager to manage
     * @param streamTimeout The maximum amount of time before a stream is closed
     */
    public PagedStreamTimeoutManager(PagedStreamManager<T> pagedStreamManager, Duration streamTimeout) {
        this.pagedStreamManager = pagedStreamManager;
        this.streamTimeout = streamTimeout;

        // A daemon thread, so the sweep does not keep the JVM running.
        final ThreadFactory threadFactory = ThreadFactoryBuilder.newBuilder()
                .setThreadBaseName("paged-stream-timeout-manager")
                .setDaemon(true)
                .build();

        this.executor = Executors.newSingleThreadScheduledExecutor(threadFactory);
        // The first sweep runs at once and then once every timeout. A zero timeout gives a zero
        // period, which the scheduler rejects. Example: with a 60 s timeout, a stream last read
        // just after a sweep is closed two sweeps later, so idle time can approach 120 s.
        executor.scheduleAtFixedRate(
                new PagedStreamTimeoutSweepTask(this.pagedStreamManager, this.streamTimeout),
                0,
                this.streamTimeout.toMillis(),
                TimeUnit.MILLISECONDS);
    }

    @Override
    public String open(File file, boolean compress, boolean deleteFileOnClose) throws IOException {
        return pagedStreamManager.open(file, compress, deleteFileOnClose);
    }

    @Override
    public String open(InputStream inputStream, boolean compress) throws IOException {
        return pagedStreamManager.open(inputStream, compress);
    }

    /**
     * Only nextPage refreshes the access time, so polling hasNextPage does not keep a stream
     * alive.
     */
    @Override
    public T nextPage(String token) throws IOException {
        return pagedStreamManager.nextPage(token);
    }

    @Override
    public boolean close(String token) throws IOException {
        return pagedStreamManager.close(token);
    }

    @Override
    public void closeAll() {
        pagedStreamManager.closeAll();
    }

    @Override
    public Boolean hasNextPage(String token) {
        return pagedStreamManager.hasNextPage(token);
    }

    public Duration getStreamTimeout() {
        return streamTimeout;
    }

    private final class PagedStreamTimeoutSweepTask implements Runnable {
        private PagedStreamManager<T> manager;
        private Duration streamTimeout;

        PagedStreamTimeoutSweepTask(PagedStreamManager<T> manager, Duration streamTimeout) {
            this.manager = manager;
            this.streamTimeout = streamTimeout;
        }

        @Override
        public void run() {
            // Streams whose last access is strictly before this instant are closed.
            long minTimestamp = System.currentTimeMillis() - streamTimeout.toMillis();
            // Since the entrySet returned is not a consistent view of the map there is a chance
            // that a higher throughput client could start using and then be cleaned up after the
            // initial page is fetched without being drained.
            for (Map.Entry<String, PagedStreamManager<T>.PagedStreamContext> entry :
                    manager.streamMap.entrySet()) {
                // Streams in the middle of a nextPage call are absent from the map, so the sweep
                // never closes a stream while it is being read.
                if (entry.getValue().getLastAccessTime() < minTimestamp) {
                    LOGGER.info("Closing stream after {} time without being accessed", streamTimeout);
                    // Catching here keeps the schedule alive. An exception escaping run() would
                    // cancel all later sweeps.
                    try {
                        manager.close(entry.getKey());
                    } catch (Exception e) {
                        LOGGER.warn("Exception closing stream", e);
                    }
                }
            }
        }
    }
}
