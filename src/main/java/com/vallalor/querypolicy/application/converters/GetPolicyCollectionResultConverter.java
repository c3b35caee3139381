/*
 * Turns a GetQueryPolicyCollectionCommandResult into the gRPC response. The policy collection, its
 * published flag, the error check result and the etag go to DomainToGrpcMapper, and the mapped
 * collection result is wrapped in a GetQueryPolicyCollectionResponse builder.
 */
package com.vallalor.querypolicy.application.converters;

import com.vallalor.querypolicy.application.commands.GetQueryPolicyCollectionCommandResult;
import com.vallalor.querypolicy.requestpipeline.RequestContext;
import com.vallalor.querypolicy.requestpipeline.application.ResultConverter;
import com.vallalor.querypolicy.v1.QueryPolicyServiceProtobuf;

public class GetPolicyCollectionResultConverter implements ResultConverter<GetQueryPolicyCollectionCommandResult, QueryPolicyServiceProtobuf.GetQueryPolicyCollectionResponse> {
    public GetPolicyCollectionResultConverter() {
    }

    @Override
    public QueryPolicyServiceProtobuf.GetQueryPolicyCollectionResponse convert(GetQueryPolicyCollectionCommandResult result, RequestContext requestContext) {
        // The four result fields are passed as they stand; the request context is not read, so the
        // response depends only on the command result.
        QueryPolicyServiceProtobuf.QueryPolicyCollectionResult policyCollectionResult =
                DomainToGrpcMapper.mapQueryPolicyCollectionResult(result.policyCollection, result.isPublished, result.errorCheckResult, result.etag);
        return QueryPolicyServiceProtobuf.GetQueryPolicyCollectionResponse.newBuilder()
                .setQueryPolicyCollectionResult(policyCollectionResult)
                .build();
    }
}
