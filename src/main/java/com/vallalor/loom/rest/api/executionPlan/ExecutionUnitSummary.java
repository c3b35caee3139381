package com.vallalor.loom.rest.api.executionPlan;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.vallalor.loom.common.fileformat.OutputEndpoint;

/**
 * JSON form of one execution unit. The two entity fields are indices into the plans' entity
 * list, null when the unit has no such entity.
 */
public class ExecutionUnitSummary {
    @JsonProperty
    public String nodeHash;
    @JsonProperty
    public OutputEndpoint outputEndpoint;
    @JsonProperty
    public Integer analysisEntity;
    @JsonProperty
    public Integer cachedEntity;

    public ExecutionUnitSummary(String nodeHash, OutputEndpoint outputEndpoint, Integer analysisEntity, Integer cachedEntity) {
        this.nodeHash = nodeHash;
        this.outputEndpoint = outputEndpoint;
        this.analysisEntity = analysisEntity;
        this.cachedEntity = cachedEntity;
    }
}
