package com.vallalor.grpc.interceptors.logging;

import com.google.common.annotations.VisibleForTesting;
import com.google.protobuf.InvalidProtocolBufferException;
import com.vallalor.grpc.context.v1.ClientInfoV1Context;
import com.vallalor.microservices.common.v1.RequestTrace;
import com.vallalor.microservices.common.v1.ResponseTrace;

import io.grpc.Context;
import io.grpc.ForwardingServerCall;
import io.grpc.ForwardingServerCallListener;
import io.grpc.Metadata;
import io.grpc.ServerCall;
import io.grpc.ServerCallHandler;
import io.grpc.ServerInterceptor;
import io.grpc.Status;

import java.util.Map;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.slf4j.MDC;
import org.springframework.stereotype.Component;

/**
 * A server gRPC interceptor that reads (received) request tracing
 * information from grpc request headers, returns response tracing information in response headers,
 * and also produces request id's and updates the ambient thread context with this information.
 * The ServerCall and its listener are wrapped so that tracing actions run around the call's events.
 */
@Component
public class RequestTraceServerInterceptor implements ServerInterceptor {

    private static final Logger LOGGER = LoggerFactory.getLogger(RequestTraceServerInterceptor.class);

    /**
     * Standard logging context name for the id that identifies a request globally.
     * This may be inherited from a client or locally generated for the given request.
     */
    public static final String MDC_GLOBAL_REQUEST_ID_KEY = "requestId";

    /**
     * Standard logging context name for the id that identifies specific local operations
     * within the given task and/or request.
     */
    public static final String MDC_LOCAL_REQUEST_ID_KEY = "localRequestId";

    /**
     * Standard logging context name for the job id; this interceptor sets it to the global request id.
     */
    public static final String MDC_JOB_ID_KEY = "jobId";

    private final IRequestTraceIdGenerator m_traceIdGenerator;

    // Internally we use nanos for elapsed time instead of millis to retain information
    // (don't want just "0ms" responses if the task finished <=1ms); durations are reported in micros.
    private static final long NANOS_PER_MICROS = 1000L;

    @Inject
    public RequestTraceServerInterceptor(IRequestTraceIdGenerator traceIdGenerator) {
        m_traceIdGenerator = traceIdGenerator;
    }

    @Override
    public <ReqT, RespT> ServerCall.Listener<ReqT> interceptCall(final ServerCall<ReqT, RespT> call,
                                                      final Metadata requestHeaders,
                                                      final ServerCallHandler<ReqT, RespT> next) {
        // Snapshot taken before handleRequest rewrites the MDC; sendHeaders and close restore it.
        // It may be null, in which case resetMDC clears the MDC.
        final Map<String, String> originalContextMap = MDC.getCopyOfContextMap();

        final String methodName = formatMethodName(call.getMethodDescriptor().getFullMethodName());

        // This data structure represents all identifiable information used while processing a request
        final RequestTraceData traceData = handleRequest(requestHeaders, methodName);

        // Wrap the call to log and attach the response trace when headers are sent or the call is closed,
        // restoring the original MDC afterwards.
        final ServerCall.Listener<ReqT> listener = next.startCall(new ForwardingServerCall.SimpleForwardingServerCall<ReqT, RespT>(call) {

            // Used to measure duration of request processing, starting from the creation of the wrapped call.
            long m_startTime = System.nanoTime();

            @Override
            public void sendHeaders(Metadata responseHeaders) {
                final long duration = (System.nanoTime() - m_startTime) / NANOS_PER_MICROS;
                // Must run before super.sendHeaders, because the response trace is put into these
                // headers and adding it afterwards would not reach the client.
                handleResponse(traceData, responseHeaders, methodName, duration);

                try {
                    super.sendHeaders(responseHeaders);
                } finally {
                    // Restored in finally so that a throwing send still leaves the thread's MDC as
                    // it was before interception.
                    resetMDC(originalContextMap);
                }
            }

            @SuppressWarnings("PMD.GuardLogStatement")
            @Override
            public void close(Status status, Metadata trailers) {
                final long duration = (System.nanoTime() - m_startTime) / NANOS_PER_MICROS;
                // Same ordering as sendHeaders: the trace must be in the trailers before they are
                // sent.
                handleClose(traceData, status, trailers, methodName, duration);

                try {
                    super.close(status, trailers);
                } finally {
                    resetMDC(originalContextMap);
                }
            }
        }, requestHeaders);

        // Wrap the listener so the MDC holds our trace ids during each listener action
        return new ForwardingServerCallListener.SimpleForwardingServerCallListener<ReqT>(listener) {

            @Override
            public void onMessage(ReqT message) {
                // Listener callbacks may run on any executor thread, so the trace ids are applied
                // for each callback. That thread's previous MDC is restored afterwards, even if
                // the callback throws.
                Map<String, String> previousContextMap = applyTraceToMDC(traceData);
                try {
                    super.onMessage(message);
                } finally {
                    resetMDC(previousContextMap);
                }
            }

            @Override
            public void onHalfClose() {
                Map<String, String> previousContextMap = applyTraceToMDC(traceData);
                try {
                    super.onHalfClose();
                } finally {
                    resetMDC(previousContextMap);
                }
            }

            @Override
            public void onCancel() {
                Map<String, String> previousContextMap = applyTraceToMDC(traceData);
                try {
                    super.onCancel();
                } finally {
                    resetMDC(previousContextMap);
                }
            }

            @Override
            public void onComplete() {
                Map<String, String> previousContextMap = applyTraceToMDC(traceData);
                try {
                    super.onComplete();
                } finally {
                    resetMDC(previousContextMap);
                }
            }

            @Override
            public void onReady() {
                Map<String, String> previousContextMap = applyTraceToMDC(traceData);
                try {
                    super.onReady();
                } finally {
                    resetMDC(previousContextMap);
                }
            }
        };
    }

    /**
     * Actions to take when we receive a request header. In particular, this reads information from
     * a RequestTrace object passed as a serialized byte array, generating missing ids as necessary.
     * This information will be logged using the requestId and related fields.
     *
     * @return a holder class for the trace ids associated with this request.
     */
    @VisibleForTesting
    RequestTraceData handleRequest(final Metadata requestHeaders, final String methodName) {

        // Clears and then sets the current thread's MDC ids, so the log line below already carries
        // them.
        final RequestTraceData traceData = readAndAssignTrace(requestHeaders.get(
            RequestTraceClientInterceptor.REQUEST_HEADER));
        final StringBuilder messageBuilder = new StringBuilder("Received ");
        messageBuilder.append(methodName);
        messageBuilder.append(" request from ");
        messageBuilder.append(traceData.m_clientName);
        messageBuilder.append(" with ");
        final String parentTraceId = traceData.m_parentTraceId;
        messageBuilder.append("parent id ");
        messageBuilder.append(parentTraceId);
        LOGGER.info(messageBuilder.toString());

        return traceData;
    }

    /**
     * This is called when response headers are sent by this service. In particular,
     * we log the completion and add the response trace to the headers.
     *
     */
    @VisibleForTesting
    void handleResponse(RequestTraceData traceData, Metadata responseHeaders, final String methodName, final long duration) {
        final StringBuilder messageBuilder = new StringBuilder("Completed ");
        messageBuilder.append(methodName);

        messageBuilder.append(" request from ");
        messageBuilder.append(traceData.m_clientName);
        messageBuilder.append(" with ");

        messageBuilder.append("parent id ");
        messageBuilder.append(traceData.m_parentTraceId);
        messageBuilder.append(" in ");

        messageBuilder.append(duration);
        messageBuilder.append(" micros");

        LOGGER.info(messageBuilder.toString());

        final ResponseTrace responseTrace = buildResponseTrace(traceData);
        // The client interceptor reads this from the headers and compares its trace and parent ids
        // with those it sent.
        responseHeaders.put(RequestTraceClientInterceptor.RESPONSE_HEADER, responseTrace.toByteArray());
    }

    /**
     * This is called when the operation for this service is closed. For any status other than OK,
     * the close is logged and the response trace is added to the trailers.
     *
     */
    @SuppressWarnings("PMD.GuardLogStatement")
    @VisibleForTesting
    void handleClose(RequestTraceData traceData, Status status, Metadata trailers, final String methodName, final long duration) {
        final Status.Code code = status.getCode();

        // On OK the trailers get no trace and nothing is logged; the client takes the trace from
        // the headers.
        if (code.equals(Status.OK.getCode())) {
            return;
        }

        final StringBuilder messageBuilder = new StringBuilder("Closing ");
        messageBuilder.append(methodName);

        messageBuilder.append(" request from ");
        messageBuilder.append(traceData.m_clientName);
        messageBuilder.append(" with ");

        messageBuilder.append("parent id ");
        messageBuilder.append(traceData.m_parentTraceId);
        messageBuilder.append(" with Status ");
        messageBuilder.append(code);

        messageBuilder.append(": ");
        // getDescription may be null, which is appended as the text "null".
        messageBuilder.append(status.getDescription());

        messageBuilder.append(" in ");
        messageBuilder.append(duration);
        messageBuilder.append(" micros");

        LOGGER.info(messageBuilder.toString());

        final ResponseTrace responseTrace = buildResponseTrace(traceData);
        // Placed in the trailers so the client can read it in onClose even when no headers were
        // sent.
        trailers.put(RequestTraceClientInterceptor.RESPONSE_HEADER, responseTrace.toByteArray());
    }

    @VisibleForTesting
    RequestTraceData readAndAssignTrace(byte[] serializedRequestTrace) {

        // Remove the usual MDC request ids from the current context, so that activity on reused
        // threads is not falsely attributed to old requestIds.
        MDC.remove(MDC_GLOBAL_REQUEST_ID_KEY);
        MDC.remove(MDC_JOB_ID_KEY);
        MDC.remove(MDC_LOCAL_REQUEST_ID_KEY);

        // Create an entirely new ID for this particular operation, just used for logging etc.
        String localId = assignLocalRequestTraceId();
        // Empty strings mark unknown values; each is replaced by a default or a generated id
        // below.
        String globalTraceId = "";
        String parentTraceId = "";
        String clientName = "";

        // An authenticated calling-service name from the gRPC context takes precedence. The client
        // name in the request trace is used only when that name is absent or empty.
        if (ClientInfoV1Context.CLIENT_INFO_KEY.get(Context.current()) != null) {
            final String authenticatedIdentity = ClientInfoV1Context.CLIENT_INFO_KEY.get(Context.current()).getCallingServiceName();
            clientName = authenticatedIdentity;
        }

        if (serializedRequestTrace != null) {
            try {
                RequestTrace trace = RequestTrace.parseFrom(serializedRequestTrace);
                globalTraceId = trace.getTraceId();
                parentTraceId = trace.getParentId();
                if (clientName == null || clientName.isEmpty()) {
                    clientName = trace.getClientName();
                }
            } catch (InvalidProtocolBufferException ipbe) {
                // A malformed header is logged and treated as absent, so the trace and parent ids
                // fall back to their defaults.
                LOGGER.info("Request received with invalid request trace header.", ipbe);
            }
        }
        // Generate a global request id if none was received.
        if (globalTraceId == null || globalTraceId.isEmpty()) {
            LOGGER.info("No request trace information was received.  Generating new global request id.");
            globalTraceId = m_traceIdGenerator.generateId();
        }

        if (parentTraceId == null || parentTraceId.isEmpty()) {
            // A client-supplied parent id is kept as is. Only an empty one gets this placeholder,
            // and it is echoed back in the response trace.
            parentTraceId = "unspecifiedParent";
        }

        if (clientName == null || clientName.isEmpty()) {
            clientName = "unknownCaller";
        }

        final RequestTraceData traceData = new RequestTraceData(localId, globalTraceId, parentTraceId, clientName);

        // Overwrites the local id written by assignLocalRequestTraceId with the same value and
        // adds the global and job ids.
        applyTraceToMDC(traceData);

        return traceData;
    }

    /**
     * Immediately creates a local request Id and updates the MDC of the current thread with it.
     *
     * @return the id generated.  This is used for recording purposes.
     */
    private String assignLocalRequestTraceId() {
        // Always generate a local request id to be used to encapsulate the activity within this task.
        // Two parallel requests may otherwise have identical requestIds, but are recorded as separate things.
        String localId = m_traceIdGenerator.generateId();
        MDC.put(MDC_LOCAL_REQUEST_ID_KEY, localId);
        return localId;
    }

    @SuppressWarnings("PMD.ReturnEmptyCollectionRatherThanNull")
    // We want to mirror the MDC.getCopyOfContextMap() return type
    private Map<String, String> applyTraceToMDC(RequestTraceData traceData) {
        // May be null when the MDC is empty. Callers pass it to resetMDC, which then clears the
        // MDC.
        Map<String, String> previousContextMap = MDC.getCopyOfContextMap();
        MDC.put(MDC_GLOBAL_REQUEST_ID_KEY, traceData.m_globalTraceId);
        MDC.put(MDC_LOCAL_REQUEST_ID_KEY, traceData.m_localTraceId);
        // The job id mirrors the global request id
        MDC.put(MDC_JOB_ID_KEY, traceData.m_globalTraceId);

        return previousContextMap;
    }

    /**
     * Sets the context map to the given map of logged entries (previous to calling
     * {@link #applyTraceToMDC(RequestTraceData)}). If the previousContextMap is null,
     * the MDC is cleared.
     *
     * @param previousContextMap The context map to restore, possibly null.
     */
    private void resetMDC(Map<String, String> previousContextMap) {
        if (previousContextMap != null) {
            // setContextMap replaces the whole map, dropping any keys added since the snapshot.
            MDC.setContextMap(previousContextMap);
        } else {
            MDC.clear();
        }
    }

    /**
     * Create a new response object for the given request trace data.
     */
    @VisibleForTesting
    ResponseTrace buildResponseTrace(RequestTraceData traceData) {
        final ResponseTrace.Builder responseTraceBuilder = ResponseTrace.newBuilder();

        // The response id is this server's local id, so each handling of a request is identifiable
        // even when several share one trace id.
        responseTraceBuilder.setResponseId(traceData.m_localTraceId);
        responseTraceBuilder.setTraceId(traceData.m_globalTraceId);
        responseTraceBuilder.setParentId(traceData.m_parentTraceId);
        return responseTraceBuilder.build();
    }

    /**
     * Returns the full method name of the grpc call, or a placeholder name if it is null.
     *
     * @param fullMethodName The full method name (with a service, '/', and method suffix).
     * @return the method name to use for logging.
     */
    @VisibleForTesting
    String formatMethodName(String fullMethodName) {
        if (fullMethodName != null) {
            return fullMethodName;
        }
        return "UNIDENTIFIED_OPERATION";
    }

}
