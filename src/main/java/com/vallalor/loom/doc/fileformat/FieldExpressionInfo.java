/*
 * Holds one output field of a node as three document values, which Jackson reads through the
 * constructor and writes back from the fields under the names columnName, expression and
 * originalFieldName. Equality and hashing use all three values, so two entries are equal when
 * their parameter texts (and parameter classes) match.
 */
package com.vallalor.loom.doc.fileformat;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.vallalor.loom.doc.fileformat.parameters.Parameter;
import com.vallalor.loom.doc.fileformat.parameters.StringExpressionParameter;
import com.vallalor.loom.doc.fileformat.parameters.StringParameter;

import java.util.Objects;

/**
 * An output field of an aggregate-like node: its name, the expression computing it, and the input
 * field it comes from.
 */
public class FieldExpressionInfo {
    @JsonProperty("columnName")
    public final StringParameter columnName;

    @JsonProperty("expression")
    public final Parameter<String> expression;

    @JsonProperty("originalFieldName")
    public final StringParameter originalFieldName;

    /**
     * Jackson builds each entry here and reads the expression as a StringExpressionParameter, so
     * it has a concrete class to create even though the field is typed as the abstract
     * Parameter<String>.
     */
    @JsonCreator
    public FieldExpressionInfo(@JsonProperty("columnName") StringParameter columnName, @JsonProperty("expression") @JsonDeserialize(as = StringExpressionParameter.class) Parameter<String> expression, @JsonProperty("originalFieldName") StringParameter originalFieldName) {
        this.columnName = columnName;
        this.expression = expression;
        this.originalFieldName = originalFieldName;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // The check uses instanceof rather than getClass, so an instance of a subclass can equal a
        // plain entry; a null argument also gives false.
        if (!(obj instanceof FieldExpressionInfo)) {
            return false;
        }
        FieldExpressionInfo other = (FieldExpressionInfo) obj;
        return Objects.equals(columnName, other.columnName)
            && Objects.equals(expression, other.expression)
            && Objects.equals(originalFieldName, other.originalFieldName);
    }

    @Override
    public int hashCode() {
        // Hashes the same three values that equals compares, so equal entries give equal hashes.
        return Objects.hash(columnName, expression, originalFieldName);
    }
}
