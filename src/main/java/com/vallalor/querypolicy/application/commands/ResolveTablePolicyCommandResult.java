/*
 * Immutable result of table policy resolution, echoing the requested PConnLuid and table id
 * alongside the Query<Template> compiled from that table's policy.
 */
package com.vallalor.querypolicy.application.commands;

import com.vallalor.datacomposition.queryresolution.api.model.Query;
import com.vallalor.datacomposition.queryresolution.api.model.template.Template;
import com.vallalor.querypolicy.requestpipeline.application.CommandResult;

import java.util.UUID;

public class ResolveTablePolicyCommandResult implements CommandResult
{
    public final UUID PConnLuid;
    public final String tableId;
    /**
     * Produced by QueryFragmentCompiler.from in the resolve controller.
     */
    public final Query<Template> template;
    
    public ResolveTablePolicyCommandResult(UUID PConnLuid, String tableId, Query<Template> template)
    {
        this.PConnLuid = PConnLuid;
        this.tableId = tableId;
        this.template = template;
    }
}
