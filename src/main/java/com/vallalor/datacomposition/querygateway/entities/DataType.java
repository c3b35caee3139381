/*
 * Enumerates column data types, each with a fixed integer code, and maps a code back to its
 * constant.
 */
package com.vallalor.datacomposition.querygateway.entities;

import java.util.Arrays;
import java.util.Map;
import java.util.stream.Collectors;

public enum DataType {
  INTEGER(0),
  REAL(1),
  STRING(2),
  DATETIME(3),
  BOOLEAN(4),
  DATE(5),
  SPATIAL(7),
  UNKNOWN(8);

  private final int value;
  /**
   * Built once at class load; Collectors.toMap would throw if two constants shared a code.
   */
  private static final Map<Integer, DataType> valuesMap =
          Arrays.stream(DataType.values()).collect(Collectors.toMap(v -> v.value, v -> v));

  DataType(int value) {
    this.value = value;
  }

  public int getValue() {
    return value;
  }

  /**
   * Exact lookup overloading the String valueOf, e.g. 5 gives DATE, while 6 has no constant and
   * throws IllegalArgumentException with no message.
   */
  public static DataType valueOf(int value) {
    if (valuesMap.containsKey(value)) {
      return valuesMap.get(value);
    }
    throw new IllegalArgumentException();
  }
}
