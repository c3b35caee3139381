/*
 * Wraps an immutable list of column-to-row bindings for Jackson, and compares, prints and hashes
 * by that list's contents.
 */
package com.vallalor.loom.lang.api.logicalmodel;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.common.collect.ImmutableList;

import javax.annotation.concurrent.Immutable;

@Immutable
public class ColumnToRowExpression {
  @JsonProperty private final ImmutableList<ColumnToRowBinding> bindings;

  @JsonCreator
  public ColumnToRowExpression(
      @JsonProperty("bindings") ImmutableList<ColumnToRowBinding> bindings) {
    this.bindings = bindings;
  }

  public ImmutableList<ColumnToRowBinding> getBindings() {
    return bindings;
  }

  /**
   * Two expressions with null bindings are equal. Otherwise the lists must be equal element by
   * element and in order, as ImmutableList.equals compares them.
   */
  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof ColumnToRowExpression)) {
      return false;
    }
    ColumnToRowExpression that = (ColumnToRowExpression) obj;
    return (this.bindings == null && that.getBindings() == null)
        || (this.bindings != null && this.bindings.equals(that.getBindings()));
  }

  @Override
  public String toString() {
    return this.bindings == null ? super.toString() : this.bindings.toString();
  }

  /**
   * With null bindings this falls back to Object's identity-based hash, just as toString falls
   * back to Object's default text.
   */
  @Override
  public int hashCode() {
    return this.bindings == null ? super.hashCode() : this.bindings.hashCode();
  }
}
