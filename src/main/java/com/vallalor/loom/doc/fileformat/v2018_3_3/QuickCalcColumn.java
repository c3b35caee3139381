/*
 * Extends a column change with the kind of quick cleaning it applies, which is one of the eight
 * enum values below. The JSON reader builds it through the annotated constructor, which passes the
 * column name and expression to the parent and keeps the kind. Equality adds the kind to the
 * parent's comparison.
 */
package com.vallalor.loom.doc.fileformat.v2018_3_3;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.vallalor.loom.doc.fileformat.parameters.StringExpressionParameter;
import com.vallalor.loom.doc.fileformat.parameters.StringParameter;
import com.vallalor.loom.doc.fileformat.v1.ModifyColumn;

import java.util.Objects;

/**
 * A ModifyColumn whose expression is one of the ready-made cleaning calculations.
 */
public class QuickCalcColumn extends ModifyColumn {
    @JsonProperty("calcExpressionType")
    QuickCalcExpressionType calcExpressionType;

    @JsonCreator
    public QuickCalcColumn(@JsonProperty("columnName") StringParameter columnName, @JsonProperty("expression") StringExpressionParameter expression, @JsonProperty("calcExpressionType") QuickCalcExpressionType calcExpressionType) {
        super(columnName, expression);
        this.calcExpressionType = calcExpressionType;
    }

    public QuickCalcExpressionType getCalcExpressionType() {
        return calcExpressionType;
    }

    /**
     * Unless the mapper is set up otherwise, Jackson writes and reads enum values by name, so
     * renaming a constant stops stored documents that use it from loading, while reordering the
     * constants does not.
     */
    public enum QuickCalcExpressionType {
        Lowercase,
        Uppercase,
        TrimSpaces,
        RemoveExtraSpaces,
        RemoveAllSpaces,
        RemoveLetters,
        RemoveNumbers,
        RemovePunctuations
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof QuickCalcColumn)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        QuickCalcColumn other = (QuickCalcColumn) obj;
        // Only the kind is compared here; the column name and expression are left to the parent's
        // equals.
        return Objects.equals(calcExpressionType, other.calcExpressionType);
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), calcExpressionType);
    }
}
