/*
 * Periodically removes expired records from the runtime shortcut graph cache. The constructor
 * schedules this object on the shared leader executor, wrapped in RunnableOnLeader, but only when
 * the runtime shortcut cache is enabled in configuration. Each run opens a metrics context, calls
 * the cache's expired-record removal inside a graph-source transaction, and then closes the
 * context.
 */
package com.vallalor.datacat.eventing.caching;

import com.vallalor.cms.executors.LeaderAwareExecutor;
import com.vallalor.cms.executors.RunnableOnLeader;
import com.vallalor.cms.metrics.IMetricEmitter;
import com.vallalor.datacat.commons.CommonConfiguration;
import com.vallalor.datacat.commons.caching.RuntimeShortcutGraphDbGlobalCache;
import com.vallalor.datacat.commons.db.IGraphSource;
import com.vallalor.datacat.commons.utils.MetricsContextInitializer;

import java.util.concurrent.TimeUnit;

import lombok.extern.slf4j.Slf4j;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Component;

@Component
@Slf4j
@SuppressWarnings("checkstyle:DesignForExtension")
public class RuntimeShortcutCacheCleanup implements Runnable {
    private final IGraphSource graphSource;
    private final RuntimeShortcutGraphDbGlobalCache cache;
    private final IMetricEmitter metricEmitter;

    @Autowired
    public RuntimeShortcutCacheCleanup(
            IGraphSource graphSource,
            RuntimeShortcutGraphDbGlobalCache cache,
            @Qualifier("ingestor") IMetricEmitter metricEmitter,
            @Qualifier("ingestor-shared-leader-executor") LeaderAwareExecutor sharedLeaderExecutor,
            CommonConfiguration commonConfiguration) {
        this.metricEmitter = metricEmitter;
        this.graphSource = graphSource;
        this.cache = cache;

        // The initial delay and the delay between runs both equal the cache TTL. For example, a
        // 10-minute TTL gives a first sweep 10 minutes after construction and each later sweep 10
        // minutes after the previous one finishes. When the cache is disabled, nothing schedules
        // run() here.
        if (commonConfiguration.isRuntimeShortcutCacheEnabled()) {
            LOGGER.info("Starting RuntimeShortcutCacheCleanup scheduled task.");
            sharedLeaderExecutor.scheduleWithFixedDelay(
                    new RunnableOnLeader(this),
                    commonConfiguration.getRuntimeShortcutCacheTTL().toMillis(),
                    commonConfiguration.getRuntimeShortcutCacheTTL().toMillis(),
                    TimeUnit.MILLISECONDS);
        } else {
            LOGGER.info("RuntimeShortcutCache no enabled.");
        }
    }

    @Override
    public void run() {
        LOGGER.info("Removing expired records from runtime shortcut cache.");
        final var metricsContext = MetricsContextInitializer.createMetricsContext(
            RuntimeShortcutCacheCleanup.class.getSimpleName(), "run", metricEmitter, false);
        try {
            // The removal runs inside a transaction from the graph source's transaction manager,
            // under the given name, and it receives the same metrics context.
            graphSource.getTransactionManager().run("RuntimeShortcutCacheCleanup.run",
                    () -> cache.removeExpiredRecords(metricsContext));
        } finally {
            // Closing in finally releases the metrics context even when the transaction throws.
            // The exception still propagates to the executor.
            metricsContext.close();
        }
    }
}
