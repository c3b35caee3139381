/*
 * Builds the gRPC clone response from a clone command result, sending back the new collection's
 * identifier and etag as strings.
 */
package com.vallalor.querypolicy.application.converters;

import com.vallalor.querypolicy.application.commands.CloneQueryPolicyCollectionCommandResult;
import com.vallalor.querypolicy.requestpipeline.RequestContext;
import com.vallalor.querypolicy.requestpipeline.application.ResultConverter;
import com.vallalor.querypolicy.v1.QueryPolicyServiceProtobuf;

public class CloneQueryPolicyCollectionResultConverter
    implements ResultConverter<CloneQueryPolicyCollectionCommandResult, QueryPolicyServiceProtobuf.CloneQueryPolicyCollectionResponse> {

    @Override
    public QueryPolicyServiceProtobuf.CloneQueryPolicyCollectionResponse convert(CloneQueryPolicyCollectionCommandResult result, RequestContext requestContext) {
        // Both luid and etag are read through toString, so a result missing either one throws a
        // NullPointerException instead of producing a response with empty fields.
        QueryPolicyServiceProtobuf.CloneQueryPolicyCollectionResponse converted = QueryPolicyServiceProtobuf.CloneQueryPolicyCollectionResponse
            .newBuilder()
            .setLuid(result.luid.toString())
            .setEtag(result.etag.toString())
            .build();

        return converted;
    }
}
