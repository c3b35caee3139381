/*
 * Describes one field by name, original name, datatype, id, lineage to the matching fields on
 * incoming edges, and physical name. Members are readable through public final fields or getters
 * and are bound to JSON by the annotated constructor. equals and hashCode cover all six members,
 * so fields can be compared and used as hash keys.
 */
package com.vallalor.loom.lang.api;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;
import java.util.Objects;

/**
 * Represents a field in the intermediate representation
 */
public class IntermediateField {
    @JsonProperty("name")
    public final String name;

    @JsonProperty("originalName")
    public final String originalName;

    @JsonProperty("datatype")
    public final String datatype;

    @JsonProperty("fieldId")
    public final String fieldId;

    /**
     * This field is the corresponding field from every incoming edge. Note that this is a one-to-many
     * relationship because some transforms have several inputs.
     */
    @JsonProperty("previousFields")
    public final List<FieldLineage> previousFields;

    @JsonProperty("physicalName")
    public final String physicalName;

    /**
     * Shortest form: originalName, previousFields and physicalName all become null.
     */
    public IntermediateField(String name, String datatype, String fieldId) {
        this(name, null, datatype, fieldId, null);
    }

    /**
     * Delegates to the full constructor with physicalName null.
     */
    public IntermediateField(String name, String originalName, String datatype, String fieldId, List<FieldLineage> previousFields) {
        this(name, originalName, datatype, fieldId, previousFields, null);
    }

    /**
     * Stores every argument as given, with no null checks, and keeps the previousFields list
     * itself, so later changes to that list show through this field.
     */
    @JsonCreator
    public IntermediateField(
        @JsonProperty("name") String name,
        @JsonProperty("originalName") String originalName,
        @JsonProperty("datatype") String datatype,
        @JsonProperty("fieldId") String fieldId,
        @JsonProperty("previousFields") List<FieldLineage> previousFields,
        @JsonProperty("physicalName") String physicalName) {

        this.name = name;
        this.originalName = originalName;
        this.datatype = datatype;
        this.fieldId = fieldId;
        this.previousFields = previousFields;
        this.physicalName = physicalName;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;

        if (obj instanceof IntermediateField) {
            IntermediateField field = (IntermediateField) obj;
            // Objects.equals compares null-safely, so two fields whose matching members are both
            // null still count as equal; previousFields compares element by element in order.
            return Objects.equals(this.name, field.name) &&
                   Objects.equals(this.originalName, field.originalName) &&
                   Objects.equals(this.datatype, field.datatype) &&
                   Objects.equals(this.fieldId, field.fieldId) &&
                   Objects.equals(this.previousFields, field.previousFields) &&
                   Objects.equals(this.physicalName, field.physicalName);
        }

        return false;
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.name, this.originalName, this.datatype, this.fieldId, this.previousFields, this.physicalName);
    }

    public String getName() {
        return name;
    }


    public String getOriginalName() {
        return originalName;
    }

    public String getDatatype() {
        return datatype;
    }

    public String getFieldId() {
        return fieldId;
    }

    public List<FieldLineage> getPreviousFields() {
        return previousFields;
    }

    public String getPhysicalName() {
        return physicalName;
    }
}
