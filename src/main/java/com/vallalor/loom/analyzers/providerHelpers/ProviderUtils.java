package com.vallalor.loom.analyzers.providerHelpers;

import com.vallalor.loom.lang.api.model.providers.AbstractColumnProvider;

/**
 * Lookups over the column providers of one query result batch.
 */
public final class ProviderUtils {

  private ProviderUtils() {
  }

  /** The column of the given name; IllegalArgumentException when the batch has none. */
  public static AbstractColumnProvider findColumn(String name, AbstractColumnProvider[] columns) {
    for (AbstractColumnProvider column : columns) {
      if (name.equals(column.getName())) {
        return column;
      }
    }
    throw new IllegalArgumentException("No column named " + name + " in the analysis result");
  }
}
