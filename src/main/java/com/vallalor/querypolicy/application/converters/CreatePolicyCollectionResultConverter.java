/*
 * Wraps a create command result in the gRPC create response, delegating the collection,
 * error-check and etag mapping to DomainToGrpcMapper.
 */
package com.vallalor.querypolicy.application.converters;

import com.vallalor.querypolicy.application.commands.CreatePolicyCollectionCommandResult;
import com.vallalor.querypolicy.requestpipeline.RequestContext;
import com.vallalor.querypolicy.requestpipeline.application.ResultConverter;
import com.vallalor.querypolicy.v1.QueryPolicyServiceProtobuf;

public class CreatePolicyCollectionResultConverter
    implements ResultConverter<CreatePolicyCollectionCommandResult, QueryPolicyServiceProtobuf.CreateQueryPolicyCollectionResponse> {

    @Override
    public QueryPolicyServiceProtobuf.CreateQueryPolicyCollectionResponse convert(CreatePolicyCollectionCommandResult result, RequestContext requestContext) {
        // Passes the created collection, the error-check result and the etag, with the boolean
        // argument always set to false for a create.
        QueryPolicyServiceProtobuf.QueryPolicyCollectionResult policyCollectionResult = DomainToGrpcMapper.mapQueryPolicyCollectionResult(
            result.createdPolicyCollection, false, result.errorCheckResult, result.etag);
        return QueryPolicyServiceProtobuf.CreateQueryPolicyCollectionResponse.newBuilder().setQueryPolicyCollectionResult(policyCollectionResult).build();
    }
}
