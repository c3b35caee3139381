/*
 * Turns a stored mark into a form keyed by human-readable names. create parses the mark's
 * dimensions JSON into a field-name-to-value map and renames each field to its display name using
 * the view layout's mapping. It also looks up the measure's label, then writes the renamed
 * dimensions back to JSON with keys sorted so the text is deterministic. A field or measure
 * missing from the mapping aborts with ColumnLabelNotFoundException, and malformed JSON raises
 * JsonProcessingException. The result is immutable and compares on all five fields.
 */
package com.vallalor.datamonitoring.data.entities;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.MapperFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

public class MarkWithDisplayNames {
    private final UUID m_primaryKey;
    private final UUID m_viewForeignKey;
    private final String m_dimensions;
    private final String m_measureId;
    private final String m_measureLabel;

    /**
     * Checked exception raised when a dimension field or measure id has no entry in the layout's
     * field-to-display-name mapping.
     */
    public static class ColumnLabelNotFoundException extends Exception {
        public ColumnLabelNotFoundException(String errorMessage) {
            super(errorMessage);
        }
    }

    /**
     * Example: dimensions {"f1":"East","f2":"Q1"} with mapping f1→Region, f2→Quarter and measure
     * m1→Sales give dimensions {"Quarter":"Q1","Region":"East"} and label Sales. The original
     * measure id m1 is kept alongside the label.
     */
    public static MarkWithDisplayNames create(Mark mark, ViewLayout viewLayout)
            throws JsonProcessingException, ColumnLabelNotFoundException {

        final Map<String,String> fieldNameToDisplayName = viewLayout.getFieldNameToDisplayNameMapping();

        // Used in order to remove duplicates: the first value seen for a display name is kept
        final Map<String, String> dimensionsWithDisplayNames = new HashMap<>();
        // When two field names map to the same display name, only one value survives. Which one
        // depends on the iteration order of the parsed map.
        for (final Map.Entry<String,String> dimensionWithValue : parseDimensions(mark.getDimensions()).entrySet()) {
            final String displayName = getColumnLabel(fieldNameToDisplayName, dimensionWithValue.getKey());
            if (!dimensionsWithDisplayNames.containsKey(displayName)) {
                dimensionsWithDisplayNames.put(displayName, dimensionWithValue.getValue());
            }
        }

        final String measureId = mark.getMeasureId();
        final String measureLabel = getColumnLabel(fieldNameToDisplayName, measureId);

        return new MarkWithDisplayNames(
                mark.getPrimaryKey(),
                mark.getViewForeignKey(),
                serializeDimensions(dimensionsWithDisplayNames),
                measureId,
                measureLabel);
    }

    /**
     * Throws instead of returning null, so an unknown field stops creation rather than producing a
     * null key or label.
     */
    private static String getColumnLabel(Map<String, String> fieldNameToDisplayName, String fieldName) throws ColumnLabelNotFoundException {
        if (!fieldNameToDisplayName.containsKey(fieldName)) {
            throw new ColumnLabelNotFoundException("Column name " + fieldName + " not found in the mapping");
        }
        return fieldNameToDisplayName.get(fieldName);
    }

    private static String serializeDimensions(Map<String, String> dimensions) throws JsonProcessingException {
        ObjectMapper objectMapper = new ObjectMapper();
        // Ordering map entries by key makes the same set of dimensions always serialize to the
        // same string. This matters because equality and hashing compare the dimensions as plain
        // text.
        objectMapper.setConfig(
                objectMapper.getSerializationConfig()
                        .with(MapperFeature.SORT_PROPERTIES_ALPHABETICALLY)
                        .with(SerializationFeature.ORDER_MAP_ENTRIES_BY_KEYS)
        );
        return objectMapper.writeValueAsString(dimensions);
    }

    private static Map<String,String> parseDimensions(String dimensions) throws JsonProcessingException {
        ObjectMapper objectMapper = new ObjectMapper();
        // The anonymous TypeReference keeps the generic Map<String,String> type at runtime so
        // Jackson builds a string-to-string map. Input that is not a JSON object fails with
        // JsonProcessingException.
        return objectMapper.readValue(dimensions, new TypeReference<Map<String,String>>() {});
    }

    public MarkWithDisplayNames(
            UUID primaryKey,
            UUID viewForeignKey,
            String dimensions,
            String measureId,
            String measureLabel) {
        m_primaryKey = primaryKey;
        m_viewForeignKey = viewForeignKey;
        m_dimensions = dimensions;
        m_measureId = measureId;
        m_measureLabel = measureLabel;
    }

    public UUID getPrimaryKey() {
        return m_primaryKey;
    }

    public UUID getViewForeignKey() {
        return m_viewForeignKey;
    }

    public String getDimensions() {
        return m_dimensions;
    }

    public String getMeasureId() {
        return m_measureId;
    }

    public String getMeasureLabel() {
        return m_measureLabel;
    }

    /**
     * Unlike Mark, every field takes part here, including the primary key, and null fields are
     * tolerated through Objects.equals.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof MarkWithDisplayNames)) {
            return false;
        }

        MarkWithDisplayNames other = (MarkWithDisplayNames) o;

        return Objects.equals(m_primaryKey, other.m_primaryKey)
                && Objects.equals(m_viewForeignKey, other.m_viewForeignKey)
                && Objects.equals(m_dimensions, other.m_dimensions)
                && Objects.equals(m_measureId, other.m_measureId)
                && Objects.equals(m_measureLabel, other.m_measureLabel);
    }

    @Override
    public final int hashCode() {
        return Objects.hash(m_primaryKey, m_viewForeignKey, m_dimensions, m_measureId, m_measureLabel);
    }

    @Override
    public String toString() {
        return "MarkWithDisplayNames{" +
                "m_primaryKey=" + m_primaryKey +
                ", m_viewForeignKey=" + m_viewForeignKey +
                ", m_dimensions='" + m_dimensions + '\'' +
                ", m_measureId='" + m_measureId + '\'' +
                ", m_measureLabel='" + m_measureLabel + '\'' +
                '}';
    }
}
