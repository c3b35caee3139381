package com.vallalor.content.collections.service.collections.model;

import java.util.Comparator;

/** A value of a field with its display label and how many items have it; ordered by label, then value. */
public class FieldValue implements Comparable<FieldValue> {

  private static final Comparator<FieldValue> ORDER = Comparator
      .comparing(FieldValue::getLabel, String.CASE_INSENSITIVE_ORDER)
      .thenComparing(FieldValue::getValue);

  private final String value;
  private final String label;
  private final int count;

  public FieldValue(String value, String label, int count) {
    this.value = value;
    this.label = label;
    this.count = count;
  }

  public String getValue() {
    return this.value;
  }

  public String getLabel() {
    return this.label;
  }

  public int getCount() {
    return this.count;
  }

  @Override
  public int compareTo(FieldValue other) {
    return ORDER.compare(this, other);
  }
}
