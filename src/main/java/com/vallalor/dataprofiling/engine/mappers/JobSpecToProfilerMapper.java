package com.vallalor.dataprofiling.engine.mappers;

import com.vallalor.dataprofiling.engine.model.DataProfilingJobSpec;
import com.vallalor.dataprofiling.engine.profilers.DataProfiler;
import com.vallalor.dataprofiling.engine.query.QueryContext;

/**
 * Maps from a job spec to the DataProfiler.
 */
public interface JobSpecToProfilerMapper
{
  /**
   * Returns the profiler that runs the given job spec against this query context.
   */
  DataProfiler map(DataProfilingJobSpec jobSpec, QueryContext queryContext);
}
