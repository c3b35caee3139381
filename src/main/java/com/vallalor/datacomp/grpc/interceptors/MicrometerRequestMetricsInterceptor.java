/*
 * Server interceptor that records one Micrometer counter increment per gRPC call when the call
 * closes. At call start it captures the start time, the full method name and a request id taken
 * from the logging MDC. It then wraps the call so that close() publishes those values together
 * with the final status as counter tags. The status is mapped through GrpcCodeMapper.
 */
package com.vallalor.datacomp.grpc.interceptors;

import com.vallalor.common.metrics.MetricAttributes;

import io.grpc.ForwardingServerCall;
import io.grpc.Metadata;
import io.grpc.ServerCall;
import io.grpc.ServerCallHandler;
import io.grpc.ServerInterceptor;
import io.grpc.Status;
import io.micrometer.core.instrument.Counter;
import io.micrometer.core.instrument.MeterRegistry;
import io.micrometer.core.instrument.util.StringUtils;

import java.util.UUID;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.slf4j.MDC;

public class MicrometerRequestMetricsInterceptor implements ServerInterceptor {

    /**
     * Format for the fallback id, with a random UUID substituted for the placeholder.
     */
    public static final String UNKNOWN_REQUEST_ID = "REQUEST_ID_UNKNOWN_%s";

    private final Logger log = LoggerFactory.getLogger(MicrometerRequestMetricsInterceptor.class);

    private final MeterRegistry meterRegistry;

    public MicrometerRequestMetricsInterceptor(MeterRegistry meterRegistry) {
        this.meterRegistry = meterRegistry;
    }

    @Override
    public <ReqT, RespT> ServerCall.Listener<ReqT> interceptCall(
            final ServerCall<ReqT, RespT> call,
            Metadata headers,
            ServerCallHandler<ReqT, RespT> next) {

        // Captured at intercept time so latency covers the whole call up to close.
        final long startTime = System.currentTimeMillis();
        final String operation = call.getMethodDescriptor().getFullMethodName();
        // Resolved now, on the intercepting thread, because MDC is thread-local and close may run
        // on a different thread.
        final String requestId = getRequestId(operation);

        return next.startCall(
                new ForwardingServerCall.SimpleForwardingServerCall<ReqT, RespT>(call) {

                    @Override
                    public void close(Status status, Metadata trailers) {
                        // Recorded before delegating, so the metric is emitted even if the
                        // downstream close throws.
                        reportRequestEndMetric(requestId, startTime, operation, status);
                        super.close(status, trailers);
                    }
                },
                headers);
    }

    private String getRequestId(String operation) {
        String requestId = MDC.get("requestId");
        // Blank means null, empty or whitespace only.
        if (StringUtils.isBlank(requestId)) {
            String transientId = UUID.randomUUID().toString();
            log.warn(
                    "Request Id not found for operation [{}]. Will be using random request Id to capture end request metrics: {}",
                    operation, transientId);
            // Each call without an MDC id gets a distinct tag value, so such calls are never
            // merged into one counter.
            return String.format(UNKNOWN_REQUEST_ID, transientId);
        }
        return requestId;
    }

    private void reportRequestEndMetric(
            String requestId, long startTime, String operation, Status status) {
        // Example: start 1000 ms, close at 1250 ms gives a latency tag of "250".
        long latency = System.currentTimeMillis() - startTime;

        // Request id, start time and latency are tag values, so nearly every call registers a new
        // counter; register returns an existing meter only when the name and all tags match.
        Counter metric = Counter.builder(MetricAttributes.REQUEST_END)
                                .tag(MetricAttributes.REQUEST_ID, requestId)
                                .tag(MetricAttributes.REQUEST_STATUS, GrpcCodeMapper.mapStatusCode(status.getCode()))
                                .tag(MetricAttributes.INTERNAL_CODE, status.getCode().toString())
                                .tag(MetricAttributes.REQUEST_TIME, String.valueOf(startTime))
                                .tag(MetricAttributes.REQUEST_LATENCY, String.valueOf(latency))
                                .tag(MetricAttributes.OPERATION, operation)
                                .tag(MetricAttributes.REQUEST_TYPE, MetricAttributes.REQUEST_SYNC_JOB)
                                .register(meterRegistry);
        // Each counter is incremented once.
        metric.increment();
    }
}
