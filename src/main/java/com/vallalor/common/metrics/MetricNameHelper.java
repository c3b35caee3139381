/*
 * Prefixes a name with its unit label: generate("latency", TIME) gives "time.latency".
 */
package com.vallalor.common.metrics;

public class MetricNameHelper {
    public static String generate(String name, MetricUnits unit) {
        return String.format("%s.%s", unit.toString(), name);
    }
}
