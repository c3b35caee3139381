/*
 * Wraps a ListTablesRequest so that ListTablesCommand can read the protobuf request and the
 * actor's request context.
 */
package com.vallalor.publishedconnection.controllers.queryableresourceresolver.commands;

import com.vallalor.datacomposition.queryableresource.v1.QueryableResourceResolverServiceOuterClass.ListTablesRequest;
import com.vallalor.publishedconnection.model.params.ProtobufParamsWithActor;

/**
 * Inbound commands query parameters.
 */
public class ListTablesCommandParams extends ProtobufParamsWithActor<ListTablesRequest> {

    public ListTablesCommandParams(ListTablesRequest request) {
        super(request);
    }
}
