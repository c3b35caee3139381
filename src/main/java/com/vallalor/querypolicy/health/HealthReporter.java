/*
 * Contract for one health probe, answering true when the checked resource is healthy.
 */
package com.vallalor.querypolicy.health;

public interface HealthReporter {

    boolean isHealthy();
}
