package com.vallalor.loom.rest.api.executionPlan;

import com.vallalor.loom.lang.api.logicalmodel.EntityGeneratingEntity;

/** Summary of an entity-generating entity; its "entityType" in JSON is this class's name. */
public class EntityGeneratingEntitySummary extends EntitySummary {
    public EntityGeneratingEntitySummary(EntityGeneratingEntity entity) {
        super(entity);
    }
}
