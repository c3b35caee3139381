/*
 * Numeric variant of AbstractFieldConfiguration that adds a min, a max and a bucket count to the
 * shared field settings, and names itself "number" for Jackson's subtype handling.
 */
package com.vallalor.einsteinprovider.entities;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeName;

@JsonTypeName("number")
public class NumericFieldConfiguration extends AbstractFieldConfiguration {
    @JsonProperty("min")
    private Double m_min;

    @JsonProperty("max")
    private Double m_max;

    @JsonProperty("numBuckets")
    private Integer m_numBuckets;

    /**
     * Needed by Jackson, which builds the object empty and then fills the fields.
     */
    public NumericFieldConfiguration() {}

    /**
     * The seven shared settings go to the base constructor unchanged and in the same order. min,
     * max and numBuckets are stored as given, so a null value, reversed bounds or a zero bucket
     * count pass through unchecked.
     */
    public NumericFieldConfiguration(String name,
                                    String displayName,
                                    FilterFieldEnum type,
                                    Boolean ignored,
                                    Boolean mprotected,
                                    Boolean sensitive,
                                    Boolean highCardinality,
                                    Double min,
                                    Double max,
                                    Integer numBuckets) {
        super(name, displayName, type, ignored, mprotected, sensitive, highCardinality);
        this.m_min = min;
        this.m_max = max;
        this.m_numBuckets = numBuckets;
    }

    public Double getMin() {
        return m_min;
    }

    public void setMin(Double min) {
        this.m_min = min;
    }

    public Double getMax() {
        return m_max;
    }

    public void setMax(Double max) {
        this.m_max = max;
    }

    public Integer getNumBuckets() {
        return m_numBuckets;
    }

    public void setNumBuckets(Integer numBuckets) {
        this.m_numBuckets = numBuckets;
    }
}
