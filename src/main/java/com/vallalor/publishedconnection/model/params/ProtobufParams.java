package com.vallalor.publishedconnection.model.params;

import com.google.protobuf.Message;

import javax.annotation.Nonnull;

/**
 * Parameters object base class for any request with a protobuf request as input.
 */
public abstract class ProtobufParams<InputT extends Message> {
    // The actual protobuf request
    private final InputT request;

    /**
     * Stored as passed; subclasses decide how the request is checked.
     */
    protected ProtobufParams(InputT request) {
        this.request = request;
    }

    @Nonnull
    public InputT getProtobufRequest() {
        return request;
    }
}
