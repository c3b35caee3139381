/*
 * Immutable entity that adds a physical model, a sampling config and an incremental config to the
 * name, fields, row limit, random-sampling flag and associated node ids held by Entity. Jackson
 * creates it through the annotated constructor by property name. toBuilder hands every stored
 * value to a PhysicalEntityBuilder, whose build creates a new PhysicalEntity, so changes are made
 * on the builder and not on the entity.
 */
package com.vallalor.loom.lang.api.logicalmodel;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;
import com.vallalor.loom.lang.api.physicalmodel.PhysicalModel;

import javax.annotation.concurrent.Immutable;

/** An entity backed by a physical model. */
@Immutable
public class PhysicalEntity extends Entity {

    private final PhysicalModel physicalModel;
    private final SamplingConfig samplingConfig;
    private final IncrementalConfig incrementalConfig;

    public static PhysicalEntityBuilder builder() {
        return new PhysicalEntityBuilder();
    }

    /**
     * The row limit, sampling flag and both configs are object types, so each may arrive as null
     * when a property is absent.
     */
    public PhysicalEntity(
            @JsonProperty("name") String name,
            @JsonProperty("fields") ImmutableMap<String, LogicalField> fields,
            @JsonProperty("physicalModel") PhysicalModel physicalModel,
            @JsonProperty("rowLimit") Long rowLimit,
            @JsonProperty("randomSampling") Boolean randomSampling,
            @JsonProperty("samplingConfig") SamplingConfig samplingConfig,
            @JsonProperty("associatedNodeIds") ImmutableList<String> associatedNodeIds,
            @JsonProperty("incrementalConfig") IncrementalConfig incrementalConfig
    ) {
        super(name, fields, rowLimit, randomSampling, associatedNodeIds);
        this.physicalModel = physicalModel;
        this.samplingConfig = samplingConfig;
        this.incrementalConfig = incrementalConfig;
    }

    public PhysicalModel getPhysicalModel() {
        return physicalModel;
    }

    public SamplingConfig getSamplingConfig() {
        return samplingConfig;
    }

    public IncrementalConfig getIncrementalConfig() {
        return incrementalConfig;
    }

    /**
     * Values are passed in the builder constructor's argument order, so a new property must be
     * added to both constructors in the same position.
     */
    @Override
    public PhysicalEntityBuilder toBuilder() {
        return new PhysicalEntityBuilder(
                getName(),
                getFields(),
                physicalModel,
                getRowLimit(),
                getRandomSampling(),
                samplingConfig,
                getAssociatedNodeIds(),
                getIncrementalConfig()
        );
    }
}
