/*
 * Converts between Instant and the LocalDateTime values of the graph, treating every LocalDateTime
 * as UTC wall-clock time, so a stored 12:00 reads back as 12:00Z and 12:00Z is written as 12:00.
 */
package com.vallalor.datacat.commons.db;

import java.time.Clock;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.util.Objects;

/**
 * Sqlg stores DATETIME columns as LOCALDATETIME, read and written here as UTC.
 */
public class SqlgGraphDateTimeConverter implements IGraphDateTimeConverter<LocalDateTime> {
    @Override
    public Instant getDateTime(LocalDateTime graphDateTime) {
        // A missing graph value reads as null rather than throwing.
        return graphDateTime == null ? null : graphDateTime.toInstant(ZoneOffset.UTC);
    }

    @Override
    public LocalDateTime convertDateTime(Instant dateTime) {
        return LocalDateTime.ofInstant(dateTime, ZoneOffset.UTC);
    }

    @Override
    public LocalDateTime nowUTC() {
        // Taken from the UTC clock, so it agrees with convertDateTime of the current Instant.
        return LocalDateTime.now(Clock.systemUTC());
    }

    @Override
    public Class<LocalDateTime> getGraphType() {
        return LocalDateTime.class;
    }

    @Override
    public boolean areEqual(LocalDateTime first, LocalDateTime second) {
        return Objects.equals(first, second);
    }
}
