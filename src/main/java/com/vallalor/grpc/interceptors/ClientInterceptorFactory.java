package com.vallalor.grpc.interceptors;

import com.vallalor.grpc.context.v1.ActorV1Context;
import com.vallalor.grpc.interceptors.authentication.AppendIdentifyingHeadersClientInterceptor;
import com.vallalor.grpc.interceptors.authentication.AuthenticationClientInterceptor;
import com.vallalor.grpc.interceptors.authentication.SecurityHelper;
import com.vallalor.grpc.interceptors.authentication.ValidateServerResponseHeadersClientInterceptor;
import com.vallalor.grpc.interceptors.context.AppendContextHeadersClientInterceptor;
import com.vallalor.grpc.interceptors.logging.IRequestTraceIdGenerator;
import com.vallalor.grpc.interceptors.logging.RequestTraceClientInterceptor;
import com.vallalor.grpc.interceptors.metrics.InstrumentationClientInterceptor;

import io.grpc.ClientInterceptor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.springframework.core.env.PropertyResolver;

/**
 * Creates the client interceptors every service-to-service call uses.
 */
public final class ClientInterceptorFactory {

    private ClientInterceptorFactory() {
    }

    /**
     * Creates the default client interceptors with the configured shared secrets.
     */
    public static List<ClientInterceptor> createDefaultClientInterceptors(final PropertyResolver propertyResolver) {
        return createDefaultClientInterceptors(new RandomTraceIdGenerator(), new SecurityHelper(propertyResolver));
    }

    /**
     * Creates the default client interceptors for a client that names itself to the services it
     * calls.
     *
     * @param callingServiceName the name of this service, sent to and reported by the called services
     */
    public static List<ClientInterceptor> createDefaultClientInterceptors(final String callingServiceName,
                                                                          final PropertyResolver propertyResolver) {
        final List<ClientInterceptor> interceptors = new ArrayList<>();
        interceptors.add(new AuthenticationClientInterceptor(callingServiceName));
        interceptors.addAll(createDefaultClientInterceptors(
            new RandomTraceIdGenerator(), new SecurityHelper(propertyResolver), callingServiceName));
        return interceptors;
    }

    /**
     * Creates the default client interceptors.
     */
    public static List<ClientInterceptor> createDefaultClientInterceptors(final IRequestTraceIdGenerator traceIdGenerator,
                                                                          final SecurityHelper securityHelper) {
        return createDefaultClientInterceptors(traceIdGenerator, securityHelper, null);
    }

    /**
     * The last interceptor of the list runs first, so the request trace is in place before the
     * instrumentation reads the calling service from the logging context.
     */
    private static List<ClientInterceptor> createDefaultClientInterceptors(final IRequestTraceIdGenerator traceIdGenerator,
                                                                           final SecurityHelper securityHelper,
                                                                           final String callingServiceName) {
        final List<ClientInterceptor> interceptors = new ArrayList<>();
        interceptors.add(new AppendContextHeadersClientInterceptor(
            Collections.singletonList(new ActorV1Context())));
        interceptors.add(new AppendIdentifyingHeadersClientInterceptor(securityHelper));
        interceptors.add(new ValidateServerResponseHeadersClientInterceptor(securityHelper));
        interceptors.add(callingServiceName == null
            ? new InstrumentationClientInterceptor()
            : new InstrumentationClientInterceptor(callingServiceName));
        interceptors.add(new RequestTraceClientInterceptor(traceIdGenerator));
        return interceptors;
    }
}
