/*
 * Jackson deserializer that parses a JSON string in ISO-8601 offset form, such as
 * 2021-03-04T10:15:30+01:00, into an OffsetDateTime that keeps the given offset rather than
 * converting to UTC.
 */
package com.vallalor.zeus.serialization;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;

import java.io.IOException;
import java.time.OffsetDateTime;
import java.time.format.DateTimeFormatter;
import java.util.function.Function;

public class ISO8601DateTimeToOffsetDateTime extends JsonDeserializer<OffsetDateTime> {

    public static final Function<String,OffsetDateTime> DESERIALIZE_FUNC =
            (String iso8601String) -> OffsetDateTime.parse(iso8601String, DateTimeFormatter.ISO_OFFSET_DATE_TIME);

    @Override
    public OffsetDateTime deserialize(final JsonParser p, final DeserializationContext ctxt) throws IOException, JsonProcessingException {
        // Text without an offset, such as 2021-03-04T10:15:30, makes the parse throw
        // DateTimeParseException, which is not caught here.
        return DESERIALIZE_FUNC.apply(p.getValueAsString());
    }
}
