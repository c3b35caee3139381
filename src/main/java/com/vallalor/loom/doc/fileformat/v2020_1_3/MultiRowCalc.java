/*
 * Adds a column computed by a multi-row calculation: besides AddColumn's column name and
 * expression it holds a SpecificRowCalc, its type and a field id. Jackson builds it through the
 * creator, which reads the calculation from the JSON key "specificMultiRowCalc", while the field
 * itself is annotated "specificRowCalc". The calculation's concrete class, FixedLODCalc or
 * RankCalc, is picked by its "calcType" property.
 */
package com.vallalor.loom.doc.fileformat.v2020_1_3;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.vallalor.loom.doc.fileformat.parameters.StringExpressionParameter;
import com.vallalor.loom.doc.fileformat.parameters.StringParameter;
import com.vallalor.loom.doc.fileformat.v1.AddColumn;

import java.util.Objects;

public class MultiRowCalc extends AddColumn {
    @JsonProperty("specificRowCalc")
    SpecificRowCalc specificRowCalc;

    @JsonProperty("fieldId")
    String fieldId;

    @JsonProperty("specificRowCalcType")
    SpecificRowCalcType specificRowCalcType;

    @JsonCreator
    public MultiRowCalc(@JsonProperty("columnName") StringParameter columnName,
                        @JsonProperty("expression") StringExpressionParameter expression,
                        @JsonProperty("specificMultiRowCalc") SpecificRowCalc specificMultiRowCalc,
                        @JsonProperty("specificRowCalcType") SpecificRowCalcType specificRowCalcType,
                        @JsonProperty("fieldId") String fieldId){
        super(columnName, expression);
        this.specificRowCalc = specificMultiRowCalc;
        this.fieldId = fieldId;
        this.specificRowCalcType = specificRowCalcType;
    }

    @Override
    public int hashCode() {
        // The hash combines AddColumn's hash with column name, expression and fieldId, but not the
        // calculation or its type; equals is inherited.
        return Objects.hash(super.hashCode(), this.getColumnName(), this.getExpression(), this.fieldId);
    }

    public SpecificRowCalcType getSpecificRowCalcType() {
        return specificRowCalcType;
    }

    public SpecificRowCalc getSpecificRowCalc() {
        return specificRowCalc;
    }

    public String getFieldId() {
        return fieldId;
    }
}
