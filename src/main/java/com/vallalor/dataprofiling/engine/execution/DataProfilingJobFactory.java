/*
 * Contract for creating a data profiling job from its spec.
 */
package com.vallalor.dataprofiling.engine.execution;

import com.vallalor.dataprofiling.engine.model.DataProfilingJob;
import com.vallalor.dataprofiling.engine.model.DataProfilingJobSpec;

public interface DataProfilingJobFactory {

  public DataProfilingJob createDataProfilingJob(DataProfilingJobSpec jobSpec);
}
