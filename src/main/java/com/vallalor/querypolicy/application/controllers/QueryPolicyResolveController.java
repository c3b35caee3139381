/*
 * Resolves one table's query policy into a compiled query template. The collection is loaded by
 * luid within the actor's site, the table's policy is looked up in it, and QueryFragmentCompiler
 * turns that policy into a Query<Template>. Store failures and a missing table each surface as
 * runtime exceptions instead of empty results.
 */
package com.vallalor.querypolicy.application.controllers;

import com.google.common.base.Preconditions;
import com.vallalor.datacomposition.queryresolution.api.model.Query;
import com.vallalor.datacomposition.queryresolution.api.model.template.Template;
import com.vallalor.querypolicy.application.commands.ResolveTablePolicyCommand;
import com.vallalor.querypolicy.application.commands.ResolveTablePolicyCommandResult;
import com.vallalor.querypolicy.application.converters.DataStoreFailureToExceptionMapper;
import com.vallalor.querypolicy.application.exceptions.ResourceNotFoundException;
import com.vallalor.querypolicy.application.persistence.DataStoreResponse;
import com.vallalor.querypolicy.application.persistence.GetQueryResult;
import com.vallalor.querypolicy.application.persistence.QueryPolicyRepository;
import com.vallalor.querypolicy.domainmodel.QueryPolicy;
import com.vallalor.querypolicy.domainmodel.QueryPolicyCollection;
import com.vallalor.querypolicy.domainmodel.compiler.QueryFragmentCompiler;

import java.util.Optional;
import java.util.UUID;

public class QueryPolicyResolveController extends ApplicationControllerBase
{
    private final QueryPolicyRepository repo;
    private final QueryFragmentCompiler compiler;
    
    public QueryPolicyResolveController(
        QueryPolicyRepository repo,
        QueryFragmentCompiler compiler)
    {
        // Both collaborators are mandatory; a null fails at construction.
        Preconditions.checkNotNull(repo);
        Preconditions.checkNotNull(compiler);
        
        this.repo = repo;
        this.compiler = compiler;
    }
    
    public ResolveTablePolicyCommandResult resolveTablePolicy(ResolveTablePolicyCommand command)
    {
        // The command's PconnLuid is the key of the policy collection to load, and also the luid
        // echoed in the result and in exceptions.
        UUID queryPolicyCollectionLuid = command.PconnLuid;
        DataStoreResponse<GetQueryResult<QueryPolicyCollection>> queryResponse = this.repo.getQueryPolicyCollection(
            queryPolicyCollectionLuid,
            command.actor.siteLuid);

        // orElseMapFailureAndThrow yields the GetQueryResult on success; only its payload, the
        // collection itself, is used, so version and publish state are not consulted here.
        QueryPolicyCollection policyCollection = queryResponse
            .orElseMapFailureAndThrow(failure -> this.createDataStoreException(command, failure))
            .payload;

        Optional<QueryPolicy> policyForTable = policyCollection.getPolicyForTable(command.tableId);

        // An empty Optional means the collection exists but has no policy for this table, which is
        // reported as ResourceNotFoundException rather than an empty query.
        Query<Template> query = policyForTable
            .map(policy -> this.compiler.from(policy, command.tableId))
            .orElseThrow(() -> this.createTableNotFoundException(command));

        return new ResolveTablePolicyCommandResult(queryPolicyCollectionLuid, command.tableId, query);
    }
    
    private RuntimeException createDataStoreException(ResolveTablePolicyCommand command, DataStoreResponse.FailurePayload failure)
    {
        return DataStoreFailureToExceptionMapper.mapFailureToException(failure, command.PconnLuid);
    }
    
    /**
     * The message names both the collection luid and the missing table id.
     */
    private RuntimeException createTableNotFoundException(ResolveTablePolicyCommand command)
    {
        return new ResourceNotFoundException(
            String.format("Policy collection was found for resource [%s] but table [%s] was not found.", command.PconnLuid, command.tableId),
            command.PconnLuid);
    }    
}
