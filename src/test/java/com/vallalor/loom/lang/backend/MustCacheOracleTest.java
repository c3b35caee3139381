/*
 * Exercises MustCacheOracle against a CachingMaterializationManager whose cache is filled through
 * the same calls a cache write makes. One test checks that a calculation over an ephemeral cache
 * output is not ready while nothing is cached. Once its input's hash is written, the calculation
 * is returned paired with that hash, and the input's sampled flag is reported. The other test
 * checks that a remap of one field with 1000 values is not returned as ready over a cached input,
 * while the same remap with 999 values is.
 */
package com.vallalor.loom.lang.backend;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;
import com.vallalor.loom.cache.CacheOperation;
import com.vallalor.loom.cache.CacheRequest;
import com.vallalor.loom.cache.CachingMaterializationManager;
import com.vallalor.loom.lang.api.logicalmodel.CalculatedEntity;
import com.vallalor.loom.lang.api.logicalmodel.Entity;
import com.vallalor.loom.lang.api.logicalmodel.LogicalModel;
import com.vallalor.loom.lang.api.logicalmodel.MaterializedEntity;
import com.vallalor.loom.lang.api.logicalmodel.PhysicalEntity;
import com.vallalor.loom.lang.api.logicalmodel.PhysicalField;
import com.vallalor.loom.lang.api.logicalmodel.RemapEntity;
import com.vallalor.loom.lang.api.physicalmodel.Connection;
import com.vallalor.loom.lang.api.physicalmodel.PhysicalModel;
import com.vallalor.loom.lang.api.physicalmodel.TableRelation;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import org.apache.commons.lang3.tuple.ImmutablePair;
import org.junit.jupiter.api.Test;

/** Which entity of a compiled logical model can run now, reading the results already cached. */
class MustCacheOracleTest {
  /**
   * One physical model serves as both the input's source table and the table recorded for each
   * ephemeral cache entry built below.
   */
  private static final PhysicalModel ORDERS_TABLE = new PhysicalModel(
      new Connection(false, "excel-direct.1", "orders.xlsx", ImmutableMap.of("class", "excel-direct")),
      TableRelation.builder("orders").setTable("[Orders$]").build(), null);

  private static MaterializedEntity cachedInput() {
    PhysicalEntity orders = new PhysicalEntity("orders", ImmutableMap.of("Region",
        new PhysicalField("Region", "string", null, true, null, "input1", "input1Region", "orders",
            "input1", 0, ImmutableMap.of())), ORDERS_TABLE, null, null, null, ImmutableList.of("input1"), null);
    // The hash given here is the key the cache entry is written under and the value
    // entityReadyToRunNow reports as the right side of its pair.
    return MaterializedEntity.createEntityForEphemeralCache(orders, ORDERS_TABLE, "input1-hash");
  }

  /** Writes the entity's cache through a cache operation, as the select-into executor does. */
  private static void writeCache(CachingMaterializationManager manager, MaterializedEntity entity, boolean sampled) {
    // The calls run in the order begin, prepare the entry under the operation id, start the write,
    // set the sampled flag, complete with a row count, release. The two asserted booleans make a
    // refused write fail here instead of showing up later as a null from the oracle.
    CacheOperation operation = manager.beginOperation(null);
    CacheRequest request = new CacheRequest(entity.getHash(), operation.getDbName());
    manager.prepareNewCacheEntry(request, new LogicalModel(entity), operation.getOperationId());
    assertTrue(operation.startCacheWrite(request));
    operation.setIsSampled(request, sampled);
    assertTrue(operation.completeCacheWrite(request, 100));
    operation.release();
  }

  @Test
  void aStepRunsFromItsInputOnceTheInputIsCachedAndReportsTheInputSampling() {
    CachingMaterializationManager manager = new CachingMaterializationManager(HyperTempDbProvider.INSTANCE);
    MaterializedEntity input = cachedInput();
    CalculatedEntity clean = CalculatedEntity.builder(input).build();
    MaterializedEntity output = MaterializedEntity.createEntityForEphemeralCache(clean, ORDERS_TABLE, "clean1-hash");

    // Nothing is cached yet, so no entity is ready and the result is null.
    assertNull(MustCacheOracle.entityReadyToRunNow(output, manager, null));

    writeCache(manager, input, true);
    ImmutablePair<Entity, String> ready = MustCacheOracle.entityReadyToRunNow(output, manager, null);

    // The ready entity is the calculation itself, not the cache wrapper around it, paired with the
    // hash of the input it will read. The input was written with sampled set to true, so
    // isEntityCacheSampled reports true.
    assertSame(clean, ready.left);
    assertEquals("input1-hash", ready.right);
    assertTrue(MustCacheOracle.isEntityCacheSampled(ready.left, manager, null));
  }

  @Test
  void aRemapOfAThousandValuesIsNotRunThrough() {
    CachingMaterializationManager manager = new CachingMaterializationManager(HyperTempDbProvider.INSTANCE);
    MaterializedEntity input = cachedInput();
    writeCache(manager, input, false);
    // Keys R0 to R999 each map to a single value, so the remap holds exactly 1000 entries.
    Map<String, List<String>> values = IntStream.range(0, 1000).boxed()
        .collect(Collectors.toMap(i -> "R" + i, i -> Collections.singletonList("r" + i)));
    RemapEntity remap = RemapEntity.builder(input).setBeforeRemapFieldName("Region")
        .setFieldName("Region").setValues(values).build();

    // With 1000 values the remap is not ready even though its input is cached. Removing R0 leaves
    // 999, and the rebuilt remap is then ready on input1-hash, so the cut-off lies between 999 and
    // 1000 values.
    assertNull(MustCacheOracle.entityReadyToRunNow(remap, manager, null));
    values.remove("R0");
    assertEquals("input1-hash", MustCacheOracle.entityReadyToRunNow(
        remap.toBuilder().setValues(values).build(), manager, null).right);
  }
}
