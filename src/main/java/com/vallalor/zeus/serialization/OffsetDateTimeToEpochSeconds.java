/*
 * Jackson serializer writing an OffsetDateTime as a JSON number of epoch seconds, the inverse of
 * EpochSecondsToOffsetDateTime.
 */
package com.vallalor.zeus.serialization;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;

import java.io.IOException;
import java.time.OffsetDateTime;
import java.util.function.Function;

public class OffsetDateTimeToEpochSeconds extends JsonSerializer<OffsetDateTime>{

    /**
     * toEpochSecond applies the offset and drops fractions of a second;
     * 1970-01-01T01:00:00.5+01:00 gives 0.
     */
    public static final Function<OffsetDateTime,Long> SERIALIZE_FUNC =
            (OffsetDateTime odt) -> odt.toEpochSecond();

    @Override
    public void serialize(OffsetDateTime value, JsonGenerator gen, SerializerProvider serializers)
            throws IOException, JsonProcessingException {
        gen.writeNumber(SERIALIZE_FUNC.apply(value));
    }
}
