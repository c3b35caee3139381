package com.vallalor.loom.rest.api.executionPlan;

import com.vallalor.loom.lang.api.logicalmodel.CalculatedEntity;

/** Summary of a calculated entity; its "entityType" in JSON is this class's name. */
public class CalculatedEntitySummary extends EntitySummary {
    public CalculatedEntitySummary(CalculatedEntity entity) {
        super(entity);
    }
}
