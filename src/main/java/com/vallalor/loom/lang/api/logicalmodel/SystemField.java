/*
 * Logical field that wraps another field and gives it a system use, a description and a
 * user-visible name. It copies the wrapped field's name, datatype, collation, null flag,
 * constraints, ids, error flag, semantic role and props into LogicalField. It reports the wrapped
 * field as its original field and takes its classification from the system use.
 */
package com.vallalor.loom.lang.api.logicalmodel;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.vallalor.loom.lang.api.FieldClassification;
import com.vallalor.loom.lang.api.utils.SystemUseUtils;

/** A field that wraps another field and has a specific system role like 'highwatermark'. */
public class SystemField extends LogicalField {
    private final SystemUse systemUse;
    private final LogicalField actualField;
    private final String description;
    private final String userVisibleName;

    /**
     * Works on any LogicalField and returns false for anything that isn't a SystemField, including
     * null, because instanceof is false for null.
     */
    public static boolean isHighwaterMarkField(LogicalField field) {
        boolean retval = false;
        if (field instanceof SystemField) {
            retval = ((SystemField) field).systemUse == SystemUse.highwatermark;
        }
        return retval;
    }

    @Override
    public SystemFieldBuilder toBuilder() {
        return new SystemFieldBuilder(systemUse, actualField, description, userVisibleName);
    }

    /**
     * actualField must be non-null because its getters run first, and the original node id and
     * ordinal are set to the undefined markers instead of being copied.
     */
    public SystemField(
            @JsonProperty("systemUse") SystemUse systemUse,
            @JsonProperty("actualField") LogicalField actualField,
            @JsonProperty("description") String description,
            @JsonProperty("userVisibleName") String userVisibleName) {
        super(
                actualField.getName(),
                actualField.getDatatype(),
                actualField.getCollation(),
                actualField.isContainsNulls(),
                actualField.getConstraints(),
                actualField.getNodeId(),
                actualField.getFieldId(),
                UNDEFINED_NODEID,
                UNDEFINED_ORDINAL,
                actualField.isErrorField(),
                actualField.getSemanticRole(),
                actualField.getProps());
        this.systemUse = systemUse;
        this.actualField = actualField;
        this.description = description;
        this.userVisibleName = userVisibleName;
    }

    @Override
    public LogicalField getOriginalField() {
        return actualField;
    }

    public SystemUse getSystemUse() {
        return systemUse;
    }

    public String getDescription() {
        return description;
    }

    public LogicalField getActualField() {
        return actualField;
    }

    public String getUserVisibleName() {
        return userVisibleName;
    }
  
    /**
     * The classification depends only on the system use, never on the wrapped field.
     */
    @Override
    public FieldClassification getFieldClassification() {
        return SystemUseUtils.systemUseToFieldClassification(this.systemUse);
    }
}
