package com.vallalor.loom.rest.api.executionPlan;

import com.vallalor.loom.lang.api.logicalmodel.PhysicalEntity;

/** Summary of a physical entity; its "entityType" in JSON is this class's name. */
public class PhysicalEntitySummary extends EntitySummary {
    public PhysicalEntitySummary(PhysicalEntity entity) {
        super(entity);
    }
}
