/*
 * Immutable command asking to publish one policy collection, named by luid, at the version held in
 * its etag, on behalf of an actor who supplies site and user scope.
 */
package com.vallalor.querypolicy.application.commands;

import com.google.common.base.Preconditions;
import com.vallalor.querypolicy.application.Actor;
import com.vallalor.querypolicy.application.Etag;
import com.vallalor.querypolicy.requestpipeline.dispatching.Command;

import java.util.UUID;

public class PublishQueryPolicyCollectionCommand implements Command<PublishQueryPolicyCollectionCommandResult>
{
    public final UUID policyCollectionLuid;
    public final Etag etag;
    public final Actor actor;
    
    public PublishQueryPolicyCollectionCommand(UUID luid, Etag etag, Actor actor)
    {
        // All three arguments are required; a null throws NullPointerException at construction, so
        // handlers can dereference them directly.
        Preconditions.checkNotNull(luid);
        Preconditions.checkNotNull(etag);
        Preconditions.checkNotNull(actor);
        
        this.policyCollectionLuid = luid;
        this.etag = etag;
        this.actor = actor;
    }
}
