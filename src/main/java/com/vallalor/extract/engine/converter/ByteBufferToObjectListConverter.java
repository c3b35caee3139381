package com.vallalor.extract.engine.converter;

import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableMap;
import com.vallalor.data.flatbuffer.ColumnSet;
import com.vallalor.extract.engine.model.TableauDataType;
import com.vallalor.queryclientcommon.queryresult.parsers.QueryRowsetResult;
import com.vallalor.queryclientcommon.queryresult.parsers.QueryRowsetResultParser;

import java.nio.ByteBuffer;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Function;
import java.util.stream.Collectors;

/**
 * Converter that can convert a byte buffer received from the DataEngine query interface to a list of lists, each inner
 * list representing a row. Dates, datetimes and times of day are returned as {@code LocalDate},
 * {@code LocalDateTime} and {@code LocalTime} respectively.
 */
public class ByteBufferToObjectListConverter implements Function<ByteBuffer, List<List<Object>>> {
    // Function maps to return LocalDate, LocalDateTime and LocalTime w/o timezone information.
    static final Map<Byte, Function<Object, Object>> VALUE_CONVERTERS = ImmutableMap.of(
            (byte) 7, (Function<Object, Object>) input -> ZonedDateTime.ofInstant(Instant.ofEpochMilli((Long) input), ZoneOffset.UTC.normalized()).toLocalDate(),
            (byte) 6, (Function<Object, Object>) input -> ZonedDateTime.ofInstant(Instant.ofEpochMilli((Long) input), ZoneOffset.UTC.normalized()).toLocalDateTime(),
            (byte) 8, (Function<Object, Object>) input -> ZonedDateTime.ofInstant(Instant.ofEpochMilli((Long) input), ZoneOffset.UTC.normalized()).toLocalTime()
    );
    private final QueryRowsetResultParser parser;

    // The fields with length constraint that need to be trimmed if be too long. The key of the map is the column index
    // in results and the value is the maximum length of column.
    private final Map<Integer, Integer> trimFields;

    /**
     * The three lists are parallel: index i of each describes result column i. A max length of
     * zero or less means the column is never trimmed.
     */
    public ByteBufferToObjectListConverter(List<String> fieldNames, List<TableauDataType> fieldTypes,
                                           List<Integer> maxFieldLengths) {
        Objects.requireNonNull(fieldNames, "Field names is mandatory");
        Objects.requireNonNull(fieldTypes, "Field types is mandatory");
        Objects.requireNonNull(maxFieldLengths, "Field maximum lengths is mandatory");

        Preconditions.checkArgument(fieldNames.size() == fieldTypes.size(), "Number of names and number of types not match");
        Preconditions.checkArgument(fieldNames.size() == maxFieldLengths.size(), "Number of names and number of maximum lengths not match");
        // The type codes from getFieldType must match the VALUE_CONVERTERS keys (7, 6, 8), or
        // date, datetime and time columns are not turned into LocalDate, LocalDateTime and
        // LocalTime.
        parser = new QueryRowsetResultParser(
                fieldNames,
                fieldTypes.stream().map(this::getFieldType).collect(Collectors.toList()),
                null,
                VALUE_CONVERTERS); // Specify converters

        trimFields = new HashMap<>();
        for (int i = 0; i < maxFieldLengths.size(); i++) {
            // Only positive limits are kept, so an all-zero list leaves trimFields empty and apply
            // skips trimming.
            if (maxFieldLengths.get(i) > 0) {
                trimFields.put(i, maxFieldLengths.get(i));
            }
        }
    }

    // Maps a Tableau data type to the type code used by the result parser.
    private Byte getFieldType(TableauDataType fieldType) {
        // A null fieldType makes this switch throw NullPointerException, not the
        // IllegalArgumentException below.
        switch (fieldType) {
            case BOOLEAN:
                return (byte) 1;
            case STRING:
                return (byte) 4;
            case DATE:
                return (byte) 7;
            case DATETIME:
                return (byte) 6;
            case TIME:
                return (byte) 8;
            case INTEGER:
                return (byte) 2;
            case REAL:
                return (byte) 3;
            case SPATIAL:
                return (byte) 9;
            default:
                throw new IllegalArgumentException("Do not recognize data type " + fieldType);
        }
    }

    @Override
    public List<List<Object>> apply(ByteBuffer byteBuffer) {
        ColumnSet columnSet = ColumnSet.getRootAsColumnSet(byteBuffer);
        QueryRowsetResult result = parser.parse(columnSet);
        List<List<Object>> values = result.getRowset();

        // Trimming writes back into the row lists, so the rowset returned below carries the
        // trimmed values. The rows must support set.
        if (!trimFields.isEmpty()) {
            for (List<Object> value : values) {
                trimFields.forEach((idx, length) -> {
                    // Any column given a positive limit must hold String or null. Any other value
                    // type fails this cast.
                    String v = (String) value.get(idx);
                    // Example: with limit 5, "abcdefgh" becomes "abcde". Length counts UTF-16
                    // chars.
                    if (v != null && v.length() > length) {
                        // A string length should be larger than 0
                        v = v.substring(0, length);
                        value.set(idx, v);
                    }
                });
            }
        }

        return result.getRowset();
    }
}
