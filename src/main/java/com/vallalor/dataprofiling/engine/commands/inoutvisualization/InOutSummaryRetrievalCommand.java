/*
 * Fetches in/out summaries for several columns of one profiling job, found through the query token
 * returned by the summary query. The job is looked up under the requesting user. Only when it is
 * COMPLETED is its profiling result read, once, and converted column by column through
 * InOutCommandUtils. The response reports the requested column count and the table name from the
 * job's spec, even while the column list is empty.
 */
package com.vallalor.dataprofiling.engine.commands.inoutvisualization;

import com.vallalor.dataprofiling.engine.DataProfilingEngine;
import com.vallalor.dataprofiling.engine.commands.base.Command;
import com.vallalor.dataprofiling.engine.commands.base.CommandParams;
import com.vallalor.dataprofiling.engine.commands.base.CommandResult;
import com.vallalor.dataprofiling.engine.exceptions.JobNotFoundException;
import com.vallalor.dataprofiling.engine.model.DataProfilingJob;
import com.vallalor.dataprofiling.engine.model.DataProfilingJobStatus;
import com.vallalor.dataprofiling.engine.model.QueryJobSpec;
import com.vallalor.dataprofiling.engine.model.User;
import com.vallalor.dataprofiling.engine.profilers.ProfilingResult;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.UUID;

import org.immutables.value.Value;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Value.Immutable
public abstract class InOutSummaryRetrievalCommand extends Command {
  private static final Logger logger = LoggerFactory.getLogger(InOutSummaryRetrievalCommand.class);

  @Value.Parameter
  public abstract DataProfilingEngine dataProfilingEngine();

  @Override
  public CommandResult execute(CommandParams commandParams) {
    InOutSummaryRetrievalParams columnRetrievalParams = (InOutSummaryRetrievalParams) commandParams;

    List<String> columnNames = columnRetrievalParams.columns();
    String jobIdString = columnRetrievalParams.queryToken();
    // UUID.fromString throws IllegalArgumentException for a token that is not in UUID form.
    UUID jobId = UUID.fromString(jobIdString);
    User user = columnRetrievalParams.user();


    DataProfilingJob job = dataProfilingEngine().getDataProfilingJob(user, jobId);

    // A null lookup becomes JobNotFoundException, so the table name read from the job's spec below
    // never meets a null job.
    if (job == null) {
      throw new JobNotFoundException(String.format("Job is not found for id: %s", jobId));
    }
    // Stays empty unless the job is COMPLETED, so a pending job returns no columns.
    List<InOutDataColumn> dataColumns = new ArrayList<>();

    if (job.getStatus() == DataProfilingJobStatus.COMPLETED) {
      ProfilingResult profilingResult = dataProfilingEngine().getDataProfilingJobResult(user, jobId);

      // One entry per requested name, in request order, each built from the same profiling result;
      // a name repeated in the request yields repeated entries.
      for (String columnName : columnNames) {
        InOutDataColumn resultColumn = InOutCommandUtils.createInOutDataColumn(columnName, profilingResult, logger);

        // add the column
        dataColumns.add(resultColumn);
      }
    }

    // columnCount counts the names requested, not the columns returned: asking for 3 columns of a
    // running job gives columnCount 3 with an empty list. The cast needs the job's spec to be a
    // QueryJobSpec, or a ClassCastException follows.
    return ImmutableInOutSummaryRetrievalResult.builder()
      .status(job.getStatus())
      .requestId(commandParams.requestId())
      .columns(dataColumns)
      .columnCount(columnNames.size())
      .tableId(((QueryJobSpec)job.getDataProfilingJobSpec()).table().name())
      .errors(Optional.empty())
      .build();
  }
}
