package com.vallalor.dataprofiling.engine.profilers;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A profiler can be built from sub-profilers whose results come back through update.
 */
public interface DataProfiler<T extends ProfilingResult> {
    default List<? extends DataProfiler> getSubProfilers() {
        return Collections.emptyList();
    }

    /*
        Maps sub-profilers to the sub-profilers they depend on.
        Profilers without sub-profilers keep the empty default.
     */
    default Map<? extends DataProfiler, Set<? extends DataProfiler>> getSubProfilersDependencyGraph() {
        return Collections.emptyMap();
    }

    /**
     * Receives the results produced by this profiler's sub-profilers.
     */
    void update(List<? extends ProfilingResult> subProfilerResult);

    T getResult();

    /**
     * Profilers that can finish early override this.
     */
    default boolean isDone() {
        return false;
    }

    /**
     * Cacheable by default, so results are stored through ProfilingResultService.
     */
    default boolean isCacheable() {
        return true;
    }
}
