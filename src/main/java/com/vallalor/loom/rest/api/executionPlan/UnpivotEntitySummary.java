package com.vallalor.loom.rest.api.executionPlan;

import com.vallalor.loom.lang.api.logicalmodel.UnpivotEntity;

/** Summary of a unpivot entity; its "entityType" in JSON is this class's name. */
public class UnpivotEntitySummary extends EntitySummary {
    public UnpivotEntitySummary(UnpivotEntity entity) {
        super(entity);
    }
}
