package com.vallalor.loom.orchestration.execution;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * A thread pool whose tasks run with the security context, thread-local flow edit session and log
 * context of the thread that handed them in.
 */
public class SecurityContextThreadPoolExecutor extends ThreadPoolExecutor
{
  public SecurityContextThreadPoolExecutor(int corePoolSize, int maximumPoolSize, long keepAliveTime,
                                           TimeUnit unit, BlockingQueue<Runnable> workQueue)
  {
    this(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue, Executors.defaultThreadFactory());
  }

  public SecurityContextThreadPoolExecutor(int corePoolSize, int maximumPoolSize, long keepAliveTime,
                                           TimeUnit unit, BlockingQueue<Runnable> workQueue,
                                           ThreadFactory threadFactory)
  {
    super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue, threadFactory);
  }

  /**
   * Every task, submitted ones included, passes through here on the submitting thread, which is
   * where the wrapper takes its snapshot.
   */
  @Override
  public void execute(Runnable command)
  {
    super.execute(new RunnableWrapperWithSecurityContext(command));
  }
}
