package com.vallalor.loom.rest.impl;

import java.io.IOException;
import java.lang.management.ManagementFactory;
import java.lang.management.MemoryUsage;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Timer;
import java.util.TimerTask;

import com.sun.management.HotSpotDiagnosticMXBean;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Watches the service's heap once a minute. When the heap in use passes the threshold (a percent
 * of the most it may grow to) it logs the use, once per crossing, with the native memory the JVM
 * reports when that collection is on, and writes a heap dump to the temporary folder when heap
 * dumps are on.
 */
public class MemoryMonitorService {
    private static final Logger logger = LoggerFactory.getLogger(MemoryMonitorService.class);
    private static final long PERIOD_MS = 60_000L;

    private final boolean enableHeapDumpCollection;
    private final boolean enableNativeMemoryCollection;
    private final float memoryThresholdPercent;
    private boolean aboveThreshold;

    public MemoryMonitorService(boolean enableHeapDumpCollection, boolean enableNativeMemoryCollection,
                                float memoryThresholdPercent) {
        this.enableHeapDumpCollection = enableHeapDumpCollection;
        this.enableNativeMemoryCollection = enableNativeMemoryCollection;
        this.memoryThresholdPercent = memoryThresholdPercent;
        new Timer("memory-monitor", true).schedule(new TimerTask() {
            @Override
            public void run() {
                check();
            }
        }, PERIOD_MS, PERIOD_MS);
    }

    synchronized void check() {
        MemoryUsage heap = ManagementFactory.getMemoryMXBean().getHeapMemoryUsage();
        long max = heap.getMax() > 0 ? heap.getMax() : heap.getCommitted();
        float usedPercent = 100f * heap.getUsed() / max;
        if (usedPercent < memoryThresholdPercent) {
            aboveThreshold = false;
            return;
        }
        if (aboveThreshold) {
            return;
        }
        aboveThreshold = true;
        logger.warn("Heap use {}% is above the threshold {}% ({} of {} bytes)", usedPercent, memoryThresholdPercent,
                heap.getUsed(), max);
        if (enableNativeMemoryCollection) {
            logger.warn("Non-heap memory in use: {} bytes",
                    ManagementFactory.getMemoryMXBean().getNonHeapMemoryUsage().getUsed());
        }
        if (enableHeapDumpCollection) {
            try {
                Path dump = Files.createTempFile("maestro-heap-", ".hprof");
                Files.delete(dump);
                ManagementFactory.getPlatformMXBean(HotSpotDiagnosticMXBean.class).dumpHeap(dump.toString(), true);
                logger.warn("Heap dump written to {}", dump);
            } catch (IOException e) {
                logger.error("Could not write a heap dump", e);
            }
        }
    }
}
