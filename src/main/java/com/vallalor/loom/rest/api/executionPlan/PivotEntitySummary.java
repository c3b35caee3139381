package com.vallalor.loom.rest.api.executionPlan;

import com.vallalor.loom.lang.api.logicalmodel.PivotEntity;

/** Summary of a pivot entity; its "entityType" in JSON is this class's name. */
public class PivotEntitySummary extends EntitySummary {
    public PivotEntitySummary(PivotEntity entity) {
        super(entity);
    }
}
