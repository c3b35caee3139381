/*
 * Starts an in/out visualization profiling job and returns a token for fetching its results later.
 * The request parameters are mapped into a job spec, and the engine registers the job. The job's
 * UUID, as a string, goes back as the query token, which the retrieval commands parse to find the
 * job again. The status returned is the job's status at creation, so results must be fetched
 * through a retrieval command.
 */
package com.vallalor.dataprofiling.engine.commands.inoutvisualization;

import com.vallalor.dataprofiling.engine.DataProfilingEngine;
import com.vallalor.dataprofiling.engine.commands.base.Command;
import com.vallalor.dataprofiling.engine.commands.base.CommandParams;
import com.vallalor.dataprofiling.engine.commands.base.CommandResult;
import com.vallalor.dataprofiling.engine.model.DataProfilingJob;
import com.vallalor.dataprofiling.engine.model.ImmutableInOutVisualizationQueryJobSpec;
import com.vallalor.dataprofiling.engine.model.ImmutableTable;
import com.vallalor.dataprofiling.engine.model.InOutVisualizationQueryJobSpec;

import org.immutables.value.Value;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Value.Immutable
public abstract class InOutSummaryQueryCommand extends Command {
  private static final Logger LOGGER = LoggerFactory.getLogger(InOutSummaryQueryCommand.class);

  @Value.Parameter
  public abstract DataProfilingEngine dataProfilingEngine();

  @Override
  public CommandResult execute(CommandParams commandParams) {
    InOutSummaryQueryParams queryParams = (InOutSummaryQueryParams) commandParams;

    // Security policies are not bypassed for this query. The table is identified only by tableId
    // used as its name, and the policy revision and impersonated user are passed on as Optional
    // values.
    InOutVisualizationQueryJobSpec spec = ImmutableInOutVisualizationQueryJobSpec.builder()
      .sessionId(queryParams.sessionId())
      .requestId(commandParams.requestId())
      .requestUser(queryParams.user())
      .table(ImmutableTable.builder().name(queryParams.tableId()).build())
      .connectionId(queryParams.connectionId())
      .alternateUser(queryParams.impersonatedUser())
      .policyRevision(queryParams.policyRevision())
      .bypassSecurityPolicies(false)
      .fields(queryParams.fieldList())
      .build();

    // The engine creates and registers the job here; its id becomes the token logged and returned
    // below.
    DataProfilingJob job = dataProfilingEngine().addDataProfilingJob(spec);

    LOGGER.info("InOutVisualizationQueryJob was created. request = {} queryToken = {} ",
      commandParams.requestId(), job.getId().toString());

    return ImmutableInOutSummaryQueryResult.builder()
      .status(job.getStatus())
      .requestId(commandParams.requestId())
      .queryToken(job.getId().toString())
      .build();
  }
}
