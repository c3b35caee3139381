package com.vallalor.loom.rest.api.analyzerRequest;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.vallalor.loom.rest.api.analyzerDescriptor.AnalyzerDescriptor;

import java.util.Map;

/** Runs several analyzers in one pass on the cached result of a flow; results keep their keys. */
public class CompositeAnalyzerRequest {
  @JsonProperty
  private String uuid;
  @JsonProperty
  private String flowHash;
  @JsonProperty
  private Map<String, AnalyzerDescriptor> analyzerDescriptors;
  @JsonProperty
  private PreAnalyzerTransforms preAnalyzerTransforms = new PreAnalyzerTransforms();

  public String getUuid() {
    return uuid;
  }

  public String getFlowHash() {
    return flowHash;
  }

  public Map<String, AnalyzerDescriptor> getAnalyzerDescriptors() {
    return analyzerDescriptors;
  }

  public PreAnalyzerTransforms getPreAnalyzerTransforms() {
    return preAnalyzerTransforms;
  }
}
