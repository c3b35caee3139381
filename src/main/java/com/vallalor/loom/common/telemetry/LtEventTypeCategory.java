package com.vallalor.loom.common.telemetry;

/**
 * Category of a telemetry event type. Its text is the table the event is reported under.
 */
public enum LtEventTypeCategory {
    General("general");

    private final String text;

    LtEventTypeCategory(String text) {
        this.text = text;
    }

    @Override
    public String toString() {
        return text;
    }
}
