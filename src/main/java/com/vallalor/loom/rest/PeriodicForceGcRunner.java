package com.vallalor.loom.rest;

import com.vallalor.loom.common.OsUtils;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Forces a garbage collection at a fixed interval when maestro.periodic_gc_seconds (a system
 * property or environment variable read at launch) is a positive number; off otherwise.
 */
public final class PeriodicForceGcRunner {

    private static final Logger logger = LoggerFactory.getLogger(PeriodicForceGcRunner.class);
    private static final String INTERVAL_PROPERTY = "maestro.periodic_gc_seconds";

    private PeriodicForceGcRunner() {
    }

    public static void checkForPeriodicGc() {
        long seconds = Long.parseLong(OsUtils.lookupEnvOrProp(INTERVAL_PROPERTY, "0").trim());
        if (seconds <= 0) {
            return;
        }
        logger.info("Forcing a garbage collection every {} seconds", seconds);
        ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor(r -> {
            Thread thread = new Thread(r, "periodic-force-gc");
            thread.setDaemon(true);
            return thread;
        });
        scheduler.scheduleAtFixedRate(System::gc, seconds, seconds, TimeUnit.SECONDS);
    }
}
