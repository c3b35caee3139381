package com.vallalor.grpc.interceptors;

import com.vallalor.grpc.context.v1.ActorV1Context;
import com.vallalor.grpc.context.v1.ClientInfoV1Context;
import com.vallalor.grpc.interceptors.authentication.AppendIdentifyingHeadersServerInterceptor;
import com.vallalor.grpc.interceptors.authentication.AuthenticationServerInterceptor;
import com.vallalor.grpc.interceptors.authentication.HealthCheckRequestHeadersServerInterceptor;
import com.vallalor.grpc.interceptors.authentication.SecurityHelper;
import com.vallalor.grpc.interceptors.authentication.ValidateClientRequestHeadersServerInterceptor;
import com.vallalor.grpc.interceptors.context.ReadContextHeadersServerInterceptor;
import com.vallalor.grpc.interceptors.logging.RequestTraceServerInterceptor;
import com.vallalor.grpc.interceptors.metrics.InstrumentationServerInterceptor;

import io.grpc.ServerInterceptor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import org.springframework.core.env.PropertyResolver;

/**
 * Creates and orders the server interceptors every service uses.
 */
public final class ServerInterceptorFactory {

    /**
     * The order in which the known interceptors run for a call, first to last. The caller's
     * identity and context are read before the request is traced and measured, and the request
     * secret is checked before the service sees the call.
     */
    private static final List<Class<? extends ServerInterceptor>> RUN_ORDER = Arrays.asList(
        AuthenticationServerInterceptor.class,
        ReadContextHeadersServerInterceptor.class,
        RequestTraceServerInterceptor.class,
        InstrumentationServerInterceptor.class,
        HealthCheckRequestHeadersServerInterceptor.class,
        ValidateClientRequestHeadersServerInterceptor.class,
        AppendIdentifyingHeadersServerInterceptor.class);

    private ServerInterceptorFactory() {
    }

    /**
     * Creates the default server interceptors, ordered, with the configured shared secrets.
     */
    public static List<ServerInterceptor> createDefaultServerInterceptors(final PropertyResolver propertyResolver) {
        final SecurityHelper securityHelper = new SecurityHelper(propertyResolver);
        final List<ServerInterceptor> interceptors = new ArrayList<>();
        interceptors.add(new AuthenticationServerInterceptor());
        interceptors.add(new ReadContextHeadersServerInterceptor(Arrays.asList(new ClientInfoV1Context(), new ActorV1Context())));
        interceptors.add(new RequestTraceServerInterceptor(new RandomTraceIdGenerator()));
        interceptors.add(new InstrumentationServerInterceptor());
        interceptors.add(new HealthCheckRequestHeadersServerInterceptor(securityHelper));
        interceptors.add(new ValidateClientRequestHeadersServerInterceptor(securityHelper));
        interceptors.add(new AppendIdentifyingHeadersServerInterceptor(securityHelper));
        return orderServerInterceptors(interceptors);
    }

    /**
     * Orders interceptors for ServerInterceptors.intercept, which runs the last one of a list
     * first: the known interceptors run in RUN_ORDER, and any other interceptors run after them,
     * in their given order.
     *
     * @param serverInterceptors the interceptors to order; not modified
     * @return a new, ordered list
     */
    public static List<ServerInterceptor> orderServerInterceptors(final List<ServerInterceptor> serverInterceptors) {
        final List<ServerInterceptor> ordered = new ArrayList<>(serverInterceptors);
        // Unknown interceptors rank lowest, so they stay at the front of the list and run last.
        ordered.sort(Comparator.comparingInt(ServerInterceptorFactory::reverseRank));
        return ordered;
    }

    private static int reverseRank(final ServerInterceptor interceptor) {
        for (int i = 0; i < RUN_ORDER.size(); i++) {
            if (RUN_ORDER.get(i).isInstance(interceptor)) {
                return RUN_ORDER.size() - i;
            }
        }
        return 0;
    }
}
