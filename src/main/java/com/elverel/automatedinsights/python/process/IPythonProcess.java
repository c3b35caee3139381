package com.elverel.automatedinsights.python.process;

import io.grpc.ManagedChannel;

/**
 * A running Python process that serves a feature's gRPC service; closing it ends the process.
 */
public interface IPythonProcess extends AutoCloseable {
    ManagedChannel getGrpcChannel();

    @Override
    void close();
}
