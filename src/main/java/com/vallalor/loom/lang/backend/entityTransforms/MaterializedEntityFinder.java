/*
 * Walks down a chain of entities, collecting materialized entities until it reaches one that ends
 * the walk. shouldContinue decides for each entity whether to go further and latches isDone, which
 * stays true once set; onPhysicalEntity also sets it. Joins, unions, pivots, unpivots, external
 * and entity-generating entities end the walk, as do large remaps and calculated entities that
 * sort, aggregate, or lack a high-watermark field over an underlying entity that blocks. Each
 * materialized entity passed to onMaterializedEntity is appended to the list that
 * getMaterializedEntities returns.
 */
package com.vallalor.loom.lang.backend.entityTransforms;

import com.vallalor.loom.lang.api.logicalmodel.CalculatedEntity;
import com.vallalor.loom.lang.api.logicalmodel.Entity;
import com.vallalor.loom.lang.api.logicalmodel.EntityGeneratingEntity;
import com.vallalor.loom.lang.api.logicalmodel.ExternalEntity;
import com.vallalor.loom.lang.api.logicalmodel.JoinedEntity;
import com.vallalor.loom.lang.api.logicalmodel.LogicalField;
import com.vallalor.loom.lang.api.logicalmodel.MaterializationLevel;
import com.vallalor.loom.lang.api.logicalmodel.MaterializedEntity;
import com.vallalor.loom.lang.api.logicalmodel.PhysicalEntity;
import com.vallalor.loom.lang.api.logicalmodel.PivotEntity;
import com.vallalor.loom.lang.api.logicalmodel.RemapEntity;
import com.vallalor.loom.lang.api.logicalmodel.UnionEntity;
import com.vallalor.loom.lang.api.logicalmodel.UnpivotEntity;
import com.vallalor.loom.lang.api.utils.EntityListenerBase;
import com.vallalor.loom.lang.backend.MustCacheOracle;

import java.util.ArrayList;
import java.util.List;

public class MaterializedEntityFinder extends EntityListenerBase {
    /* Stop iterating at a remap entity whose total number of remapped values reaches this cutoff. */
    private static final int REMAP_CUTOFF = 1000;
    /**
     * Latched stop flag; nothing here resets it, so one instance serves a single walk.
     */
    boolean isDone = false;

    List<MaterializedEntity> materializedEntities = new ArrayList<>();

    public List<MaterializedEntity> getMaterializedEntities() {
        return materializedEntities;
    }

    /**
     * True when the entity blocks a calculated entity above it from materializing without a
     * watermark: physical, calculated and remap entities and materialized entities at level none
     * pass, while all others block, including materialized entities at any other level.
     */
    private boolean shouldStopAtEntity(Entity entity) {
        if (entity instanceof MaterializedEntity) {
            MaterializedEntity materializedEntity = (MaterializedEntity) entity;
            if (materializedEntity.getMaterializationLevel() == MaterializationLevel.none) {
                return false;
            }
        } else if (entity instanceof PhysicalEntity || entity instanceof CalculatedEntity || entity instanceof RemapEntity) {
            return false;
        }
        return true;
    }

    public boolean shouldContinue(Entity entity) {
        if (!isDone) {
            if (entity instanceof CalculatedEntity) {
                CalculatedEntity calculatedEntity = (CalculatedEntity) entity;
                LogicalField hwmField = MustCacheOracle.findHighWatermarkField(calculatedEntity);
                boolean hasOrderBy = calculatedEntity.getSortOrder() != null && !calculatedEntity.getSortOrder().isEmpty();
                boolean shouldStopAtEntity = shouldStopAtEntity(calculatedEntity.getUnderlyingEntity());
                boolean isAgg = calculatedEntity.getAggregation() != null;
                boolean doesntHaveHwm = hwmField == null;
                // if we have an hwm field, neither the underlying entity or ourself need to be cacheable to materialize
                isDone = hasOrderBy || isAgg || (doesntHaveHwm && shouldStopAtEntity);
            } else if (entity instanceof RemapEntity) {
                // For example, value lists of sizes 600 and 400 total 1000 and stop the walk,
                // while a total of 999 lets it continue.
                isDone = isRemapTooBigToRunThrough((RemapEntity) entity);
            } else {
                // Any other entity, such as a materialized or physical one, lets the walk go on.
                isDone = entity instanceof JoinedEntity || entity instanceof UnionEntity || entity instanceof UnpivotEntity ||
                        entity instanceof PivotEntity || entity instanceof ExternalEntity || entity instanceof EntityGeneratingEntity;
            }
        }
        return !isDone;
    }

    public Entity onJoinedEntity(JoinedEntity joinedEntity) {
        // only reached after the traversal has stopped
        assert isDone;
        return joinedEntity;
    }

    public Entity onMaterializedEntity(MaterializedEntity materializedEntity) {
        materializedEntities.add(materializedEntity);
        return materializedEntity;
    }

    public Entity onPhysicalEntity(PhysicalEntity physicalEntity) {
        isDone = true;
        return physicalEntity;
    }

    @Override
    public Entity onUnionEntity(UnionEntity unionEntity) {
        // only reached after the traversal has stopped
        assert isDone;
        return super.onUnionEntity(unionEntity);
    }

    /**
     * Sums the sizes of all value lists in the remap and compares the total with REMAP_CUTOFF; an
     * empty map gives 0 and never stops the walk.
     */
    public static boolean isRemapTooBigToRunThrough(RemapEntity remapEntity) {
        int remapSize = 0;
        for (List maps : remapEntity.getValues().values()) {
            remapSize += maps.size();
        }
        return remapSize >= REMAP_CUTOFF;
    }
}
