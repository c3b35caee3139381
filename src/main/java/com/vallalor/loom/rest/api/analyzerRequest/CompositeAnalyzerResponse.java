/*
 * Holds the answer to a composite analyzer request; the private constructor forces callers through
 * the success and error factories. Jackson writes all four fields, including timings, even though
 * no getter exposes it.
 */
package com.vallalor.loom.rest.api.analyzerRequest;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.vallalor.loom.analyzers.api.AnalysisResult;
import com.vallalor.loom.common.timingStructure.FlowOperationTimings;
import com.vallalor.loom.rest.api.ErrorInfo;

import java.util.Map;

/** The answer to a composite analyzer request: its results by the request's keys, the errors and the timings; a failed request has only errors. */
public class CompositeAnalyzerResponse {
  @JsonProperty
  private final String uuid;
  @JsonProperty
  private final Map<String, AnalysisResult> results;
  @JsonProperty
  private final ErrorInfo errorInfo;
  @JsonProperty
  private final FlowOperationTimings timings;

  private CompositeAnalyzerResponse(String uuid, Map<String, AnalysisResult> results, ErrorInfo errorInfo,
      FlowOperationTimings timings) {
    this.uuid = uuid;
    this.results = results;
    this.errorInfo = errorInfo;
    this.timings = timings;
  }

  /**
   * Passes every argument through, including errorInfo, so a success response can still report
   * errors.
   */
  public static CompositeAnalyzerResponse createSuccessResponse(String uuid, Map<String, AnalysisResult> results,
      ErrorInfo errorInfo, FlowOperationTimings timings) {
    return new CompositeAnalyzerResponse(uuid, results, errorInfo, timings);
  }

  /**
   * Sets results and timings to null, so a client sees only the uuid and error info; results keyed
   * as in the request exist only on success.
   */
  public static CompositeAnalyzerResponse createErrorResponse(String uuid, ErrorInfo errorInfo) {
    return new CompositeAnalyzerResponse(uuid, null, errorInfo, null);
  }

  public String getUuid() {
    return uuid;
  }

  public Map<String, AnalysisResult> getResults() {
    return results;
  }

  public ErrorInfo getErrorInfo() {
    return errorInfo;
  }
}
