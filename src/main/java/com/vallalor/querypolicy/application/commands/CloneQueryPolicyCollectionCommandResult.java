/*
 * Result of a clone: the new collection's luid and its etag. No field is checked for null.
 */
package com.vallalor.querypolicy.application.commands;

import com.vallalor.querypolicy.application.Etag;
import com.vallalor.querypolicy.requestpipeline.application.CommandResult;

import java.util.UUID;

public class CloneQueryPolicyCollectionCommandResult implements CommandResult {

    public final Etag etag;
    public final UUID luid;

    public CloneQueryPolicyCollectionCommandResult(UUID luid, Etag etag) {
        this.etag = etag;
        this.luid = luid;
    }
}
