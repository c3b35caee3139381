/*
 * Converts between java.time.Instant and the java.util.Date values stored in JanusGraph, at
 * millisecond precision.
 */
package com.vallalor.datacat.commons.db;

import java.time.Clock;
import java.time.Instant;
import java.util.Date;
import java.util.Objects;

public class JanusGraphDateTimeConverter implements IGraphDateTimeConverter<Date> {
    @Override
    public Instant getDateTime(Date graphDateTime) {
        // A missing graph value maps to null.
        if (graphDateTime != null) {
            return graphDateTime.toInstant();
        } else {
            return null;
        }
    }

    @Override
    public Date convertDateTime(Instant dateTime) {
        // Any sub-millisecond digits of the Instant are dropped.
        return new Date(dateTime.toEpochMilli());
    }

    @Override
    public Date nowUTC() {
        return new Date(Clock.systemUTC().millis());
    }

    @Override
    public Class<Date> getGraphType() {
        return Date.class;
    }

    @Override
    public boolean areEqual(Date first, Date second) {

        // The comparison is null-safe: two nulls count as equal, and a single null does not.
        return Objects.equals(first, second);
    }
}
