/*
 * Wraps a StartExtractCreationRequest so the start command can read it through getProtobufRequest,
 * together with the actor context it inherits and exposes through getActorRequestContext.
 */
package com.vallalor.publishedconnection.controllers.extract.commands;

import com.vallalor.publishedconnection.model.params.ProtobufParamsWithActor;
import com.vallalor.publishedconnection.v1.PublishedConnectionServiceProtobuf;

public class StartExtractCreationCommandParams
        extends ProtobufParamsWithActor<PublishedConnectionServiceProtobuf.StartExtractCreationRequest> {

    public StartExtractCreationCommandParams(PublishedConnectionServiceProtobuf.StartExtractCreationRequest request) {
        super(request);
    }
}
