/*
 * Caches profiling results through a key-value DAO, using the user plus the profiler's toString()
 * as the key, so two profilers with equal string forms share one entry. Get, save and remove do
 * nothing for profilers whose isCacheable() is false, and reads count hits and misses in the meter
 * registry.
 */
package com.vallalor.dataprofiling.engine.persist.service;

import com.vallalor.common.metrics.MetricNameHelper;
import com.vallalor.common.metrics.MetricUnits;
import com.vallalor.dataprofiling.engine.model.User;
import com.vallalor.dataprofiling.engine.persist.dao.KeyValueStoreDAO;
import com.vallalor.dataprofiling.engine.profilers.DataProfiler;
import com.vallalor.dataprofiling.engine.profilers.ProfilingResult;

import io.micrometer.core.instrument.Counter;
import io.micrometer.core.instrument.MeterRegistry;

import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ProfilingResultServiceImpl implements ProfilingResultService {
    private final Logger LOG = LoggerFactory.getLogger(ProfilingResultServiceImpl.class);

    private final KeyValueStoreDAO<ProfilingResult> dao;
    private final MeterRegistry meterRegistry;


    public ProfilingResultServiceImpl(final KeyValueStoreDAO<ProfilingResult> dao, MeterRegistry meterRegistry) {
        this.dao = dao;
        this.meterRegistry = meterRegistry;
    }

    @Override
    public ProfilingResult getProfilingResult(final User user, final DataProfiler profiler) {
        // A non-cacheable profiler returns null here before the hit and miss counters are touched,
        // so the caller sees a miss that is not counted.
        if (!profiler.isCacheable()) {
            return null;
        }

        Objects.requireNonNull(user, "user is mandatory");
        Objects.requireNonNull(profiler, "profiler is mandatory");
        // For HistogramColumnProfiler this string holds the field and query context, so a change
        // to either gives a different key.
        String cacheKey = profiler.toString();

        ProfilingResult profilingResult = dao.getCache(user, cacheKey);
        if (profilingResult != null) {
            Counter queryResultCacheHit = Counter.builder(MetricNameHelper.generate("query_result_cache_hit", MetricUnits.COUNT)).register(meterRegistry);
            queryResultCacheHit.increment();
        } else {
            Counter queryResultCacheMiss = Counter.builder("query_result_cache_miss").register(meterRegistry);
            queryResultCacheMiss.increment();
        }
        return profilingResult;
    }

    @Override
    public ProfilingResult saveProfilingResult(final User user,
                                        final DataProfiler profiler,
                                        final ProfilingResult profilingResult) {
        if (!profiler.isCacheable()) {
            return null;
        }

        Objects.requireNonNull(user, "user is mandatory");
        Objects.requireNonNull(profiler, "profiler is mandatory");

        // Passing a null result stores profiler.getResult() instead; for a non-cacheable profiler
        // nothing is stored and null is returned.
        return dao.saveOrUpdateCache(
                user,
                profiler.toString(),
                profilingResult != null ? profilingResult : profiler.getResult());
    }

    @Override
    public void removeProfilingResult(final User user,
                               final DataProfiler profiler) {
        if (!profiler.isCacheable()) {
            return;
        }
        Objects.requireNonNull(user, "user is mandatory");
        Objects.requireNonNull(profiler, "profiler is mandatory");
        // Removes the entry under the same user and toString() key that save used.
        dao.removeCache(user, profiler.toString());
    }

    @Override
    public ProfilingResult updateProfilingResult(final User user, final DataProfiler profiler) {
        Objects.requireNonNull(user, "user is mandatory");
        Objects.requireNonNull(profiler, "profiler is mandatory");
        return dao.saveOrUpdateCache(user, profiler.toString(), profiler.getResult());
    }
}
