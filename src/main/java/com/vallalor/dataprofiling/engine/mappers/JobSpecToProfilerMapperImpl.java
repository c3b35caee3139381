/*
 * Chooses the profiler for a profiling job by checking the runtime type of the job spec. It hands
 * the chosen profiler the spec's fields, the shared query context and the distinct-value limit
 * fixed at construction. Each call first writes one log line with the request and context
 * identifiers, then makes the choice.
 */
package com.vallalor.dataprofiling.engine.mappers;

import com.vallalor.dataprofiling.engine.exceptions.NotImplementedException;
import com.vallalor.dataprofiling.engine.model.DataProfilingJobSpec;
import com.vallalor.dataprofiling.engine.model.HistogramQueryJobSpec;
import com.vallalor.dataprofiling.engine.model.InOutVisualizationQueryJobSpec;
import com.vallalor.dataprofiling.engine.profilers.DataProfiler;
import com.vallalor.dataprofiling.engine.profilers.HistogramColumnsProfiler;
import com.vallalor.dataprofiling.engine.profilers.InOutColumnsProfiler;
import com.vallalor.dataprofiling.engine.query.QueryContext;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Maps from a job spec to the corresponding DataProfiler implementation.
 */
public class JobSpecToProfilerMapperImpl implements JobSpecToProfilerMapper
{
  /**
   * Cap given unchanged to every profiler this mapper creates; no range check is made on it here.
   */
  private final int maxDistinctDomainValues;
 
  private static final Logger logger = LoggerFactory.getLogger(JobSpecToProfilerMapperImpl.class);
  
  public JobSpecToProfilerMapperImpl(int maxDistinctDomainValues)
  {
    this.maxDistinctDomainValues = maxDistinctDomainValues;
    
  }
  
  /**
   * Maps from a job spec to a profiler.
   *
   * @param jobSpec      the job spec
   * @param queryContext the query context
   * @return the profiler instance corresponding to the job spec
   */
  @Override
  public DataProfiler map(DataProfilingJobSpec jobSpec, QueryContext queryContext)
  {
    // Only the table's name is checked for null, and it is swapped for the text "null" so the log
    // line reads plainly; the context and its table must themselves be present.
    String filteredTable =   queryContext.table().name() == null ? "null" : queryContext.table().name();
    
    // The policy revision is an Optional and is logged as empty text when it is absent.
    logger.info("Creating profiler for request id = {}, " +
        "sessionId = {}, connectionId = {}, applyPolicy = {}," +
        " policyRevision = {}, table = {}",
        jobSpec.requestId(), queryContext.sessionId(),
        queryContext.connectionId(), queryContext.applyPolicy(), 
        queryContext.policyRevision().orElse(""),
        filteredTable
        );
    
    // The checks run in this order; any spec type other than these two reaches the exception
    // below.
    if (jobSpec instanceof HistogramQueryJobSpec)
    {
      return new HistogramColumnsProfiler(((HistogramQueryJobSpec) jobSpec).fields(), queryContext, maxDistinctDomainValues);
    }
    else if (jobSpec instanceof InOutVisualizationQueryJobSpec)
    {
      return new InOutColumnsProfiler(((InOutVisualizationQueryJobSpec) jobSpec).fields(), queryContext, maxDistinctDomainValues);
    }
    else
    {
      throw new NotImplementedException();
    }
  }
}
