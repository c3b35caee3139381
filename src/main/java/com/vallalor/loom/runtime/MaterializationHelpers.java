/*
 * Static helpers that sort entities for materialization by their connection's "class" attribute
 * and their materialization level, and that rewrite entity chains around extracts. Several methods
 * walk down through CalculatedEntity layers with getUnderlyingEntity to reach a PhysicalEntity or
 * MaterializedEntity. The two static connection-class sets are shared state: one drives
 * isNonMaterializableEntity, the other drives isEntityRequiringExtract, which in turn gates
 * getPhysicalEntityForExtract and getUnderlyingMaterializedExtractEntity. File helpers prepare
 * output paths, and getHashForExtractTable keys shared input extracts.
 */
package com.vallalor.loom.runtime;

import com.google.common.annotations.VisibleForTesting;
import com.google.common.collect.ImmutableMap;
import com.vallalor.loom.doc.fileformat.InputAnalysisNode;
import com.vallalor.loom.doc.fileformat.Node;
import com.vallalor.loom.doc.fileformat.NodeBaseType;
import com.vallalor.loom.lang.api.logicalmodel.CalculatedEntity;
import com.vallalor.loom.lang.api.logicalmodel.CalculatedEntityBuilder;
import com.vallalor.loom.lang.api.logicalmodel.Entity;
import com.vallalor.loom.lang.api.logicalmodel.LogicalField;
import com.vallalor.loom.lang.api.logicalmodel.MaterializationLevel;
import com.vallalor.loom.lang.api.logicalmodel.MaterializedEntity;
import com.vallalor.loom.lang.api.logicalmodel.PhysicalEntity;
import com.vallalor.loom.lang.api.logicalmodel.UnionEntity;
import com.vallalor.loom.lang.api.physicalmodel.Connection;
import com.vallalor.loom.lang.api.physicalmodel.PhysicalModel;
import com.vallalor.loom.lang.frontend.JsonHashProvider;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import javax.annotation.Nonnull;

import org.apache.commons.io.FileUtils;

public class MaterializationHelpers {

    /**
     * Shared by every caller of getHashForExtractTable.
     */
    static JsonHashProvider jsonHashProvider = new JsonHashProvider();

    /**
     * Because the set is static, clearing it affects the whole JVM: from then on
     * isNonMaterializableEntity returns false for every entity.
     */
    @VisibleForTesting
    public static void disableShadowExtractOptimization() {
        ENTITY_CLASSES_WITH_SHADOW_EXTRACTS.clear();
    }

    /**
     * Connection classes used to classify input entities:
     *   1) ENTITY_CLASSES_WITH_SHADOW_EXTRACTS contains connection classes whose input entities are treated
     *      as non-materializable
     *   2) ENTITY_CLASSES_REQUIRING_INPUT_EXTRACT contains connection classes whose input entities require an extract
     */
    @Nonnull
    static Set<String> ENTITY_CLASSES_WITH_SHADOW_EXTRACTS = new HashSet<String>() {{
        // Entries are compared exactly, case included, against a connection's "class" attribute
        // value.
        add("textscan");
        add("excel-direct");
    }};

    /*
     * For these connection classes (salesforce, sharepoint), the original input entity
     * needs to be extracted.
     */
    @Nonnull
    private static Set<String> ENTITY_CLASSES_REQUIRING_INPUT_EXTRACT = new HashSet<String>() {{
        add("salesforce");
        add("sharepoint");
    }};

    /**
     * True only when the "class" attribute is exactly "dataengine"; a missing attribute gives
     * false. The entity must have a physical model with a connection.
     */
    static boolean isDataEngineConnection(MaterializedEntity outputEntity) {
        PhysicalModel physicalModel = outputEntity.getPhysicalModel();
        ImmutableMap<String, String> attributes = physicalModel.getConnection().getConnectionAttributes();
        String attrClass = attributes.get("class");
        if (attrClass != null && attrClass.equals("dataengine")) {
            return true;
        }
        return false;
    }

    /**
     * Same check as isDataEngineConnection, but for the class "hyper".
     */
    static boolean isHyperConnection(MaterializedEntity outputEntity) {
        PhysicalModel physicalModel = outputEntity.getPhysicalModel();
        ImmutableMap<String, String> attributes = physicalModel.getConnection().getConnectionAttributes();
        String attrClass = attributes.get("class");
        if (attrClass != null && attrClass.equals("hyper")) {
            return true;
        }
        return false;
    }

    public static boolean isOutputEntity(MaterializedEntity entity) {
        return entity.getMaterializationLevel() == MaterializationLevel.output;
    }

    public static boolean isExtractOnlyInputEntity(MaterializedEntity entity) {
        return entity.getMaterializationLevel() == MaterializationLevel.extractOnlyInput;
    }

    /**
     * Readies a path for a fresh write by creating missing parent directories and deleting any
     * existing file. If the file has no parent, as with a bare relative name, neither step runs
     * and an existing file stays. Returns the same File so calls can be chained; failures surface
     * as IOException.
     */
    public static File assureFileNotThere(File file) throws IOException {
        File parentFile = file.getParentFile();
        if(parentFile != null) {
            FileUtils.forceMkdir(parentFile);
            if(file.exists()) {
                FileUtils.forceDelete(file);
            }
        }
        return file;
    }

    /**
     * Null when the connection has no ":loom-output-tds-file" attribute; otherwise the path is
     * canonicalized, which resolves relative parts against the working directory and can throw
     * IOException.
     */
    static String outputTdsFilePathFromModel(PhysicalModel physicalModel) throws IOException {
        String path = physicalModel.getConnection().getConnectionAttributes().getOrDefault(":loom-output-tds-file", null);
        return path != null ? new File(path).getCanonicalFile().getAbsolutePath() : null;
    }

    /**
     * Descends through CalculatedEntity layers until it reaches a non-calculated entity. Example:
     * a Calculated entity over another Calculated entity over a PhysicalEntity whose class is
     * "textscan" matches the shadow-extract set. A chain that ends in anything other than a
     * PhysicalEntity, or a null entity, gives false.
     */
    private static boolean isInputEntityMatchingConnectionClass(Entity entity, Set<String> matchingClasses) {
        while (entity != null && entity instanceof CalculatedEntity) {
            entity = ((CalculatedEntity)entity).getUnderlyingEntity();    // unroll CalculatedEntities
            if (entity instanceof PhysicalEntity) {
                break;
            }
        }
        if (entity != null && entity instanceof PhysicalEntity) {
            PhysicalModel physicalModel = ((PhysicalEntity)entity).getPhysicalModel();
            Connection conn = physicalModel.getConnection();
            // A connection with no "class" attribute counts as no match.
            if (conn.getConnectionAttributes().containsKey("class")) {
                String connectionClass = conn.getConnectionAttributes().get("class");
                return matchingClasses.contains(connectionClass);
            }
            else {
                return false;
            }
        }
        else {
            // No underlying physical entity was found
            return false;
        }
    }

    public static boolean isNonMaterializableEntity(Entity entity) {
        return isInputEntityMatchingConnectionClass(entity, ENTITY_CLASSES_WITH_SHADOW_EXTRACTS);
    }

    public static boolean isEntityRequiringExtract(Entity entity) {
        return isInputEntityMatchingConnectionClass(entity, ENTITY_CLASSES_REQUIRING_INPUT_EXTRACT);
    }

    /**
     * Only plain input nodes count: the base type must be input and the node must not be an
     * InputAnalysisNode. For a UnionEntity, only its first input entity is checked.
     */
    public static boolean isNonMaterializableInputEntity(Entity entity, Node node) {
        if (node.getBaseType() == NodeBaseType.input &&
            !(node instanceof InputAnalysisNode)) {
            if (entity instanceof UnionEntity) {
                entity = ((UnionEntity) entity).getInputEntities().get(0);
            }
            return isNonMaterializableEntity(entity);
        }
        return false;
    }

    /*
     ** For entities that might contain the data as CalculatedEntities,
     ** get the underlying PhysicalEntity
     */
    public static PhysicalEntity getPhysicalEntityForExtract(Entity entity) {
        // See if this entity or its inputs require an extracted input.
        if (isEntityRequiringExtract(entity)) {
            // The check above ran this same descent and found a PhysicalEntity, so the walk here
            // normally ends on that entity; the null returns cover entities that need no extract.
            while(entity instanceof CalculatedEntity){
                entity = ((CalculatedEntity)entity).getUnderlyingEntity();
                if (entity instanceof PhysicalEntity) {
                    break;
                }
            }
            if (entity instanceof PhysicalEntity) {
                return (PhysicalEntity)entity;
            }
            return null;
        }
        return null;
    }

    /**
     * Rebuilds a calculated chain with its innermost PhysicalEntity replaced by
     * materializedEntity. Example: A (fields x, y, z) over B over physical P, with fieldsToRemove
     * {z}: A's copy drops z, B's copy drops z if present, and B's copy now sits on
     * materializedEntity. Any other entity type, at any depth, is returned unchanged, so the chain
     * keeps whatever lies below it. fieldsToRemove must not be null.
     */
    public static Entity replaceContainedPhysicalEntityWithMaterializedEntity(Entity containingEntity,
                                                                              Entity materializedEntity,
                                                                              Set<String> fieldsToRemove) {
        if (containingEntity instanceof PhysicalEntity) {
            return materializedEntity;
        }
        else if (containingEntity instanceof CalculatedEntity) {
            CalculatedEntityBuilder entityBuilder = ((CalculatedEntity) containingEntity).toBuilder();
            if (fieldsToRemove.size() > 0) {
                // Removals are made on a copy, not on the map that getFields returns.
                HashMap<String, LogicalField> newContainingEntityFields = new HashMap<String, LogicalField>(containingEntity.getFields());
                for (String fieldName : fieldsToRemove) {
                    newContainingEntityFields.remove(fieldName);
                }
                entityBuilder.setFields(newContainingEntityFields);
            }
            Entity underlyingEntity = ((CalculatedEntity) containingEntity).getUnderlyingEntity();
            if (underlyingEntity instanceof PhysicalEntity) {
                // don't need to propagate calculations if true
                return entityBuilder.setUnderlyingEntity(materializedEntity).build();
            } else {
                return entityBuilder.setUnderlyingEntity(replaceContainedPhysicalEntityWithMaterializedEntity(
                        underlyingEntity,
                        materializedEntity,
                        fieldsToRemove
                )).build();
            }
        }
        return containingEntity;
    }

    /*
     ** For entities that might be a MaterializedEntity with CalculatedEntities
     ** above an extract.  Returns the underlying MaterializedEntity if it has a level
     ** of extractOnlyInput and requires an extract, otherwise null
     */
    public static MaterializedEntity getUnderlyingMaterializedExtractEntity(Entity entity) {
        // Steps past an outer MaterializedEntity to its previous entity first, so that outer
        // entity itself is never the result; then unwraps every CalculatedEntity layer.
        if (entity instanceof MaterializedEntity) {
            entity = ((MaterializedEntity)entity).getPrevious();
        }
        while(entity instanceof CalculatedEntity){
            entity = ((CalculatedEntity)entity).getUnderlyingEntity();
        }
        // Matches only an extract-only input whose previous entity resolves to a connection class
        // that needs an input extract, such as "salesforce".
        if (entity instanceof MaterializedEntity &&
            MaterializationHelpers.isExtractOnlyInputEntity((MaterializedEntity)entity) &&
            MaterializationHelpers.isEntityRequiringExtract(((MaterializedEntity)entity).getPrevious())
            ) {
            return (MaterializedEntity)entity;
        }
        else {
            return null;
        }
    }


    /**
     * Get a hash of the PhysicalModel object of this shared input extract
     *
     * @param entity the physical entity
     * @return a comprehensive identifier for this extract
     */
    public static String getHashForExtractTable(PhysicalEntity entity) {
        // The key depends only on the physical model, so entities with equal models get the same
        // extract identifier.
        return jsonHashProvider.hashPhysicalModel(entity.getPhysicalModel());
    }
}
