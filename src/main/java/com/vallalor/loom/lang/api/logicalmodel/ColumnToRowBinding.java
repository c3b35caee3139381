/*
 * Holds one immutable binding of a field name, a value and a binding type. Jackson reads and
 * writes it under those property names, and equality and hashing cover all three values.
 */
package com.vallalor.loom.lang.api.logicalmodel;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Objects;

import javax.annotation.concurrent.Immutable;

@Immutable
public class ColumnToRowBinding {
  @JsonProperty private final String boundField;

  @JsonProperty private final String boundValue;

  @JsonProperty private final ColumnToRowBindingType bindingType;

  @JsonCreator
  public ColumnToRowBinding(
      @JsonProperty("boundField") String boundField,
      @JsonProperty("boundValue") String boundValue,
      @JsonProperty("bindingType") ColumnToRowBindingType bindingType) {
    this.boundField = boundField;
    this.boundValue = boundValue;
    this.bindingType = bindingType;
  }

  public String getBoundField() {
    return boundField;
  }

  public String getBoundValue() {
    return boundValue;
  }

  public ColumnToRowBindingType getBindingType() {
    return bindingType;
  }

  /**
   * Field and value are compared with Objects.equals, so two nulls match; binding types are
   * compared by reference.
   */
  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof ColumnToRowBinding)) {
      return false;
    }
    ColumnToRowBinding that = (ColumnToRowBinding) obj;
    return Objects.equals(this.boundField, that.boundField)
        && Objects.equals(this.boundValue, that.boundValue)
        && this.bindingType == that.getBindingType();
  }

  /**
   * Calls bindingType.toString(), so unlike equals and hashCode it needs a non-null binding type.
   */
  @Override
  public String toString() {
    return "Bound Field: "
        + boundField
        + "  Bound Value: "
        + boundValue
        + " Binding Type: "
        + bindingType.toString();
  }

  /**
   * Hashes the same three values that equals compares, so equal bindings get the same hash.
   */
  @Override
  public int hashCode() {
    return Objects.hash(boundField, boundValue, bindingType);
  }
}
