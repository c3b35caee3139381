package com.elverel.telemetry.client;

/**
 * The category (table) a product usage event is filed under.
 */
public class TelemetryEventCategory {

    private final String name;

    public TelemetryEventCategory(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
