/*
 * Lifecycle operations of a pipeline: start, started check, stop, shutdown.
 */
package com.vallalor.datacat.eventing.pipeline;

public interface IPipeline
{
    void start();
    boolean isStarted();
    void stop();
    void shutdown();
}
