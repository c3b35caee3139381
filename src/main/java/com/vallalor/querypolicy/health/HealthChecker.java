/*
 * Combines reporters into one verdict: allMatch stops at the first unhealthy reporter, and an
 * empty array counts as healthy.
 */
package com.vallalor.querypolicy.health;

import static com.google.common.base.Preconditions.checkNotNull;

import java.util.Arrays;

public class HealthChecker {

    private final HealthReporter[] reporters;

    public HealthChecker(HealthReporter[] reporters) {
        checkNotNull(reporters);
        this.reporters = reporters;
    }

    public boolean allHealthy(){
        return Arrays.stream(reporters).allMatch(HealthReporter::isHealthy);
    }
}
