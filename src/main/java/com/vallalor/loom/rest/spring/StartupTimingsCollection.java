/*
 * Records the wall-clock time of each timed start-up moment and logs it; code reaches the one
 * shared instance through getInstance, calls addTiming as each moment passes, and reads the
 * results back through getTimings.
 */
package com.vallalor.loom.rest.spring;

import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/** When each timed moment of the service's start was reached (milliseconds since the epoch); one per process. */
public final class StartupTimingsCollection {
    private static final Logger logger = LoggerFactory.getLogger(StartupTimingsCollection.class);
    private static final StartupTimingsCollection INSTANCE = new StartupTimingsCollection();

    /**
     * Wrapped so that timings added from different threads do not corrupt the map.
     */
    private final Map<StartupTimings, Long> timings = Collections.synchronizedMap(new EnumMap<>(StartupTimings.class));

    private StartupTimingsCollection() {
    }

    public static StartupTimingsCollection getInstance() {
        return INSTANCE;
    }

    public void addTiming(StartupTimings timing) {
        long now = System.currentTimeMillis();
        // A moment recorded twice keeps only its latest time.
        timings.put(timing, now);
        logger.info("Startup timing {} at {}", timing, now);
    }

    public Map<StartupTimings, Long> getTimings() {
        return Collections.unmodifiableMap(timings);
    }
}
