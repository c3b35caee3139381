/*
 * Unit categories whose lowercase label from toString becomes the name prefix in MetricNameHelper.
 */
package com.vallalor.common.metrics;

public enum MetricUnits {
    TIME("time"),
    COUNT("count"),
    DISCRETE("discrete");

    private final String unit;

    MetricUnits(String unit) {
        this.unit = unit;
    }

    public String toString() {
        return unit;
    }
}
