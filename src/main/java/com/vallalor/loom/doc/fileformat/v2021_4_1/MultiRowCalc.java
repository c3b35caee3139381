/*
 * Column-adding step whose value comes from a nested SpecificRowCalc, plus a field id. Jackson
 * builds it through the annotated creator, and the nested calc's concrete class is picked by its
 * calcType property.
 */
package com.vallalor.loom.doc.fileformat.v2021_4_1;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.vallalor.loom.doc.fileformat.parameters.StringExpressionParameter;
import com.vallalor.loom.doc.fileformat.parameters.StringParameter;
import com.vallalor.loom.doc.fileformat.v1.AddColumn;

import java.util.Objects;

public class MultiRowCalc extends AddColumn{
    @JsonProperty("specificRowCalc")
    SpecificRowCalc specificRowCalc;

    @JsonProperty("fieldId")
    String fieldId;

    /**
     * The nested calc is read from the specificMultiRowCalc key, while the field itself is written
     * under specificRowCalc.
     */
    @JsonCreator
    public MultiRowCalc(@JsonProperty("columnName") StringParameter columnName,
                        @JsonProperty("expression") StringExpressionParameter expression,
                        @JsonProperty("specificMultiRowCalc") SpecificRowCalc specificMultiRowCalc,
                        @JsonProperty("fieldId") String fieldId) {
        super(columnName, expression);
        this.specificRowCalc = specificMultiRowCalc;
        this.fieldId = fieldId;
    }

    /**
     * Mixes the parent hash with the column name, expression and field id; the nested calc takes
     * no part in it.
     */
    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), this.getColumnName(), this.getExpression(), this.fieldId);
    }

    public SpecificRowCalc getSpecificRowCalc() {
        return specificRowCalc;
    }

    public void setSpecificRowCalc(SpecificRowCalc specificRowCalc) {
        this.specificRowCalc = specificRowCalc;
    }

    public String getFieldId() {
        return fieldId;
    }

    public void setFieldId(String fieldId) {
        this.fieldId = fieldId;
    }
}
