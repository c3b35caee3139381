/*
 * Request to delete the collection with queryCollectionLuid for actor. Its result type is
 * CommandResult.Void, so no data comes back; no field is checked for null.
 */
package com.vallalor.querypolicy.application.commands;

import com.vallalor.querypolicy.application.Actor;
import com.vallalor.querypolicy.requestpipeline.application.CommandResult;
import com.vallalor.querypolicy.requestpipeline.dispatching.Command;

import java.util.UUID;

public class DeleteQueryPolicyCollectionCommand implements Command<CommandResult.Void> {
    public final UUID queryCollectionLuid;
    public final Actor actor;

    public DeleteQueryPolicyCollectionCommand(UUID queryCollectionLuid, Actor actor) {
        this.queryCollectionLuid = queryCollectionLuid;
        this.actor = actor;
    }
}
