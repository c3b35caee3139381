package com.vallalor.grpc.context.v1;

import com.vallalor.grpc.context.ClientInfo;
import com.vallalor.grpc.interceptors.context.IContextProvider;
import com.vallalor.microservices.context.IClientInfo;

import io.grpc.Context;
import io.grpc.Metadata;

import org.springframework.stereotype.Component;

/**
 * Holds the identity of the service that made the current call. With mutual TLS,
 * AuthenticationServerInterceptor sets it from the client certificate; otherwise it is read from
 * the calling-service header that AuthenticationClientInterceptor sends.
 */
@Component
public class ClientInfoV1Context implements IContextProvider {

    public static final Context.Key<IClientInfo> CLIENT_INFO_KEY = Context.key("client-info-v1");

    /**
     * Header that names the calling service.
     */
    public static final Metadata.Key<String> CALLING_SERVICE_HEADER =
        Metadata.Key.of("calling-service-name", Metadata.ASCII_STRING_MARSHALLER);

    /**
     * @return the client info of the current call, or null if there is none
     */
    public static IClientInfo get() {
        return CLIENT_INFO_KEY.get();
    }

    @Override
    public Context readFromHeaders(Metadata headers, Context parentContext) {
        // An identity taken from the TLS session is not replaced by a header.
        if (CLIENT_INFO_KEY.get(parentContext) != null) {
            return parentContext;
        }
        String callingServiceName = headers.get(CALLING_SERVICE_HEADER);
        if (callingServiceName == null) {
            return parentContext;
        }
        return parentContext.withValue(CLIENT_INFO_KEY,
            ClientInfo.newBuilder().setCallingServiceName(callingServiceName).build());
    }

    /**
     * The caller's identity is not passed on: to the next service, this service is the caller.
     */
    @Override
    public void writeToHeaders(Metadata headers) {
    }
}
