/*
 * Thin wrapper that passes the security-claims request to ProtobufParamsWithActor, where the
 * command reads the request ids and the actor's site LUID.
 */
package com.vallalor.publishedconnection.controllers.queryableresourceresolver.commands;

import com.vallalor.datacomposition.queryableresource.v1.QueryableResourceResolverServiceOuterClass;
import com.vallalor.publishedconnection.model.params.ProtobufParamsWithActor;

public class GetSecurityClaimsCommandParams extends ProtobufParamsWithActor<QueryableResourceResolverServiceOuterClass.GetSecurityClaimsRequest> {

    public GetSecurityClaimsCommandParams(QueryableResourceResolverServiceOuterClass.GetSecurityClaimsRequest request) {
        super(request);
    }

}
