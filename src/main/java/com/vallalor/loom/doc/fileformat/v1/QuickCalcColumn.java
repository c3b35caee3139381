/*
 * A modify-column step that also records which ready-made calculation produced its expression. The
 * name and expression pass up to CalculatedColumn, and only the calculation type is stored here.
 * Equality adds that type to the inherited column comparison.
 */
package com.vallalor.loom.doc.fileformat.v1;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.vallalor.loom.doc.fileformat.parameters.StringExpressionParameter;
import com.vallalor.loom.doc.fileformat.parameters.StringParameter;

import java.util.Objects;

/**
 * The first format of the quick calculation step: a ModifyColumn whose expression is one of six
 * ready-made cleaning calculations (v2018_3_3 added the two space removals).
 */
public class QuickCalcColumn extends ModifyColumn {
    /**
     * By default Jackson writes and reads an enum by its constant name, so renaming a constant
     * stops documents written with the old name from reading back.
     */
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

    public enum QuickCalcExpressionType {
        Lowercase,
        Uppercase,
        TrimSpaces,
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
        // The inherited check of the base node, name and expression must pass before the
        // calculation type is compared.
        return super.equals(obj) && Objects.equals(calcExpressionType, ((QuickCalcColumn) obj).calcExpressionType);
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), calcExpressionType);
    }
}
