package com.vallalor.loom.lang.api.logicalmodel;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.common.collect.ImmutableSet;

/**
 * Incremental refresh that reads the input rows whose control field is above the largest value
 * the output already holds (in its output field). The value is resolved before the run.
 */
public class IncrementalMaxOutputStrategy implements IncrementalConfig {
  @JsonProperty("controlField") private final String controlField;
  @JsonProperty("outputNodeId") private final String outputNodeId;
  @JsonProperty("outputField") private final String outputField;
  @JsonProperty("inputNodeName") private final String inputNodeName;
  @JsonProperty("wildcardUnionIncrementalFields")
  private final ImmutableSet<String> wildcardUnionIncrementalFields;
  @JsonProperty("resolvedValue") private final String resolvedValue;
  @JsonProperty("shouldApplyIncremental") private final boolean shouldApplyIncremental;

  public IncrementalMaxOutputStrategy(String controlField, String outputNodeId,
      String outputField, String inputNodeName,
      ImmutableSet<String> wildcardUnionIncrementalFields) {
    this(controlField, outputNodeId, outputField, inputNodeName, wildcardUnionIncrementalFields,
        null, true);
  }

  @JsonCreator
  public IncrementalMaxOutputStrategy(@JsonProperty("controlField") String controlField,
      @JsonProperty("outputNodeId") String outputNodeId,
      @JsonProperty("outputField") String outputField,
      @JsonProperty("inputNodeName") String inputNodeName,
      @JsonProperty("wildcardUnionIncrementalFields")
          ImmutableSet<String> wildcardUnionIncrementalFields,
      @JsonProperty("resolvedValue") String resolvedValue,
      @JsonProperty("shouldApplyIncremental") boolean shouldApplyIncremental) {
    this.controlField = controlField;
    this.outputNodeId = outputNodeId;
    this.outputField = outputField;
    this.inputNodeName = inputNodeName;
    this.wildcardUnionIncrementalFields = wildcardUnionIncrementalFields;
    this.resolvedValue = resolvedValue;
    this.shouldApplyIncremental = shouldApplyIncremental;
  }

  public String getControlField() {
    return controlField;
  }

  public String getOutputNodeId() {
    return outputNodeId;
  }

  public String getOutputField() {
    return outputField;
  }

  public String getInputNodeName() {
    return inputNodeName;
  }

  public ImmutableSet<String> getWildcardUnionIncrementalFields() {
    return wildcardUnionIncrementalFields;
  }

  /** The largest value of the output field, once resolved. */
  public String getResolvedValue() {
    return resolvedValue;
  }

  @Override
  public boolean getShouldApplyIncremental() {
    return shouldApplyIncremental;
  }

  public IncrementalMaxOutputStrategy copyWithResolvedValue(String value) {
    return new IncrementalMaxOutputStrategy(controlField, outputNodeId, outputField,
        inputNodeName, wildcardUnionIncrementalFields, value, shouldApplyIncremental);
  }

  public IncrementalMaxOutputStrategy copyAndDeactivate() {
    return new IncrementalMaxOutputStrategy(controlField, outputNodeId, outputField,
        inputNodeName, wildcardUnionIncrementalFields, resolvedValue, false);
  }
}
