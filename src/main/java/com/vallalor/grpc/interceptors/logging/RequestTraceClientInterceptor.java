package com.vallalor.grpc.interceptors.logging;

import com.google.common.annotations.VisibleForTesting;
import com.google.protobuf.InvalidProtocolBufferException;
import com.vallalor.microservices.common.v1.RequestTrace;
import com.vallalor.microservices.common.v1.ResponseTrace;

import io.grpc.CallOptions;
import io.grpc.Channel;
import io.grpc.ClientCall;
import io.grpc.ClientInterceptor;
import io.grpc.ForwardingClientCall;
import io.grpc.ForwardingClientCallListener;
import io.grpc.Metadata;
import io.grpc.MethodDescriptor;
import io.grpc.Status;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.slf4j.MDC;
import org.springframework.stereotype.Component;

/**
 * A client gRPC interceptor that writes request tracing information into grpc request headers,
 * reads the response tracing information returned by the service, and produces request id's
 * and updates the ambient thread context with this information when none is present.
 * Client interceptors allow you to manipulate values immediately before
 * transmitting over the wire and/or reading values immediately after receiving over the wire.
 */
@Component
@SuppressWarnings("PMD.UnusedFormalParameter")
public class RequestTraceClientInterceptor implements ClientInterceptor {

    private static final Logger LOGGER = LoggerFactory.getLogger(RequestTraceClientInterceptor.class);

    /**
     * Key within headers that represents the serialization of what the client passes to the service.
     */
    public static final Metadata.Key<byte[]> REQUEST_HEADER =
        Metadata.Key.of("tableau-request-trace-bin", Metadata.BINARY_BYTE_MARSHALLER);

    /**
     * Key within headers that represents the serialization of what the server returns within ResponseTrace proto.
     */
    public static final Metadata.Key<byte[]> RESPONSE_HEADER =
        Metadata.Key.of("tableau-response-trace-bin", Metadata.BINARY_BYTE_MARSHALLER);

    private final IRequestTraceIdGenerator m_traceIdGenerator;

    // Internally we use nanos for elapsed time instead of millis to retain information
    // (don't want just "0ms" responses if the task finished <=1ms); durations are reported in micros.
    private static final long NANOS_PER_MICROS = 1000L;

    @Inject
    public RequestTraceClientInterceptor(IRequestTraceIdGenerator traceIdGenerator) {
        m_traceIdGenerator = traceIdGenerator;
    }

    @Override
    public <ReqT, RespT> ClientCall<ReqT, RespT> interceptCall(final MethodDescriptor<ReqT, RespT> method,
                                                               final CallOptions callOptions,
                                                               final Channel next) {
        // next.newCall creates the real call; the wrapper only intercepts start to add the trace
        // header and listen for the response.
        return new ForwardingClientCall.SimpleForwardingClientCall<ReqT, RespT>(next.newCall(method, callOptions)) {
            @Override
            public void start(Listener<RespT> responseListener, Metadata requestHeaders) {
                // start runs on the thread issuing the call, so handleRequest below reads and may
                // update that thread's MDC.
                final String methodName = method.getFullMethodName();

                // The authority of the channel the call is sent on, used for logging the destination.
                final String authority = next.authority();

                final RequestTrace sentRequestTrace = handleRequest(requestHeaders, methodName, authority);

                // The listener, and so its start time, is created before super.start starts the
                // call, so durations include sending the request.
                super.start(new ForwardingClientCallListener.SimpleForwardingClientCallListener<RespT>(responseListener) {

                    // Used to measure duration of request processing, starting from the creation of the listener.
                    long m_startTime = System.nanoTime();

                    @Override
                    public void onHeaders(Metadata responseHeaders) {
                        // RequestTraceServerInterceptor writes the response trace into the headers
                        // when it sends them.
                        byte[] serializedResponseTrace = responseHeaders.get(RESPONSE_HEADER);
                        // Integer division truncates: 2,500,000 ns gives 2500 micros, and anything
                        // under 1000 ns gives 0.
                        long duration = (System.nanoTime() - m_startTime) / NANOS_PER_MICROS;
                        handleResponse(sentRequestTrace, serializedResponseTrace, methodName, duration);
                        super.onHeaders(responseHeaders);
                    }

                    @Override
                    public void onClose(Status status, Metadata trailers) {
                        // The server adds the trace to the trailers only for non-OK statuses, so a
                        // failed call that sends no headers still reports a response id.
                        byte[] serializedResponseTrace = trailers.get(RESPONSE_HEADER);
                        long duration = (System.nanoTime() - m_startTime) / NANOS_PER_MICROS;
                        // Runs for every close, but handleStatus logs nothing on OK; success is
                        // logged from onHeaders.
                        handleStatus(sentRequestTrace, serializedResponseTrace, methodName, status, duration);
                        super.onClose(status, trailers);
                    }

                }, requestHeaders);
            }
        };


    }

    /**
     * Actions to take when we send a request.  In this case, we add a required
     * request trace header to the request headers, and log the call with
     * its parent id.
     *
     * @param methodName The gRPC protocol method invoked upon the service boundary.
     * @param authority The intended destination host for the request to be sent to.
     * @return a request trace object
     */
    @VisibleForTesting
    RequestTrace handleRequest(final Metadata requestHeaders, final String methodName, final String authority) {

        // Each call gets a fresh trace object with its own parent id, even when the trace id is
        // inherited.
        final RequestTrace requestTrace = buildRequestTrace();

        // Place the constructed RequestTrace (using a per-request ID) as the serialized header value.
        requestHeaders.put(REQUEST_HEADER, requestTrace.toByteArray());

        LOGGER.info("Calling {} with parent id {} on {}", methodName,
            requestTrace.getParentId(), authority);

        return requestTrace;
    }

    /**
     * This is called when we get results back from the calling server. In particular,
     * we will get a response header from the service back.  Here we log the response id
     * and request information for that call.
     *
     * @param methodName The gRPC protocol method invoked upon the service boundary.
     * @param duration The number of microseconds it took for that method to be invoked
     */
    @VisibleForTesting
    void handleResponse(RequestTrace sentRequestTrace, byte[] serializedResponseTrace, String methodName, long duration) {
        if (serializedResponseTrace != null) {
            try {
                final ResponseTrace trace = ResponseTrace.parseFrom(serializedResponseTrace);
                // The server echoes the sent trace and parent ids. A mismatch is logged, but the
                // response id is still reported.
                if (!sentRequestTrace.getTraceId().equals(trace.getTraceId()) || !sentRequestTrace.getParentId().equals(trace.getParentId())) {
                    LOGGER.info("Response to {} with parent id '{}' returned invalid traceid/parent id '{}/{}' in {} micros.  The received response id may be incorrect.",
                        methodName, sentRequestTrace.getParentId(), trace.getTraceId(), trace.getParentId(), duration);
                }
                LOGGER.info("Received response id {} for {} with parent id {} in {} micros", trace.getResponseId(),
                    methodName, sentRequestTrace.getParentId(), duration);
            } catch (InvalidProtocolBufferException ipbe) {
                LOGGER.info("Invalid response trace header received to {} with parent id {} in {} micros: {}", methodName,
                    sentRequestTrace.getParentId(), duration, ipbe);
            }
        } else {
            // A missing header is only logged; the call proceeds unchanged.
            LOGGER.info("No response trace header was received to {} with parent id {} in {} micros", methodName,
                sentRequestTrace.getParentId(), duration);
        }
    }

    /**
     * This is called when the call to the server is closed. Nothing is logged for an OK status;
     * for any other status we log the response id and status information.
     *
     * @param methodName The gRPC protocol method invoked upon the service boundary.
     * @param status The status code returned by the service within a trailing header
     * @param duration The number of microseconds it took for that method to be invoked
     */
    @VisibleForTesting
    void handleStatus(RequestTrace sentRequestTrace, byte[] serializedResponseTrace, String methodName, Status status, long duration) {

        final Status.Code code = status.getCode();

        // Successful calls are already logged by handleResponse when headers arrive.
        if (code.equals(Status.OK.getCode())) {
            return;
        }

        final StringBuilder messageBuilder = new StringBuilder("Received exception");

        if (serializedResponseTrace != null) {
            try {
                final ResponseTrace trace = ResponseTrace.parseFrom(serializedResponseTrace);
                messageBuilder.append(" with response id ");
                messageBuilder.append(trace.getResponseId());
            } catch (InvalidProtocolBufferException ipbe) {
                messageBuilder.append(" with invalid response trailers");
            }
        } else {
            messageBuilder.append(" without response trailers");
        }

        messageBuilder.append(" for ");
        messageBuilder.append(methodName);

        messageBuilder.append(" with parent id ");
        messageBuilder.append(sentRequestTrace.getParentId());

        messageBuilder.append(" with status ");
        messageBuilder.append(code);
        // Description and cause are optional on a Status and may be null.
        final String description = status.getDescription();
        if (description != null && !description.isEmpty()) {
            messageBuilder.append(": ");
            messageBuilder.append(description);
        } else {
            messageBuilder.append(" and no description");
        }
        final Throwable cause = status.getCause();
        if (cause != null) {
            messageBuilder.append(" and cause: ");
            messageBuilder.append(cause.getMessage());
        }

        messageBuilder.append(" in ");
        messageBuilder.append(duration);
        messageBuilder.append(" micros");

        LOGGER.error(messageBuilder.toString());
    }

    /**
     * Create a new request trace object with a generated parent ID.
     */
    @VisibleForTesting
    RequestTrace buildRequestTrace() {
        final RequestTrace.Builder traceBuilder = RequestTrace.newBuilder();

        // The client name stays at the proto default when the MDC has no non-empty serviceName.
        final String serviceName = MDC.get("serviceName");

        if (serviceName != null && !serviceName.isEmpty()) {
            traceBuilder.setClientName(serviceName);
        }

        // We inherit the requestId from the calling thread.  If the calling service assigned a requestId to this
        // logical flow of execution it will be in the MDC, falling back to the jobId.  If not, we generate one
        // below and assign it to the thread.
        String traceId = MDC.get("requestId");
        // Fallback order is requestId, then jobId, then a generated id.
        if (traceId == null || traceId.isEmpty()) {
            traceId = MDC.get("jobId");
        }
        if (traceId == null || traceId.isEmpty()) {
            traceId = m_traceIdGenerator.generateId();
            // Only a generated id is written back under requestId, so later calls on this thread
            // share it. A jobId fallback is not copied into requestId.
            MDC.put("requestId", traceId);
            LOGGER.info("No request trace information found in the logging context.  Generated new global request id {}", traceId);
        }

        traceBuilder.setTraceId(traceId);

        // Parent IDs are operation specific ids that link a response to a request. Because
        // this method is generating a new request trace, we are the parent of the destination
        // method call.
        final String parentId = m_traceIdGenerator.generateId();
        traceBuilder.setParentId(parentId);

        return traceBuilder.build();
    }


}
