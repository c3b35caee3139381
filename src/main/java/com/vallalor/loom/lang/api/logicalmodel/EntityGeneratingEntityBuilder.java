/*
 * Builds an EntityGeneratingEntity, adding to the common entity properties the input entity and
 * the generator that will derive the real entity from it. build() freezes fields and
 * associatedNodeIds with Guava copies, which reject null maps, null lists and null entries.
 */
package com.vallalor.loom.lang.api.logicalmodel;

import java.util.List;
import java.util.Map;

public class EntityGeneratingEntityBuilder
    extends EntityBuilder {
  private Entity inputEntity;
  private EntityGenerator entityGenerator;

  /**
   * Name, rowLimit and randomSampling stay null, and fields and node ids start empty.
   */
  public EntityGeneratingEntityBuilder(
      Entity inputEntity,
      EntityGenerator entityGenerator) {
    this.inputEntity = inputEntity;
    this.entityGenerator = entityGenerator;
  }

  public EntityGeneratingEntityBuilder(
      String name,
      Map<String, LogicalField> fields,
      Entity inputEntity,
      EntityGenerator entityGenerator,
      Long rowLimit,
      Boolean randomSampling,
      List<String> associatedNodeIds) {
    super(name, fields, rowLimit, randomSampling, associatedNodeIds);
    this.inputEntity = inputEntity;
    this.entityGenerator = entityGenerator;
  }

  @Override
  public EntityGeneratingEntity build() {
    return new EntityGeneratingEntity(
            name,
            immutable(fields),
            rowLimit,
            randomSampling,
            immutable(associatedNodeIds),
            inputEntity,
            entityGenerator);
  }

  public EntityGeneratingEntityBuilder setInputEntity(Entity inputEntity) {
    this.inputEntity = inputEntity;
    return this;
  }
}
