/*
 * Metric names for cache hits and misses on jobs and query results.
 */
package com.vallalor.dataprofiling.config;

public class MetricConstants {
    public static final String JOB_CACHE_MISS = "job_cache_miss";
    public static final String JOB_CACHE_HIT = "job_cache_hit";
    public static final String QUERY_RESULT_CACHE_MISS = "query_result_cache_miss";
    public static final String QUERY_RESULT_CACHE_HIT = "query_result_cache_hit";
}
