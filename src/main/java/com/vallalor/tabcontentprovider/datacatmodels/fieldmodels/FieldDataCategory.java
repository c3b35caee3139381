/*
 * Parses category strings case-insensitively into fixed constants, falling back to UNKNOWN.
 */
package com.vallalor.tabcontentprovider.datacatmodels.fieldmodels;

import java.util.Locale;

/** Constants representing allowed data categories for datasource field */
public enum FieldDataCategory {
  QUANTITATIVE,
  NOMINAL,
  ORDINAL,
  UNKNOWN;

  public static FieldDataCategory fromString(final String value) {
    // A null value or an unmatched name yields UNKNOWN, so "nominal" gives NOMINAL and "text"
    // gives UNKNOWN.
    try {
      return Enum.valueOf(FieldDataCategory.class, value.toUpperCase(Locale.ROOT));
    } catch (Exception e) {
      return UNKNOWN;
    }
  }
}
