/*
 * Builds the JSON response for a flow operation: a flow state kept in the inherited state field,
 * plus optional metadata, node properties, timings and execution plans that Jackson serializes
 * through @JsonProperty. Both static factories create a response and set its flow state through
 * getEndpointFlowState, which takes the domain, analyzer results and schema from an endpoint
 * result when one is given. The fluent setters return the same instance, so calls can be chained.
 */
package com.vallalor.loom.rest.api.flowOperations;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.vallalor.loom.analyzers.api.AnalysisResult;
import com.vallalor.loom.common.timingStructure.FlowOperationTimings;
import com.vallalor.loom.execution.engine.LoomRunEndpointResult;
import com.vallalor.loom.lang.api.FlowNodeProperties;
import com.vallalor.loom.lang.api.Schema;
import com.vallalor.loom.rest.api.CacheRequestState;
import com.vallalor.loom.rest.api.Domain;
import com.vallalor.loom.rest.api.ErrorInfo;
import com.vallalor.loom.rest.api.FlowState;
import com.vallalor.loom.rest.api.RunningStatus;
import com.vallalor.loom.rest.api.SampledState;
import com.vallalor.loom.rest.api.Status;
import com.vallalor.loom.rest.api.cacheRequest.CacheRequestResponse;
import com.vallalor.loom.rest.api.executionPlan.FlowExecutionPlans;
import com.vallalor.loom.rest.api.schema.FullFlowMetadata;

import java.util.Map;
import java.util.UUID;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public class FlowOperationResponse extends CacheRequestResponse {
  /**
   * Each of these four fields is null until a setter assigns it; the factories set only timings,
   * and only in the success case.
   */
  @Nullable
  @JsonProperty
  private FullFlowMetadata fullFlowMetadata;

  @Nullable
  @JsonProperty
  private FlowNodeProperties flowNodeProperties;

  @Nullable
  @JsonProperty
  private FlowOperationTimings timings;

  @Nullable
  @JsonProperty
  private FlowExecutionPlans plans;

  @Nonnull
  public FlowState getFlowState() {
    // The inherited state is cast, so it must hold a FlowState or null; setFlowState keeps that
    // true by passing only FlowState values to setState.
    return (FlowState) state;
  }

  public FlowOperationResponse setFlowState(@Nullable FlowState flowState) {
    setState(flowState);
    return this;
  }

  @Nullable
  public FullFlowMetadata getFullFlowMetadata() {
    return fullFlowMetadata;
  }

  public FlowOperationResponse setFullFlowMetadata(@Nullable FullFlowMetadata fullFlowMetadata) {
    this.fullFlowMetadata = fullFlowMetadata;
    return this;
  }

  @Nullable
  public FlowNodeProperties getFlowNodeProperties() {
    return flowNodeProperties;
  }

  public FlowOperationResponse setFlowNodeProperties(
      @Nullable FlowNodeProperties flowNodeProperties) {
    this.flowNodeProperties = flowNodeProperties;
    return this;
  }

  @Nullable
  public FlowOperationTimings getTimings() {
    return timings;
  }

  public FlowOperationResponse setTimings(@Nullable FlowOperationTimings timings) {
    this.timings = timings;
    return this;
  }

  @Nullable
  public FlowExecutionPlans getPlans() {
    return plans;
  }

  public FlowOperationResponse setPlans(@Nullable FlowExecutionPlans plans) {
    this.plans = plans;
    return this;
  }

  /**
   * With no endpoint result, the state's domain, analyzer results, schema and timings are all
   * null. The status carries the flow hash, RunningStatus.Failed and a System.nanoTime() stamp,
   * and each call gets a fresh random UUID.
   */
  public static FlowOperationResponse createErrorResponse(String flowHash, ErrorInfo errorInfo) {
    return new FlowOperationResponse()
        .setFlowState(
            getEndpointFlowState(
                null,
                UUID.randomUUID(),
                new Status(
                    flowHash,
                    null,
                    RunningStatus.Failed,
                    System.nanoTime(),
                    null,
                    SampledState.SampledStateUnknown),
                errorInfo,
                null));
  }

  public static FlowOperationResponse createSuccessResponse(
      LoomRunEndpointResult result,
      Status status,
      ErrorInfo errorInfo,
      FlowOperationTimings timings) {
    // Timings are stored twice, once inside the FlowState and once in the response's own timings
    // field.
    return new FlowOperationResponse()
        .setFlowState(getEndpointFlowState(result, UUID.randomUUID(), status, errorInfo, timings))
        .setTimings(timings);
  }

  private static FlowState getEndpointFlowState(
      LoomRunEndpointResult result,
      UUID uuid,
      Status status,
      ErrorInfo errorInfo,
      FlowOperationTimings timings) {
    Domain domain = null;
    Map<String, AnalysisResult> analyzerResult = null;
    Schema schema = null;
    // With a null result, domain, analyzerResult and schema stay null, so only the id, status,
    // error and timings reach the FlowState.
    if (result != null) {
      domain = getEndpointDomain(result);
      // The raw analyzer results are converted by CacheRequestState's helper into a map keyed by
      // string.
      analyzerResult =
          CacheRequestState.resultsFromAnalyzerAndResults(result.getAnalyzerResults());
      schema = result.getSchema();
    }

    return new FlowState(uuid, status, errorInfo, domain, analyzerResult, schema, timings);
  }

  private static Domain getEndpointDomain(LoomRunEndpointResult result) {
    if (result == null) {
      return null;
    }
    // The domain is stamped with System.nanoTime(), a monotonic JVM reading rather than wall-clock
    // time, and holds the result's binning results.
    return new Domain(System.nanoTime(), result.getBinningResults());
  }
}
