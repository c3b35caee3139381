/*
 * Starts a histogram profiling job for one table and returns a token for it. execute copies the
 * SummaryQueryParams into a HistogramQueryJobSpec, registers that spec with the engine, and
 * replies with the new job's status and its id as the query token, which SummaryRetrievalCommand
 * later parses back into a UUID.
 */
package com.vallalor.dataprofiling.engine.commands.histogram;

import com.vallalor.dataprofiling.engine.DataProfilingEngine;
import com.vallalor.dataprofiling.engine.commands.base.Command;
import com.vallalor.dataprofiling.engine.commands.base.CommandParams;
import com.vallalor.dataprofiling.engine.commands.base.CommandResult;
import com.vallalor.dataprofiling.engine.model.DataProfilingJob;
import com.vallalor.dataprofiling.engine.model.HistogramQueryJobSpec;
import com.vallalor.dataprofiling.engine.model.ImmutableHistogramQueryJobSpec;
import com.vallalor.dataprofiling.engine.model.ImmutableTable;

import org.immutables.value.Value;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Value.Immutable
public abstract class SummaryQueryCommand extends Command {

  private static final Logger LOGGER = LoggerFactory.getLogger(SummaryQueryCommand.class);

  @Value.Parameter
  public abstract DataProfilingEngine dataProfilingEngine();

  @Override
  public CommandResult execute(CommandParams commandParams) {
    // Callers must pass SummaryQueryParams; any other CommandParams subtype fails here with a
    // ClassCastException before any job is created.
    SummaryQueryParams summaryQueryParams = (SummaryQueryParams) commandParams;

    // Policies are applied unless applyPolicy is explicitly false: absent becomes orElse(true), so
    // bypass is false, while false gives bypass true.
    final HistogramQueryJobSpec spec = ImmutableHistogramQueryJobSpec.builder()
            .sessionId(summaryQueryParams.sessionId())
            .requestId(commandParams.requestId())
            .requestUser(summaryQueryParams.user())
            .table(ImmutableTable.builder()
                             .name(summaryQueryParams.tableId()).build())
            .connectionId(summaryQueryParams.connectionId())
            .alternateUser(summaryQueryParams.impersonalizedUser())
            .bypassSecurityPolicies(!summaryQueryParams.applyPolicy().orElse(true))
            .policyRevision(summaryQueryParams.policyRevision())
            .fields(summaryQueryParams.fieldList())
            .build();

    final DataProfilingJob job = dataProfilingEngine().addDataProfilingJob(spec);

    LOGGER.info("job was created. request = {} queryToken = {} ",
            commandParams.requestId(), job.getId().toString());
    // The token is the job id's string form, and the status is read right after the job is added.
    return ImmutableSummaryQueryResult.builder()
                                      .status(job.getStatus())
                                      .requestId(commandParams.requestId())
                                      .queryToken(job.getId().toString())
                                      .build();
  }
}
