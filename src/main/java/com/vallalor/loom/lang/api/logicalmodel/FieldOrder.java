/*
 * Holds field names in display order, possibly null; fromFieldOrderInLoomDoc sorts the names of a
 * name-to-ordinal map by ordinal, so {b:2, a:0, c:1} yields [a, c, b].
 */
package com.vallalor.loom.lang.api.logicalmodel;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import javax.annotation.Nullable;

public class FieldOrder {
  @Nullable private String[] fieldOrdering;

  public String[] getFieldOrdering() {
    return fieldOrdering;
  }

  /**
   * The array is stored without copying, so later changes made by the caller show through.
   */
  public FieldOrder setFieldOrdering(String[] fieldOrdering) {
    this.fieldOrdering = fieldOrdering;
    return this;
  }

  public static FieldOrder fromFieldOrderInLoomDoc(
      com.vallalor.loom.doc.fileformat.v1.FieldOrder fieldOrderHistory) {
    FieldOrder fieldOrder = new FieldOrder();
    List<String> fieldsList = new ArrayList<>(fieldOrderHistory.fieldOrdinals.keySet());
    fieldsList.sort(Comparator.comparingInt(fieldOrderHistory.fieldOrdinals::get));
    fieldOrder.fieldOrdering = fieldsList.stream().toArray(String[]::new);
    return fieldOrder;
  }
}
