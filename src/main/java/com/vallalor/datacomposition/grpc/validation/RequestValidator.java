package com.vallalor.datacomposition.grpc.validation;

import com.google.protobuf.GeneratedMessageV3;

/**
 * Unlike MessageValidator, this also reports its supported message class through getInputType.
 */
public interface RequestValidator<InputT extends GeneratedMessageV3> {

    /**
     * Validate the request message.
     * @param request The request message to validate.
     */
    void validate(InputT request);

    /**
     * @return The class of message this validator supports.
     */
    Class<InputT> getInputType();
}
