/*
 * Holds one out-of-sample entry: a string parameter value paired with a boolean parameter flag,
 * each set through a plain setter. Equality and hashing use exactly these two fields, so instances
 * behave consistently as set or map keys and in list comparisons such as the one in
 * RichDiscreteValueFilter.equals.
 */
package com.vallalor.loom.doc.fileformat.v2019_2_3;

import com.vallalor.loom.doc.fileformat.parameters.BoolParameter;
import com.vallalor.loom.doc.fileformat.parameters.StringParameter;

import java.util.Objects;

public class OutOfSampleValue {

    private StringParameter oosValue;
    private BoolParameter isInFilter;

    public StringParameter getOosValue() {
        return oosValue;
    }

    public void setOosValue(StringParameter oosValue) {
        this.oosValue = oosValue;
    }

    public BoolParameter getIsInFilter() {
        return isInFilter;
    }

    public void setIsInFilter(BoolParameter inFilter) {
        isInFilter = inFilter;
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(oosValue, isInFilter);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        // instanceof also accepts subclasses and is false for null, so a null argument returns
        // false without a separate check.
        if (!(obj instanceof OutOfSampleValue))
            return false;
        OutOfSampleValue objToCompare = (OutOfSampleValue) obj;
        return Objects.equals(oosValue, objToCompare.oosValue) && Objects.equals(isInFilter, objToCompare.isInFilter);
    }
}
