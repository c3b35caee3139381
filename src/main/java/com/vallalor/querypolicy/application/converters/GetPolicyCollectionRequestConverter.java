/*
 * Builds a GetQueryPolicyCollectionCommand from the request's luid and the actor held on the
 * request context.
 */
package com.vallalor.querypolicy.application.converters;

import com.vallalor.querypolicy.application.commands.GetQueryPolicyCollectionCommand;
import com.vallalor.querypolicy.requestpipeline.RequestContext;
import com.vallalor.querypolicy.requestpipeline.application.RequestConverter;
import com.vallalor.querypolicy.v1.QueryPolicyServiceProtobuf;

import java.util.UUID;

public class GetPolicyCollectionRequestConverter implements RequestConverter<QueryPolicyServiceProtobuf.GetPolicyCollectionRequest, GetQueryPolicyCollectionCommand> {
    @Override
    public GetQueryPolicyCollectionCommand convert(QueryPolicyServiceProtobuf.GetPolicyCollectionRequest from, RequestContext requestContext) {
        // UUID.fromString throws IllegalArgumentException when the luid is empty or not in UUID
        // form, so a malformed id stops the conversion here.
        return new GetQueryPolicyCollectionCommand(UUID.fromString(from.getLuid()), requestContext.actor);
    }
}
