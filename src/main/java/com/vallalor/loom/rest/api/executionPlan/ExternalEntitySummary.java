package com.vallalor.loom.rest.api.executionPlan;

import com.vallalor.loom.lang.api.logicalmodel.ExternalEntity;

/** Summary of a external entity; its "entityType" in JSON is this class's name. */
public class ExternalEntitySummary extends EntitySummary {
    public ExternalEntitySummary(ExternalEntity entity) {
        super(entity);
    }
}
