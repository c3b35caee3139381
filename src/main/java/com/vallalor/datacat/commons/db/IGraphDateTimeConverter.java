/*
 * Maps between Instant and a backend's datetime type T, including current UTC time.
 */
package com.vallalor.datacat.commons.db;

import java.time.Instant;

public interface IGraphDateTimeConverter<T> {
    Instant getDateTime(final T dateTime);
    T convertDateTime(final Instant dateTime);
    T nowUTC();

    Class<T> getGraphType();
    boolean areEqual(T a, T b);
}
