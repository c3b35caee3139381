package com.vallalor.loom.analyzers.patternAnalyzers.context;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Asks for the DATEPARSE calculation of a field: from a sample of its values, or by turning the
 * calculation of an earlier type change (previousTypeChangeCalc, to type previousTypeChangeType)
 * into the other of date and datetime. isDate tells whether the result is a date or a datetime.
 */
public class DateParseContext {
  @JsonProperty("fieldName")
  private String fieldName;

  @JsonProperty("sampleSize")
  private int sampleSize;

  @JsonProperty("isDate")
  private boolean isDate;

  @JsonProperty("previousTypeChangeType")
  private String previousTypeChangeType;

  @JsonProperty("previousTypeChangeCalc")
  private String previousTypeChangeCalc;

  public String getFieldName() {
    return fieldName;
  }

  public int getSampleSize() {
    return sampleSize;
  }

  public boolean getIsDate() {
    return isDate;
  }

  public String getPreviousTypeChangeType() {
    return previousTypeChangeType;
  }

  public String getPreviousTypeChangeCalc() {
    return previousTypeChangeCalc;
  }
}
