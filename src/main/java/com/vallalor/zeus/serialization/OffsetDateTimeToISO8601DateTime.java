/*
 * Jackson serializer writing an OffsetDateTime as an ISO-8601 string with its own offset, the
 * reverse of ISO8601DateTimeToOffsetDateTime.
 */
package com.vallalor.zeus.serialization;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;

import java.io.IOException;
import java.time.OffsetDateTime;
import java.time.format.DateTimeFormatter;
import java.util.function.Function;

public class OffsetDateTimeToISO8601DateTime extends JsonSerializer<OffsetDateTime> {

    /**
     * ISO_OFFSET_DATE_TIME prints a zero offset as Z and prints nanoseconds only when they are
     * non-zero, so 10:15:30 on 2021-03-04 at UTC becomes 2021-03-04T10:15:30Z.
     */
    public static final Function<OffsetDateTime,String> SERIALIZE_FUNC =
            (OffsetDateTime odt) -> odt.format(DateTimeFormatter.ISO_OFFSET_DATE_TIME);

    @Override
    public void serialize(OffsetDateTime value, JsonGenerator gen, SerializerProvider serializers)
            throws IOException, JsonProcessingException {
        gen.writeString(SERIALIZE_FUNC.apply(value));
    }
}
