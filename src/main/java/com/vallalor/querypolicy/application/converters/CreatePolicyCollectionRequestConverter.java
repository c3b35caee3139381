/*
 * Turns a gRPC create request into a create command. It stamps every policy in the incoming
 * collection with one shared set of modification details, built from the current time and the
 * caller. The policies are mapped one by one through GrpcToDomainMapper and wrapped in a domain
 * collection under the request's luid.
 */
package com.vallalor.querypolicy.application.converters;

import com.vallalor.querypolicy.application.Actor;
import com.vallalor.querypolicy.application.commands.CreateQueryPolicyCollectionCommand;
import com.vallalor.querypolicy.domainmodel.ModificationDetails;
import com.vallalor.querypolicy.domainmodel.QueryPolicy;
import com.vallalor.querypolicy.domainmodel.QueryPolicyCollection;
import com.vallalor.querypolicy.persistence.DateTimeProvider;
import com.vallalor.querypolicy.requestpipeline.RequestContext;
import com.vallalor.querypolicy.requestpipeline.application.RequestConverter;
import com.vallalor.querypolicy.v1.QueryPolicyCollectionProtobuf;
import com.vallalor.querypolicy.v1.QueryPolicyServiceProtobuf;

import java.util.List;
import java.util.UUID;
import java.util.stream.Collectors;

public class CreatePolicyCollectionRequestConverter implements RequestConverter<QueryPolicyServiceProtobuf.CreatePolicyCollectionRequest, CreateQueryPolicyCollectionCommand> {

    /**
     * Supplies the timestamp, so time can be controlled wherever this converter is built.
     */
    private final DateTimeProvider dateTimeProvider;

    public CreatePolicyCollectionRequestConverter(DateTimeProvider dateTimeProvider) {
        this.dateTimeProvider = dateTimeProvider;
    }

    @Override
    public CreateQueryPolicyCollectionCommand convert(QueryPolicyServiceProtobuf.CreatePolicyCollectionRequest createQueryPolicyCollectionRequest,
        RequestContext requestContext) {
        QueryPolicyCollectionProtobuf.QueryPolicyCollection policyCollection = createQueryPolicyCollectionRequest.getQueryPolicyCollection();
        return createCommand(requestContext.actor, policyCollection);
    }

    /**
     * Reads the clock once, so the created and modified times match across all policies in the
     * same request.
     */
    private CreateQueryPolicyCollectionCommand createCommand(Actor actor, QueryPolicyCollectionProtobuf.QueryPolicyCollection policyCollection) {
        long currentMillis = dateTimeProvider.currentTimestamp();
        String userId = actor.userLuid.toString();
        String createdBy = actor.username;
        // newly created objects get modified = created
        ModificationDetails modificationDetails
            = new ModificationDetails(currentMillis, userId, createdBy, currentMillis, userId, createdBy);
        // The same ModificationDetails instance is passed to every policy; an empty policy list
        // yields a collection with no policies.
        List<QueryPolicy> policies = policyCollection.getPoliciesList().stream()
            .map(x -> GrpcToDomainMapper.mapPolicy(x, modificationDetails)).collect(Collectors.toList());

        // The collection identifier comes from the request's luid, and a malformed value makes
        // UUID.fromString throw.
        CreateQueryPolicyCollectionCommand command = new CreateQueryPolicyCollectionCommand(
            actor, new QueryPolicyCollection(UUID.fromString(policyCollection.getLuid()), policies));
        return command;
    }
}
