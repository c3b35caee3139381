package com.vallalor.loom.rest.api.analyzerRequest;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.vallalor.loom.rest.api.flowOperations.Filter;
import com.vallalor.loom.rest.api.flowOperations.Sort;

import java.util.List;

/** The filter, brushing filter and sorts applied to the cached rows before an analyzer runs. */
public class PreAnalyzerTransforms {
  @JsonProperty
  private Filter analysisFilter;
  @JsonProperty
  private Filter brushingFilter;
  @JsonProperty
  private List<Sort> sorts;

  public Filter getAnalysisFilter() {
    return analysisFilter;
  }

  public Filter getBrushingFilter() {
    return brushingFilter;
  }

  public List<Sort> getSorts() {
    return sorts;
  }
}
