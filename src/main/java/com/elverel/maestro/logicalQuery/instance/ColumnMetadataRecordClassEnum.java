/*
 * Maps each class of a metadata record to its text name. value and toString both return that name,
 * and fromValue finds the constant whose name matches exactly.
 */
package com.elverel.maestro.logicalQuery.instance;

/** The class of a column metadata record. */
public enum ColumnMetadataRecordClassEnum {
  CAPABILITY("capability"),
  COLUMN("column"),
  DIMENSION("dimension"),
  FOREIGN_KEY("foreign-key"),
  GRANULARITY("granularity"),
  HIERARCHY("hierarchy"),
  LEVEL("level"),
  MEASURE("measure"),
  PAIR_HIERARCHY("pair-hierarchy"),
  PRIMARY_KEY("primary-key"),
  REMOTE_SET("remote-set"),
  SAMPLED_DATA("sampled-data"),
  TABLE_STATISTIC("table-statistic"),
  UNIQUE_CONSTRAINT("unique-constraint"),
  VALUE("value");

  private final String value;

  ColumnMetadataRecordClassEnum(String value) {
    this.value = value;
  }

  public String value() {
    return value;
  }

  /**
   * Returns the text name rather than the constant name, so string concatenation writes
   * primary-key, not PRIMARY_KEY.
   */
  @Override
  public String toString() {
    return value;
  }

  /**
   * Scans the constants in declaration order with a case-sensitive equals. For example,
   * fromValue("foreign-key") gives FOREIGN_KEY, while "FOREIGN_KEY" or null matches nothing and
   * throws IllegalArgumentException carrying that text.
   */
  public static ColumnMetadataRecordClassEnum fromValue(String value) {
    for (ColumnMetadataRecordClassEnum c : values()) {
      if (c.value.equals(value)) {
        return c;
      }
    }
    throw new IllegalArgumentException(value);
  }
}
