/*
 * Has the same JSON shape as the 2019.2.3 filter: a datatype, a required fieldId and a list of
 * out-of-sample values reused from that package. equals checks for the exact runtime class and an
 * equal ValueFilter part, then compares only datatype and fieldId, so two filters that differ just
 * in their out-of-sample values are equal. hashCode is inherited rather than overridden here.
 */
package com.vallalor.loom.doc.fileformat.v2019_3_2;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.vallalor.loom.doc.fileformat.parameters.StringParameter;
import com.vallalor.loom.doc.fileformat.v1.ValueFilter;
import com.vallalor.loom.doc.fileformat.v2019_2_3.OutOfSampleValue;

import java.util.List;
import java.util.Objects;

import javax.validation.constraints.NotNull;

public class RichDiscreteValueFilter extends ValueFilter {

    @JsonProperty("datatype")
    private StringParameter datatype;

    @JsonProperty("fieldId")
    @NotNull
    private StringParameter fieldId;

    // Read from JSON but not compared in equals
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
        // Exact class match means an instance of the 2019.2.3 class, despite its identical simple
        // name, never equals this one.
        if (obj == null || getClass() != obj.getClass())
            return false;
        if (!super.equals(obj))
            return false;
        RichDiscreteValueFilter rdvf_obj = (RichDiscreteValueFilter) obj;
        // Objects.equals treats two null datatypes or two null field ids as equal.
        return Objects.equals(datatype, rdvf_obj.getDatatype()) && Objects.equals(fieldId, rdvf_obj.getFieldId());

    }
}
