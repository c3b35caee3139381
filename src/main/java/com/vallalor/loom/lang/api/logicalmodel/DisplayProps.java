/*
 * Mutable holder of an optional field order that starts null; the setter returns this for
 * chaining.
 */
package com.vallalor.loom.lang.api.logicalmodel;

import javax.annotation.Nullable;

public class DisplayProps {
  @Nullable private FieldOrder fieldOrder = null;

  public DisplayProps setFieldOrder(FieldOrder fieldOrder) {
    this.fieldOrder = fieldOrder;
    return this;
  }

  public FieldOrder getFieldOrder() {
    return fieldOrder;
  }
}
