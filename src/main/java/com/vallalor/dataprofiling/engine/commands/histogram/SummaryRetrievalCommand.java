/*
 * Reads back the histogram results of a job started by SummaryQueryCommand. execute turns the
 * query token into a job id and looks the job up for the requesting user. Only once the job is
 * COMPLETED does it fetch the profiling result and build one HistogramDataColumn per requested
 * name via HistogramCommandUtils. The reply carries the job status, the table name from the job
 * spec and those columns.
 */
package com.vallalor.dataprofiling.engine.commands.histogram;

import com.vallalor.dataprofiling.engine.DataProfilingEngine;
import com.vallalor.dataprofiling.engine.commands.base.Command;
import com.vallalor.dataprofiling.engine.commands.base.CommandParams;
import com.vallalor.dataprofiling.engine.commands.base.CommandResult;
import com.vallalor.dataprofiling.engine.exceptions.JobNotFoundException;
import com.vallalor.dataprofiling.engine.model.DataProfilingJob;
import com.vallalor.dataprofiling.engine.model.DataProfilingJobStatus;
import com.vallalor.dataprofiling.engine.model.QueryJobSpec;
import com.vallalor.dataprofiling.engine.model.User;
import com.vallalor.dataprofiling.engine.profilers.HistogramColumnStatisticsQueryResult;
import com.vallalor.dataprofiling.engine.profilers.ProfilingResult;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.UUID;

import org.immutables.value.Value;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Command used to get results of the existing job.
 */
@Value.Immutable
public abstract class SummaryRetrievalCommand extends Command {
  private static final Logger logger = LoggerFactory.getLogger(SummaryRetrievalCommand.class);

  @Value.Parameter
  public abstract DataProfilingEngine dataProfilingEngine();

  @Override
  public CommandResult execute(CommandParams commandParams) {

    SummaryRetrievalParams columnRetrievalParams = (SummaryRetrievalParams) commandParams;
    List<String> columns = columnRetrievalParams.columns();
    String jobIdString = columnRetrievalParams.queryToken();
    // A token that is not a UUID string makes UUID.fromString throw IllegalArgumentException
    // before the engine is called.
    UUID jobId = UUID.fromString(jobIdString);
    User user = columnRetrievalParams.user();

    DataProfilingJob job = dataProfilingEngine().getDataProfilingJob(user, jobId);
    // A null lookup becomes JobNotFoundException rather than a result with an error status.
    if (job == null) {
      throw new JobNotFoundException(String.format("Job is not found for id: %s", jobId));
    }

    List<HistogramDataColumn> histogramDataColumns = new ArrayList<>();
    // For any other status the list stays empty while columnCount still reports the requested
    // count; asking for 3 columns of a running job gives columns [] and columnCount 3.
    if (job.getStatus() == DataProfilingJobStatus.COMPLETED) {
      ProfilingResult profilingResult = dataProfilingEngine().getDataProfilingJobResult(user, jobId);
      for (String column : columns) {
        HistogramDataColumn histogramDataColumn = createHistogramDataColumn(column, profilingResult);
        histogramDataColumns.add(histogramDataColumn);
      }
    }

    // errors stays absent, tableId needs the job spec to be a QueryJobSpec or a ClassCastException
    // follows, and columns keep the order of the requested names.
    return ImmutableSummaryRetrievalResult.builder()
            .status(job.getStatus())
            .requestId(commandParams.requestId())
            .columns(histogramDataColumns)
            .columnCount(columns.size())
            .tableId(((QueryJobSpec) job.getDataProfilingJobSpec()).table().name())
            .errors(Optional.empty())
            .build();
  }

  private HistogramDataColumn createHistogramDataColumn(String column, ProfilingResult profilingResult) {
    List<HistogramDataDomain> domains = HistogramCommandUtils.getHistogramDataDomainResult(column, profilingResult, logger);
    // When the column has no statistics, the Empty fallback still supplies counts and error text,
    // so the column is built anyway.
    HistogramColumnStatisticsQueryResult histogramColumnStatisticsQueryResult =
            HistogramCommandUtils.getHistogramColumnStatisticsQueryResult(column, profilingResult, logger).orElse(HistogramColumnStatisticsQueryResult.Empty);

    return ImmutableHistogramDataColumn.builder()
            .domains(domains)
            .totalDomainCount(histogramColumnStatisticsQueryResult.getDistinctDomainValues())
            .name(column)
            .error(histogramColumnStatisticsQueryResult.getErrorString())
            .max(histogramColumnStatisticsQueryResult.getMaxDomainCount())
            .min(histogramColumnStatisticsQueryResult.getMinDomainCount())
            .build();
  }

}
