/*
 * Jackson reads the request body straight into private fields, which only getters expose; the flow
 * hash picks the cached result and the descriptor picks the analyzer.
 */
package com.vallalor.loom.rest.api.analyzerRequest;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.vallalor.loom.rest.api.analyzerDescriptor.AnalyzerDescriptor;

/** Runs one analyzer on the cached result of a flow, named by its hash. */
public class AnalyzerCacheRequest {
  @JsonProperty
  private String uuid;
  @JsonProperty
  private String flowHash;
  @JsonProperty
  private AnalyzerDescriptor analyzerDescriptor;
  /**
   * Starts non-null, so callers get empty transforms when the body leaves this out.
   */
  @JsonProperty
  private PreAnalyzerTransforms preAnalyzerTransforms = new PreAnalyzerTransforms();

  public String getUuid() {
    return uuid;
  }

  public String getFlowHash() {
    return flowHash;
  }

  public AnalyzerDescriptor getAnalyzerDescriptor() {
    return analyzerDescriptor;
  }

  public PreAnalyzerTransforms getPreAnalyzerTransforms() {
    return preAnalyzerTransforms;
  }
}
