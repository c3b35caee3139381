/*
 * Client interceptor that adds a fixed authentication token to the metadata of outgoing gRPC
 * calls. interceptCall replaces the call options with ones that also wait for the channel to be
 * ready and carry CallCredentials. gRPC then asks those credentials for headers, which are built
 * under the key authenticationToken.
 */
package com.vallalor.minerva.interceptors;

import io.grpc.CallCredentials;
import io.grpc.CallOptions;
import io.grpc.Channel;
import io.grpc.ClientCall;
import io.grpc.ClientInterceptor;
import io.grpc.Metadata;
import io.grpc.MethodDescriptor;
import io.grpc.Status;

import java.util.concurrent.Executor;

public class AuthClientInterceptor  implements ClientInterceptor {

    private final String authenticationToken;

    public AuthClientInterceptor(String token) {
        authenticationToken = token;
    }


    public <ReqT, RespT> ClientCall<ReqT, RespT> interceptCall(MethodDescriptor<ReqT, RespT> method,
                                                               CallOptions callOptions,
                                                               Channel next) {

        // Attach the authentication token as request metadata on every call
        callOptions = callOptions.withWaitForReady().withCallCredentials(new CallCredentials() {
            @Override
            public void applyRequestMetadata(RequestInfo requestInfo, Executor appExecutor, MetadataApplier metadataApplier) {
                // Headers are built on the supplied executor rather than the calling thread. Any
                // throwable there fails the call with UNAUTHENTICATED, so it is not sent without
                // the token.
                appExecutor.execute(() -> {
                    try {
                        Metadata headers = new Metadata();
                        Metadata.Key<String> authTokenKey = Metadata.Key.of("authenticationToken", Metadata.ASCII_STRING_MARSHALLER);
                        headers.put(authTokenKey, authenticationToken);
                        metadataApplier.apply(headers);
                    } catch (Throwable e) {
                        metadataApplier.fail(Status.UNAUTHENTICATED.withCause(e));
                    }
                });
            }

            @Override
            public void thisUsesUnstableApi() {
            }
        });

        // The next channel creates the call with the modified options; the method, request and
        // response types are passed on unchanged.
        return next.newCall(method, callOptions);
    }
}
