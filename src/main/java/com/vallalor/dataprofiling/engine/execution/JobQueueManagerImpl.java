/*
 * Holds waiting profiling jobs in a bounded first-in-first-out queue. Producers fill it through
 * enqueueJob and workers drain it through getNextJob. Adding never blocks: a full queue rejects
 * the job with ReachSystemCapacityException. Taking waits at most the polling timeout, and gives
 * an empty Optional when nothing arrives or the thread is interrupted.
 */
package com.vallalor.dataprofiling.engine.execution;

import com.vallalor.dataprofiling.engine.exceptions.ReachSystemCapacityException;
import com.vallalor.dataprofiling.engine.model.DataProfilingJob;

import java.util.Optional;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Bounded in-memory queue: at most maxCapacity jobs wait at once; a poll waits up to
 * pollingTimeOut milliseconds.
 */
public class JobQueueManagerImpl implements JobQueueManager {
  private final int maxCapacity;
  private final int pollingTimeOut;
  private final BlockingQueue<DataProfilingJob> jobs;

  public JobQueueManagerImpl(int maxCapacity, int pollingTimeOut) {
    this.maxCapacity = maxCapacity;
    this.pollingTimeOut = pollingTimeOut;
    // The queue's own bound enforces the capacity, so offer fails once maxCapacity jobs wait; a
    // capacity below 1 makes this constructor throw IllegalArgumentException.
    this.jobs = new LinkedBlockingQueue<>(maxCapacity);
  }

  @Override
  public DataProfilingJob enqueueJob(DataProfilingJob job) {
    if (!jobs.offer(job)) {
      throw new ReachSystemCapacityException(maxCapacity);
    }
    return job;
  }

  @Override
  public Optional<DataProfilingJob> getNextJob() {
    try {
      return Optional.ofNullable(jobs.poll(pollingTimeOut, TimeUnit.MILLISECONDS));
    } catch (InterruptedException e) {
      // Restores the interrupt flag that poll cleared, so the caller's loop can still see it and
      // stop.
      Thread.currentThread().interrupt();
      return Optional.empty();
    }
  }

  @Override
  public void removeAllJobs() {
    jobs.clear();
  }
}
