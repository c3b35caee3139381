/*
 * Models a union of several input entities as an Entity, keeping the inputs as an immutable list
 * and an optional sampling config beside the fields the Entity constructor takes. Instances come
 * from the JSON constructor or from UnionEntityBuilder.build, and toBuilder copies one back into a
 * builder so it can be changed and rebuilt. The sampling config is not a constructor argument: it
 * starts null and is filled in afterwards through setSamplingConfig, which changes the instance in
 * place.
 */
package com.vallalor.loom.lang.api.logicalmodel;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;

public class UnionEntity extends Entity {
  /**
   * Set only by the constructor and exposed through getInputEntities.
   */
  private ImmutableList<Entity> inputEntities;

  @JsonProperty
  private SamplingConfig samplingConfig;

  @JsonCreator
  public UnionEntity(@JsonProperty("name") String name,
                     @JsonProperty("inputEntities") ImmutableList<Entity> inputEntities,
                     @JsonProperty("outputFields") ImmutableMap<String, LogicalField> outputFields,
                     @JsonProperty("rowLimit") Long rowLimit,
                     @JsonProperty("randomSampling") Boolean randomSampling,
                     @JsonProperty("associatedNodeIds") ImmutableList<String> associatedNodeIds) {
    super(name, outputFields, rowLimit, randomSampling, associatedNodeIds);
    this.inputEntities = inputEntities;
    // There is no constructor parameter for the sampling config, so it starts null here and is
    // applied later, as UnionEntityBuilder.build does through setSamplingConfig.
    this.samplingConfig = null;
  }

  public static UnionEntityBuilder builder(String name) {
    return new UnionEntityBuilder(name);
  }

  public ImmutableList<Entity> getInputEntities() {
    return inputEntities;
  }

  /**
   * Only the name, inputs, output fields, sampling config, node ids, row limit and random sampling
   * go into the builder. The builder keys fields by their own names, so two fields sharing a name
   * collapse to the last one.
   */
  @Override
  public UnionEntityBuilder toBuilder() {
    final UnionEntityBuilder builder = new UnionEntityBuilder(this.getName());
    // Inputs are added in list order, so the rebuilt union keeps the same input order.
    for (final Entity inputEntity : inputEntities) {
      builder.addEntity(inputEntity);
    }
    for (final LogicalField entry : getFields().values()) {
      builder.addOutputField(entry);
    }
    builder.setSamplingConfig(this.samplingConfig);
    builder.setAssociatedNodeIds(getAssociatedNodeIds());
    builder.setRowLimit(getRowLimit());
    builder.setRandomSampling(getRandomSampling());
    return builder;
  }

  /**
   * Changes this instance and returns the same object for chaining, so every holder of the
   * reference sees the new config.
   */
  public UnionEntity setSamplingConfig(SamplingConfig samplingConfig) {
    this.samplingConfig = samplingConfig;
    return this;
  }

  public SamplingConfig getSamplingConfig() {
    return this.samplingConfig;
  }

}
