package com.vallalor.loom.doc.fileformat.parameters;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The domain of a parameter that may take values from min to max, in steps of the increment
 * counted from min.
 *
 * @param <T> the type of the bounds
 */
public class ParameterRangeDomain<T> extends ParameterDomain {
    @JsonProperty private final T minDataValue;
    @JsonProperty private final T maxDataValue;
    @JsonProperty private final double dataValueIncrement;

    @JsonCreator
    public ParameterRangeDomain(@JsonProperty("minDataValue") T minDataValue,
            @JsonProperty("maxDataValue") T maxDataValue,
            @JsonProperty("dataValueIncrement") double dataValueIncrement) {
        this.minDataValue = minDataValue;
        this.maxDataValue = maxDataValue;
        this.dataValueIncrement = dataValueIncrement;
    }

    public T getMinDataValue() {
        return minDataValue;
    }

    public T getMaxDataValue() {
        return maxDataValue;
    }

    public double getDataValueIncrement() {
        return dataValueIncrement;
    }

    @Override
    protected ParameterDomainType getParameterDomainType() {
        return ParameterDomainType.range;
    }
}
