/*
 * Wraps an event name as a value that compares and hashes by the name.
 */
package com.vallalor.structuredlogging;

import java.util.Objects;

/**
 * Names the kind of event a structured log line records, such as "cache-evicted".
 */
public final class EventType {
    private final String name;

    private EventType(String name) {
        // A null name throws NullPointerException, so equals and hashCode use the name without
        // checks.
        this.name = Objects.requireNonNull(name, "name");
    }

    /**
     * Each call makes a new object, so compare with equals, not ==.
     */
    public static EventType fromString(String name) {
        return new EventType(name);
    }

    @Override
    public String toString() {
        return name;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof EventType && ((EventType) other).name.equals(name);
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }
}
