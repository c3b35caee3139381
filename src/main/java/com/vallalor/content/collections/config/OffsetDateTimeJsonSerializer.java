package com.vallalor.content.collections.config;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.databind.ser.std.StdSerializer;
import com.vallalor.content.collections.rest.model.TimeFormats;

import java.io.IOException;
import java.time.OffsetDateTime;
import java.util.Date;

/**
 * Writes an OffsetDateTime (the times of searchable content) in the same ISO 8601 form, in UTC, as
 * the service's own timestamps.
 */
public class OffsetDateTimeJsonSerializer extends StdSerializer<OffsetDateTime> {

    public OffsetDateTimeJsonSerializer() {
        super(OffsetDateTime.class);
    }

    @Override
    public void serialize(OffsetDateTime value, JsonGenerator generator, SerializerProvider provider) throws IOException {
        generator.writeString(TimeFormats.ISO8601.formatDate(Date.from(value.toInstant())));
    }
}
