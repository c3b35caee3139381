/*
 * Thin wrapper that passes the attribute request to ProtobufParamsWithActor, from which the
 * command reads the request and the actor's site LUID.
 */
package com.vallalor.publishedconnection.controllers.queryableresourceresolver.commands;

import com.vallalor.datacomposition.queryableresource.v1.QueryableResourceResolverServiceOuterClass;
import com.vallalor.publishedconnection.model.params.ProtobufParamsWithActor;

public class GetConnectionAttributesCommandParams extends ProtobufParamsWithActor<QueryableResourceResolverServiceOuterClass.GetConnectionAttributesRequest> {
    public GetConnectionAttributesCommandParams(QueryableResourceResolverServiceOuterClass.GetConnectionAttributesRequest request) {
        super(request);
    }
}
