/*
 * Describes binning of one field. A field id and a single BinStrategy, read from JSON under their
 * field names, become a BinV2AnalyzerCreator.
 */
package com.vallalor.loom.rest.api.analyzerDescriptor;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.vallalor.loom.analyzers.format.BinStrategy;
import com.vallalor.loom.execution.engine.LoomEngine;
import com.vallalor.loom.rest.api.analyzerCreator.BinV2AnalyzerCreator;

public class BinV2AnalyzerDescriptor implements AnalyzerDescriptor {

  @JsonProperty
  private String fieldId;

  @JsonProperty
  private BinStrategy binStrategy;

  /**
   * The no-argument constructor lets Jackson instantiate the class before filling its fields.
   */
  public BinV2AnalyzerDescriptor() {
  }

  /**
   * Builds a descriptor in code; nothing checks either value for null.
   */
  public BinV2AnalyzerDescriptor(String fieldId, BinStrategy binStrategy) {
    this.fieldId = fieldId;
    this.binStrategy = binStrategy;
  }

  public String getFieldId() {
    return fieldId;
  }

  public BinStrategy getBinStrategy() {
    return binStrategy;
  }

  public BinV2AnalyzerDescriptor setFieldId(String fieldId) {
    this.fieldId = fieldId;
    return this;
  }

  public BinV2AnalyzerDescriptor setBinStrategy(BinStrategy binStrategy) {
    this.binStrategy = binStrategy;
    return this;
  }

  @Override
  public LoomEngine.AnalyzerCreator getAnalyzerCreator() {
    // Each call returns a new creator over the current fieldId and binStrategy, so setters applied
    // later affect only later calls.
    return new BinV2AnalyzerCreator(fieldId, binStrategy);
  }
}
