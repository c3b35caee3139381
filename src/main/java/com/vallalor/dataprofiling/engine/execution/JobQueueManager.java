package com.vallalor.dataprofiling.engine.execution;

import com.vallalor.dataprofiling.engine.model.DataProfilingJob;

import java.util.Optional;

/**
 * The queue of jobs waiting for the engine to run them.
 */
public interface JobQueueManager {
  /**
   * Queues the job; throws ReachSystemCapacityException when the queue is full.
   */
  DataProfilingJob enqueueJob(DataProfilingJob job);

  /**
   * The next queued job, or empty when none arrives within the polling timeout.
   */
  Optional<DataProfilingJob> getNextJob();

  void removeAllJobs();
}
