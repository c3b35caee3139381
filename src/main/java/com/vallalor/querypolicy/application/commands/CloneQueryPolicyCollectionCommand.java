/*
 * Request to copy the policy collection with queryPolicyCollectionLuid under the new id cloneLuid
 * on behalf of actor. Dispatching it yields a CloneQueryPolicyCollectionCommandResult; no field is
 * checked for null.
 */
package com.vallalor.querypolicy.application.commands;

import com.vallalor.querypolicy.application.Actor;
import com.vallalor.querypolicy.requestpipeline.dispatching.Command;

import java.util.UUID;

public class CloneQueryPolicyCollectionCommand implements Command<CloneQueryPolicyCollectionCommandResult> {

    public final Actor actor;
    public final UUID queryPolicyCollectionLuid;
    public final UUID cloneLuid;

    public CloneQueryPolicyCollectionCommand(final Actor actor,
                                             final UUID queryPolicyCollectionLuid, final UUID cloneLuid) {
        this.actor = actor;
        this.queryPolicyCollectionLuid = queryPolicyCollectionLuid;
        this.cloneLuid = cloneLuid;
    }
}
