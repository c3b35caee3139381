package com.vallalor.gateway.util;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.time.Instant;
import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.slf4j.MDC;

/**
 * Simple helper class for logging metrics in the format consumed by ODP
 */
public final class MetricsLogger {
    private static final Logger S_LOGGER = LoggerFactory.getLogger(MetricsLogger.class);

    private static final Logger S_METRICS =
            LoggerFactory.getLogger("odp.metrics.apigateway");

    private static final ObjectMapper S_OBJECT_MAPPER = new ObjectMapper();

    /**
     * Logs metrics in a format consumable by ODP
     * @param eventType the type of metric/event logged
     * @param timestamp the time the event occurred
     * @param metricsMap map of other event specific metrics
     */
    public static void logMetrics(final String eventType, final long timestamp,
                               final Map<String, Object> metricsMap) {
        // Returns before the map copy and JSON serialisation when the metrics logger would discard
        // the line anyway.
        if (!S_METRICS.isInfoEnabled()){
            return;
        }

        // Copies the map so the caller's map is left unchanged. A null map throws
        // NullPointerException. Caller keys named eventType or timestamp are overwritten.
        Map<String, Object> odpMetricsMap = new HashMap<>(metricsMap);
        odpMetricsMap.put("eventType", eventType);
        odpMetricsMap.put("timestamp", timestamp);

        try {
            S_METRICS.info(S_OBJECT_MAPPER.writeValueAsString(odpMetricsMap));
        } catch (JsonProcessingException e) {
            // A serialisation failure drops this one metrics line and is logged, not thrown.
            S_LOGGER.error("Error parsing metrics logs", e);
        }
    }

    /**
     * Helper method for extracting error messages from the MDC and firing them to NR through metricsLogger
     * @param errorMessage The error message to be logged
     */
    public static void metricsExtracted(String errorMessage) {
        Map<String, Object> customMetricsMap = new HashMap<>();
        // MDC.get returns null for a missing key, and such entries are written as JSON null.
        customMetricsMap.put("tagServiceName", MDC.get("gRPCServiceName"));
        customMetricsMap.put("tagTraceID", MDC.get("requestId"));
        customMetricsMap.put("tagErrorMessage", errorMessage);
        customMetricsMap.put("tagErrorFlag", MDC.get("tagErrorFlag"));

        // Epoch milliseconds at the time of the call, not when the error happened.
        final long timestamp = Instant.now().toEpochMilli();
        logMetrics(Constants.TAG_CUSTOM_METRICS, timestamp, customMetricsMap);
    }
}
