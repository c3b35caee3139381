/*
 * Jackson deserializer that reads a JSON value as whole seconds since the Unix epoch and returns
 * that instant at offset UTC; 1600000000 becomes 2020-09-13T12:26:40Z.
 */
package com.vallalor.zeus.serialization;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;

import java.io.IOException;
import java.time.Instant;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.util.function.Function;

public class EpochSecondsToOffsetDateTime extends JsonDeserializer<OffsetDateTime>{

    public static final Function<Long,OffsetDateTime> DESERIALIZE_FUNC =
            (Long epochSecond) -> Instant.ofEpochSecond(epochSecond).atOffset(ZoneOffset.UTC);

    @Override
    public OffsetDateTime deserialize(final JsonParser p, final DeserializationContext ctxt) throws IOException, JsonProcessingException {
        // getValueAsLong also converts numeric text; a value Jackson cannot convert reads as 0,
        // which yields 1970-01-01T00:00Z.
        return DESERIALIZE_FUNC.apply(p.getValueAsLong());
    }
}
