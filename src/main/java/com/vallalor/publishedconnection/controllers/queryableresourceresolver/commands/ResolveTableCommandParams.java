/*
 * Wraps a ResolveTableRequest so that ResolveTableCommand can read the protobuf request and the
 * actor's request context.
 */
package com.vallalor.publishedconnection.controllers.queryableresourceresolver.commands;

import com.vallalor.datacomposition.queryableresource.v1.QueryableResourceResolverServiceOuterClass.ResolveTableRequest;
import com.vallalor.publishedconnection.model.params.ProtobufParamsWithActor;

/**
 * Inbound commands query parameters.
 */
public class ResolveTableCommandParams extends ProtobufParamsWithActor<ResolveTableRequest> {

    public ResolveTableCommandParams(ResolveTableRequest request) {
        super(request);
    }
}
