/*
 * Pairs a value with its count; the value is fixed at construction, but the frequency can be
 * changed later through setFrequency and, as a Long, may be null.
 */
package com.vallalor.semantics.api.contract.value;

/** A value of a field and how often it occurs. */
public class DistinctValue {
    private SemanticsValue value;
    private Long frequency;

    public DistinctValue(SemanticsValue value, Long frequency) {
        this.value = value;
        this.frequency = frequency;
    }

    public SemanticsValue getValue() {
        return value;
    }

    public Long getFrequency() {
        return frequency;
    }

    public void setFrequency(Long frequency) {
        this.frequency = frequency;
    }
}
