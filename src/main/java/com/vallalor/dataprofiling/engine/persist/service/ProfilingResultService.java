/*
 * Contract for caching profiling results per user, with the profiler itself standing for the cache
 * entry.
 */
package com.vallalor.dataprofiling.engine.persist.service;

import com.vallalor.dataprofiling.engine.model.User;
import com.vallalor.dataprofiling.engine.profilers.DataProfiler;
import com.vallalor.dataprofiling.engine.profilers.ProfilingResult;

public interface ProfilingResultService {
    ProfilingResult getProfilingResult(User user,
                                          DataProfiler dataProfiler);

    ProfilingResult saveProfilingResult(User user,
                                DataProfiler dataProfiler,
                                ProfilingResult profilingResult);

    void removeProfilingResult(User user,
                                DataProfiler dataProfiler);

    /**
     * Stores the profiler's current result under its key, with no separate result argument.
     */
    ProfilingResult updateProfilingResult(User user, DataProfiler dataProfiler);
}
