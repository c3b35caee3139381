/*
 * Mutable counterpart of MaterializedEntity. toBuilder seeds it with every stored value, the
 * setters change the level, previous, physical model, result and commands, and build passes
 * everything back through the MaterializedEntity constructor. Hash, modelling output, publish
 * models and output operation type are private here and have no setters, so they carry over
 * unchanged from the seed.
 */
package com.vallalor.loom.lang.api.logicalmodel;

import com.vallalor.loom.doc.fileformat.future.modelling.ModellingOutput;
import com.vallalor.loom.doc.fileformat.v2020_2_1.OutputOperationType;
import com.vallalor.loom.lang.api.physicalmodel.PhysicalModel;
import com.vallalor.loom.lang.api.publishmodel.PublishModel;
import com.vallalor.loom.lang.api.publishmodel.PublishToThirdPartyServerModel;

import java.util.Map;

public class MaterializedEntityBuilder extends EntityBuilder {

    private MaterializationLevel materializationLevel;
    private Entity previous;
    private PhysicalModel physicalModel;
    private Entity result;
    private String hash;
    private ModellingOutput modellingOutput;
    private PublishModel publishModel;
    private PublishToThirdPartyServerModel publishToThirdPartyServerModel;
    private OutputOperationType outputOperationType;
    private String[] preMaterializationCommands;
    private String[] postMaterializationCommands;

    public MaterializedEntityBuilder(String name,
                                     Map<String, LogicalField> fields,
                                     MaterializationLevel materializationLevel,
                                     Entity previous,
                                     PhysicalModel physicalModel,
                                     Entity result,
                                     ModellingOutput modellingOutput,
                                     OutputOperationType outputOperationType,
                                     PublishModel publishModel,
                                     PublishToThirdPartyServerModel publishToThirdPartyServerModel,
                                     String hash,
                                     String[] preMaterializationCommands,
                                     String[] postMaterializationCommands) {
        // The row limit is passed as null here, but the built entity still gets a row limit,
        // because the MaterializedEntity constructor reads both the row limit and the node IDs
        // from previous again.
        super(name, fields, null, false, previous.getAssociatedNodeIds());
        this.materializationLevel = materializationLevel;
        this.previous = previous;
        this.physicalModel = physicalModel;
        this.result = result;
        this.hash = hash;
        this.outputOperationType = outputOperationType;
        this.modellingOutput = modellingOutput;
        this.publishModel = publishModel;
        this.publishToThirdPartyServerModel = publishToThirdPartyServerModel;
        this.preMaterializationCommands = preMaterializationCommands;
        this.postMaterializationCommands = postMaterializationCommands;
    }

    public MaterializationLevel getMaterializationLevel() {
        return materializationLevel;
    }

    public MaterializedEntityBuilder setMaterializationLevel(MaterializationLevel materializationLevel) {
        this.materializationLevel = materializationLevel;
        return this;
    }

    public Entity getPrevious() {
        return previous;
    }

    /**
     * This also changes the row limit and associated node IDs of the built entity, since both are
     * read from previous.
     */
    public MaterializedEntityBuilder setPrevious(Entity previous) {
        this.previous = previous;
        return this;
    }

    public PhysicalModel getPhysicalModel() {
        return physicalModel;
    }

    public MaterializedEntityBuilder setPhysicalModel(PhysicalModel physicalModel) {
        this.physicalModel = physicalModel;
        return this;
    }

    public Entity getResult() {
        return result;
    }

    /**
     * A null result makes the built entity's getResult fall back to previous, which only levels up
     * to serialization allow.
     */
    public MaterializedEntityBuilder setResult(Entity result) {
        this.result = result;
        return this;
    }

    /**
     * Unlike the other setters, the two command setters return nothing and cannot be chained.
     */
    public void setPreMaterializationCommands(String[] commands) {
        this.preMaterializationCommands = commands;
    }

    public void setPostMaterializationCommands(String[] commands) {
        this.postMaterializationCommands = commands;
    }

    public String[] getPreMaterializationCommands() {
        return this.preMaterializationCommands;
    }

    public String[] getPostMaterializationCommands() {
        return this.postMaterializationCommands;
    }

    @Override
    public MaterializedEntity build() {
        // name and fields are inherited builder state; fields pass through the inherited immutable
        // helper to fit the constructor's ImmutableMap parameter.
        return new MaterializedEntity(name, immutable(fields), materializationLevel, previous, physicalModel, result, hash, publishModel, publishToThirdPartyServerModel, outputOperationType, modellingOutput, preMaterializationCommands, postMaterializationCommands);
    }
}
