/*
 * Converts a flatbuffer ColumnSet held in a ByteBuffer into rows of objects, cutting string fields
 * to per-column maximum lengths. The constructor checks that names, types and maximum lengths are
 * non-null and the same size. It maps each TableauDataType to a byte code for a
 * QueryRowsetResultParser and records which columns have a positive length limit. apply then reads
 * the ColumnSet from the buffer, parses it, logs the first row and trims over-long strings in
 * place before returning the rowset.
 */
package com.vallalor.dataprofiling.engine.converter;

import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableMap;
import com.vallalor.data.flatbuffer.ColumnSet;
import com.vallalor.dataprofiling.engine.model.TableauDataType;
import com.vallalor.queryclientcommon.queryresult.parsers.QueryRowsetResult;
import com.vallalor.queryclientcommon.queryresult.parsers.QueryRowsetResultParser;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ByteBufferToObjectListConverter implements Function<ByteBuffer, List<List<Object>>> {

  private static final Logger logger = LoggerFactory.getLogger(ByteBufferToObjectListConverter.class);

  /**
   * Identity converters keyed by the byte codes that getFieldType assigns to DATE (7), DATETIME
   * (6) and TIME (8); they are handed to the parser at construction.
   */
  static final Map<Byte, Function<Object, Object>> VALUE_CONVERTERS = ImmutableMap.of(
    (byte)7, (Function<Object, Object>)(input -> input),
    (byte)6, (Function<Object, Object>)(input -> input),
    (byte)8, (Function<Object, Object>)(input -> input)
  );

  private final QueryRowsetResultParser parser;

  private final Map<Integer, Integer> trimFields;

  public ByteBufferToObjectListConverter(List<String> names,
                                         List<TableauDataType> types,
                                         List<Integer> maximumLengths) {

    Objects.requireNonNull(names, "Field names is mandatory");
    Objects.requireNonNull(types, "Field types is mandatory");
    Objects.requireNonNull(maximumLengths, "Field maximum lengths is mandatory");

    Preconditions.checkArgument(names.size() == types.size(), "Number of names and number of types not match");
    Preconditions.checkArgument(names.size() == maximumLengths.size(), "Number of names and number of maximum lengths not match");

    parser = new QueryRowsetResultParser(names, types.stream().map(this::getFieldType).collect(Collectors.toList()), null, VALUE_CONVERTERS);


    // A zero or negative limit means no trimming, so lengths [0, 5, -1] give the map {1=5}.
    trimFields = new HashMap<>();
    for (int idx = 0; idx < maximumLengths.size(); idx += 1) {
      if (maximumLengths.get(idx) > 0) {
        trimFields.put(idx, maximumLengths.get(idx));
      }
    }
  }

  /**
   * Each enum case returns its own code; a type with no case falls out of the switch to the
   * IllegalArgumentException.
   */
  private Byte getFieldType(TableauDataType type) {
    switch (type) {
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
    }

    throw new IllegalArgumentException("Do not recognize data type " + type);
  }

  @Override
  public List<List<Object>> apply(ByteBuffer byteBuffer) {
    ColumnSet columnSet = ColumnSet.getRootAsColumnSet(byteBuffer);

    QueryRowsetResult result = parser.parse(columnSet);

    List<List<Object>> values = result.getRowset();

    // The guard keeps an empty rowset from being indexed at position 0.
    if (!values.isEmpty()) {
      logger.info("First value: {}", values.get(0).toString());
    }

    // Rows are edited in place with set, so the row lists must be mutable; with a limit of 5,
    // "abcdefg" becomes "abcde", while null and shorter values are left unchanged.
    if (!trimFields.isEmpty()) {
      for (List<Object> value : values) {
        trimFields.forEach( (idx, length) -> {
          String v = (String)value.get(idx);
          if (v != null && v.length() > length) {
            v = v.substring(0, length);
            value.set(idx, v);
          }
        });
      }
    }

    return result.getRowset();
  }
}
