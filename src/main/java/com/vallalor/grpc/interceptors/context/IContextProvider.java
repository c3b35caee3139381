package com.vallalor.grpc.interceptors.context;

import io.grpc.Context;
import io.grpc.Metadata;

import java.io.IOException;

/**
 * Carries one kind of request context between services: a server reads it from the request
 * headers into the gRPC context, and a client writes it from the current context into the headers
 * of its outgoing calls.
 */
public interface IContextProvider {

    /**
     * @param headers the request headers
     * @param parentContext the context built so far
     * @return the context with this provider's values added, or parentContext if the headers carry none
     * @throws IOException if the header is present but cannot be read
     */
    Context readFromHeaders(Metadata headers, Context parentContext) throws IOException;

    /**
     * Writes this provider's values from the current context into outgoing headers.
     *
     * @param headers the headers of an outgoing call
     */
    void writeToHeaders(Metadata headers);
}
