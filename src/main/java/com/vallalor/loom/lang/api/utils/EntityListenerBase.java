package com.vallalor.loom.lang.api.utils;

import com.vallalor.loom.lang.api.logicalmodel.CalculatedEntity;
import com.vallalor.loom.lang.api.logicalmodel.DataEntity;
import com.vallalor.loom.lang.api.logicalmodel.Entity;
import com.vallalor.loom.lang.api.logicalmodel.EntityGeneratingEntity;
import com.vallalor.loom.lang.api.logicalmodel.ExternalEntity;
import com.vallalor.loom.lang.api.logicalmodel.JoinedEntity;
import com.vallalor.loom.lang.api.logicalmodel.MaterializedEntity;
import com.vallalor.loom.lang.api.logicalmodel.PhysicalEntity;
import com.vallalor.loom.lang.api.logicalmodel.PivotEntity;
import com.vallalor.loom.lang.api.logicalmodel.RemapEntity;
import com.vallalor.loom.lang.api.logicalmodel.UnionEntity;
import com.vallalor.loom.lang.api.logicalmodel.UnpivotEntity;

/**
 * Listener of an {@link EntityWalker} walk. shouldContinue is asked before an entity's inputs are
 * walked; the on-method of the entity's kind is called after them, with the entity rebuilt on the
 * inputs the walk returned, and its result replaces the entity. Each method keeps the entity as
 * it is unless overridden.
 */
public abstract class EntityListenerBase {

  /** False to leave the inputs of this entity unwalked; its on-method is still called. */
  public boolean shouldContinue(Entity entity) {
    return true;
  }

  public Entity onCalculatedEntity(CalculatedEntity calculatedEntity) {
    return calculatedEntity;
  }

  public Entity onPhysicalEntity(PhysicalEntity physicalEntity) {
    return physicalEntity;
  }

  public Entity onUnionEntity(UnionEntity unionEntity) {
    return unionEntity;
  }

  public Entity onJoinedEntity(JoinedEntity joinedEntity) {
    return joinedEntity;
  }

  public Entity onMaterializedEntity(MaterializedEntity materializedEntity) {
    return materializedEntity;
  }

  public Entity onPivotEntity(PivotEntity pivotEntity) {
    return pivotEntity;
  }

  public Entity onUnpivotEntity(UnpivotEntity unpivotEntity) {
    return unpivotEntity;
  }

  public Entity onRemapEntity(RemapEntity remapEntity) {
    return remapEntity;
  }

  public Entity onDataEntity(DataEntity dataEntity) {
    return dataEntity;
  }

  public Entity onEntityGeneratingEntity(EntityGeneratingEntity entity) {
    return entity;
  }

  public Entity onExternalEntity(ExternalEntity externalEntity) {
    return externalEntity;
  }
}
