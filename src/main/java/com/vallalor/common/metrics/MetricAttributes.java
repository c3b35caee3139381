/*
 * Shared string constants used as tag keys on end-of-request counters, as field names in the JSON
 * documents, and as values such as request types and the aggregate and perRequest markers.
 * REQUEST_METRICS names both the nested metrics object and a tag that is read into RequestMetric.
 */
package com.vallalor.common.metrics;

public class MetricAttributes {

    public static String REQUEST_END = "endOfRequest";
    public static String REQUEST_TIME = "timestamp";
    public static String REQUEST_LATENCY = "latency";
    public static String REQUEST_STATUS = "statusCode";
    public static String REQUEST_METRICS = "metrics";
    public static String REQUEST_ID = "requestId";
    public static String REQUEST_TYPE = "requestType";
    public static String OPERATION = "operation";

    public static String REQUEST_SYNC_JOB = "SYNC_JOB";
    public static String REQUEST_ASYNC_JOB = "ASYNC_JOB";

    public static String METRICS_TYPE = "metricsType";
    public static String AGGREGATE = "aggregate";
    public static String PER_REQUEST = "perRequest";

    public static String TAG_APPLICATION ="application";
    public static String TAG_METHOD = "method";
    public static String TAG_EXCEPTION = "exception";
    public static String TAG_CLASS ="class";

    public static String INTERNAL_CODE = "internalCode";
}
