/*
 * Declares each remote type with its integer code and builds a code-to-constant map for reverse
 * lookup; the constants are not declared in ascending code order.
 */
package com.vallalor.datacomposition.querygateway.entities;

import java.util.Arrays;
import java.util.Map;
import java.util.stream.Collectors;

// Remote data type codes, looked up by their numeric value.
public enum RemoteDataType {
  EMPTY(0),
  NULL(1),
  I2(2),
  I4(3),
  R4(4),
  R8(5),
  CY(6),
  DATE(7),
  BSTR(8),
  IDISPATCH(9),
  ERROR(10),
  BOOL(11),
  VARIANT(12),
  IUNKNOWN(13),
  DECIMAL(14),
  UI1(17),
  ARRAY(8192),
  BYREF(16384),
  I1(16),
  UI2(18),
  UI4(19),
  I8(20),
  UI8(21),
  GUID(72),
  VECTOR(4096),
  FILETIME(64),
  RESERVED(32768),
  BYTES(128),
  STR(129),
  WSTR(130),
  NUMERIC(131),
  UDT(132),
  DBDATE(133),
  DBTIME(134),
  DBTIMESTAMP(135),
  HCHAPTER(136),
  PROPVARIANT(138),
  VARNUMERIC(139);

  private final int value;
  /**
   * Built once at class load; toMap throws IllegalStateException if two constants ever share a
   * code, so each new code must be unique.
   */
  private static final Map<Integer, RemoteDataType> valuesMap =
      Arrays.stream(RemoteDataType.values()).collect(Collectors.toMap(v -> v.value, v -> v));

  RemoteDataType(int value) {
    this.value = value;
  }

  public int getValue() {
    return value;
  }

  /**
   * Matches whole codes only, e.g. 8 gives BSTR, while an undeclared code such as 15 throws
   * IllegalArgumentException with no message.
   */
  public static RemoteDataType valueOf(int value) {
    if (valuesMap.containsKey(value)) {
      return valuesMap.get(value);
    }
    throw new IllegalArgumentException();
  }

}
