/*
 * Wraps a CancelExtractCreationRequest so that CancelExtractCreationCommand can read the protobuf
 * request and the actor's request context.
 */
package com.vallalor.publishedconnection.controllers.extract.commands;

import com.vallalor.publishedconnection.model.params.ProtobufParamsWithActor;
import com.vallalor.publishedconnection.v1.PublishedConnectionServiceProtobuf.CancelExtractCreationRequest;

public class CancelExtractCreationCommandParams extends
        ProtobufParamsWithActor<CancelExtractCreationRequest> {
    public CancelExtractCreationCommandParams(CancelExtractCreationRequest request) {
        super(request);
    }
}
