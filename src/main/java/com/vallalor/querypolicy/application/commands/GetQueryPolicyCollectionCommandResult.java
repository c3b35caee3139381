/*
 * Result of reading a collection: the collection, whether it is published, its current etag and
 * its error check result. Callers can rely on the three object fields being non-null, since the
 * constructor throws NullPointerException otherwise; isPublished is a primitive and so always has
 * a value.
 */
package com.vallalor.querypolicy.application.commands;

import com.google.common.base.Preconditions;
import com.vallalor.querypolicy.application.Etag;
import com.vallalor.querypolicy.domainmodel.QueryPolicyCollection;
import com.vallalor.querypolicy.domainmodel.compiler.ErrorCheck;
import com.vallalor.querypolicy.requestpipeline.application.CommandResult;

public class GetQueryPolicyCollectionCommandResult implements CommandResult {
    public final QueryPolicyCollection policyCollection;
    public final boolean isPublished;
    public final Etag etag;
    public final ErrorCheck.Result.ForPolicyCollection errorCheckResult;

    public GetQueryPolicyCollectionCommandResult(QueryPolicyCollection policyCollection, boolean isPublished, Etag etag,
                                                 ErrorCheck.Result.ForPolicyCollection errorCheckResult) {
        Preconditions.checkNotNull(policyCollection);
        Preconditions.checkNotNull(etag);
        Preconditions.checkNotNull(errorCheckResult);

        this.policyCollection = policyCollection;
        this.isPublished = isPublished;
        this.etag = etag;
        this.errorCheckResult = errorCheckResult;
    }

}
