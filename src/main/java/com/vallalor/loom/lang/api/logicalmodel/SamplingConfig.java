/*
 * Jackson-readable pair of a row limit and a random-sampling flag, with plain getters.
 */
package com.vallalor.loom.lang.api.logicalmodel;

import com.fasterxml.jackson.annotation.JsonProperty;

public class SamplingConfig {

    final Long rowLimit;
    final Boolean useRandomSampling;

    /**
     * The flag parameter is primitive, so the stored Boolean is never null, while rowLimit may be
     * null.
     */
    public SamplingConfig(@JsonProperty("rowLimit") Long rowLimit,
                          @JsonProperty("useRandomSampling") boolean useRandomSampling) {
        this.rowLimit = rowLimit;
        this.useRandomSampling = useRandomSampling;
    }

    public Long getRowLimit() {
        return rowLimit;
    }

    public Boolean getUseRandomSampling() {
        return useRandomSampling;
    }
}
