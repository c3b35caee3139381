/*
 * Physical entity produced by materializing another entity; it remembers that source entity and
 * takes its associated node IDs, with the other base-class arguments fixed as null or false.
 */
package com.vallalor.loom.lang.api.logicalmodel;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.common.collect.ImmutableMap;
import com.vallalor.loom.lang.api.physicalmodel.PhysicalModel;

public class MaterializedPhysicalEntity extends PhysicalEntity {

    private final Entity entityThatGotMaterialized;

    public MaterializedPhysicalEntity(@JsonProperty("name") String name,
                                      @JsonProperty("fields") ImmutableMap<String, LogicalField> fields,
                                      @JsonProperty("physicalModel") PhysicalModel physicalModel,
                                      @JsonProperty("entityThatGotMaterialized") Entity entityThatGotMaterialized) {
        // entityThatGotMaterialized must not be null, since its node IDs are read before it is
        // stored.
        super(name, fields, physicalModel, null, false, null, entityThatGotMaterialized.getAssociatedNodeIds(), null);
        this.entityThatGotMaterialized = entityThatGotMaterialized;
    }

    public Entity getEntityThatGotMaterialized() {
        return entityThatGotMaterialized;
    }
}
