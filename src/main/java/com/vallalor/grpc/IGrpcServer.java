package com.vallalor.grpc;

import io.grpc.Server;

/**
 * A component that runs a gRPC server.
 */
public interface IGrpcServer {

    /**
     * @return the server, or null while none is built
     */
    Server getServer();
}
