package com.vallalor.grpc.interceptors.logging;

import com.google.common.annotations.VisibleForTesting;

import io.grpc.ForwardingServerCallListener;
import io.grpc.Metadata;
import io.grpc.ServerCall;
import io.grpc.ServerCallHandler;
import io.grpc.ServerInterceptor;

import java.util.Map;

import org.slf4j.MDC;

/**
 * An interceptor to update the serviceName MDC key with the name of the server.
 */
public class ServerNameInterceptor implements ServerInterceptor {

    /**
     * The key in the MDC that identifies the name of the service.
     */
    public static final String MDC_SERVICE_NAME_KEY = "serviceName";

    /**
     * Stored as given; null is not checked, so MDC.put receives whatever was passed.
     */
    private final String m_serviceName;

    /**
     * @param serviceName The name of the service. Will be set to the MDC for the duration of the gRPC call.
     */
    public ServerNameInterceptor(String serviceName) {
        m_serviceName = serviceName;
    }

    @Override
    public <ReqT, RespT> ServerCall.Listener<ReqT> interceptCall(
        ServerCall<ReqT, RespT> call,
        Metadata requestHeaders,
        ServerCallHandler<ReqT, RespT> next) {
        // startCall runs outside the wrap below, so anything logged while the call is being
        // started does not carry the service name.
        ServerCall.Listener<ReqT> listener = next.startCall(call, requestHeaders);
        return new ForwardingServerCallListener.SimpleForwardingServerCallListener<ReqT>(listener) {

            @Override
            public void onMessage(ReqT message) {
                // Listener callbacks may run on different threads and MDC is per thread, so the
                // key is applied around every callback rather than once per call.
                Map<String, String> previousContextMap = applyServiceNameToLoggingContext();
                try {
                    super.onMessage(message);
                } finally {
                    // In finally so the thread, which may be pooled, gets its old context back
                    // even when the callback throws.
                    resetLoggingContext(previousContextMap);
                }
            }

            @Override
            public void onHalfClose() {
                Map<String, String> previousContextMap = applyServiceNameToLoggingContext();
                try {
                    super.onHalfClose();
                } finally {
                    resetLoggingContext(previousContextMap);
                }
            }

            @Override
            public void onCancel() {
                Map<String, String> previousContextMap = applyServiceNameToLoggingContext();
                try {
                    super.onCancel();
                } finally {
                    resetLoggingContext(previousContextMap);
                }
            }

            @Override
            public void onComplete() {
                Map<String, String> previousContextMap = applyServiceNameToLoggingContext();
                try {
                    super.onComplete();
                } finally {
                    resetLoggingContext(previousContextMap);
                }
            }

            @Override
            public void onReady() {
                Map<String, String> previousContextMap = applyServiceNameToLoggingContext();
                try {
                    super.onReady();
                } finally {
                    resetLoggingContext(previousContextMap);
                }
            }
        };
    }

    /**
     * Adds our service name to MDC.
     * @return A copy of contextMap prior to adding our service name.
     */
    @VisibleForTesting
    Map<String, String> applyServiceNameToLoggingContext() {
        // Copy is taken before the put; it is null when the thread had no MDC entries yet.
        Map<String, String> previousContextMap = MDC.getCopyOfContextMap();
        MDC.put(MDC_SERVICE_NAME_KEY, m_serviceName);
        return previousContextMap;
    }

    /**
     * Reset MDC to match the state before applying our service name.
     * Note: this won't drop any changes to MDC that occur from within the main method or onWhatever, but it's
     * difficult to detect when a change made via MDC is exceptional enough to reset.
     * @param previousContextMap The result of applyServiceNameToLoggingContext prior to apply our service name.
     */
    @VisibleForTesting
    void resetLoggingContext(Map<String, String> previousContextMap) {
        // Null means the MDC was empty before, so clearing it removes the service name and
        // anything added during the callback.
        if (previousContextMap != null) {
            MDC.setContextMap(previousContextMap);
        } else {
            MDC.clear();
        }
    }
}
