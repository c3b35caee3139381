/*
 * Collects the parts of a UnionEntity in mutable collections and turns them into one with build.
 * The name, row limit, random sampling flag and node ids live in the EntityBuilder base, which
 * this class reads and writes directly. Output fields are kept in a map keyed by field name, so
 * adding a field with an existing name replaces the earlier one.
 */
package com.vallalor.loom.lang.api.logicalmodel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UnionEntityBuilder extends EntityBuilder {

  private List<Entity> inputEntities;

  private Map<String, LogicalField> outputFields;

  private SamplingConfig samplingConfig;

  public UnionEntityBuilder(String name) {
    this.name = name;
    this.inputEntities = new ArrayList<>();
    this.outputFields = new HashMap<>();
    this.samplingConfig = null;
  }

  public UnionEntityBuilder addEntity(Entity input) {
    inputEntities.add(input);
    return this;
  }

  public UnionEntityBuilder addOutputField(LogicalField outputField) {
    // The key comes from the field itself, so removeOutputField must be given that same name.
    outputFields.put(outputField.getName(), outputField);
    return this;
  }

  public UnionEntityBuilder removeOutputField(String outputFieldName) {
    outputFields.remove(outputFieldName);
    return this;
  }

  /**
   * Returns the live list, so changes made through it reach the next build.
   */
  public List<Entity> getInputEntities() {
    return inputEntities;
  }

  public UnionEntityBuilder setSamplingConfig(SamplingConfig samplingConfig) {
    this.samplingConfig = samplingConfig;
    return this;
  }

  @Override
  public UnionEntity build() {
    final UnionEntity unionEntity = new UnionEntity(name,
            immutable(inputEntities),
            immutable(outputFields),
            getRowLimit(),
            getRandomSampling(),
            immutable(associatedNodeIds));
    // The UnionEntity constructor always sets the sampling config to null, so it has to be applied
    // after construction.
    unionEntity.setSamplingConfig(samplingConfig);

    return unionEntity;
  }
}
