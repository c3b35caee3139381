/*
 * Holds a start value and an end value, with flags for whether each end is included, all as
 * parameter values with chaining setters.
 */
package com.vallalor.loom.doc.fileformat.v1;

import com.vallalor.loom.doc.fileformat.parameters.BoolParameter;
import com.vallalor.loom.doc.fileformat.parameters.StringParameter;

import java.util.Objects;

/**
 * A range between a start and an end value, each optionally included.
 */
public class Range {
  /**
   * Fields are package-private and only the default constructor exists, so a new Range has every
   * field null until it is set.
   */
  StringParameter startValue;
  BoolParameter includeStart;

  StringParameter endValue;
  BoolParameter includeEnd;

  public StringParameter getStartValue() {
    return startValue;
  }

  public Range setStartValue(StringParameter startV) {
    this.startValue = startV;
    return this;
  }

  public BoolParameter getIncludeStart() {
    return includeStart;
  }

  public Range setIncludeStart(BoolParameter includeStart) {
    this.includeStart = includeStart;
    return this;
  }

  public StringParameter getEndValue() {
    return endValue;
  }

  public Range setEndValue(StringParameter endV) {
    this.endValue = endV;
    return this;
  }

  @Override
  public boolean equals(Object obj) {
    // Equality looks only at the start and end values, not at includeStart or includeEnd, so
    // ranges with the same bounds but different inclusion flags are equal.
    if (obj == this) {
      return true;
    } else if (!(obj instanceof Range)) {
      return false;
    } else {
      Range range = (Range) obj;
      return Objects.equals(range.getStartValue(), startValue)
          && Objects.equals(range.getEndValue(), endValue);
    }
  }

  public BoolParameter getIncludeEnd() {
    return includeEnd;
  }

  public Range setIncludeEnd(BoolParameter includeEnd) {
    this.includeEnd = includeEnd;
    return this;
  }
}
