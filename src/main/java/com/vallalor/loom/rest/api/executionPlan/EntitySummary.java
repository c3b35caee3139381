/*
 * A serializable snapshot of a logical-model entity's name, row limit, sampling flag and
 * associated node ids, used as the common type of the entity summaries in an execution plan.
 */
package com.vallalor.loom.rest.api.executionPlan;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.vallalor.loom.lang.api.logicalmodel.Entity;

import java.util.List;

/**
 * Each summary writes its type name under an entityType property, so the subclasses can be told
 * apart in JSON.
 */
@JsonTypeInfo(use= JsonTypeInfo.Id.NAME, property = "entityType")
public class EntitySummary {
    @JsonProperty
    public String name;
    @JsonProperty
    public Long rowLimit;
    @JsonProperty
    public Boolean randomSampling;
    @JsonProperty
    public List<String> associatedNodeIds;

    public EntitySummary(Entity entity) {
        this.name = entity.getName();
        this.rowLimit = entity.getRowLimit();
        this.randomSampling = entity.getRandomSampling();
        this.associatedNodeIds = entity.getAssociatedNodeIds();
    }
}
