package com.vallalor.loom.rest.api.executionPlan;

import com.vallalor.loom.lang.api.logicalmodel.MaterializedEntity;

/** Summary of a materialized entity; its "entityType" in JSON is this class's name. */
public class MaterializedEntitySummary extends EntitySummary {
    public MaterializedEntitySummary(MaterializedEntity entity) {
        super(entity);
    }
}
