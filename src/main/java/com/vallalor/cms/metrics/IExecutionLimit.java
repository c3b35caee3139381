/*
 * Single query reporting whether an execution limit has been reached.
 */
package com.vallalor.cms.metrics;

public interface IExecutionLimit
{
    boolean isLimitReached();
}
