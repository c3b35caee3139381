/*
 * Contract for turning a data profiling job into a ready ProfilerExecutor.
 */
package com.vallalor.dataprofiling.engine.execution;

import com.vallalor.dataprofiling.engine.model.DataProfilingJob;

public interface DataProfilerFactory {

  ProfilerExecutor createProfilerAndExecutor(DataProfilingJob job);

}
