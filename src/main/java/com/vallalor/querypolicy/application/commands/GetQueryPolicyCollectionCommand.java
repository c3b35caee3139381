/*
 * Request to read one policy collection by its luid for actor. No field is checked for null.
 */
package com.vallalor.querypolicy.application.commands;

import com.vallalor.querypolicy.application.Actor;
import com.vallalor.querypolicy.requestpipeline.dispatching.Command;

import java.util.UUID;

public class GetQueryPolicyCollectionCommand implements Command<GetQueryPolicyCollectionCommandResult> {
    public final UUID queryCollectionLuid;
    public final Actor actor;

    public GetQueryPolicyCollectionCommand(UUID queryCollectionLuid, Actor actor) {
        this.queryCollectionLuid = queryCollectionLuid;
        this.actor = actor;
    }

}
