package com.vallalor.loom.lang.api.logicalmodel;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;
import com.vallalor.loom.common.FlowEditSession;

// A special kind of entity that represents another entity that will be generated at runtime.
//
// The way this works is:
//    * inputEntity is the entity the generated entity is derived from.
//    * entityGenerator generates the actual entity from the input entity.
public class EntityGeneratingEntity extends Entity {
  private final Entity inputEntity;
  private final EntityGenerator entityGenerator;

  /**
   * Delegates on every call with the stored input entity; the generated entity is not cached here.
   */
  public Entity generateEntity(FlowEditSession edit) {
    return entityGenerator.generateEntity(edit, inputEntity);
  }

  public Entity getInputEntity() {
    return inputEntity;
  }

  /**
   * Package-private, so code outside this package creates instances through
   * EntityGeneratingEntityBuilder.
   */
  EntityGeneratingEntity(
    @JsonProperty("name") String name,
    @JsonProperty("fields") ImmutableMap<String, LogicalField> fields,
    @JsonProperty("rowLimit") Long rowLimit,
    @JsonProperty("randomSampling") Boolean randomSampling,
    @JsonProperty("associatedNodeIds") ImmutableList<String> associatedNodeIds,
    @JsonProperty("inputEntity") Entity inputEntity,
    @JsonProperty("entityGenerator") EntityGenerator entityGenerator) {
    super(name, fields, rowLimit, randomSampling, associatedNodeIds);
    this.inputEntity = inputEntity;
    this.entityGenerator = entityGenerator;
  }

  @Override
  public EntityGeneratingEntityBuilder toBuilder() {
    // The builder constructor takes inputEntity and entityGenerator before rowLimit, unlike the
    // Entity constructor order.
    return new EntityGeneratingEntityBuilder(
      getName(),
      getFields(),
      inputEntity,
      entityGenerator,
      getRowLimit(),
      getRandomSampling(),
      getAssociatedNodeIds());
  }
}
