/*
 * Immutable result of a successful publish, carrying the collection luid and the error check run
 * on the collection before it was published.
 */
package com.vallalor.querypolicy.application.commands;

import com.google.common.base.Preconditions;
import com.vallalor.querypolicy.domainmodel.compiler.ErrorCheck;
import com.vallalor.querypolicy.requestpipeline.application.CommandResult;

import java.util.UUID;

public class PublishQueryPolicyCollectionCommandResult implements CommandResult
{
    public final UUID policyCollectionLuid;
    public final ErrorCheck.Result.ForPolicyCollection errorCheckResult;
    
    public PublishQueryPolicyCollectionCommandResult(
        UUID luid, 
        ErrorCheck.Result.ForPolicyCollection errorCheckResult)
    {
        // Both values are required; a null fails at construction with NullPointerException.
        Preconditions.checkNotNull(luid);
        Preconditions.checkNotNull(errorCheckResult);

        this.policyCollectionLuid = luid;
        this.errorCheckResult = errorCheckResult;
    }
}
