/*
 * Immutable result of modifying a policy collection: the collection's luid, an etag built from the
 * write's timestamp and new version, and the error check run on the modified collection.
 */
package com.vallalor.querypolicy.application.commands;

import com.vallalor.querypolicy.application.Etag;
import com.vallalor.querypolicy.domainmodel.compiler.ErrorCheck;
import com.vallalor.querypolicy.requestpipeline.application.CommandResult;

import java.util.UUID;

public class ModifyQueryPolicyCollectionResult implements CommandResult
{
    public final UUID luid;
    public final Etag etag;
    public final ErrorCheck.Result.ForPolicyCollection errorCheckResult;

    public ModifyQueryPolicyCollectionResult(UUID luid, Etag etag, ErrorCheck.Result.ForPolicyCollection errorCheckResult)
    {
        this.luid = luid;
        this.etag = etag;
        this.errorCheckResult = errorCheckResult;
    }
}
