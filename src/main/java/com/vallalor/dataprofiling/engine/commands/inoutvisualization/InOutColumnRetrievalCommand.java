/*
 * Looks up a profiling job and returns the in/out summary of one column along with the job's
 * current status. The job id arrives as the query token string, which is the job's UUID as handed
 * out by InOutSummaryQueryCommand. The engine is asked for the job under the requesting user. Only
 * a COMPLETED job has its profiling result read and turned into a column through
 * InOutCommandUtils; any other status returns a placeholder column, so callers can poll until the
 * status changes.
 */
package com.vallalor.dataprofiling.engine.commands.inoutvisualization;

import com.vallalor.dataprofiling.engine.DataProfilingEngine;
import com.vallalor.dataprofiling.engine.commands.base.Command;
import com.vallalor.dataprofiling.engine.commands.base.CommandParams;
import com.vallalor.dataprofiling.engine.commands.base.CommandResult;
import com.vallalor.dataprofiling.engine.exceptions.JobNotFoundException;
import com.vallalor.dataprofiling.engine.model.DataProfilingJob;
import com.vallalor.dataprofiling.engine.model.DataProfilingJobStatus;
import com.vallalor.dataprofiling.engine.model.User;
import com.vallalor.dataprofiling.engine.profilers.ProfilingResult;

import java.util.Collections;
import java.util.UUID;

import org.immutables.value.Value;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Value.Immutable
public abstract class InOutColumnRetrievalCommand extends Command {
  private static final Logger logger = LoggerFactory.getLogger(InOutColumnRetrievalCommand.class);

  @Value.Parameter
  public abstract DataProfilingEngine dataProfilingEngine();

  @Override
  public CommandResult execute(CommandParams commandParams) {

    // The cast relies on the caller passing InOutColumnRetrievalParams; any other params type ends
    // in a ClassCastException.
    final InOutColumnRetrievalParams retrievalParams = (InOutColumnRetrievalParams) commandParams;
    final String columnName = retrievalParams.columnName();
    final String jobIdString = retrievalParams.queryToken();
    // UUID.fromString throws IllegalArgumentException for a token that is not in UUID form, before
    // the engine is consulted.
    final UUID jobId = UUID.fromString(jobIdString);
    final User user = retrievalParams.user();

    DataProfilingJob job = dataProfilingEngine().getDataProfilingJob(user, jobId);
    // A null lookup becomes JobNotFoundException naming the id, so the code below can dereference
    // job.
    if (job == null) {
      throw new JobNotFoundException(String.format("Job is not found for id: %s", jobId));
    }

    // Placeholder returned while the job is not COMPLETED: zero cardinality and mode count, empty
    // domain lists and an empty error message.
    InOutDataColumn dataColumn = ImmutableInOutDataColumn.builder()
      .name(columnName)
      .cardinality(0)
      .visibleDomainsInPolicy(Collections.emptyList())
      .hiddenDomainsInPolicy(Collections.emptyList())
      .errorMessage("")
      .modeDomainCount(0)
      .build();

    if (job.getStatus() == DataProfilingJobStatus.COMPLETED) {
      ProfilingResult profilingResult = dataProfilingEngine().getDataProfilingJobResult(user, jobId);
      dataColumn = InOutCommandUtils.createInOutDataColumn(columnName, profilingResult, logger);
    }

    // The request id is echoed from the incoming params so the caller can match the response to
    // its request.
    return ImmutableInOutColumnRetrievalResult.builder()
      .column(dataColumn)
      .status(job.getStatus())
      .requestId(commandParams.requestId())
      .build();
  }
}
