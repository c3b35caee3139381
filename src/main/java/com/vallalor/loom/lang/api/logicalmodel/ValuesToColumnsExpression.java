/*
 * Describes a pivot that turns the values of one column into new columns: an aggregate function
 * applied to an aggregate column, the pivot column whose values drive the split, the new columns
 * as field, value and type entries, and the group-by columns. Instances are built from JSON or
 * directly and never change after construction. Equality, hashing and the text form all cover the
 * same four values and leave the aggregate function out.
 */
package com.vallalor.loom.lang.api.logicalmodel;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.common.collect.ImmutableList;

import java.util.Objects;

import javax.annotation.concurrent.Immutable;

@Immutable
public class ValuesToColumnsExpression {
  @JsonProperty
  private final String aggFunc;
  @JsonProperty
  private final String aggregateColumn;
  @JsonProperty
  private final String pivotColumn;
  @JsonProperty
  private final ImmutableList<ValuesToColumnsFieldValuePair> newColumns;
  @JsonProperty
  private final ImmutableList<String> groupbys;

  @JsonCreator
  public ValuesToColumnsExpression(@JsonProperty("aggFunc") String aggFunc,
                                   @JsonProperty("aggregateColumn") String aggregateColumn,
                                   @JsonProperty("pivotColumn") String pivotColumn,
                                   @JsonProperty("newColumns") ImmutableList<ValuesToColumnsFieldValuePair> newColumns,
                                   @JsonProperty("groupbys") ImmutableList<String> groupbys) {
    // Upper-cases the function name, so "sum" is stored as "SUM" and both spellings compare alike
    // downstream; a null aggFunc throws NullPointerException here.
    this.aggFunc = aggFunc.toUpperCase();
    this.aggregateColumn = aggregateColumn;
    this.pivotColumn = pivotColumn;
    this.newColumns = newColumns;
    this.groupbys = groupbys;
  }

  public String getAggFunc() {
    return this.aggFunc;
  }

  public String getAggregateColumn() {
    return this.aggregateColumn;
  }

  public String getPivotColumn() {
    return this.pivotColumn;
  }

  public ImmutableList<ValuesToColumnsFieldValuePair> getNewColumns() {
    return this.newColumns;
  }

  public ImmutableList<String> getGroupbys() {
    return this.groupbys;
  }

  @Override
  public boolean equals(final Object obj) {
    if (this == obj) {
      return true;
    }

    if (!(obj instanceof ValuesToColumnsExpression)) {
      return false;
    }
    final ValuesToColumnsExpression that = (ValuesToColumnsExpression) obj;
    // Two null columns match.
    return Objects.equals(this.aggregateColumn, that.aggregateColumn) &&
            Objects.equals(this.pivotColumn, that.pivotColumn) &&
            Objects.equals(this.newColumns, that.getNewColumns()) &&
            Objects.equals(this.groupbys, that.getGroupbys());

  }

  @Override
  public String toString() {
    // When newColumns or groupbys is null, the default Object string of this instance (class name
    // and hash) is printed in its place rather than "null".
    return "AggregateColumn: " + aggregateColumn +
            " PivotColumn: " + pivotColumn +
            " NewColumns: " + (newColumns == null ? super.toString() : newColumns.toString()) +
            " Groupbys: " + (groupbys == null ? super.toString() : groupbys.toString());
  }

  @Override
  public int hashCode() {
    // Hashes the same four values that equals compares, so equal expressions get equal hash codes.
    return Objects.hash(this.aggregateColumn, this.pivotColumn, this.newColumns, this.groupbys);
  }
}
