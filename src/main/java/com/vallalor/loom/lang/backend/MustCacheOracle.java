/*
 * Decides whether an entity can be handed to the pipeliner now and, if so, which entity to run and
 * which cache hash goes with it. A MaterializedEntity is settled first by asking the
 * MaterializationManager whether its cache entry is written, which may move the check to its
 * previous entity. The private canUseEntity pair then walks down through calculated, remap and
 * data entities until a materialized entity decides the answer. Every cache lookup is keyed by an
 * entity hash plus the edit session's database name, or null without a session.
 */
package com.vallalor.loom.lang.backend;

import com.vallalor.loom.cache.CacheEntryImmutable;
import com.vallalor.loom.cache.CacheRequest;
import com.vallalor.loom.cache.CachingMaterializationManager;
import com.vallalor.loom.cache.MaterializationManager;
import com.vallalor.loom.common.FlowEditSession;
import com.vallalor.loom.lang.api.FieldClassification;
import com.vallalor.loom.lang.api.logicalmodel.CalculatedEntity;
import com.vallalor.loom.lang.api.logicalmodel.DataEntity;
import com.vallalor.loom.lang.api.logicalmodel.Entity;
import com.vallalor.loom.lang.api.logicalmodel.LogicalField;
import com.vallalor.loom.lang.api.logicalmodel.MaterializationLevel;
import com.vallalor.loom.lang.api.logicalmodel.MaterializedEntity;
import com.vallalor.loom.lang.api.logicalmodel.RemapEntity;
import com.vallalor.loom.lang.api.logicalmodel.SystemField;
import com.vallalor.loom.lang.api.utils.EntityWalker;
import com.vallalor.loom.lang.backend.entityTransforms.MaterializedEntityFinder;
import com.vallalor.structuredlogging.StructuredLogger;

import java.util.Optional;
import java.util.function.Predicate;

import org.apache.commons.lang3.tuple.ImmutablePair;

/**
 * This code checks to see if an entity is ready to be executed in the pipeliner. It returns the
 * run-able parent entity and the hash of the cache.
 */
public class MustCacheOracle {
  private static StructuredLogger structuredLogger = StructuredLogger.getLogger(MustCacheOracle.class);

  /**
   * Checks if the entity is ready to run in the pipeliner. Returns null if not ready. Returns the
   * runnable parent if so
   */
  public static ImmutablePair<Entity, String> entityReadyToRunNow(
      Entity entity, MaterializationManager materializationManager,
          FlowEditSession flowEditSession) {
    Entity entityToRun = entity;

    // For cached entities, make sure the specific cache is cached
    if (entity instanceof MaterializedEntity) {
      MaterializedEntity materializedEntity = (MaterializedEntity) entity;

      // A missing edit session gives a null database name; each method here that builds a
      // CacheRequest uses the same fallback.
      String currentSessionDbName = flowEditSession != null
              ? flowEditSession.getCurrentSessionDbName()
              : null;

      CacheRequest request = new CacheRequest(materializedEntity.getHash(), currentSessionDbName);
      boolean isCacheEntryWritten = materializationManager.hasWrittenEntry(request);

      // If the cache exists it is runnable, otherwise it depends on the materialization stategy to
      // determine
      if (isCacheEntryWritten) {
        // A written entry makes the entity runnable at any materialization level, and the hash is
        // read back from the request.
        return new ImmutablePair<>(materializedEntity, request.getNodeHash());
      } else if (materializedEntity.getMaterializationLevel() == MaterializationLevel.ephemerallyWritten
              || materializedEntity.getMaterializationLevel() == MaterializationLevel.none) {
        // An unwritten ephemeral or unmaterialized entry does not block: the check moves to the
        // previous entity, and that entity is what gets returned if it passes.
        entityToRun = materializedEntity.getPrevious();
      } else {
        // Any other level needs its cache written first, so the entity is not ready yet.
        return null;
      }
    }

    // The hash comes from the materialized entity reached at the bottom of the walk, not from
    // entityToRun; e.g. a CalculatedEntity with no aggregation or sort over a DataEntity whose
    // connection entity is materialized at level none yields (calculated entity, that materialized
    // entity's hash).
    String hash = canUseEntity(entityToRun, materializationManager, flowEditSession);
    if (hash == null) {
      return null;
    } else {
      return new ImmutablePair<>(entityToRun, hash);
    }
  }

  // return true if underlying MaterializedEntity has samples
  public static boolean isEntityCacheSampled(Entity readyEntity,
                                             CachingMaterializationManager materializationManager,
                                             FlowEditSession flowEditSession) {
    MaterializedEntityFinder entityFinder = new MaterializedEntityFinder();
    EntityWalker.walkEntity(readyEntity, entityFinder);
    if (entityFinder.getMaterializedEntities().isEmpty()) {
      return false;
    }
    // The finder's list is taken to end with the lowest materialized entity.
    MaterializedEntity materializedEntity = entityFinder.getMaterializedEntities()
            .get(entityFinder.getMaterializedEntities().size() - 1); // lowest materialized entity

    String currentSessionDbName = flowEditSession != null
            ? flowEditSession.getCurrentSessionDbName()
            : null;
    CacheRequest underlyingCacheRequest = new CacheRequest(materializedEntity.getHash(),
            currentSessionDbName);
    CacheEntryImmutable entry = materializationManager.getCachedResult(underlyingCacheRequest);
    // The entry is released right after the lookup; a missing entry counts as not sampled.
    materializationManager.doneUsing(underlyingCacheRequest);
    return entry != null && entry.isSampled();
  }

  private static String canUseEntity(
      Entity entity, MaterializationManager materializationManager, FlowEditSession flowEditSession) {
    String currentSessionDbName = flowEditSession != null
            ? flowEditSession.getCurrentSessionDbName()
            : null;
    return canUseEntity(entity, materializationManager::hasWrittenEntry, currentSessionDbName);
  }

  /**
   * Returns a usable hash or null, following one input per step: remaps to their input unless too
   * big to run through, data entities to their connection entity; other entity types give null.
   */
  private static String canUseEntity(      Entity entity, Predicate<CacheRequest> isMaterialized, String dbName) {
    if (entity instanceof CalculatedEntity) {
      return canUseCalculatedEntry((CalculatedEntity) entity, isMaterialized, dbName);
    } else if (entity instanceof MaterializedEntity) {
      MaterializedEntity materializedEntity = (MaterializedEntity) entity;
      if (materializedEntity.getMaterializationLevel() == MaterializationLevel.none) {
        return materializedEntity.getHash();
      } else {
        boolean isEphemeral = materializedEntity.getMaterializationLevel() == MaterializationLevel.ephemerallyWritten;
        CacheRequest request = new CacheRequest(materializedEntity.getHash(), dbName);
        // Level none passed without a lookup; otherwise only an ephemerally written entity with a
        // written entry passes.
        return isEphemeral && isMaterialized.test(request) ? materializedEntity.getHash() : null;
      }
    } else if (entity instanceof RemapEntity) {
      RemapEntity remapEntity = (RemapEntity) entity;
      return !MaterializedEntityFinder.isRemapTooBigToRunThrough(remapEntity)
          ? canUseEntity(remapEntity.getInputEntity(), isMaterialized, dbName)
          : null;
    } else if (entity instanceof DataEntity) {
      return canUseEntity(((DataEntity) entity).getConnectionEntity(), isMaterialized, dbName);
    } else {
      return null;
    }
  }

  private static String canUseCalculatedEntry( CalculatedEntity entity,
                                               Predicate<CacheRequest> isMaterialized, String dbName) {
    String retVal = null;
    // Aggregating entities, or ones with a non-empty sort order, give null; otherwise the
    // underlying entity decides.
    if (entity.getAggregation() == null) {
      boolean hasOrderBy = entity.getSortOrder() != null && !entity.getSortOrder().isEmpty();
      retVal = !hasOrderBy ? canUseEntity(entity.getUnderlyingEntity(), isMaterialized, dbName) : null;
    }
    return retVal;
  }

  /**
   * First SystemField classified as high watermark, in field-map iteration order, or null if none.
   */
  public static LogicalField findHighWatermarkField(Entity entity) {
    Optional<LogicalField> hwmField = entity
            .getFields()
            .values()
            .stream()
            .filter(
                    field -> field instanceof SystemField && field.getFieldClassification() == FieldClassification
                            .highwatermark)
            .findFirst();
    return hwmField.orElse(null);
  }
}
