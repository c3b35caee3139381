/*
 * Extends ValueFilter with a datatype, a required field id and a list of out-of-sample values,
 * each bound by Jackson to the JSON property of the same name. equals first demands the exact same
 * runtime class and an equal ValueFilter part, then compares all three added fields, using
 * OutOfSampleValue.equals for the list elements. hashCode is not overridden here, so it is
 * inherited.
 */
package com.vallalor.loom.doc.fileformat.v2019_2_3;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.vallalor.loom.doc.fileformat.parameters.StringParameter;
import com.vallalor.loom.doc.fileformat.v1.ValueFilter;

import java.util.List;
import java.util.Objects;

import javax.validation.constraints.NotNull;

public class RichDiscreteValueFilter extends ValueFilter {

    @JsonProperty("datatype")
    private StringParameter datatype;

    @JsonProperty("fieldId")
    @NotNull
    private StringParameter fieldId;

    @JsonProperty("outOfSampleValues")
    private List<OutOfSampleValue> outOfSampleValues;

    public StringParameter getDatatype() {
        return datatype;
    }

    public void setDatatype(StringParameter datatype) {
        this.datatype = datatype;
    }

    public StringParameter getFieldId() {
        return fieldId;
    }

    public void setFieldId(StringParameter fieldId) {
        this.fieldId = fieldId;
    }

    public List<OutOfSampleValue> getOutOfSampleValues() {
        return outOfSampleValues;
    }

    public void setOutOfSampleValues(List<OutOfSampleValue> outOfSampleValues) {
        this.outOfSampleValues = outOfSampleValues;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        // getClass rather than instanceof, so a subclass instance never equals a plain
        // RichDiscreteValueFilter, which keeps equals symmetric.
        if (obj == null || getClass() != obj.getClass())
            return false;
        if (!super.equals(obj))
            return false;
        RichDiscreteValueFilter rdvf_obj = (RichDiscreteValueFilter) obj;
        // List equality is element by element in order, so the same out-of-sample values in
        // another order make the filters unequal; two null lists, or two null parameters, count as
        // equal.
        return Objects.equals(datatype, rdvf_obj.getDatatype()) && Objects.equals(fieldId, rdvf_obj.getFieldId())
                && Objects.equals(outOfSampleValues, rdvf_obj.getOutOfSampleValues());

    }
}
