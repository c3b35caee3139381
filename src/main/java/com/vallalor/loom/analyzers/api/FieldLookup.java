package com.vallalor.loom.analyzers.api;

import com.vallalor.loom.lang.api.OutputField;
import com.vallalor.loom.lang.api.Schema;

import java.util.Objects;

/**
 * Finds the field an analyzer works on, and other fields, in the schema of the output being
 * analyzed.
 */
public class FieldLookup {
    private final Schema schema;
    private final String fieldName;

    /** The field is the schema's field of that name; a null name means no field. */
    public FieldLookup(Schema schema, String fieldName) {
        this.schema = schema;
        this.fieldName = fieldName;
    }

    /** A lookup of the schema's field with that field id (no field when none has it). */
    public static FieldLookup createLookupForFieldId(Schema schema, String fieldId) {
        OutputField field = schema.columnSchema.stream()
                .filter(f -> Objects.equals(f.fieldId, fieldId))
                .findFirst()
                .orElse(null);
        return new FieldLookup(schema, field == null ? null : field.name);
    }

    /** The analyzed field, or null when the schema has no such field. */
    public OutputField getCurrentOutputField() {
        return fieldName == null ? null : getOutputFieldByPostTransformName(fieldName);
    }

    /** The schema's field of that (output) name, or null. */
    public OutputField getOutputFieldByPostTransformName(String name) {
        for (OutputField field : schema.columnSchema) {
            if (field.name.equals(name)) {
                return field;
            }
        }
        return null;
    }
}
