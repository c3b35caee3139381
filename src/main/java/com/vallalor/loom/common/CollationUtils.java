package com.vallalor.loom.common;

/** Collations of string values ("binary", "LROOT", "LEN_RUS_S2", ...). */
public final class CollationUtils {
  public static final String UNKNOWN = "UNKNOWN";
  public static final String BINARY = "binary";

  private CollationUtils() {
  }

  /**
   * The collation of a value made of two string values: an unknown (or missing) collation gives
   * way to the other one; two different known collations resolve to binary, which both can be
   * cast to.
   */
  public static String resolveCollation(String collation, String otherCollation) {
    if (collation == null || UNKNOWN.equals(collation)) {
      return otherCollation == null ? collation : otherCollation;
    }
    if (otherCollation == null || UNKNOWN.equals(otherCollation)
        || collation.equals(otherCollation)) {
      return collation;
    }
    return BINARY;
  }
}
