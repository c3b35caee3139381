package com.vallalor.loom.lang.api.model.tuples;

import com.vallalor.loom.lang.api.model.providers.AbstractColumnProvider;

/**
 * Orders a non-null value of one column provider against one of another of the same type.
 */
@FunctionalInterface
public interface ProviderComparator {
  int compare(AbstractColumnProvider provider1, int row1, AbstractColumnProvider provider2, int row2);
}
