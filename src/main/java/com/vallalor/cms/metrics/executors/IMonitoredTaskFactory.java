package com.vallalor.cms.metrics.executors;

/**
 * factory interface for producing monitored task
 */
public interface IMonitoredTaskFactory
{
    /**
     * create new monitored task.
     *
     * @param taskName monitored task's name
     * @param runnable the work to run
     *
     * @return monitored task
     */
    MonitoredTask newMonitoredTask(String taskName, Runnable runnable);
}
