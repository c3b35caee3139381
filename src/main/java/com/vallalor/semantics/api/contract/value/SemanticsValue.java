/*
 * Holds one attribute value that may be a number, text, a time as a Long, or a boolean, each
 * nullable and mutable through setters. Equality looks at the kind set on this side only.
 */
package com.vallalor.semantics.api.contract.value;

public class SemanticsValue {
    /**
     * None of the four fields is required, and nothing stops more than one from being set at once.
     */
    protected Double numberValue;
    protected String stringValue;
    protected Long timeValue;
    protected Boolean boolValue;

    public SemanticsValue(Double numberValue, String stringValue, Long timeValue, Boolean boolValue) {
        this.numberValue = numberValue;
        this.stringValue = stringValue;
        this.timeValue = timeValue;
        this.boolValue = boolValue;
    }

    public Double getNumberValue() {
        return numberValue;
    }

    public void setNumberValue(Double value) {
        numberValue = value;
    }

    public String getStringValue() {
        return stringValue;
    }

    public void setStringValue(String value) {
        stringValue = value;
    }

    public Long getTimeValue() {
        return timeValue;
    }

    public void setTimeValue(Long value) {
        timeValue = value;
    }

    /**
     * Returns the boxed field, so callers can get null here.
     */
    public Boolean isBoolValue() {
        return boolValue;
    }

    public void setBoolValue(Boolean value) {
        boolValue = value;
    }
    
    // Compares only the first non-null field of this value (string, number, time, bool);
    // strings are compared ignoring case.
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        
        if (!(o instanceof SemanticsValue)) {
            return false;
        }
        
        SemanticsValue other = (SemanticsValue)o;
        // Checks run in this order, so a set string hides any number, time or bool on either side;
        // a null string on the other side gives false.
        if (stringValue != null) {
            return stringValue.equalsIgnoreCase(other.getStringValue());
        } else if (numberValue != null) {
            // Double.equals compares bit patterns, so NaN matches NaN but 0.0 does not match -0.0.
            return numberValue.equals(other.getNumberValue());
        } else if (timeValue != null) {
            return timeValue.equals(other.getTimeValue());
        } else if (boolValue != null) {
            return boolValue.equals(other.isBoolValue());
        }
        
        // With all four fields null, the result is false even against another all-null value; only
        // the same instance matches.
        return false;
    }
}
