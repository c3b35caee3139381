package com.vallalor.loom.lang.api.utils;

import java.util.Collection;

/** Column names. */
public final class ColumnNameUtils {

  private ColumnNameUtils() {
  }

  /**
   * The name itself when it is free, else the name with the lowest numeric suffix not yet in use:
   * "Id" becomes "Id-1", or "Id-2" when "Id-1" is taken as well.
   */
  public static String uniquifyColumnName(String name, Collection<String> namesInUse) {
    if (!namesInUse.contains(name)) {
      return name;
    }
    int suffix = 1;
    String candidate = name + "-" + suffix;
    while (namesInUse.contains(candidate)) {
      suffix++;
      candidate = name + "-" + suffix;
    }
    return candidate;
  }
}
