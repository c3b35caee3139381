/*
 * Jackson deserializer that parses a yyyy-MM-dd HH:mm:ss string, which carries no zone, and treats
 * it as UTC.
 */
package com.vallalor.zeus.serialization;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;

import java.io.IOException;
import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.function.Function;

public class SQLTimestampToOffsetDateTime extends JsonDeserializer<OffsetDateTime> {

    /**
     * Unlike the formatter in OffsetDateTimeToSQLTimestamp, this one has no zone; the offset is
     * attached after parsing.
     */
    public static final DateTimeFormatter SQL_TIMESTAMP =
            DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    /**
     * atOffset keeps the wall-clock fields and labels them UTC, so 2021-03-04 03:00:00 becomes
     * 2021-03-04T03:00Z. Text with a T separator or fractional seconds throws
     * DateTimeParseException.
     */
    public static final Function<String,OffsetDateTime> DESERIALIZE_FUNC =
            (String sqlTimestamp) -> LocalDateTime.parse(sqlTimestamp, SQL_TIMESTAMP).atOffset(ZoneOffset.UTC);

    @Override
    public OffsetDateTime deserialize(final JsonParser p, final DeserializationContext ctxt) throws IOException, JsonProcessingException {
        return DESERIALIZE_FUNC.apply(p.getValueAsString());
    }
}
