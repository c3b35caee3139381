package com.vallalor.datacomposition.grpc.validation;

import com.google.protobuf.GeneratedMessageV3;

/**
 * Validates gRPC messages of the given type.
 */
public interface MessageValidator<InputT extends GeneratedMessageV3> {

    /**
     * Validate the message.
     *
     * @param message A gRPC message that has been received.
     */
    void validate(InputT message);
}
