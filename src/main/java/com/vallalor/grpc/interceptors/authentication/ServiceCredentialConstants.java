package com.vallalor.grpc.interceptors.authentication;

import io.grpc.Metadata;

/**
 * Headers that carry the shared secrets between services.
 */
final class ServiceCredentialConstants
{
    private ServiceCredentialConstants()
    {
    }

    /** Sent by a client with each request. */
    static final Metadata.Key<String> REQUEST_SECRET_HEADER =
            Metadata.Key.of("grpc-request-secret", Metadata.ASCII_STRING_MARSHALLER);

    /** Returned by a server in its response headers. */
    static final Metadata.Key<String> RESPONSE_SECRET_HEADER =
            Metadata.Key.of("grpc-response-secret", Metadata.ASCII_STRING_MARSHALLER);
}
