/*
 * Implements create, read, delete, modify, clone and publish for policy collections over
 * QueryPolicyRepository, scoping each store call to the actor's site. Store failures come back
 * inside DataStoreResponse and are turned into runtime exceptions by
 * DataStoreFailureToExceptionMapper, keyed by a collection luid. Modification follows a fixed
 * order: rehydrateModel loads the collection and checks publish state, etag version and
 * authorship, batchModify changes the model, persistUpdatedModel writes it back at the checked
 * version, and the result re-runs ErrorChecker. Each operation takes one timestamp from
 * DateTimeProvider, and etags are rebuilt from that instant and the stored version.
 */
package com.vallalor.querypolicy.application.controllers;

import com.google.common.base.Preconditions;
import com.vallalor.querypolicy.application.Actor;
import com.vallalor.querypolicy.application.Etag;
import com.vallalor.querypolicy.application.commands.CloneQueryPolicyCollectionCommand;
import com.vallalor.querypolicy.application.commands.CloneQueryPolicyCollectionCommandResult;
import com.vallalor.querypolicy.application.commands.CreatePolicyCollectionCommandResult;
import com.vallalor.querypolicy.application.commands.CreateQueryPolicyCollectionCommand;
import com.vallalor.querypolicy.application.commands.DeleteQueryPolicyCollectionCommand;
import com.vallalor.querypolicy.application.commands.GetQueryPolicyCollectionCommand;
import com.vallalor.querypolicy.application.commands.GetQueryPolicyCollectionCommandResult;
import com.vallalor.querypolicy.application.commands.ModifyQueryPolicyCollectionCommand;
import com.vallalor.querypolicy.application.commands.ModifyQueryPolicyCollectionResult;
import com.vallalor.querypolicy.application.commands.PublishQueryPolicyCollectionCommand;
import com.vallalor.querypolicy.application.commands.PublishQueryPolicyCollectionCommandResult;
import com.vallalor.querypolicy.application.converters.DataStoreFailureToExceptionMapper;
import com.vallalor.querypolicy.application.exceptions.ConcurrencyConflictException;
import com.vallalor.querypolicy.application.exceptions.StatePreconditionFailedException;
import com.vallalor.querypolicy.application.filters.ExampleTargetActionFilter;
import com.vallalor.querypolicy.application.persistence.DataStoreResponse;
import com.vallalor.querypolicy.application.persistence.GetQueryResult;
import com.vallalor.querypolicy.application.persistence.QueryPolicyRepository;
import com.vallalor.querypolicy.application.persistence.UpdateQueryResult;
import com.vallalor.querypolicy.domainmodel.QueryPolicyCollection;
import com.vallalor.querypolicy.domainmodel.compiler.ErrorCheck;
import com.vallalor.querypolicy.domainmodel.compiler.ErrorChecker;
import com.vallalor.querypolicy.domainmodel.compiler.FilterExpressionCompiler;
import com.vallalor.querypolicy.persistence.DateTimeProvider;
import com.vallalor.querypolicy.requestpipeline.application.AuthorizeFor;
import com.vallalor.querypolicy.requestpipeline.application.CommandResult;
import com.vallalor.querypolicy.requestpipeline.application.FilterOfType;
import com.vallalor.querypolicy.requestpipeline.application.WithTargetActionFilters;

import java.time.LocalDateTime;
import java.util.UUID;

/**
 * Declares ExampleTargetActionFilter at scope level 1, one level above the logging filter declared
 * on ApplicationControllerBase.
 */
@WithTargetActionFilters({
    @FilterOfType(value = ExampleTargetActionFilter.class, scopeLevel = 1),
})
public class QueryPolicyCrudController extends ApplicationControllerBase
{
    private final QueryPolicyRepository repo;
    private final int pageLimitMax;
    private final int pageLimitDefault;
    // Single time source for createdAt, updatedAt and clonedAt; the value it returns also feeds
    // the returned etag.
    private final DateTimeProvider dateTimeProvider;
    private final FilterExpressionCompiler expressionCompiler;
    
    public QueryPolicyCrudController(
        QueryPolicyRepository repo,
        DateTimeProvider dateTimeProvider,
        int pageLimitMax,
        int pageLimitDefault, 
        FilterExpressionCompiler expressionCompiler)
    {
        // Null collaborators fail here rather than on the first request.
        Preconditions.checkNotNull(repo);
        Preconditions.checkNotNull(dateTimeProvider);
        Preconditions.checkNotNull(expressionCompiler);
        
        this.repo = repo;
        this.dateTimeProvider = dateTimeProvider;
        this.pageLimitMax = pageLimitMax;
        this.pageLimitDefault = pageLimitDefault;
        this.expressionCompiler = expressionCompiler;
    }

    public CreatePolicyCollectionCommandResult createPolicyCollection(CreateQueryPolicyCollectionCommand command)
    {
        // The same createdAt and the actor's user luid are each passed twice to the repository, so
        // both user and time pairs it receives are identical.
        LocalDateTime createdAt = this.dateTimeProvider.localNow();
        DataStoreResponse<UpdateQueryResult> queryResponse = this.repo.createQueryPolicyCollection(
            command.policyCollection, 
            command.actor.siteLuid,
            command.actor.siteId,
            command.actor.userLuid,
            createdAt,
            command.actor.userLuid,
            createdAt);
        
        // On success the submitted collection is error-checked and the etag is built from
        // createdAt and the version the store returned; on failure the mapped exception is thrown,
        // tagged with the new collection's luid, so the error check runs only after the write
        // succeeds.
        CreatePolicyCollectionCommandResult result = queryResponse
            .map((UpdateQueryResult updateResult) -> this.createCommandResult(command, updateResult, createdAt))
            .orElseMapFailureAndThrow(
                failure -> createException(command.policyCollection.luid, failure));

        return result;
    }

    // Marked for READ authorization; the result carries the collection, its publish flag, an etag
    // from the stored updatedAt and version, and a fresh error check.
    @AuthorizeFor(AuthorizeFor.Operation.READ)
    public GetQueryPolicyCollectionCommandResult getPolicyCollection(GetQueryPolicyCollectionCommand command)
    {
        DataStoreResponse<GetQueryResult<QueryPolicyCollection>> queryResponse = this.repo.getQueryPolicyCollection(
            command.queryCollectionLuid,
            command.actor.siteLuid);

        GetQueryPolicyCollectionCommandResult result = queryResponse
            .map(this::createCommandResult)
            .orElseMapFailureAndThrow(
                failure -> createException(command.queryCollectionLuid, failure));

        return result;
    }

    public CommandResult.Void deleteQueryPolicyCollection(DeleteQueryPolicyCollectionCommand command) 
    {
        UUID collectionLuid = command.queryCollectionLuid;
        UUID siteLuid = command.actor.siteLuid;
        UUID userLuid = command.actor.userLuid;

        // The repository receives collection, site and user luid and returns how many records it
        // deleted; a store failure throws before the count is read.
        int deletedCount = this.repo.deleteQueryPolicyCollection(collectionLuid, siteLuid, userLuid)
            .orElseMapFailureAndThrow(failure -> createException(collectionLuid, failure));

        // A count of zero means nothing matched the given collection, site and user, and is
        // reported as a state precondition failure rather than not found; the message lists the
        // possible reasons without telling them apart.
        if (deletedCount == 0) {
            String message = String.format(
                "Policy [%s] either doesn't exist or is published or the user [%s] is not its author.",
                collectionLuid, 
                userLuid);
            throw statePreconditionFailedException(collectionLuid, message);
        }

        // Deletion has no payload, so the shared CommandResult.Void.self instance is returned.
        return CommandResult.Void.self;
    }

    public ModifyQueryPolicyCollectionResult modifyQueryPolicyCollection(ModifyQueryPolicyCollectionCommand command) 
    {
        // The version inside the client's etag is both compared with the stored version and passed
        // to the update, so a stale etag is rejected before any change is applied.
        int attemptedVersion = command.etag.getVersion();
        // rehydrateModel throws for a published collection, a version mismatch or a non-author, so
        // batchModify and the write run only on an unpublished collection the actor created, at
        // the expected version.
        QueryPolicyCollection policyCollection = rehydrateModel(
            command.queryCollectionLuid,
            command.actor,
            attemptedVersion);

        // apply modifications
        policyCollection.batchModify(command.modifications);

        // save to persistant source
        Etag updatedEtag = persistUpdatedModel(policyCollection, command.actor, attemptedVersion);

        // create result
        return createCommandResult(policyCollection, updatedEtag);
    }

    // Copies an existing collection under command.cloneLuid and stores it as a new record with the
    // cloning actor's user luid and clonedAt; the source is not checked for publish state, version
    // or authorship, and no error check is run for the result.
    public CloneQueryPolicyCollectionCommandResult cloneQueryPolicyCollection(CloneQueryPolicyCollectionCommand command) 
    {
        // get source
        DataStoreResponse<GetQueryResult<QueryPolicyCollection>> queryResponse = this.repo.getQueryPolicyCollection(
            command.queryPolicyCollectionLuid,
            command.actor.siteLuid);

        // createClone receives the new luid and the loaded payload; read failures are mapped
        // against the source luid.
        QueryPolicyCollection cloneQueryPolicyCollection = queryResponse
            .map(x -> QueryPolicyCollection.createClone(command.cloneLuid, x.payload))
            .orElseMapFailureAndThrow(
                failure -> createException(command.queryPolicyCollectionLuid, failure));
        
        // save as new instance
        LocalDateTime clonedAt = this.dateTimeProvider.localNow();
        DataStoreResponse<UpdateQueryResult> writeResponse =  this.repo.createQueryPolicyCollection(
            cloneQueryPolicyCollection, 
            command.actor.siteLuid, 
            command.actor.siteId,
            command.actor.userLuid, 
            clonedAt, 
            command.actor.userLuid, 
            clonedAt);
        
        // Write failures are also reported against the source luid, not the clone's; the etag
        // combines clonedAt with the version returned by the create.
        CloneQueryPolicyCollectionCommandResult result = writeResponse
            .map((UpdateQueryResult updateResult) -> this.createCommandResult(cloneQueryPolicyCollection, updateResult, clonedAt))
            .orElseMapFailureAndThrow(
                failure -> createException(command.queryPolicyCollectionLuid, failure));
        
        return result;
    }

    // Loads the collection, error-checks it, then asks the repository to publish at the etag's
    // version; the check result is returned alongside the outcome and does not decide whether
    // publishing happens.
    public PublishQueryPolicyCollectionCommandResult publishQueryPolicyCollection(PublishQueryPolicyCollectionCommand command) 
    {
        DataStoreResponse<GetQueryResult<QueryPolicyCollection>> getQueryResponse = this.repo.getQueryPolicyCollection(
            command.policyCollectionLuid,
            command.actor.siteLuid);

        QueryPolicyCollection policyCollection = getQueryResponse
            .map(x -> x.payload)
            .orElseMapFailureAndThrow(
                failure -> createException(command.policyCollectionLuid, failure));

        ErrorChecker.ForPolicyCollection checker = ErrorChecker.createFor(policyCollection);
        ErrorCheck.Result.ForPolicyCollection checkResult = checker.check(this.expressionCompiler);

        int attemptedVersion = command.etag.getVersion();
        DataStoreResponse<Integer> publishResponse = this.repo.publishQueryPolicyCollection(
            command.policyCollectionLuid,
            command.actor.siteLuid,
            command.actor.userLuid,
            attemptedVersion);

        // The repository returns a count; zero means nothing was published, which becomes a state
        // precondition failure naming the actor's username.
        boolean hasBeenPublished = publishResponse
            .map(x -> x != 0)
            .orElseMapFailureAndThrow(
                failure -> createException(command.policyCollectionLuid, failure));
        
        if (!hasBeenPublished) 
        {
            throw updateStatePreconditionFailedException(command.policyCollectionLuid, command.actor.username);
        }

        PublishQueryPolicyCollectionCommandResult result = new PublishQueryPolicyCollectionCommandResult(
            command.policyCollectionLuid, 
            checkResult);
        
        return result;
    }

    // Loads a collection and enforces the modify preconditions in order: not published
    // (StatePreconditionFailedException), etag version equal to stored version
    // (ConcurrencyConflictException), actor is the creator (state precondition failure). For
    // example, an etag at version 3 against a stored version 4 passes the publish check and then
    // fails with a concurrency conflict.
    private QueryPolicyCollection rehydrateModel(
        UUID collectionLuid, 
        Actor actor, 
        int attemptedVersion) 
    {
        DataStoreResponse<GetQueryResult<QueryPolicyCollection>> queryResponse = this.repo.getQueryPolicyCollection(
            collectionLuid,
            actor.siteLuid);

        // map(x -> x) keeps the whole GetQueryResult, so version, createdBy and isPublished stay
        // available alongside the payload.
        GetQueryResult<QueryPolicyCollection> queryResult = queryResponse
            .map(x -> x)
            .orElseMapFailureAndThrow(
                failure -> createException(collectionLuid, failure));

        // check status of Policy cannot update Published Collection
        if (queryResponse.get().isPublished) 
        {
            throw new StatePreconditionFailedException(
                "Cannot modify published query policy collection.",
                collectionLuid);
        }

        // check version
        if (attemptedVersion != queryResult.version) 
        {
            throw new ConcurrencyConflictException(
                "Failed to update policy collection. Concurrent update detected.",
                collectionLuid);
        }

        // check user has right to modify
        if (!actor.userLuid.equals(queryResult.createdBy))
        {
            // Authorship is compared by user luid against createdBy; a mismatch reuses the message
            // of a failed publish.
            throw updateStatePreconditionFailedException(collectionLuid, actor.username);
        }

        return queryResult.payload;
    }

    // Writes the modified model at the version that was checked, then builds the new etag from the
    // write timestamp and the version the store reports; the next modification must present this
    // etag's version to pass rehydrateModel.
    private Etag persistUpdatedModel(QueryPolicyCollection policyCollection, Actor actor, int version) 
    {
        LocalDateTime updatedAt = this.dateTimeProvider.localNow();

        DataStoreResponse<UpdateQueryResult> queryResponse = this.repo.updateQueryPolicyCollection(
            policyCollection,
            actor.siteLuid,
            actor.userLuid,
            updatedAt,
            version);

        int updatedVersion = queryResponse
            .map(updateResult -> updateResult.version)
            .orElseMapFailureAndThrow(
                failure -> createException(policyCollection.luid, failure));

        Etag etag = Etag.create(updatedAt, updatedVersion);

        return etag;
    }

    // helper methods

    private CloneQueryPolicyCollectionCommandResult createCommandResult(QueryPolicyCollection queryPolicyCollection, UpdateQueryResult updateResult, LocalDateTime updatedAt) 
    {
        // Clone results carry only the luid and an etag built from the write time and stored
        // version.
        Etag etag = Etag.create(updatedAt, updateResult.version);
        return new CloneQueryPolicyCollectionCommandResult(queryPolicyCollection.luid, etag);
    }

    // Error-checks the collection as submitted in the command, not a value read back from the
    // store.
    private CreatePolicyCollectionCommandResult createCommandResult(CreateQueryPolicyCollectionCommand command, UpdateQueryResult updateResult, LocalDateTime createdAt)
    {
        ErrorChecker.ForPolicyCollection checker = ErrorChecker.createFor(command.policyCollection);
        ErrorCheck.Result.ForPolicyCollection checkResult = checker.check(this.expressionCompiler);
        Etag etag = Etag.create(createdAt, updateResult.version);
        return new CreatePolicyCollectionCommandResult(command.policyCollection, checkResult, etag);
    }

    // For reads the etag uses the stored updatedAt and version, so its version is the one a later
    // modify or publish must present.
    private GetQueryPolicyCollectionCommandResult createCommandResult(GetQueryResult<QueryPolicyCollection> getResult)
    {
        ErrorChecker.ForPolicyCollection checker = ErrorChecker.createFor(getResult.payload);
        ErrorCheck.Result.ForPolicyCollection checkResult = checker.check(this.expressionCompiler);
        Etag etag = Etag.create(getResult.updatedAt, getResult.version);
        return new GetQueryPolicyCollectionCommandResult(getResult.payload, getResult.isPublished, etag, checkResult);
    }

    // Runs the error check on the already-modified model, so the result reflects the changes just
    // saved.
    private ModifyQueryPolicyCollectionResult createCommandResult(QueryPolicyCollection policyCollection, Etag etag)
    {
        ErrorChecker.ForPolicyCollection checker = ErrorChecker.createFor(policyCollection);
        ErrorCheck.Result.ForPolicyCollection checkResult = checker.check(this.expressionCompiler);
        return new ModifyQueryPolicyCollectionResult(policyCollection.luid, etag, checkResult);
    }    

    // Every store failure in this controller goes through the mapper together with the luid the
    // exception should name.
    private RuntimeException createException(UUID entityLuid, DataStoreResponse.FailurePayload failure) 
    {
        return DataStoreFailureToExceptionMapper.mapFailureToException(failure, entityLuid);
    }

    // Shared message for a failed publish and for a non-author modification, naming the actor's
    // username.
    private StatePreconditionFailedException updateStatePreconditionFailedException(UUID policyCollectionLuid, String userName) 
    {
        String message = String.format(
            "Check Etag and if the user [%s] is the author of the policy collection.",
            userName);
        
        return statePreconditionFailedException(policyCollectionLuid, message);
    }

    private StatePreconditionFailedException statePreconditionFailedException(UUID policyCollectionLuid, String errorMessage) 
    {
        return new StatePreconditionFailedException(errorMessage, policyCollectionLuid);
    }
}
