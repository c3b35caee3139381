/*
 * Role of a registered health-check observer: leader or worker.
 */
package com.vallalor.datacat.commons.healthcheck;

public enum HealthCheckObserverType {
    LEADER,
    WORKER;
}
