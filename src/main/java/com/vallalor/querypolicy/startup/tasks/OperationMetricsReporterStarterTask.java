/*
 * Startup task that, when the console flag is set, starts the console metrics reporter on a fixed
 * period and stops it in onCleanup, logging whether each of the console and CloudWatch reporters
 * is enabled. Both flags are fixed at construction, so run and onCleanup agree on whether the
 * reporter was started.
 */
package com.vallalor.querypolicy.startup.tasks;

import com.codahale.metrics.ConsoleReporter;
import com.google.common.base.Preconditions;
import com.vallalor.querypolicy.startup.StartupTaskBase;
import com.vallalor.querypolicy.startup.WithDescriptor;

import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;

@WithDescriptor(name = "operation-metrics-reporter")
public class OperationMetricsReporterStarterTask extends StartupTaskBase{
    private final Logger logger;
    private final ConsoleReporter consoleReporter;
    /**
     * Reporting interval that run reads in seconds; for example, 60 gives one console report per
     * minute.
     */
    private final int period;
    private final boolean isConsoleReporterEnabled;
    private final boolean isCloudWatchReporterEnabled;

    public OperationMetricsReporterStarterTask(
            ConsoleReporter consoleReporter,
            int period,
            boolean isConsoleReporterEnabled,
            boolean isCloudWatchReporterEnabled,
            Logger logger) {
            Preconditions.checkNotNull(consoleReporter);
            Preconditions.checkNotNull(logger);
            this.consoleReporter = consoleReporter;
            this.period = period;
            this.isConsoleReporterEnabled = isConsoleReporterEnabled;
            this.isCloudWatchReporterEnabled = isCloudWatchReporterEnabled;
            this.logger = logger;
    }

    @Override
    public void run() {
        if (isConsoleReporterEnabled) {
            logger.info("Console Reporter for MetricsMeter started.");
            // The ConsoleReporter schedules its own periodic reports, so run returns at once.
            consoleReporter.start(period, TimeUnit.SECONDS);
        } else {
            logger.info("Console Reporter for MetricsMeter is disabled.");
        }

        if(isCloudWatchReporterEnabled){
            logger.info("CloudWatch Reporter for MetricsMeter started.");
        } else {
            logger.info("CloudWatch Reporter for MetricsMeter is disabled.");
        }
    }

    @Override
    public void onCleanup() {
        // Guarded by the same flag as run, so stop is called only on a reporter this task started.
        if (isConsoleReporterEnabled) {
            logger.info("Console Reporter for MetricsMeter stopped.");
            consoleReporter.stop();
        }
    }
}
