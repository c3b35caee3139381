/*
 * Contract for building gRPC servers that expose the given services, with or without an explicit
 * SslContext.
 */
package com.vallalor.datacomp.grpc;

import io.grpc.BindableService;
import io.grpc.Server;
import io.grpc.netty.shaded.io.netty.handler.ssl.SslContext;

import java.io.IOException;

public interface ServerFactory {
    Server buildGrpcServer(
            String logging_identifier, SslContext sslContext, BindableService... bindableServices)
            throws IOException;

    /**
     * Same as the overload above but takes no SslContext.
     */
    Server buildGrpcServer(String logging_identifier, BindableService... bindableServices)
            throws IOException;
}
