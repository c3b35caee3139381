/*
 * Request to apply an ordered list of patches to the collection with queryCollectionLuid for
 * actor. The etag is the version the caller last saw, used for optimistic concurrency on the
 * change. No field is checked for null, and an empty patch list is accepted.
 */
package com.vallalor.querypolicy.application.commands;

import com.vallalor.querypolicy.application.Actor;
import com.vallalor.querypolicy.application.Etag;
import com.vallalor.querypolicy.domainmodel.updates.Patch;
import com.vallalor.querypolicy.requestpipeline.dispatching.Command;

import java.util.List;
import java.util.UUID;

public class ModifyQueryPolicyCollectionCommand implements Command<ModifyQueryPolicyCollectionResult> {

    public final UUID queryCollectionLuid;
    public final Actor actor;
    public final Etag etag;
    public final List<Patch> modifications;

    public ModifyQueryPolicyCollectionCommand(UUID queryCollectionLuid, Actor actor, Etag etag, List<Patch> modifications) {
        this.queryCollectionLuid = queryCollectionLuid;
        this.actor = actor;
        this.etag = etag;
        this.modifications = modifications;
    }
}
