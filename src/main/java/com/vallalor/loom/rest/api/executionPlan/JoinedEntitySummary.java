package com.vallalor.loom.rest.api.executionPlan;

import com.vallalor.loom.lang.api.logicalmodel.JoinedEntity;

/** Summary of a joined entity; its "entityType" in JSON is this class's name. */
public class JoinedEntitySummary extends EntitySummary {
    public JoinedEntitySummary(JoinedEntity entity) {
        super(entity);
    }
}
