package com.vallalor.loom.rest.api.cacheRequest;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.vallalor.loom.rest.api.analyzerDescriptor.AnalyzerDescriptor;
import com.vallalor.loom.rest.api.flowOperations.Filter;
import com.vallalor.loom.rest.api.flowOperations.Sort;

import java.util.List;

/**
 * A request on the cached result of a flow, named by its hash: the analyzer to run, the filter and
 * brush filter, the sorts, and the high-water mark that bounds the rows read.
 */
public class CacheRequestMsg {
  @JsonProperty
  private String flowHash;
  @JsonProperty
  private Long highWaterMark;
  @JsonProperty
  private AnalyzerDescriptor analyzerDescriptor;
  @JsonProperty
  private Filter filter;
  @JsonProperty
  private Filter brushFilter;
  @JsonProperty
  private List<Sort> sortList;

  public String getFlowHash() {
    return flowHash;
  }

  public Long getHighWaterMark() {
    return highWaterMark;
  }

  public AnalyzerDescriptor getAnalyzerDescriptor() {
    return analyzerDescriptor;
  }

  public Filter getFilter() {
    return filter;
  }

  public Filter getBrushFilter() {
    return brushFilter;
  }

  public List<Sort> getSortList() {
    return sortList;
  }
}
