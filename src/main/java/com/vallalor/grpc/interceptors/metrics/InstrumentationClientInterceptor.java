package com.vallalor.grpc.interceptors.metrics;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.common.annotations.VisibleForTesting;
import com.newrelic.api.agent.Agent;
import com.newrelic.api.agent.NewRelic;
import com.vallalor.grpc.interceptors.logging.ServiceNameHelper;
import com.vallalor.grpc.status.StatusAttributeKey;

import io.grpc.CallOptions;
import io.grpc.Channel;
import io.grpc.ClientCall;
import io.grpc.ClientInterceptor;
import io.grpc.ForwardingClientCall;
import io.grpc.ForwardingClientCallListener;
import io.grpc.Metadata;
import io.grpc.MethodDescriptor;
import io.grpc.Status;

import java.time.Instant;
import java.util.HashMap;
import java.util.Map;
import java.util.StringJoiner;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.slf4j.MDC;
import org.springframework.stereotype.Component;

/**
 * The Instrumentation Client Interceptor
 * This interceptor implements facility to record method-level metrics for gRPC clients
 */
@Component
public class InstrumentationClientInterceptor implements ClientInterceptor {
    private static final Logger LOGGER = LoggerFactory.getLogger(InstrumentationClientInterceptor.class);
    private static final Logger METRICS = LoggerFactory.getLogger("odp.metrics.grpc.client");
    private static final String NR_EVENT_CLIENT_CONNECTIONS = "grpcClientConnections";
    private static final long NANOS_PER_MICROS = 1000L;
    private final ObjectMapper m_mapper = new ObjectMapper();

    /**
     * Null means the calling service is looked up again on every call.
     */
    private String m_serviceName = null;
    /**
     * Pull instance of the New Relic agent.
     */
    private Agent m_agent = NewRelic.getAgent();

    /**
     * @param serviceName the pre-determined service name we are utilizing to identify the client
     *                    If a value to this field is passed, this value will be used to report the calling service
     *                    Otherwise the value is looked up from the MDC or the environment during interceptCall
     *                    method execution
     */
    public InstrumentationClientInterceptor(String serviceName) {
        m_serviceName = serviceName;
    }

    /**
     * Create the instance with the calling service recognized from MDC which is initialized
     * in RequestTraceClientInterceptor triggered in the chain of gRPC client intercepteds.
     * Make sure this interceptor runs after the RequestTraceClientInterceptor
     */
    public InstrumentationClientInterceptor() {
    }

    @Override
    public <ReqT, RespT> ClientCall<ReqT, RespT> interceptCall(
        final MethodDescriptor<ReqT, RespT> method, final CallOptions callOptions, final Channel next) {
        // Resolved when interceptCall runs, on the calling thread, so that thread's MDC is used;
        // later MDC changes do not affect this call.
        final String callingServiceName = getCallingServiceName();
        final String methodName = extractMethodName(method);
        return instrumentedInterceptCall(callingServiceName, methodName, method, callOptions, next);
    }

    private <ReqT, RespT> ClientCall<ReqT, RespT> instrumentedInterceptCall(String callingServiceName,
            String methodName, MethodDescriptor<ReqT, RespT> method, CallOptions callOptions, Channel next) {
        return new ForwardingClientCall.SimpleForwardingClientCall<ReqT, RespT>(
            next.newCall(method, callOptions)) {
            @Override
            public void start(Listener<RespT> responseListener, Metadata requestHeaders) {
                // The event records the full name, e.g. "pkg.Service/Method", not the shortened
                // form computed in interceptCall.
                final String methodName = method.getFullMethodName();
                // Read while start runs on the calling thread, after RequestTraceClientInterceptor
                // has put any generated requestId into that thread's MDC.
                final String traceId = MDC.get("requestId");
                super.start(
                    new ForwardingClientCallListener.SimpleForwardingClientCallListener<RespT>(responseListener) {
                        // Set when the listener is built inside start, so the duration covers the
                        // whole call from start to close.
                        long m_startTime = System.nanoTime();

                        @Override
                        public void onClose(Status status, Metadata trailers) {
                            // Integer division truncates, e.g. 2,500,999 ns becomes 2500
                            // microseconds.
                            long durationInMicroSecs = (System.nanoTime() - m_startTime) / NANOS_PER_MICROS;
                            // Wall-clock time at close for the event; nanoTime above is only for
                            // measuring the duration.
                            long timestamp = Instant.now().toEpochMilli();
                            Map<String, Object> eventAttributes = new HashMap<>();
                            eventAttributes.put("callingService", callingServiceName);
                            eventAttributes.put("microserviceMethod", methodName);
                            eventAttributes.put("durationMicroSecs", durationInMicroSecs);
                            eventAttributes.put("statusCode", status.getCode());
                            eventAttributes.put("pod_name", m_agent.getConfig().getValue("pod_name"));
                            eventAttributes.put("errorSource", getErrorSourceFromMetaData(trailers));
                            // Captured from the calling thread's MDC when the call was started.
                            eventAttributes.put("traceId", traceId);
                            eventAttributes.put("authority", next.authority());
                            // Both records are written before close is forwarded, so downstream
                            // listeners see the call closed only after the metrics exist.
                            m_agent.getInsights().recordCustomEvent(NR_EVENT_CLIENT_CONNECTIONS, eventAttributes);
                            logEvent(NR_EVENT_CLIENT_CONNECTIONS, timestamp, eventAttributes);
                            super.onClose(status, trailers);
                        }
                    },
                    requestHeaders);
            }
        };
    }

    private void logEvent(String eventType, long timestamp, Map<String, Object> eventAttributes) {
        try {
            // Skips the copy and JSON work entirely when the metrics logger is not at info.
            if (METRICS.isInfoEnabled()) {
                // Copied so eventType and timestamp go only into the log line and the map passed
                // to New Relic stays as it was.
                Map<String, Object> odpAttrs = new HashMap<>(eventAttributes);
                odpAttrs.put("eventType", eventType);
                odpAttrs.put("timestamp", timestamp);
                String event = m_mapper.writeValueAsString(odpAttrs);
                METRICS.info(event);
            }
        } catch (JsonProcessingException e) {
            // Only serialization errors are swallowed; the call's close continues.
            LOGGER.warn("Unable to convert metrics event (" + eventType + ") to JSON");
        }
    }

    /**
     * Extract the name of the method invoked from the MethodDescriptor object.
     *
     * @param <ReqT>  request
     * @param <RespT> response
     * @param method  MethodDescriptor object that contains full service and method names
     * @return method name, consists of the service name and the method name
     */
    @VisibleForTesting
    <ReqT, RespT> String extractMethodName(MethodDescriptor<ReqT, RespT> method) {
        String fullMethodName = method.getFullMethodName(); // "/served.service.exchange.v2.ExchangeService/GetSupportedVersions"
        // Only the text after the last dot is kept, so the package is dropped; a name without a
        // dot passes through whole.
        String path[] = fullMethodName.split("\\."); // "/served.service.exchange.v2.ExchangeService/GetSupportedVersions" -> "ExchangeService/GetSupportedVersions"
        // Needs a '/' in that remaining text, otherwise stub[1] throws
        // ArrayIndexOutOfBoundsException.
        String stub[] = path[path.length - 1].split("/"); // "ExchangeService/GetSupportedVersions" ->  "ExchangeService","GetSupportedVersions"
        StringJoiner exchangeServiceMethod = new StringJoiner(".").add(stub[0]).add(stub[1]); // "ExchangeService","GetSupportedVersions" -> "ExchangeService.GetSupportedVersions"
        return exchangeServiceMethod.toString();
    }

    /**
     * Return the calling service name passed to the constructor, or else the one found in the MDC or the
     * environment.
     *
     * @return service name
     */
    @VisibleForTesting
    String getCallingServiceName() {
        // A name passed to the constructor always wins over the MDC and the environment.
        if (m_serviceName != null) {
            return m_serviceName;
        }

        return ServiceNameHelper.getServiceNameFromMDCOrEnv();
    }

    private String getErrorSourceFromMetaData(Metadata trailers) {
        if (trailers != null && trailers.containsKey(StatusAttributeKey.ERROR_SOURCE)) {
            return trailers.get(StatusAttributeKey.ERROR_SOURCE);
        }
        // Empty string rather than null when there are no trailers or no error-source key.
        return "";
    }
}
