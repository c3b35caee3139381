/*
 * Holds the settings of a range filter transform node: the column and field it applies to, whether
 * nulls pass, the bounds actually applied, the overall minimum and maximum, an integer range type
 * and a data type name. Every setting is a parameter object, so its value can come from document
 * parameters. Instances are filled either by Jackson through the no-argument constructor and
 * setters, or by the full constructor. equals and hashCode both cover the same nine fields plus
 * the TransformNode state.
 */
package com.vallalor.loom.doc.fileformat.v1;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.vallalor.loom.doc.fileformat.TransformNode;
import com.vallalor.loom.doc.fileformat.parameters.BoolParameter;
import com.vallalor.loom.doc.fileformat.parameters.IntParameter;
import com.vallalor.loom.doc.fileformat.parameters.StringParameter;

import java.util.Objects;

import javax.validation.constraints.NotNull;

/**
 * Filter on a range of values of a column, described by a range type, the applied bounds,
 * the minimum and maximum values and the data type.
 */
public class RichRangeFilter extends TransformNode {

    /**
     * Integer code for the kind of range; nothing here interprets it, but like every other field
     * it counts in equals and hashCode.
     */
    @JsonProperty("richRangeType")
    @NotNull
    private IntParameter richRangeType;

    @JsonProperty("columnName")
    @NotNull
    private StringParameter columnName;

    @JsonProperty("fieldId")
    @NotNull
    private StringParameter fieldId;

    /**
     * should NULL values be included in the filter?
     */
    @JsonProperty("includeNulls")
    @NotNull
    private BoolParameter includeNulls;

    /**
     * Minimum value allowed by filter range
     */
    @JsonProperty("appliedMin")
    private StringParameter appliedMin;

    /**
     * Maximum value allowed by filter range
     */
    @JsonProperty("appliedMax")
    private StringParameter appliedMax;

    @JsonProperty("minimumValue")
    @NotNull
    private StringParameter minimumValue;

    @JsonProperty("maximumValue")
    @NotNull
    private StringParameter maximumValue;

    /**
     * Kept as a string parameter; nothing here checks that the bound strings fit this type.
     */
    @JsonProperty("dataType")
    @NotNull
    private StringParameter dataType;

    public RichRangeFilter() {
        // default constructor needed for deserialization
    }

    /**
     * Argument order differs from field order: richRangeType comes second to last, just before
     * dataType, so callers must pass the IntParameter in that position. References are stored as
     * given, with no null checks.
     */
    public RichRangeFilter(final StringParameter columnName,
                           final StringParameter fieldId,
                           final BoolParameter includeNulls,
                           final StringParameter appliedMin,
                           final StringParameter appliedMax,
                           final StringParameter minimumValue,
                           final StringParameter maximumValue,
                           final IntParameter richRangeType,
                           final StringParameter dataType) {
        this.columnName = columnName;
        this.fieldId = fieldId;
        this.includeNulls = includeNulls;
        this.appliedMin = appliedMin;
        this.appliedMax = appliedMax;
        this.minimumValue = minimumValue;
        this.maximumValue = maximumValue;
        this.richRangeType = richRangeType;
        this.dataType = dataType;
    }

    public StringParameter getColumnName() {
        return this.columnName;
    }

    public StringParameter getFieldId() {
        return this.fieldId;
    }

    public BoolParameter getIncludeNulls() {
        return this.includeNulls;
    }

    public StringParameter getAppliedMin() {
        return this.appliedMin;
    }

    public StringParameter getAppliedMax() {
        return this.appliedMax;
    }

    public StringParameter getMinimumValue() {
        return this.minimumValue;
    }

    public StringParameter getMaximumValue() {
        return this.maximumValue;
    }

    public IntParameter getRichRangeType() {
        return this.richRangeType;
    }

    public StringParameter getDataType() {
        return this.dataType;
    }

    public void setColumnName(StringParameter columnName) {
        this.columnName = columnName;
    }

    public void setFieldId(StringParameter fieldId) {
        this.fieldId = fieldId;
    }

    public void setIncludeNulls(BoolParameter includeNulls) {
        this.includeNulls = includeNulls;
    }

    public void setAppliedMin(StringParameter appliedMin) {
        this.appliedMin = appliedMin;
    }

    public void setAppliedMax(StringParameter appliedMax) {
        this.appliedMax = appliedMax;
    }

    public void setMinimumValue(StringParameter minimumValue) {
        this.minimumValue = minimumValue;
    }

    public void setMaximumValue(StringParameter maximumValue) {
        this.maximumValue = maximumValue;
    }

    public void setRichRangeType(IntParameter richRangeType) {
        this.richRangeType = richRangeType;
    }

    public void setDataType(StringParameter dataType) {
        this.dataType = dataType;
    }

    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RichRangeFilter)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        final RichRangeFilter richRangeFilter = (RichRangeFilter) obj;
        // Runs only after the TransformNode part matched; Objects.equals treats two null applied
        // bounds as equal, so unbounded filters on the same column compare equal.
        return Objects.equals(columnName, richRangeFilter.columnName)
                && Objects.equals(fieldId, richRangeFilter.fieldId)
                && Objects.equals(includeNulls, richRangeFilter.includeNulls)
                && Objects.equals(appliedMin, richRangeFilter.appliedMin)
                && Objects.equals(appliedMax, richRangeFilter.appliedMax)
                && Objects.equals(minimumValue, richRangeFilter.minimumValue)
                && Objects.equals(richRangeType, richRangeFilter.richRangeType)
                && Objects.equals(dataType, richRangeFilter.dataType)
                && Objects.equals(maximumValue, richRangeFilter.maximumValue);
    }

    @Override
    public int hashCode() {
        // Hashes exactly the fields that equals compares, plus the superclass hash, so equal
        // filters always get equal hashes.
        return Objects.hash(super.hashCode(), dataType, columnName, fieldId, includeNulls, appliedMin, appliedMax, minimumValue, maximumValue, richRangeType);
    }
}
