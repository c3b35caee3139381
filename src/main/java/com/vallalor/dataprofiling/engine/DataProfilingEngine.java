/*
 * Declares the engine operations: submitting a job from its spec, and reading a job, reading its
 * profiling result or cancelling it, each by job id on behalf of a user.
 */
package com.vallalor.dataprofiling.engine;

import com.vallalor.dataprofiling.engine.model.DataProfilingJob;
import com.vallalor.dataprofiling.engine.model.DataProfilingJobSpec;
import com.vallalor.dataprofiling.engine.model.User;
import com.vallalor.dataprofiling.engine.profilers.ProfilingResult;

import java.util.UUID;

public interface DataProfilingEngine {

  DataProfilingJob addDataProfilingJob(DataProfilingJobSpec jobSpec);

  DataProfilingJob getDataProfilingJob(User user, UUID jobId);

  ProfilingResult getDataProfilingJobResult(User user, UUID jobId);

  void cancelDataProfilingJob(User user, UUID jobId);
}
