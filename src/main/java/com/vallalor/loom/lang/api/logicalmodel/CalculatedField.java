/*
 * Describes a logical field computed from an expression, carrying its source text, compiled form,
 * lookup fields and calculation type beside the attributes kept by LogicalField. The constructor
 * is used both by Jackson and by CalculatedFieldBuilder.build. It fills in a missing collation
 * from the compiled expression and stores a compiled expression with resolved types. toBuilder
 * copies every value back into a builder for edits, and that builder's build goes through this
 * constructor again.
 */
package com.vallalor.loom.lang.api.logicalmodel;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.common.collect.ImmutableMap;
import com.vallalor.loom.doc.fileformat.v2019_3_1.SemanticRole;
import com.vallalor.loom.lang.api.CompiledExpression;

public class CalculatedField extends LogicalField {
  @JsonProperty("compiledExpression")
  private final CompiledExpression compiledExpression;

  @JsonProperty("expression")
  private final String expression;

  @JsonProperty("lookupFields")
  private final ImmutableMap<String, LogicalField> lookupFields;

  @JsonProperty("calculationType")
  private final CalculationType calculationType;

  /**
   * The returned builder starts with the calculation type materialize.
   */
  public static CalculatedFieldBuilder builder() {
    return new CalculatedFieldBuilder();
  }

  @JsonCreator
  public CalculatedField(
      @JsonProperty("name") String name,
      @JsonProperty("datatype") String datatype,
      @JsonProperty("collation") String collation,
      @JsonProperty("containsNulls") boolean containsNulls,
      @JsonProperty("constraints") String constraints,
      @JsonProperty("nodeId") String nodeId,
      @JsonProperty("fieldId") String fieldId,
      @JsonProperty("compiledExpression") CompiledExpression compiledExpression,
      @JsonProperty("expression") String expression,
      @JsonProperty("lookupFields") ImmutableMap<String, LogicalField> lookupFields,
      @JsonProperty("calculationType") CalculationType calculationType,
      @JsonProperty("originalNodeId") String originalNodeId,
      @JsonProperty("originalOrdinal") int originalOrdinal,
      @JsonProperty("errorField") boolean errorField,
      @JsonProperty("semanticRole") SemanticRole semanticRole,
      @JsonProperty("props") ImmutableMap<String, String> props) {
    // A null or empty collation falls back to the compiled expression's collation, or to null when
    // there is no compiled expression. A non-empty collation is kept even if the expression
    // reports a different one.
    super(
        name,
        datatype,
        (collation != null && !collation.isEmpty()
            ? collation
            : (compiledExpression != null ? compiledExpression.getCollation() : null)),
        containsNulls,
        constraints,
        nodeId,
        fieldId,
        originalNodeId,
        originalOrdinal,
        errorField,
        semanticRole,
        props);
    // When the given expression has no resolved type, a deep copy with resolved types is stored in
    // its place, so the caller's object is not the one kept. A null expression stays null.
    this.compiledExpression =
        (compiledExpression != null && !compiledExpression.hasResolvedType())
            ? compiledExpression.deepCopyWithResolvedTypes()
            : compiledExpression;
    this.expression = expression;
    this.lookupFields = lookupFields;
    this.calculationType = calculationType;
  }

  public CompiledExpression getCompiledExpression() {
    return compiledExpression;
  }

  public String getExpression() {
    return expression;
  }

  public ImmutableMap<String, LogicalField> getLookupFields() {
    return lookupFields;
  }

  public CalculationType getCalculationType() {
    return calculationType;
  }

  public boolean validateEnvironment() {
    return true;
  }

  /**
   * The builder's constructor takes no originalNodeId, originalOrdinal, errorField or
   * semanticRole, so those are set on it afterwards.
   */
  @Override
  public CalculatedFieldBuilder toBuilder() {
    // Lookup fields and props are handed over as the same immutable maps this field holds.
    return new CalculatedFieldBuilder(
        getName(),
        getDatatype(),
        getCollation(),
        isContainsNulls(),
        getConstraints(),
        getNodeId(),
        getFieldId(),
        getCompiledExpression(),
        getExpression(),
        getLookupFields(),
        getCalculationType(),
        getProps())
        .setOriginalNodeId(getOriginalNodeId())
        .setOriginalOrdinal(getOriginalOrdinal())
        .setErrorField(isErrorField())
        .setSemanticRole(getSemanticRole());
  }
}
