/*
 * Answers a request for one page of one column's histogram. It looks the job up by user and query
 * token. Only when the job has completed does it read the column's statistics and a window of its
 * domains from the job's profiling result through HistogramCommandUtils. In any other status it
 * returns a placeholder column with no domains and zeroed counts, together with the job's current
 * status, so the caller can ask again later.
 */
package com.vallalor.dataprofiling.engine.commands.histogram;

import com.vallalor.dataprofiling.engine.DataProfilingEngine;
import com.vallalor.dataprofiling.engine.commands.base.Command;
import com.vallalor.dataprofiling.engine.commands.base.CommandParams;
import com.vallalor.dataprofiling.engine.commands.base.CommandResult;
import com.vallalor.dataprofiling.engine.exceptions.JobNotFoundException;
import com.vallalor.dataprofiling.engine.model.DataProfilingJob;
import com.vallalor.dataprofiling.engine.model.DataProfilingJobStatus;
import com.vallalor.dataprofiling.engine.model.User;
import com.vallalor.dataprofiling.engine.profilers.HistogramColumnStatisticsQueryResult;
import com.vallalor.dataprofiling.engine.profilers.ProfilingResult;

import java.util.Collections;
import java.util.UUID;

import org.immutables.value.Value;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Returns one page of one column's histogram from an existing job.
 */
@Value.Immutable
public abstract class ColumnRetrievalCommand extends Command {
  private static final Logger logger = LoggerFactory.getLogger(ColumnRetrievalCommand.class);

  @Value.Parameter
  public abstract DataProfilingEngine dataProfilingEngine();

  @Override
  public CommandResult execute(CommandParams commandParams) {
    // The cast relies on the factory pairing this command with ColumnRetrievalParams; any other
    // params type throws ClassCastException.
    final ColumnRetrievalParams retrievalParams = (ColumnRetrievalParams) commandParams;
    final String columnName = retrievalParams.columnName();
    // The query token must be a UUID string, or UUID.fromString throws IllegalArgumentException
    // before any lookup.
    final UUID jobId = UUID.fromString(retrievalParams.queryToken());
    final User user = retrievalParams.user();

    DataProfilingJob job = dataProfilingEngine().getDataProfilingJob(user, jobId);
    if (job == null) {
      throw new JobNotFoundException(String.format("Job is not found for id: %s", jobId));
    }

    // The placeholder for a job that has not completed: empty domains, zero counts and an empty
    // error.
    HistogramDataColumn dataColumn = ImmutableHistogramDataColumn.builder()
        .name(columnName)
        .domains(Collections.emptyList())
        .totalDomainCount(0)
        .max(0)
        .min(0)
        .error("")
        .build();
    if (job.getStatus() == DataProfilingJobStatus.COMPLETED) {
      ProfilingResult profilingResult = dataProfilingEngine().getDataProfilingJobResult(user, jobId);
      // When the result holds no statistics for the column, the Empty statistics stand in, so the
      // counts and error stay defined.
      HistogramColumnStatisticsQueryResult statistics = HistogramCommandUtils
          .getHistogramColumnStatisticsQueryResult(columnName, profilingResult, logger)
          .orElse(HistogramColumnStatisticsQueryResult.Empty);
      dataColumn = ImmutableHistogramDataColumn.builder()
          .name(columnName)
          .domains(HistogramCommandUtils.getHistogramDataDomainResult(columnName, profilingResult, logger,
              retrievalParams.rowStart(), retrievalParams.pageSize()))
          .totalDomainCount(statistics.getDistinctDomainValues())
          .max(statistics.getMaxDomainCount())
          .min(statistics.getMinDomainCount())
          .error(statistics.getErrorString())
          .build();
    }

    // The status reported is the one read at the lookup, even if the job has moved on since.
    return ImmutableColumnRetrievalResult.builder()
        .column(dataColumn)
        .status(job.getStatus())
        .requestId(commandParams.requestId())
        .build();
  }
}
