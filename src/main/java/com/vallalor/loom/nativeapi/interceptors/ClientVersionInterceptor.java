package com.vallalor.loom.nativeapi.interceptors;

import io.grpc.CallOptions;
import io.grpc.Channel;
import io.grpc.ClientCall;
import io.grpc.ClientInterceptor;
import io.grpc.ForwardingClientCall;
import io.grpc.Metadata;
import io.grpc.MethodDescriptor;

/**
 * Tells the native engine which build of the flow service calls it: the "client-version" header
 * carries the implementation version of this package ("unknown" when the build does not say).
 */
public class ClientVersionInterceptor implements ClientInterceptor {
    public static final Metadata.Key<String> CLIENT_VERSION_HEADER =
            Metadata.Key.of("client-version", Metadata.ASCII_STRING_MARSHALLER);

    private static final String VERSION = version();

    private static String version() {
        String version = ClientVersionInterceptor.class.getPackage().getImplementationVersion();
        return version != null ? version : "unknown";
    }

    @Override
    public <ReqT, RespT> ClientCall<ReqT, RespT> interceptCall(MethodDescriptor<ReqT, RespT> method,
                                                               CallOptions callOptions, Channel next) {
        return new ForwardingClientCall.SimpleForwardingClientCall<ReqT, RespT>(next.newCall(method, callOptions)) {
            @Override
            public void start(Listener<RespT> responseListener, Metadata headers) {
                headers.put(CLIENT_VERSION_HEADER, VERSION);
                super.start(responseListener, headers);
            }
        };
    }
}
