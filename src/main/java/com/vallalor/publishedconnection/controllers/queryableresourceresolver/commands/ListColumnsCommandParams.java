/*
 * Thin wrapper that passes the column request to ProtobufParamsWithActor, from which the command
 * reads the ids and the site LUID.
 */
package com.vallalor.publishedconnection.controllers.queryableresourceresolver.commands;

import com.vallalor.datacomposition.queryableresource.v1.QueryableResourceResolverServiceOuterClass;
import com.vallalor.publishedconnection.model.params.ProtobufParamsWithActor;

public class ListColumnsCommandParams extends ProtobufParamsWithActor<QueryableResourceResolverServiceOuterClass.ListColumnsRequest> {
    public ListColumnsCommandParams(QueryableResourceResolverServiceOuterClass.ListColumnsRequest request) {
        super(request);
    }
}
