/*
 * Immutable record of one request's header values, all kept as strings; Immutables generates
 * ImmutableRequestMetric and its builder from it.
 */
package com.vallalor.common.metrics;

import org.immutables.value.Value;

@Value.Immutable
interface RequestMetric {
    String requestId();
    String timestamp();
    String operation();
    String statusCode();
    String latency();
    String metrics();
    String requestType();
    String internalCode();
}
