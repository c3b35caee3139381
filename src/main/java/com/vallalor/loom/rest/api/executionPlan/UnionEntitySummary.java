package com.vallalor.loom.rest.api.executionPlan;

import com.vallalor.loom.lang.api.logicalmodel.UnionEntity;

/** Summary of a union entity; its "entityType" in JSON is this class's name. */
public class UnionEntitySummary extends EntitySummary {
    public UnionEntitySummary(UnionEntity entity) {
        super(entity);
    }
}
