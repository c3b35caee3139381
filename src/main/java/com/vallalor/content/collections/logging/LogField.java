package com.vallalor.content.collections.logging;

/**
 * Extra fields a request may add to its request log line and New Relic event.
 */
public enum LogField {
    MODIFIED_CONTENT("ModifiedContent");

    private final String name;

    LogField(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
