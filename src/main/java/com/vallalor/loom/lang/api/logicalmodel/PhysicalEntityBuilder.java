/*
 * Mutable builder for PhysicalEntity. The three physical-only settings are kept here, while the
 * name, fields, row limit, sampling flag and node ids are held by EntityBuilder, and build passes
 * all of them to the PhysicalEntity constructor.
 */
package com.vallalor.loom.lang.api.logicalmodel;

import com.vallalor.loom.lang.api.physicalmodel.PhysicalModel;

import java.util.List;
import java.util.Map;

/** PhysicalEntityBuilder creates and returns a PhysicalEntity at build time. */
public class PhysicalEntityBuilder extends EntityBuilder<PhysicalEntityBuilder> {

    /**
     * Stays null unless set, and build passes null through.
     */
    private PhysicalModel physicalModel;
    private SamplingConfig samplingConfig;
    private IncrementalConfig incrementalConfig;

    public PhysicalEntityBuilder() {}

    /**
     * Called by PhysicalEntity.toBuilder with the same argument order, so the two must change
     * together.
     */
    public PhysicalEntityBuilder(
            String name,
            Map<String, LogicalField> fields,
            PhysicalModel physicalModel,
            Long rowLimit,
            Boolean randomSampling,
            SamplingConfig samplingConfig,
            List<String> associatedNodeIds,
            IncrementalConfig incrementalConfig
    ) {
        super(name, fields, rowLimit, randomSampling, associatedNodeIds);
        this.physicalModel = physicalModel;
        this.samplingConfig = samplingConfig;
        this.incrementalConfig = incrementalConfig;
    }

    public PhysicalModel getPhysicalModel() {
        return physicalModel;
    }

    public PhysicalEntityBuilder setPhysicalModel(PhysicalModel physicalModel) {
        this.physicalModel = physicalModel;
        return this;
    }

    public PhysicalEntityBuilder setSamplingConfig(SamplingConfig samplingConfig) {
        this.samplingConfig = samplingConfig;
        return this;
    }

    public PhysicalEntityBuilder setIncrementalConfig(IncrementalConfig incrementalConfig) {
        this.incrementalConfig = incrementalConfig;
        return this;
    }

    /**
     * Fields and node ids pass through immutable() to fit the entity constructor's ImmutableMap
     * and ImmutableList parameters, and the row limit is read through getRowLimit rather than the
     * field.
     */
    @Override
    public PhysicalEntity build() {
        return new PhysicalEntity(
                name, immutable(fields), physicalModel, getRowLimit(), randomSampling, samplingConfig, immutable(associatedNodeIds), incrementalConfig
        );
    }
}
