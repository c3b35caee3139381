package com.vallalor.publishing.monitoring.api;

/**
 * Monitoring filter is used before any expensive monitoring of a method starts. If a filter returns true, no reporting on the method
 * will happen.
 * All filters should be chained and satisfied before any method monitoring (i.e. getting the full monitored method info,
 * and monitor the method) can move on
 * This filter can be used for example to allow monitoring only for methods running longer a specific time
 */
public interface IMonitoringFilter {

    /**
     * Return true to drop the method. FilterChain drops a method as soon as any member returns
     * true.
     */
    boolean ignoreMethod(IMonitoredMethod method);
}
