/*
 * Wraps an entity with what is needed to materialize it: a materialization level, the entity it
 * came from, an optional physical model, and output, publish or modelling settings. The static
 * factories are the way in. Each factory picks a level, decides whether the high-water-mark system
 * field is added to or stripped from the fields, and, except at the none and serialization levels,
 * builds a physical result entity by converting each field with convertToPhysical. The source
 * entity is held as previous and also supplies the row limit and associated node IDs given to the
 * base class. getResult falls back to previous when no result was built, and toBuilder carries
 * every stored value into a MaterializedEntityBuilder.
 */
package com.vallalor.loom.lang.api.logicalmodel;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.Maps;
import com.vallalor.loom.doc.fileformat.future.modelling.ModellingOutput;
import com.vallalor.loom.doc.fileformat.v2020_2_1.OutputOperationType;
import com.vallalor.loom.lang.api.physicalmodel.PhysicalModel;
import com.vallalor.loom.lang.api.publishmodel.PublishModel;
import com.vallalor.loom.lang.api.publishmodel.PublishToThirdPartyServerModel;
import com.vallalor.loom.lang.api.utils.SystemUseUtils;

import java.util.Map;

import javax.annotation.concurrent.Immutable;

@Immutable
public class MaterializedEntity extends Entity {

    /**
     * Checked by getResult: when no result was built, only a level whose number is at or below
     * serialization's may fall back to previous.
     */
    private final MaterializationLevel materializationLevel;
    private final OutputOperationType outputOperationType;
    /**
     * Must not be null, because the constructor reads its row limit and associated node IDs before
     * storing it.
     */
    private final Entity previous;
    private final PhysicalModel physicalModel;
    /**
     * Null when built by the none and serialization factories, which create no physical result;
     * getResult then returns previous instead.
     */
    private final Entity result;
    /**
     * Left null by every factory that goes through createEntityForOutput.
     */
    private final String hash;
    private final PublishModel publishModel;
    private final PublishToThirdPartyServerModel publishToThirdPartyServerModel;
    private final ModellingOutput modellingOutput;
    private final String[] preMaterializationCommands;
    private final String[] postMaterializationCommands;
    /**
     * Key and column name of the high-water-mark field that addSystemField appends.
     */
    private static final String hwmColumnName = "hwmtableauinternal";

    /**
     * Package-private constructor of MaterializedEntity. Outside this package,
     * MaterializedEntity is created through the factory methods defined in the class.
     */
    @JsonCreator
    MaterializedEntity(
            @JsonProperty("name") String name,
            @JsonProperty("fields") ImmutableMap<String, LogicalField> fields,
            @JsonProperty("materializationLevel") MaterializationLevel materializationLevel,
            @JsonProperty("previous") Entity previous,
            @JsonProperty("physicalModel") PhysicalModel physicalModel,
            @JsonProperty("result") Entity result,
            @JsonProperty("hash") String hash,
            @JsonProperty("publishModel") PublishModel publishModel,
            @JsonProperty("publishToThirdPartyServerModel") PublishToThirdPartyServerModel publishToThirdPartyServerModel,
            @JsonProperty("outputOperationType") OutputOperationType outputOperationType,
            @JsonProperty("modellingOutput") ModellingOutput modellingOutput,
            @JsonProperty("preMaterializationCommands") String[] preMaterializationCommands,
            @JsonProperty("postMaterializationCommands") String[] postMaterializationCommands) {
        // The row limit and associated node IDs come from previous rather than from any argument,
        // so a null previous throws here, and a builder that sets a different previous changes
        // both on build.
        super(name, fields, previous.getRowLimit(), false, previous.getAssociatedNodeIds());
        this.materializationLevel = materializationLevel;
        this.previous = previous;
        this.physicalModel = physicalModel;
        this.result = result;
        this.hash = hash;
        this.publishModel = publishModel;
        this.publishToThirdPartyServerModel = publishToThirdPartyServerModel;
        this.modellingOutput = modellingOutput;
        this.outputOperationType = outputOperationType;
        this.preMaterializationCommands = preMaterializationCommands;
        this.postMaterializationCommands = postMaterializationCommands;
    }

    /**
     * Returns the entity's fields with a high-water-mark system field, appending one only when
     * SystemUseUtils finds none.
     */
    static ImmutableMap<String, LogicalField> addSystemField(Entity originalEntity, String hash) {
        LogicalField highWaterMarkField = SystemUseUtils.findHighWaterMarkColumn(originalEntity);
        // One is already present, so the original map is returned as is and no second column is
        // added.
        if (highWaterMarkField != null) {
            return originalEntity.getFields();
        }

        // The original fields go in first, so their order is kept and the new column lands last.
        ImmutableMap.Builder<String, LogicalField> newFieldBuilder = ImmutableMap.builder();
        newFieldBuilder.putAll(originalEntity.getFields());
        // Add the tableau internal high water mark column
        LogicalField highWaterMarkBaseField = new PhysicalField(
                hwmColumnName,
                "integer",
                null, // collation
                false, // contains nulls
                null, // constraints
                "MaterializationInternals",
                "HighWaterMarkColumn",
                originalEntity.getName(),
                originalEntity.getName(), // original node Id
                originalEntity.getFields().size(), // ordinal
                ImmutableMap.of()); // props

        // The base column is an integer physical field that holds no nulls, with the entity's name
        // used for both entity and original node id. Its ordinal equals the current field count,
        // so an entity with 5 fields gives it ordinal 5. It is then wrapped as a highwatermark
        // SystemField.
        highWaterMarkField = new SystemField(SystemUse.highwatermark, highWaterMarkBaseField, "HWM field", null);

        // The field is keyed by its column name; ImmutableMap.Builder.build throws
        // IllegalArgumentException if an existing field already uses that key.
        newFieldBuilder.put(highWaterMarkBaseField.getName(), highWaterMarkField);
        return newFieldBuilder.build();
    }

    /**
     * Level none strips any HWM field and gives previous the same stripped fields. It builds no
     * result entity, so getResult depends on previous.
     */
    public static MaterializedEntity createEntityWithoutCacheWrite(Entity underlyingEntity, PhysicalModel physicalModel, String hash) {
        ImmutableMap<String, LogicalField> fields = removeSystemFieldIfPresent(underlyingEntity);
        Entity underlyingEntityForMaterializedEntity = generateEntityWithFields(fields, underlyingEntity);
        return new MaterializedEntity(underlyingEntityForMaterializedEntity.getName(),
                fields, MaterializationLevel.none,
                underlyingEntityForMaterializedEntity,
                physicalModel,
                null, // result
                hash,
                null,
                null,
                OutputOperationType.outputOperationTypeCreate, // output operation type
                null,
                null,
                null);
    }

    /**
     * Serialization level uses the same field handling as createEntityWithoutCacheWrite but has no
     * physical model. getResult returns previous here, since serialization is exactly the bound
     * its check allows.
     */
    public static MaterializedEntity createEntityForSerialization(Entity underlyingEntity, String hash) {
        ImmutableMap<String, LogicalField> fields = removeSystemFieldIfPresent(underlyingEntity);
        Entity underlyingEntityForMaterializedEntity = generateEntityWithFields(fields, underlyingEntity);
        return new MaterializedEntity(underlyingEntityForMaterializedEntity.getName(),
                fields, MaterializationLevel.serialization,
                underlyingEntityForMaterializedEntity,
                null, // physical model
                null, // result
                hash,
                null,
                null,
                OutputOperationType.outputOperationTypeCreate, // output operation type
                null,
                null,
                null);
    }

    /**
     * Ephemerally written level adds the HWM field and builds the physical result from the widened
     * fields. previous stays the unmodified underlying entity, so previous and this entity can
     * differ by that one column.
     */
    public static MaterializedEntity createEntityForEphemeralCache(Entity underlyingEntity, PhysicalModel physicalModel, String hash) {
        ImmutableMap<String, LogicalField> fields = addSystemField(underlyingEntity, hash);
        return new MaterializedEntity(underlyingEntity.getName(),
                fields,
                MaterializationLevel.ephemerallyWritten,
                underlyingEntity,
                physicalModel,
                generateResultEntity(fields, underlyingEntity, physicalModel),
                hash,
                null,
                null,
                OutputOperationType.outputOperationTypeCreate, // output operation type
                null,
                null,
                null);
    }

    /**
     * Shared path for the output-level factories. The fields here never carry the HWM column, and
     * the result entity is built from those fields against the chosen previous.
     */
    private static MaterializedEntity createEntityForOutput(
            Entity underlyingEntity,
            PhysicalModel physicalModel,
            String hash,
            PublishModel publishModel,
            PublishToThirdPartyServerModel publishToThirdPartyServerModel,
            OutputOperationType outputOperationType,
            ModellingOutput modellingOutput,
            String[] preMaterializationCommands,
            String[] postMaterializationCommands) {
        ImmutableMap<String, LogicalField> fieldsWithoutHwm = removeSystemFieldIfPresent(underlyingEntity);
        // an underlying MaterializedEntity is kept as is; any other underlying entity loses its HWM column
        boolean removeHwmFromUnderlyingEntity = !(underlyingEntity instanceof MaterializedEntity);
        // Only a non-materialized entity is rebuilt with the stripped fields. A materialized one
        // becomes previous even if its own fields still contain the HWM column.
        Entity underlyingEntityForMaterializedEntity = removeHwmFromUnderlyingEntity ? generateEntityWithFields(fieldsWithoutHwm, underlyingEntity) : underlyingEntity;
        return new MaterializedEntity(underlyingEntityForMaterializedEntity.getName(),
                fieldsWithoutHwm,
                MaterializationLevel.output,
                underlyingEntityForMaterializedEntity,
                physicalModel,
                generateResultEntity(fieldsWithoutHwm, underlyingEntityForMaterializedEntity, physicalModel),
                hash,
                publishModel,
                publishToThirdPartyServerModel,
                outputOperationType,
                modellingOutput,
                preMaterializationCommands,
                postMaterializationCommands);
    }

    /**
     * Output level for a modelling target, with no hash, publish settings or commands.
     */
    public static MaterializedEntity createEntityForModelling(Entity underlyingEntity,
                                                              PhysicalModel physicalModel,
                                                              ModellingOutput modellingOutput,
                                                              OutputOperationType outputOperationType) {
        return createEntityForOutput(underlyingEntity,
                physicalModel,
                null, // hash
                null, // publish model
                null, // PublishToThirdPartyServerModel
                outputOperationType,
                modellingOutput,
                null,
                null);
    }

    /**
     * Output level for publishing, always as a create operation.
     */
    public static MaterializedEntity createEntityToPublish(Entity underlyingEntity, PhysicalModel physicalModel, PublishModel publishModel) {
        return createEntityForOutput(underlyingEntity,
                physicalModel,
                null, // hash
                publishModel,
                null, // PublishToThirdPartyServerModel
                OutputOperationType.outputOperationTypeCreate,
                null,
                null,
                null);
    }

    /**
     * Output level for publishing to a third-party server, always as a create operation.
     */
    public static MaterializedEntity createEntityToPublishToThirdParty(Entity underlyingEntity, PhysicalModel physicalModel, PublishToThirdPartyServerModel publishToThirdPartyServerModel) {
        return createEntityForOutput(underlyingEntity,
                physicalModel,
                null, // hash
                null, // publish model
                publishToThirdPartyServerModel,
                OutputOperationType.outputOperationTypeCreate,
                null,
                null,
                null);
    }

    /**
     * Output level with a caller-chosen operation type and no publish or modelling settings.
     */
    public static MaterializedEntity createEntityForWrite(Entity underlyingEntity, PhysicalModel physicalModel, OutputOperationType outputOperationType) {
        return createEntityForOutput(underlyingEntity,
                physicalModel,
                null, // hash
                null, // publish model
                null, // PublishToThirdPartyServerModel
                outputOperationType,
                null,
                null,
                null);
    }

    /**
     * Durably-for-flow level uses the same field and result handling as
     * createEntityForEphemeralCache; only the level differs.
     */
    public static MaterializedEntity createEntityForDurablyForFlow(Entity underlyingEntity, PhysicalModel physicalModel, String hash) {
        ImmutableMap<String, LogicalField> fields = addSystemField(underlyingEntity, hash);
        return new MaterializedEntity(underlyingEntity.getName(),
                fields,
                MaterializationLevel.durablyForFlow,
                underlyingEntity,
                physicalModel,
                generateResultEntity(fields, underlyingEntity, physicalModel),
                hash,
                null,
                null,
                OutputOperationType.outputOperationTypeCreate, // output operation type
                null,
                null,
                null);
    }

    /**
     * Extract-only input level strips the HWM field from this entity and its result. It keeps the
     * underlying entity itself as previous, with the HWM column included if it had one.
     */
    public static MaterializedEntity createEntityForExtractOnlyInput(Entity underlyingEntity, PhysicalModel physicalModel, String hash) {
        ImmutableMap<String, LogicalField> fields = removeSystemFieldIfPresent(underlyingEntity);
        return new MaterializedEntity(underlyingEntity.getName(),
                fields,
                MaterializationLevel.extractOnlyInput,
                underlyingEntity,
                physicalModel,
                generateResultEntity(fields, underlyingEntity, physicalModel),
                hash,
                null,
                null,
                OutputOperationType.outputOperationTypeCreate, // output operation type
                null,
                null,
                null);
    }

    /**
     * Field handling is chosen from the level alone: output strips the HWM field and any other
     * level adds it. previous is always the unmodified underlying entity.
     */
    public static MaterializedEntity createUnrealisticEntityForTestsOnly(Entity underlyingEntity,
                                                                         MaterializationLevel materializationLevel,
                                                                         PhysicalModel physicalModel,
                                                                         String hash,
                                                                         PublishModel publishModel,
                                                                         PublishToThirdPartyServerModel publishToThirdPartyServerModel,
                                                                         ModellingOutput modellingOutput) {
        // Levels are compared by their level numbers, so any level that shares output's number is
        // treated as output.
        ImmutableMap<String, LogicalField> fields = (materializationLevel.level == MaterializationLevel.output.level) ? removeSystemFieldIfPresent(underlyingEntity) : addSystemField(underlyingEntity, hash);
        return new MaterializedEntity(underlyingEntity.getName(),
                fields,
                materializationLevel,
                underlyingEntity,
                physicalModel,
                generateResultEntity(fields, underlyingEntity, physicalModel),
                hash,
                publishModel,
                publishToThirdPartyServerModel,
                OutputOperationType.outputOperationTypeCreate, // output operation type
                modellingOutput,
                null,
                null);
    }


    /**
     * Turns one field into the form used in the result entity, choosing the handling by the
     * field's concrete type, then renames it to fieldName.
     */
    private static LogicalField convertToPhysical(LogicalField field, String entityName, String fieldName) {
        LogicalField retVal = field;
        if (retVal instanceof CalculatedField) {
            // check that the calculated field environment is valid
            CalculatedField calculatedField =  (CalculatedField) field;
            // Only a calculated field marked materialize becomes physical; other calculated fields
            // pass through unchanged.
            if (calculatedField.getCalculationType() == CalculationType.materialize) {
                retVal = new PhysicalField(
                        fieldName,
                        retVal.getDatatype(),
                        retVal.getCollation(),
                        retVal.isContainsNulls(),
                        retVal.getConstraints(),
                        retVal.getNodeId(),
                        retVal.getFieldId(),
                        entityName,
                        retVal.getOriginalNodeId(),
                        retVal.getOriginalOrdinal(),
                        retVal.getProps());
            }
            // This runs only when JVM assertions are enabled.
            assert calculatedField.validateEnvironment();
        } else if (retVal instanceof MappedField) {
            MappedField mappedField = (MappedField) field;
            // Unwraps the mapping and converts the field it points to; the rename step below
            // restores the mapped name.
            retVal = convertToPhysical(mappedField.getOriginalField(), entityName, fieldName);
        } else if (retVal instanceof PhysicalField) {
            PhysicalField physicalField = (PhysicalField) field;
            // Physical fields are copied with the entity name set to the result entity's name.
            retVal =
                    physicalField.toBuilder()
                            .setEntityName(entityName)
                            .build();
        } else if (retVal instanceof SystemField) {
            SystemField systemField = (SystemField) retVal;
            // A system field over a physical field is kept as is. Otherwise the wrapped field is
            // converted and rewrapped with the same system use and description.
            if (!(systemField.getOriginalField() instanceof PhysicalField)) {
                LogicalField physicalField = convertToPhysical(systemField.getOriginalField(), entityName, fieldName);
                retVal = new SystemField(systemField.getSystemUse(), physicalField, systemField.getDescription(), null);
            }
        }

        // Keeps each converted field's name equal to the name it came in with. For example, a
        // mapped field named Sales that wraps a physical field named amt comes back as a physical
        // field named Sales.
        if (!retVal.getName().equals(fieldName)) {
            retVal = (LogicalField) retVal.toBuilder()
                .setName(fieldName)
                .build();
        }

        return retVal;
    }

    /**
     * Keeps every map key and replaces each value with its converted form. The result is named
     * after the underlying entity and records that entity as the one that got materialized.
     */
    private static PhysicalEntity generateResultEntity(ImmutableMap<String, LogicalField> fields, Entity underlyingEntity, PhysicalModel physicalModel) {
        ImmutableMap.Builder<String, LogicalField> newFieldBuilder = ImmutableMap.builder();

        newFieldBuilder.putAll(Maps.transformValues(fields,
                field -> convertToPhysical(field, underlyingEntity.getName(), field.getName())));

        return new MaterializedPhysicalEntity(underlyingEntity.getName(),
                newFieldBuilder.build(), physicalModel, underlyingEntity);
    }

    /**
     * Returns the fields without the high-water-mark field, or the original map itself when there
     * is none.
     */
    public static ImmutableMap<String, LogicalField> removeSystemFieldIfPresent(Entity originalEntity) {
        LogicalField highwaterMarkField = SystemUseUtils.findHighWaterMarkColumn(originalEntity);
        if (highwaterMarkField == null) {
            return originalEntity.getFields();
        }

        ImmutableMap.Builder<String, LogicalField> newFieldBuilder = ImmutableMap.builder();
        for (Map.Entry<String, LogicalField> entry : originalEntity.getFields().entrySet()) {
            // Compares by reference, so only the exact field object that was found is dropped; the
            // remaining entries keep their order.
            if (entry.getValue() != highwaterMarkField) {
                newFieldBuilder.put(entry);
            }
        }

        return newFieldBuilder.build();
    }

    /**
     * Copies the underlying entity with only its fields replaced, so the entity used as previous
     * has the same fields as this one.
     */
    private static Entity generateEntityWithFields(ImmutableMap<String, LogicalField> fields, Entity underlyingEntity) {
        EntityBuilder entityBuilder = underlyingEntity.toBuilder();
        entityBuilder.setFields(fields);
        return entityBuilder.build();
    }

    public MaterializationLevel getMaterializationLevel() {
        return materializationLevel;
    }

    public Entity getPrevious() {
        return previous;
    }

    public PhysicalModel getPhysicalModel() {
        return physicalModel;
    }

    public String[] getPreMaterializationCommands() {
        return this.preMaterializationCommands;
    }

    public String[] getPostMaterializationCommands() {
        return this.postMaterializationCommands;
    }

    /**
     * With no result, this throws IllegalArgumentException unless the level's number is at or
     * below serialization's; otherwise previous is returned as the result.
     */
    public Entity getResult() {
        if (result == null) {
            Preconditions.checkArgument(materializationLevel.level <= MaterializationLevel.serialization.level);
            return getPrevious();
        }
        return result;
    }

    public String getHash() {
        return hash;
    }

    public PublishModel getPublishModel() {
        return publishModel;
    }

    public PublishToThirdPartyServerModel getPublishToThirdPartyServerModel() {
        return publishToThirdPartyServerModel;
    }

    public ModellingOutput getModellingOutput() {
        return modellingOutput;
    }

    public OutputOperationType getOutputOperationType() {
        return outputOperationType;
    }

    /**
     * The argument order differs from the constructor's: modelling output and operation type come
     * before the publish models, and hash comes near the end. Keep the two in step when adding a
     * value.
     */
    @Override
    public MaterializedEntityBuilder toBuilder() {
        return new MaterializedEntityBuilder(getName(),
                getFields(),
                materializationLevel,
                previous,
                physicalModel,
                result,
                modellingOutput,
                outputOperationType,
                publishModel,
                publishToThirdPartyServerModel,
                hash,
                preMaterializationCommands,
                postMaterializationCommands);
    }
}
