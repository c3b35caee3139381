/*
 * Holds, as an immutable value, the settings of an incremental refresh that compares input rows
 * with the largest value already held by an output: the input's control field, the output node and
 * field, and where that output writes. The short constructor starts an active strategy with
 * nothing resolved yet. copyWithResolvedValue then fills in the value, and copyAndDeactivate turns
 * incremental refresh off. Each returns a new object that carries over every other field. All
 * fields are Jackson properties, so the full constructor also rebuilds the object from its
 * serialized form.
 */
package com.vallalor.loom.lang.api.logicalmodel;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.vallalor.loom.lang.api.types.FieldType;

/**
 * Incremental refresh that reads the input rows whose control field is above the largest value
 * the output already holds (in its output field). The value is resolved before the run.
 */
public class IncrementalMaxOutputStrategy implements IncrementalConfig {
  /**
   * The input field whose values are compared with the resolved value.
   */
  @JsonProperty("controlField") private final String controlField;
  @JsonProperty("outputNodeId") private final String outputNodeId;
  @JsonProperty("outputField") private final FieldType outputField;
  @JsonProperty("inputNodeName") private final String inputNodeName;
  /**
   * Stored as passed. Neither constructor copies this set or checks it for null.
   */
  @JsonProperty("wildcardUnionIncrementalFields")
  private final ImmutableSet<String> wildcardUnionIncrementalFields;
  /**
   * Null until copyWithResolvedValue supplies a value; the short constructor always leaves it
   * null.
   */
  @JsonProperty("resolvedValue") private final String resolvedValue;
  /**
   * The short constructor sets this to true. Within this class only copyAndDeactivate sets false,
   * and no method turns it back on.
   */
  @JsonProperty("shouldApplyIncremental") private final boolean shouldApplyIncremental;
  // Where the output writes (what its compiled IncrementalControl holds); null until known.
  @JsonProperty("connectionId") private final String connectionId;
  @JsonProperty("connectionAttributes") private final ImmutableMap<String, String> connectionAttributes;
  @JsonProperty("outputTableName") private final String outputTableName;
  @JsonProperty("outputNodeName") private final String outputNodeName;

  /**
   * Starts an unresolved, active strategy: resolvedValue is null, shouldApplyIncremental is true,
   * and the connection id, connection attributes, table name and output node name are all null.
   */
  public IncrementalMaxOutputStrategy(String controlField, String outputNodeId,
      FieldType outputField, String inputNodeName,
      ImmutableSet<String> wildcardUnionIncrementalFields) {
    this(controlField, outputNodeId, outputField, inputNodeName, wildcardUnionIncrementalFields,
        null, true, null, null, null, null);
  }

  /**
   * Jackson builds the object through this constructor. With Jackson's default settings, a
   * serialized form that lacks shouldApplyIncremental reads it as false, so such an object comes
   * back deactivated.
   */
  @JsonCreator
  public IncrementalMaxOutputStrategy(@JsonProperty("controlField") String controlField,
      @JsonProperty("outputNodeId") String outputNodeId,
      @JsonProperty("outputField") FieldType outputField,
      @JsonProperty("inputNodeName") String inputNodeName,
      @JsonProperty("wildcardUnionIncrementalFields")
          ImmutableSet<String> wildcardUnionIncrementalFields,
      @JsonProperty("resolvedValue") String resolvedValue,
      @JsonProperty("shouldApplyIncremental") boolean shouldApplyIncremental,
      @JsonProperty("connectionId") String connectionId,
      @JsonProperty("connectionAttributes") ImmutableMap<String, String> connectionAttributes,
      @JsonProperty("outputTableName") String outputTableName,
      @JsonProperty("outputNodeName") String outputNodeName) {
    this.controlField = controlField;
    this.outputNodeId = outputNodeId;
    this.outputField = outputField;
    this.inputNodeName = inputNodeName;
    this.wildcardUnionIncrementalFields = wildcardUnionIncrementalFields;
    this.resolvedValue = resolvedValue;
    this.shouldApplyIncremental = shouldApplyIncremental;
    this.connectionId = connectionId;
    this.connectionAttributes = connectionAttributes;
    this.outputTableName = outputTableName;
    this.outputNodeName = outputNodeName;
  }

  public String getControlField() {
    return controlField;
  }

  public String getOutputNodeId() {
    return outputNodeId;
  }

  public FieldType getOutputField() {
    return outputField;
  }

  public String getConnectionId() {
    return connectionId;
  }

  public ImmutableMap<String, String> getConnectionAttributes() {
    return connectionAttributes;
  }

  public String getOutputTableName() {
    return outputTableName;
  }

  public String getOutputNodeName() {
    return outputNodeName;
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

  /**
   * Returns a new strategy with value as the resolved value. shouldApplyIncremental is carried
   * over, so resolving a deactivated strategy keeps it deactivated.
   */
  public IncrementalMaxOutputStrategy copyWithResolvedValue(String value) {
    return new IncrementalMaxOutputStrategy(controlField, outputNodeId, outputField,
        inputNodeName, wildcardUnionIncrementalFields, value, shouldApplyIncremental,
        connectionId, connectionAttributes, outputTableName, outputNodeName);
  }

  /**
   * Keeps resolvedValue, so a deactivated copy still reports any value resolved before it was
   * switched off.
   */
  public IncrementalMaxOutputStrategy copyAndDeactivate() {
    return new IncrementalMaxOutputStrategy(controlField, outputNodeId, outputField,
        inputNodeName, wildcardUnionIncrementalFields, resolvedValue, false,
        connectionId, connectionAttributes, outputTableName, outputNodeName);
  }
}
