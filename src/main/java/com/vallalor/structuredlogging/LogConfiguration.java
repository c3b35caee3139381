package com.vallalor.structuredlogging;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.ObjectWriter;
import com.fasterxml.jackson.databind.SerializationFeature;
import com.fasterxml.jackson.datatype.jsr310.JavaTimeModule;

/**
 * The JSON writer shared by structured logging: compact output, java.time values as ISO text, and empty beans
 * written as {} instead of failing.
 */
public final class LogConfiguration {
    private static final ObjectWriter JSON_WRITER = new ObjectMapper()
            .registerModule(new JavaTimeModule())
            .disable(SerializationFeature.WRITE_DATES_AS_TIMESTAMPS)
            .disable(SerializationFeature.FAIL_ON_EMPTY_BEANS)
            .writer();

    private LogConfiguration() {
    }

    public static ObjectWriter getJsonWriter() {
        return JSON_WRITER;
    }
}
