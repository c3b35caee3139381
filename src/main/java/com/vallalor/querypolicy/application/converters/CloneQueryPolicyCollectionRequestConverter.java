/*
 * Turns a gRPC clone request into a clone command that carries the caller taken from the request
 * context, plus source and target identifiers.
 */
package com.vallalor.querypolicy.application.converters;

import com.vallalor.querypolicy.application.commands.CloneQueryPolicyCollectionCommand;
import com.vallalor.querypolicy.requestpipeline.RequestContext;
import com.vallalor.querypolicy.requestpipeline.application.RequestConverter;
import com.vallalor.querypolicy.v1.QueryPolicyServiceProtobuf;

import java.util.UUID;

public class CloneQueryPolicyCollectionRequestConverter
    implements RequestConverter<QueryPolicyServiceProtobuf.CloneQueryPolicyCollectionRequest, CloneQueryPolicyCollectionCommand> {

    @Override
    public CloneQueryPolicyCollectionCommand convert(QueryPolicyServiceProtobuf.CloneQueryPolicyCollectionRequest from, RequestContext requestContext) {
        // The request's luid becomes the source identifier and its clone luid the target; a
        // malformed string makes UUID.fromString throw before any command exists.
        return new CloneQueryPolicyCollectionCommand(
            requestContext.actor,
            UUID.fromString(from.getLuid()),
            UUID.fromString(from.getCloneLuid()));
    }
}
