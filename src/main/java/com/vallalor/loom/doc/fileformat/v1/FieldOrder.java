/*
 * Holds a map from field name to integer ordinal, plus the smallest and largest ordinal. Jackson
 * builds it from the three named JSON properties, or the no-argument constructor builds an empty
 * one. The fields are final, but the map is whatever object the caller passed in.
 */
package com.vallalor.loom.doc.fileformat.v1;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.HashMap;
import java.util.Map;

public class FieldOrder {
  @JsonProperty public final Map<String, Integer> fieldOrdinals;
  @JsonProperty public final int maxOrdinal;
  @JsonProperty public final int minOrdinal;

  @JsonCreator
  public FieldOrder(
      @JsonProperty("fieldOrdinals") Map<String, Integer> fieldOrdinals,
      @JsonProperty("minOrdinal") int minOrdinal,
      @JsonProperty("maxOrdinal") int maxOrdinal) {
    this.fieldOrdinals = fieldOrdinals;
    this.minOrdinal = minOrdinal;
    this.maxOrdinal = maxOrdinal;
  }

  /**
   * Starts with an empty mutable map and both bounds at zero.
   */
  public FieldOrder() {
    fieldOrdinals = new HashMap<>();
    maxOrdinal = 0;
    minOrdinal = 0;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) return true;
    if (!(obj instanceof FieldOrder)) return false;
    FieldOrder that = (FieldOrder) obj;
    // Compares both bounds first, then the maps entry by entry; a null fieldOrdinals on this
    // instance throws NullPointerException.
    return (maxOrdinal == that.maxOrdinal)
        && (minOrdinal == that.minOrdinal)
        && (fieldOrdinals.equals(that.fieldOrdinals));
  }
}
