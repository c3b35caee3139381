/*
 * Immutable command requesting the compiled query for one table; the resolve controller uses
 * PconnLuid as the policy collection luid, and actor supplies the site scope.
 */
package com.vallalor.querypolicy.application.commands;

import com.vallalor.querypolicy.application.Actor;
import com.vallalor.querypolicy.requestpipeline.dispatching.Command;

import java.util.UUID;

public class ResolveTablePolicyCommand implements Command<ResolveTablePolicyCommandResult> 
{
    public final UUID PconnLuid;
    public final String tableId;
    public final Actor actor;
    
    public ResolveTablePolicyCommand(UUID PconnLuid, String tableId, Actor actor)
    {
        this.PconnLuid = PconnLuid;
        this.tableId = tableId;
        this.actor = actor;
    }
}
