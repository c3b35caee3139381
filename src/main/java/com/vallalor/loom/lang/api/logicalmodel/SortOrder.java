/*
 * An immutable sort key that holds both the expression as written and its compiled form, plus the
 * direction. Jackson builds it through the annotated constructor.
 */
package com.vallalor.loom.lang.api.logicalmodel;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.vallalor.loom.lang.api.CompiledExpression;

import javax.annotation.concurrent.Immutable;

/** One key of the order of an entity's rows: an expression and its direction. */
@Immutable
public class SortOrder {
  @JsonProperty("expression")
  private final String expression;
  /**
   * Kept beside the expression text exactly as given; nothing in this class compiles or checks it.
   */
  @JsonProperty("compiledExpression")
  private final CompiledExpression compiledExpression;
  /**
   * True sorts ascending and false sorts descending. With Jackson's default settings, a missing
   * property deserializes as false.
   */
  @JsonProperty("ascending")
  private final boolean ascending;

  @JsonCreator
  public SortOrder(@JsonProperty("expression") String expression,
      @JsonProperty("compiledExpression") CompiledExpression compiledExpression,
      @JsonProperty("ascending") boolean ascending) {
    this.expression = expression;
    this.compiledExpression = compiledExpression;
    this.ascending = ascending;
  }

  public String getExpression() {
    return expression;
  }

  public CompiledExpression getCompiledExpression() {
    return compiledExpression;
  }

  public boolean isAscending() {
    return ascending;
  }
}
