/*
 * An immutable record of the filter a node puts on an entity: the node id, the expression text,
 * its compiled form and a copy of the fields its identifiers were looked up in. Jackson builds it
 * through the annotated constructor.
 */
package com.vallalor.loom.lang.api.logicalmodel;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.common.collect.ImmutableMap;
import com.vallalor.loom.lang.api.CompiledExpression;

import java.util.Map;

import javax.annotation.concurrent.Immutable;

/**
 * A filter a node puts on an entity: the expression as written, its compiled form and the fields
 * its identifiers were looked up in.
 */
@Immutable
public class UserFilter {
  @JsonProperty("nodeId")
  private final String nodeId;
  @JsonProperty("compiledExpression")
  private final CompiledExpression compiledExpression;
  @JsonProperty("expression")
  private final String expression;
  /**
   * Null when no lookup map was given; otherwise an immutable copy of it.
   */
  @JsonProperty("lookupFields")
  private final ImmutableMap<String, LogicalField> lookupFields;

  @JsonCreator
  public UserFilter(@JsonProperty("nodeId") String nodeId,
      @JsonProperty("compiledExpression") CompiledExpression compiledExpression,
      @JsonProperty("expression") String expression,
      @JsonProperty("lookupFields") Map<String, LogicalField> lookupFields) {
    this.nodeId = nodeId;
    this.compiledExpression = compiledExpression;
    this.expression = expression;
    // Copied so that later changes to the caller's map do not reach the filter. Null is kept as
    // null because ImmutableMap.copyOf throws on a null map, and it also throws on null keys or
    // values.
    this.lookupFields = lookupFields == null ? null : ImmutableMap.copyOf(lookupFields);
  }

  public String getNodeId() {
    return nodeId;
  }

  public CompiledExpression getCompiledExpression() {
    return compiledExpression;
  }

  public String getExpression() {
    return expression;
  }

  /**
   * May return null when the filter was made without lookup fields.
   */
  public ImmutableMap<String, LogicalField> getLookupFields() {
    return lookupFields;
  }
}
