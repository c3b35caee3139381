/*
 * Holds the answer to an analyzer request and is built only through two factories: a success
 * carries results and timings, an error carries neither. Jackson writes all four fields, including
 * timings, even though timings has no getter.
 */
package com.vallalor.loom.rest.api.analyzerRequest;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.vallalor.loom.analyzers.api.AnalysisResult;
import com.vallalor.loom.common.timingStructure.FlowOperationTimings;
import com.vallalor.loom.rest.api.ErrorInfo;

import java.util.Map;

/** The answer to one analyzer request: its results by analyzer name, the errors and the timings; a failed request has only errors. */
public class AnalyzerRequestResponse {
  @JsonProperty
  private final String uuid;
  @JsonProperty
  private final Map<String, AnalysisResult> results;
  @JsonProperty
  private final ErrorInfo errorInfo;
  @JsonProperty
  private final FlowOperationTimings timings;

  private AnalyzerRequestResponse(String uuid, Map<String, AnalysisResult> results, ErrorInfo errorInfo,
      FlowOperationTimings timings) {
    this.uuid = uuid;
    this.results = results;
    this.errorInfo = errorInfo;
    this.timings = timings;
  }

  /**
   * Keeps errorInfo as given, so a successful response may still report errors next to its
   * results.
   */
  public static AnalyzerRequestResponse createSuccessResponse(String uuid, Map<String, AnalysisResult> results,
      ErrorInfo errorInfo, FlowOperationTimings timings) {
    return new AnalyzerRequestResponse(uuid, results, errorInfo, timings);
  }

  /**
   * Leaves results and timings null; for example, createErrorResponse("a1", info) serializes with
   * uuid a1, the error info, and null results and timings.
   */
  public static AnalyzerRequestResponse createErrorResponse(String uuid, ErrorInfo errorInfo) {
    return new AnalyzerRequestResponse(uuid, null, errorInfo, null);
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
