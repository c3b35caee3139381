/*
 * Jackson serializer writing an OffsetDateTime as UTC text of the form yyyy-MM-dd HH:mm:ss, which
 * SQLTimestampToOffsetDateTime reads back.
 */
package com.vallalor.zeus.serialization;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;

import java.io.IOException;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.function.Function;

public class OffsetDateTimeToSQLTimestamp extends JsonSerializer<OffsetDateTime> {

    /**
     * withZone makes the formatter convert the instant to UTC before printing, so
     * 2021-03-04T05:00+02:00 is written as 2021-03-04 03:00:00; without it the local fields would
     * print unshifted.
     */
    public static final DateTimeFormatter SQL_TIMESTAMP =
            DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss").withZone(ZoneOffset.UTC);

    /**
     * The pattern has no fraction field, so precision below one second is lost.
     */
    public static final Function<OffsetDateTime,String> SERIALIZE_FUNC =
            (OffsetDateTime odt) -> odt.format(SQL_TIMESTAMP);

    @Override
    public void serialize(OffsetDateTime value, JsonGenerator gen, SerializerProvider serializers)
            throws IOException, JsonProcessingException {
        gen.writeString(SERIALIZE_FUNC.apply(value));
    }
}
