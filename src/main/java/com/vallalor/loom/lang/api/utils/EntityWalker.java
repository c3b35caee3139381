/*
 * Rebuilds a tree of entities bottom up. walkEntity asks the listener whether to descend, walks
 * each input of the entity's kind recursively, then hands the entity to the listener method of its
 * kind, whose return value becomes the result. Change is detected by reference alone: an entity is
 * rebuilt through its builder only when some input came back as a different object, so a listener
 * that returns everything unchanged leaves the whole tree identical. Nothing is remembered between
 * calls, so an input reached through two parents is walked and reported once per path.
 */
package com.vallalor.loom.lang.api.utils;

import com.vallalor.loom.lang.api.logicalmodel.CalculatedEntity;
import com.vallalor.loom.lang.api.logicalmodel.DataEntity;
import com.vallalor.loom.lang.api.logicalmodel.Entity;
import com.vallalor.loom.lang.api.logicalmodel.EntityGeneratingEntity;
import com.vallalor.loom.lang.api.logicalmodel.ExternalEntity;
import com.vallalor.loom.lang.api.logicalmodel.Join;
import com.vallalor.loom.lang.api.logicalmodel.JoinedEntity;
import com.vallalor.loom.lang.api.logicalmodel.JoinedEntityBuilder;
import com.vallalor.loom.lang.api.logicalmodel.MaterializedEntity;
import com.vallalor.loom.lang.api.logicalmodel.PhysicalEntity;
import com.vallalor.loom.lang.api.logicalmodel.PivotEntity;
import com.vallalor.loom.lang.api.logicalmodel.RemapEntity;
import com.vallalor.loom.lang.api.logicalmodel.UnionEntity;
import com.vallalor.loom.lang.api.logicalmodel.UnionEntityBuilder;
import com.vallalor.loom.lang.api.logicalmodel.UnpivotEntity;

import java.util.List;

/**
 * Walks an entity and its inputs depth first. For each entity the listener is asked whether to
 * walk its inputs; the inputs' results replace them (the entity is rebuilt only if one changed);
 * then the listener's method for the entity's kind gives the entity's result.
 */
public class EntityWalker {

  public static Entity walkEntity(Entity entity, EntityListenerBase listener) {
    // A false answer skips the inputs only; the entity itself still reaches the listener through
    // notify.
    Entity walked = listener.shouldContinue(entity) ? walkInputs(entity, listener) : entity;
    return notify(walked, listener);
  }

  private static Entity walkInputs(Entity entity, EntityListenerBase listener) {
    // The first matching instanceof branch wins, so the order of branches decides the case for an
    // entity that is an instance of more than one of these kinds.
    if (entity instanceof CalculatedEntity) {
      CalculatedEntity calculated = (CalculatedEntity) entity;
      Entity input = walkEntity(calculated.getUnderlyingEntity(), listener);
      // Compared by identity, not equals: an unchanged input keeps the original entity, which in
      // turn lets its parent skip a rebuild.
      return input == calculated.getUnderlyingEntity() ? entity
          : calculated.toBuilder().setUnderlyingEntity(input).build();
    } else if (entity instanceof UnionEntity) {
      UnionEntity union = (UnionEntity) entity;
      UnionEntityBuilder builder = union.toBuilder();
      // The walked inputs are written back into the list got from the builder, and build is called
      // only when at least one came back as a new object.
      List<Entity> inputs = builder.getInputEntities();
      boolean changed = false;
      for (int i = 0; i < inputs.size(); i++) {
        Entity input = walkEntity(inputs.get(i), listener);
        // Once any input differs, changed stays true, while the later inputs are still walked.
        changed |= input != inputs.get(i);
        inputs.set(i, input);
      }
      return changed ? builder.build() : entity;
    } else if (entity instanceof JoinedEntity) {
      JoinedEntity joined = (JoinedEntity) entity;
      JoinedEntityBuilder builder = joined.toBuilder();
      // The base entity is walked before the right side of each join, in join order. Only the
      // relationship's right side is walked; the rest of each join is kept.
      Entity base = walkEntity(joined.getBaseEntity(), listener);
      boolean changed = base != joined.getBaseEntity();
      builder.setBaseEntity(base);
      List<Join> joins = builder.getJoins();
      for (int i = 0; i < joins.size(); i++) {
        Join join = joins.get(i);
        Entity rhs = walkEntity(join.getRelationship().getRhs(), listener);
        if (rhs != join.getRelationship().getRhs()) {
          changed = true;
          // A join is rebuilt only when its own right side changed; the others stay as they were
          // in the builder's list.
          joins.set(i, join.toBuilder()
              .setRelationship(join.getRelationship().toBuilder().setRhs(rhs).build()).build());
        }
      }
      return changed ? builder.build() : entity;
    } else if (entity instanceof MaterializedEntity) {
      // A materialized entity wraps the entity it is materialized from.
      MaterializedEntity materialized = (MaterializedEntity) entity;
      Entity previous = walkEntity(materialized.getPrevious(), listener);
      return previous == materialized.getPrevious() ? entity
          : materialized.toBuilder().setPrevious(previous).build();
    } else if (entity instanceof PivotEntity) {
      PivotEntity pivot = (PivotEntity) entity;
      Entity input = walkEntity(pivot.getUnderlyingEntity(), listener);
      return input == pivot.getUnderlyingEntity() ? entity
          : pivot.toBuilder().setUnderlyingEntity(input).build();
    } else if (entity instanceof UnpivotEntity) {
      UnpivotEntity unpivot = (UnpivotEntity) entity;
      Entity input = walkEntity(unpivot.getUnderlyingEntity(), listener);
      return input == unpivot.getUnderlyingEntity() ? entity
          : unpivot.toBuilder().setUnderlyingEntity(input).build();
    } else if (entity instanceof RemapEntity) {
      RemapEntity remap = (RemapEntity) entity;
      Entity input = walkEntity(remap.getInputEntity(), listener);
      return input == remap.getInputEntity() ? entity
          : remap.toBuilder().setInputEntity(input).build();
    } else if (entity instanceof DataEntity) {
      DataEntity data = (DataEntity) entity;
      // A data entity without a connection entity has no input to walk.
      if (data.getConnectionEntity() == null) {
        return entity;
      }
      Entity input = walkEntity(data.getConnectionEntity(), listener);
      return input == data.getConnectionEntity() ? entity
          : data.toBuilder().setConnectionEntity(input).build();
    } else if (entity instanceof EntityGeneratingEntity) {
      EntityGeneratingEntity generating = (EntityGeneratingEntity) entity;
      Entity input = walkEntity(generating.getInputEntity(), listener);
      return input == generating.getInputEntity() ? entity
          : generating.toBuilder().setInputEntity(input).build();
    } else if (entity instanceof ExternalEntity) {
      ExternalEntity external = (ExternalEntity) entity;
      Entity input = walkEntity(external.getInputEntity(), listener);
      return input == external.getInputEntity() ? entity
          : external.toBuilder().setInputEntity(input).build();
    }
    // Any other kind, physical entities included, has no inputs walked here.
    return entity;
  }

  /**
   * Dispatches to the listener's method for the entity's kind, again taking the first matching
   * branch.
   */
  private static Entity notify(Entity entity, EntityListenerBase listener) {
    if (entity instanceof CalculatedEntity) {
      return listener.onCalculatedEntity((CalculatedEntity) entity);
    } else if (entity instanceof PhysicalEntity) {
      return listener.onPhysicalEntity((PhysicalEntity) entity);
    } else if (entity instanceof UnionEntity) {
      return listener.onUnionEntity((UnionEntity) entity);
    } else if (entity instanceof JoinedEntity) {
      return listener.onJoinedEntity((JoinedEntity) entity);
    } else if (entity instanceof MaterializedEntity) {
      return listener.onMaterializedEntity((MaterializedEntity) entity);
    } else if (entity instanceof PivotEntity) {
      return listener.onPivotEntity((PivotEntity) entity);
    } else if (entity instanceof UnpivotEntity) {
      return listener.onUnpivotEntity((UnpivotEntity) entity);
    } else if (entity instanceof RemapEntity) {
      return listener.onRemapEntity((RemapEntity) entity);
    } else if (entity instanceof DataEntity) {
      return listener.onDataEntity((DataEntity) entity);
    } else if (entity instanceof EntityGeneratingEntity) {
      return listener.onEntityGeneratingEntity((EntityGeneratingEntity) entity);
    } else if (entity instanceof ExternalEntity) {
      return listener.onExternalEntity((ExternalEntity) entity);
    }
    // An entity of none of these kinds is returned as it is, without calling the listener.
    return entity;
  }
}
