/*
 * Builds one name-value pair for a telemetry event with final fields, keeping the value twice: as
 * display text and as an OpenTelemetry AttributeValue. Each typed constructor takes one boxed or
 * reference type. A null value becomes an empty string in the text, and a zero, false or empty
 * string in the attribute, so the two forms can disagree. Equality and hashing look only at the
 * name and the text.
 */
package com.vallalor.loom.common.telemetry;

import io.opentelemetry.common.AttributeValue;

import java.util.Objects;
import java.util.UUID;

public class LtEventPayloadEntry {
    private final String parameterName;
    private final String parameterValue;
    private final AttributeValue parameterAttributeValue;

    /**
     * Name-only form: the text is empty and the attribute is built from a null string.
     */
    public LtEventPayloadEntry(String name) {
        this.parameterName = name;
        this.parameterValue = "";
        this.parameterAttributeValue = AttributeValue.stringAttributeValue(null);
    }

    /**
     * A null Integer gives empty text but an attribute of 0; 42 gives the text 42 and a long
     * attribute 42, widened from int.
     */
    public LtEventPayloadEntry(String name, Integer value) {
        this.parameterName = name;
        this.parameterValue = value != null ? String.valueOf(value) : "";
        this.parameterAttributeValue = AttributeValue.longAttributeValue(value != null ? value : 0);
    }

    public LtEventPayloadEntry(String name, Long value) {
        this.parameterName = name;
        this.parameterValue = value != null ? String.valueOf(value) : "";
        this.parameterAttributeValue = AttributeValue.longAttributeValue(value != null ? value : 0);
    }

    /**
     * 1.5 gives the text 1.5 and a double attribute 1.5; null gives 0.0 in the attribute.
     */
    public LtEventPayloadEntry(String name, Double value) {
        this.parameterName = name;
        this.parameterValue = value != null ? String.valueOf(value) : "";
        this.parameterAttributeValue = AttributeValue.doubleAttributeValue(value != null ? value : 0);
    }

    public LtEventPayloadEntry(String name, Boolean value) {
        this.parameterName = name;
        this.parameterValue = value != null ? String.valueOf(value) : "";
        this.parameterAttributeValue = AttributeValue.booleanAttributeValue(value != null ? value : false);
    }

    public LtEventPayloadEntry(String name, UUID value) {
        String stringUuid = value != null ? String.valueOf(value) : "";
        this.parameterName = name;
        this.parameterValue = stringUuid;
        this.parameterAttributeValue = AttributeValue.stringAttributeValue(stringUuid);
    }

    public LtEventPayloadEntry(String name, Enum value) {
        String stringEnum = value != null ? String.valueOf(value) : "";
        this.parameterName = name;
        this.parameterValue = stringEnum;
        this.parameterAttributeValue = AttributeValue.stringAttributeValue(stringEnum);
    }

    /**
     * Only the attribute passes through LtPiiRedactor.redact; parameterValue keeps the text as it
     * was before redaction.
     */
    public LtEventPayloadEntry(String name, LtApprovedString value) {
        String approvedStringAsString = value != null ? String.valueOf(value) : "";
        this.parameterName = name;
        this.parameterValue = approvedStringAsString;
        this.parameterAttributeValue = AttributeValue.stringAttributeValue(
                LtPiiRedactor.redact(approvedStringAsString));
    }

    public String GetParameterName() {
        return parameterName;
    }

    public String GetParameterValue() {
        return parameterValue;
    }

    public AttributeValue GetParameterAttributeValue() {
        return parameterAttributeValue;
    }

    /**
     * Compares name and text only, so an Integer 5 entry equals a Long 5 entry. A null Integer
     * entry equals the name-only form, since both have empty text.
     */
    @Override
    public boolean equals(Object obj) {
        if(obj == this) {
            return true;
        }

        if(!(obj instanceof LtEventPayloadEntry)) {
            return false;
        }

        LtEventPayloadEntry entry = (LtEventPayloadEntry) obj;
        return Objects.equals(entry.GetParameterName(), GetParameterName()) &&
                Objects.equals(entry.GetParameterValue(), GetParameterValue());
    }

    /**
     * Hashes the same two fields that equals compares, keeping the two consistent.
     */
    @Override
    public int hashCode() {
        return Objects.hash(this.parameterName, this.parameterValue);
    }
}
