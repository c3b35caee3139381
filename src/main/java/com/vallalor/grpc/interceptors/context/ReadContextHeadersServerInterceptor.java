package com.vallalor.grpc.interceptors.context;

import io.grpc.Context;
import io.grpc.Contexts;
import io.grpc.ForwardingServerCallListener;
import io.grpc.Metadata;
import io.grpc.ServerCall;
import io.grpc.ServerCallHandler;
import io.grpc.ServerInterceptor;

import java.io.IOException;
import java.util.Collection;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * Global gRPC interceptor that passes relevant information from request headers into a request context.
 * The resulting context is also registered in the RequestContextLookup for each received request message.
 */
@Component
@SuppressWarnings("PMD.UnusedFormalParameter")
public class ReadContextHeadersServerInterceptor implements ServerInterceptor {

    private static final Logger LOGGER = LoggerFactory.getLogger(ReadContextHeadersServerInterceptor.class);
    private final Collection<IContextProvider> m_contextProviders;

    @Inject
    public ReadContextHeadersServerInterceptor(Collection<IContextProvider> contextProviders) {
        m_contextProviders = contextProviders;
    }

    @Override
    public <ReqT, RespT> ServerCall.Listener<ReqT> interceptCall(final ServerCall<ReqT, RespT> call,
                                                      final Metadata headers, final ServerCallHandler<ReqT, RespT> next) {
        // Built once per call from the request headers and shared by every message of that call.
        final Context context = getContextFromHeaders(headers);

        // Contexts.interceptCall attaches the context around each callback of the inner listener.
        // This outer wrapper runs before that, so it passes the context to RequestContextLookup
        // explicitly.
        return new ForwardingServerCallListener.SimpleForwardingServerCallListener<ReqT>(Contexts.interceptCall(context, call, headers, next)) {

            @SuppressWarnings("PMD.GuardLogStatement")
            private RequestContextLookup.ID m_requestMessageID;

            @Override
            public void onMessage(ReqT message) {
                // Registered before delegating so the handler can look up its context by the
                // message during onMessage. On a streaming call each message replaces the stored
                // ID, so only the last one is removed explicitly below.
                m_requestMessageID = new RequestContextLookup.ID(message);
                RequestContextLookup.put(m_requestMessageID, context);

                super.onMessage(message);
            }

            @Override
            @SuppressWarnings("PMD.GuardLogStatement")
            public void onComplete() {
                // Null when the call ends before any message arrived.
                if (m_requestMessageID != null) {
                    RequestContextLookup.remove(m_requestMessageID);
                } else {
                    LOGGER.info("Completed request with no requestMessageID saved");
                }
                super.onComplete();
            }

            @Override
            @SuppressWarnings("PMD.GuardLogStatement")
            public void onCancel() {
                if (m_requestMessageID != null) {
                    RequestContextLookup.remove(m_requestMessageID);
                } else {
                    LOGGER.info("Cancelled request with no requestMessageID saved");
                }
                super.onCancel();
            }

        };
    }

    /**
     * Passes metadata headers to all installed IContextProviders, and
     * returns the composition of produced context objects, starting from the
     * current gRPC context. Providers that fail to read their header are skipped.
     *
     * @param headers The metadata headers from a given request.
     * @return The composition of decorative objects created by all installed IContextProviders.
     */
    private Context getContextFromHeaders(Metadata headers) {
        Context context = Context.current();
        // Providers run in collection order, and each receives the context built so far. A
        // provider that throws IOException is skipped and the previous context is kept.
        for (IContextProvider contextProvider : m_contextProviders) {
            try {
                context = contextProvider.readFromHeaders(headers, context);
            } catch (IOException e) {
                LOGGER.warn("Could not read header: " + contextProvider.getClass().toString(), e);
            }
        }
        return context;
    }
}
