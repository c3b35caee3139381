/*
 * Implements the job contract on a key-value cache DAO, keying each job by its spec's request user
 * plus its id string, and counts cache hits and misses on reads in a Micrometer registry.
 */
package com.vallalor.dataprofiling.engine.persist.service;

import com.vallalor.common.metrics.MetricNameHelper;
import com.vallalor.common.metrics.MetricUnits;
import com.vallalor.dataprofiling.engine.model.DataProfilingJob;
import com.vallalor.dataprofiling.engine.model.User;
import com.vallalor.dataprofiling.engine.persist.dao.KeyValueStoreDAO;

import io.micrometer.core.instrument.Counter;
import io.micrometer.core.instrument.MeterRegistry;

import java.util.Objects;

public class ProfilingJobServiceImpl implements ProfilingJobService {

    private final KeyValueStoreDAO<DataProfilingJob> dao;
    private final MeterRegistry meterRegistry;


    public ProfilingJobServiceImpl(final KeyValueStoreDAO<DataProfilingJob> dao, MeterRegistry meterRegistry) {
        this.dao = dao;
        this.meterRegistry = meterRegistry;
    }

    @Override
    public DataProfilingJob saveOrUpdateDataProfilingJob(final DataProfilingJob job) {
        Objects.requireNonNull(job, "DataProfilingJob is mandatory");
        // The user part of the key comes from the job's own spec, so getDataProfilingJob only
        // finds the job when called with that same user and job.getId().toString().
        return dao.saveOrUpdateCache(
                job.getDataProfilingJobSpec().requestUser(),
                job.getId().toString(),
                job);
    }

    @Override
    public DataProfilingJob getDataProfilingJob(final User user,
                                                final String jobId) {
        Objects.requireNonNull(jobId, "DataProfilingJob id is mandatory");
        DataProfilingJob profilingJob = dao.getCache(user, jobId);
        if (profilingJob != null) {
            // Counter.builder(...).register returns the counter already registered under that
            // name, so each call increments one shared hit counter rather than creating a new one.
            Counter jobCacheHit = Counter.builder(MetricNameHelper.generate("job_cache_hit", MetricUnits.COUNT)).register(meterRegistry);
            jobCacheHit.increment();
        } else {
            Counter jobCacheMiss = Counter.builder(MetricNameHelper.generate("job_cache_miss", MetricUnits.COUNT)).register(meterRegistry);
            jobCacheMiss.increment();
        }
        // Null on a miss, so callers must handle a null job.
        return profilingJob;
    }

    @Override
    public void removeDataProfilingJob(final User user,
                                                final String jobId) {
        Objects.requireNonNull(jobId, "DataProfilingJob id is mandatory");
        dao.removeCache(user, jobId);
    }
}
