package com.vallalor.loom.rest.api.executionPlan;

import com.vallalor.loom.lang.api.logicalmodel.RemapEntity;

/** Summary of a remap entity; its "entityType" in JSON is this class's name. */
public class RemapEntitySummary extends EntitySummary {
    public RemapEntitySummary(RemapEntity entity) {
        super(entity);
    }
}
