/*
 * Builds a JSON description of one mark's tuple: the fields it occupies with their values, sorted
 * by name, plus the field names on the column and row shelves. The constructor does all the work,
 * using the mark's dimension JSON, the view layout and the sibling marks. Annotated getters expose
 * four properties, and toJSONString serializes them with alphabetically sorted keys. TupleField
 * holds one field name with a string, number or null value. TupleFieldJsonSerializer writes only
 * that value, so the tuple array is a list of bare values aligned with the columns array.
 */
package com.vallalor.datamonitoring.data.service;

import com.fasterxml.jackson.annotation.JsonGetter;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.MapperFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationConfig;
import com.fasterxml.jackson.databind.SerializationFeature;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.StdSerializer;
import com.vallalor.datamonitoring.data.entities.Mark;
import com.vallalor.datamonitoring.data.entities.ViewLayout;

import java.io.IOException;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TupleReference {
  private static final Logger LOGGER = LoggerFactory.getLogger(TupleReference.class);
  // Placeholder value used for the tuple fields that are not dimensions of the mark
  private static final Double IRRELEVANT_VALUE = 123.456;
  /**
   * Both field lists keep the original shelf order minus the sibling mark measure ids other than the target mark's own.
   */
  private final List<String> m_xFields;
  private final List<String> m_yFields;

  /**
   * Holds the dimension fields with their parsed values and the remaining non-filter shelf fields
   * with the placeholder, sorted by name. Both columns and tuple are read from this one list,
   * which keeps them aligned index by index.
   */
  private final List<TupleField> m_columns;

  public TupleReference(Mark mark, ViewLayout viewLayout, Set<Mark> siblingMarks) throws JsonProcessingException {
    // mark.getDimensions() is a JSON object of the form: {"dimensionFieldName1": "dimensionFieldValue1", ...}
    // These dimension values can be null so we don't use Collectors.toMap
    Map<String, String> dimensionNameToValueMap = parseDimensions(mark.getDimensions());
    // These are collected into a set, so their order is fixed only by the sort below.
    Set<TupleField> dimensionTupleFields = dimensionNameToValueMap.entrySet().stream()
        .map(e -> new TupleField(e.getKey(), e.getValue()))
        .collect(Collectors.toSet());
    // Any non-filter shelf field that is not named as a dimension is treated as a measure and gets
    // the placeholder number instead of a real value.
    Set<TupleField> measureTupleFields = viewLayout.getNonFilterShelfFieldNames().stream()
        .filter(fn -> !dimensionNameToValueMap.containsKey(fn))
        .map(fn -> new TupleField(fn, IRRELEVANT_VALUE))
        .collect(Collectors.toSet());
    // Example: dimensions {"Region":"East"} with shelf fields Region and Sales give Sales the
    // placeholder; sorted, columns become [Region, Sales] and tuple becomes ["East", 123.456].
    m_columns = Stream.concat(measureTupleFields.stream(), dimensionTupleFields.stream())
        .sorted(Comparator.comparing(TupleField::getFieldName))
        .collect(Collectors.toList());

    // Every measure id found among the sibling marks, except the target mark's own, is removed from both shelves below.
    Set<String> dualAxisMeasureIds = siblingMarks.stream().map(Mark::getMeasureId)
        .filter(id -> !Objects.equals(id, mark.getMeasureId()))
        .collect(Collectors.toSet());

    List<String> columnShelfFieldNames = viewLayout.getColumnShelfFieldNames();
    // Example: sibling measure ids {A, B} with target A remove only B, so a column shelf [Region,
    // A, B] becomes [Region, A].
    m_xFields = removeDualAxisMeasureIdsExceptTargetMeasure(dualAxisMeasureIds, columnShelfFieldNames);

    List<String> rowShelfFieldNames = viewLayout.getRowShelfFieldNames();
    m_yFields = removeDualAxisMeasureIdsExceptTargetMeasure(dualAxisMeasureIds, rowShelfFieldNames);
  }

  @JsonGetter("x-fields")
  public List<String> getXFields() {
    return m_xFields;
  }

  @JsonGetter("y-fields")
  public List<String> getYFields() {
    return m_yFields;
  }

  /**
   * Built from m_columns on each call, so it lines up position by position with getTuple.
   */
  @JsonGetter("columns")
  public List<String> getColumns() {
    return m_columns.stream().map(TupleField::getFieldName).collect(Collectors.toList());
  }

  @JsonGetter("tuple")
  public List<TupleField> getTuple() {
    return m_columns;
  }

  /**
   * A new mapper is created on every call. Alphabetical property sorting fixes the key order as
   * columns, tuple, x-fields, y-fields, so equal references produce identical strings.
   */
  public String toJSONString() throws JsonProcessingException {
    ObjectMapper objectMapper = new ObjectMapper();
    objectMapper.setConfig(objectMapper
        .getSerializationConfig()
        .with(MapperFeature.SORT_PROPERTIES_ALPHABETICALLY)
        .with(SerializationFeature.ORDER_MAP_ENTRIES_BY_KEYS)
    );
    return objectMapper.writeValueAsString(this);
  }

  /**
   * Keeps the shelf's order and drops only names in the given set; the target's own measure id was
   * never added to that set, so it stays.
   */
  private List<String> removeDualAxisMeasureIdsExceptTargetMeasure(Set<String> dualAxisMeasureIds, List<String> columnOrRowShelfFieldNames) {
    return columnOrRowShelfFieldNames.stream()
            .filter(fn -> !dualAxisMeasureIds.contains(fn))
            .collect(Collectors.toList());
  }

  /**
   * Null dimension values survive as null map entries; malformed JSON throws
   * JsonProcessingException out of the constructor.
   */
  private Map<String, String> parseDimensions(String dimensions) throws JsonProcessingException {
    ObjectMapper objectMapper = new ObjectMapper();
    return objectMapper.readValue(dimensions, new TypeReference<Map<String, String>>() {});
  }

  /**
   * The custom serializer writes only the value, so the field name never appears inside the tuple
   * array.
   */
  @JsonSerialize(using = TupleFieldJsonSerializer.class)
  private class TupleField {
    private final String m_fieldName;
    private final String m_stringValue;
    private final Double m_numberValue;

    /**
     * Accepts only null, String or Double; any other type, such as Integer, throws a
     * RuntimeException at construction.
     */
    public TupleField(String fieldName, Object value) {
      m_fieldName = fieldName;
      if (value == null) {
        m_stringValue = null;
        m_numberValue = null;
      } else if (value instanceof String) {
        m_stringValue = (String) value;
        m_numberValue = null;
      } else if (value instanceof Double) {
        m_stringValue = null;
        m_numberValue = (Double) value;
      } else {
        throw new RuntimeException("TupleField value not of type String or Double. Actual type: " +
            value.getClass().getName());
      }
    }

    public String getFieldName() {
      return m_fieldName;
    }

    /**
     * At most one of the two fields is set; the number is preferred, and both being null means the
     * dimension value was null.
     */
    public Object getTupleValue() {
      return m_numberValue == null ? m_stringValue : m_numberValue;
    }
  }

  public static class TupleFieldJsonSerializer extends StdSerializer<TupleField> {

    /**
     * Jackson uses this no-argument constructor to create the serializer named in JsonSerialize.
     */
    public TupleFieldJsonSerializer() {
      super(TupleField.class);
    }

    public TupleFieldJsonSerializer(Class<TupleField> t) {
      super(t);
    }

    @Override
    public void serialize(TupleField value, JsonGenerator gen, SerializerProvider provider) throws IOException {
      // Writes JSON null, a number or a quoted string; for example, the placeholder is written as
      // 123.456 and "East" as a string.
      Object tupleValue = value.getTupleValue();
      if (tupleValue == null) {
        gen.writeNull();
      } else if (tupleValue instanceof Double) {
        gen.writeNumber((Double) tupleValue);
      } else {
        gen.writeString(tupleValue.toString());
      }
    }
  }
}
