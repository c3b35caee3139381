/*
 * Abstract base for entities whose row shape is an output schema produced from an input entity by
 * processing outside this model; subclasses supply toBuilder.
 */
package com.vallalor.loom.lang.api.logicalmodel;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;

// External entity that requires processing by an external service.
public abstract class ExternalEntity extends Entity {

  @JsonProperty("inputEntity") private final Entity inputEntity;

  @JsonCreator
  public ExternalEntity(
      @JsonProperty("name") String name,
      @JsonProperty("inputEntity") Entity inputEntity,
      @JsonProperty("outputSchema") ImmutableMap<String, LogicalField> outputSchema,
      Long rowLimit,
      ImmutableList<String> associatedNodeIds) {
    // The output schema becomes the entity's field map, and randomSampling is always null for
    // these entities.
    super(name, outputSchema, rowLimit, null, associatedNodeIds);

    this.inputEntity = inputEntity;
  }

  public Entity getInputEntity() {
    return inputEntity;
  }

  @Override
  public abstract ExternalEntityBuilder toBuilder();
}
