/*
 * Holds one new column of a values-to-columns pivot: the pivot value it comes from, the output
 * field name and its data type, all as strings. Values are fixed at construction, and equality,
 * hashing and the text form use all three.
 */
package com.vallalor.loom.lang.api.logicalmodel;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Objects;

import javax.annotation.concurrent.Immutable;

@Immutable
public class ValuesToColumnsFieldValuePair {
  @JsonProperty
  private final String dataType;
  @JsonProperty
  private final String value;
  @JsonProperty
  private final String field;

  @JsonCreator
  public ValuesToColumnsFieldValuePair(@JsonProperty("datatype") String dataType,
                                       @JsonProperty("value") String value,
                                       @JsonProperty("field") String field) {
    this.dataType = dataType;
    this.value = value;
    this.field = field;
  }

  public String getDataType() {
    return this.dataType;
  }

  public String getValue() {
    return this.value;
  }

  public String getField() {
    return this.field;
  }

  @Override
  public boolean equals(final Object obj) {
    if (this == obj) {
      return true;
    }

    if (!(obj instanceof ValuesToColumnsFieldValuePair)) {
      return false;
    }
    final ValuesToColumnsFieldValuePair that = (ValuesToColumnsFieldValuePair) obj;
    // equals is called on this instance's own fields, so each of them must be non-null here, while
    // null fields on the other object just make the result false.
    return this.field.equals(that.field) &&
            this.dataType.equals(that.dataType) &&
            this.value.equals(that.value);
  }

  @Override
  public int hashCode() {
    // Hashes the same three fields that equals compares; the order differs from equals, which does
    // not affect consistency.
    return Objects.hash(this.field, this.value, this.dataType);
  }

  @Override
  public String toString() {
    return "Field: " + field +
            " Value: " + value +
            " Data Type: " + dataType;
  }
}
