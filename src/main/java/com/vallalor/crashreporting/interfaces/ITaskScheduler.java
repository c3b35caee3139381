package com.vallalor.crashreporting.interfaces;

import org.springframework.scheduling.Trigger;

/**
 * Tasks run on Spring Trigger timing. After shutdown, queued tasks do not run.
 */
public  interface ITaskScheduler {

	/**
	 * Runs tasks as they are triggered by cron expressions or based on delays from the previous task's execution
	 * @param task
	 * @param trigger
	 */
	public void schedule(Runnable task, Trigger trigger);
	
    /**
     * Shuts down running tasks in the thread pool and all further tasks in the queue.
     */
    public void shutdown();
}
