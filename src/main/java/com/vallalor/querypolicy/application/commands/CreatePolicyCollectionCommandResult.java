/*
 * Result of creating a collection: the stored collection, the error check run on the submitted
 * one, and the etag the caller must send back on later changes. The constructor takes the
 * collection, the check result and the etag in that order, and checks none of them for null.
 */
package com.vallalor.querypolicy.application.commands;

import com.vallalor.querypolicy.application.Etag;
import com.vallalor.querypolicy.domainmodel.QueryPolicyCollection;
import com.vallalor.querypolicy.domainmodel.compiler.ErrorCheck;
import com.vallalor.querypolicy.requestpipeline.application.CommandResult;

/**
 * Policy collection data returned after creating a new collection.
 */
public class CreatePolicyCollectionCommandResult implements CommandResult {
    /**
     * Version and hash pair for optimistic concurrency on the created collection.
     */
    public final Etag etag;

    /**
     * Created policy collection.
     */
    public final QueryPolicyCollection createdPolicyCollection;

    /**
     * Error check result based on @{@link CreateQueryPolicyCollectionCommand#policyCollection}.
     */
    public final ErrorCheck.Result.ForPolicyCollection errorCheckResult;

    public CreatePolicyCollectionCommandResult(QueryPolicyCollection createdPolicyCollection, ErrorCheck.Result.ForPolicyCollection errorCheckResult,
                                               Etag etag) {
        this.etag = etag;
        this.createdPolicyCollection = createdPolicyCollection;
        this.errorCheckResult = errorCheckResult;
    }
}
