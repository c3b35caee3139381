/*
 * Turns a gRPC delete request into a delete command that targets the request's luid and records
 * the caller from the request context.
 */
package com.vallalor.querypolicy.application.converters;

import com.vallalor.querypolicy.application.commands.DeleteQueryPolicyCollectionCommand;
import com.vallalor.querypolicy.requestpipeline.RequestContext;
import com.vallalor.querypolicy.requestpipeline.application.RequestConverter;
import com.vallalor.querypolicy.v1.QueryPolicyServiceProtobuf;

import java.util.UUID;

public class DeleteQueryPolicyCollectionRequestConverter implements
    RequestConverter<QueryPolicyServiceProtobuf.DeleteQueryPolicyCollectionRequest, DeleteQueryPolicyCollectionCommand> {

    @Override
    public DeleteQueryPolicyCollectionCommand convert(QueryPolicyServiceProtobuf.DeleteQueryPolicyCollectionRequest from, RequestContext requestContext) {
        // The constructor takes the identifier first and the actor second, the opposite order from
        // the clone command.
        return new DeleteQueryPolicyCollectionCommand(UUID.fromString(from.getLuid()), requestContext.actor);
    }
}
