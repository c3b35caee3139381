/*
 * Static helpers that read the JVM's management beans and format what they report for logging.
 * They give a thread dump split into parts of bounded size, heap and non-heap usage with the live
 * thread count, and the processor count with the system load average.
 */
package com.vallalor.datacat.commons.utils;

import java.lang.management.ManagementFactory;
import java.lang.management.MemoryMXBean;
import java.lang.management.OperatingSystemMXBean;
import java.lang.management.ThreadInfo;
import java.util.ArrayList;
import java.util.List;

/**
 * Snapshots of the JVM's threads, memory and CPU for logging when the service looks unhealthy.
 */
public final class SystemSnapshotHelper {

    /** A thread dump is split into parts of about this many characters, so log lines stay short. */
    private static final int MAX_PART_LENGTH = 16 * 1024;

    private SystemSnapshotHelper() {
        throw new AssertionError("static class");
    }

    /**
     * Whole thread entries are packed into parts, and a part is closed before an entry would push
     * it past MAX_PART_LENGTH. With the 16384 limit, entries of 10000 and 8000 characters land in
     * separate parts; a single entry longer than the limit keeps a part of its own and exceeds it.
     */
    public static List<String> getThreadDump() {
        List<String> parts = new ArrayList<>();
        StringBuilder part = new StringBuilder();
        // The two true flags also ask for the locked monitors and ownable synchronizers of each
        // thread.
        for (ThreadInfo info : ManagementFactory.getThreadMXBean().dumpAllThreads(true, true)) {
            String thread = info.toString();
            if (part.length() > 0 && part.length() + thread.length() > MAX_PART_LENGTH) {
                parts.add(part.toString());
                part.setLength(0);
            }
            part.append(thread);
        }
        // Adds the last, partly filled part, which the loop never closes.
        if (part.length() > 0) {
            parts.add(part.toString());
        }
        return parts;
    }

    public static String getJVMStats() {
        MemoryMXBean memory = ManagementFactory.getMemoryMXBean();
        return String.format("heap: %s, non-heap: %s, threads: %d",
                memory.getHeapMemoryUsage(), memory.getNonHeapMemoryUsage(),
                ManagementFactory.getThreadMXBean().getThreadCount());
    }

    public static String getCPUStats() {
        OperatingSystemMXBean os = ManagementFactory.getOperatingSystemMXBean();
        // getSystemLoadAverage is negative when the platform cannot give it, so that case prints
        // as a negative load such as -1.00.
        return String.format("processors: %d, system load average: %.2f",
                os.getAvailableProcessors(), os.getSystemLoadAverage());
    }
}
