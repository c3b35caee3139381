package com.vallalor.loom.salesforce.prediction;

import com.vallalor.loom.plugin.schema.ColumnType;

/**
 * The types a prediction field is compared in: "string", "number" and "date".
 */
public final class TypeUtils {
  public static final String STRING = "string";
  public static final String NUMBER = "number";
  public static final String DATE = "date";

  private TypeUtils() {
  }

  /**
   * The type of a model field's Salesforce type (Text, Number, Date), null for any other.
   */
  public static String parseType(String remoteType) {
    if (remoteType == null) {
      return null;
    }
    switch (remoteType.toLowerCase()) {
      case "text":
        return STRING;
      case "number":
        return NUMBER;
      case "date":
        return DATE;
      default:
        return null;
    }
  }

  /**
   * The type a column of this type can be predicted on as; null for a boolean column.
   */
  public static String getCompatibleType(ColumnType type) {
    switch (type) {
      case STRING:
        return STRING;
      case INT:
      case DECIMAL:
        return NUMBER;
      case DATE:
      case DATETIME:
        return DATE;
      default:
        return null;
    }
  }
}
