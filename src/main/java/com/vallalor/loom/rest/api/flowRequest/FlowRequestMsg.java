package com.vallalor.loom.rest.api.flowRequest;

import com.vallalor.loom.analyzers.format.BinStrategy;
import com.vallalor.loom.doc.fileformat.LoomDoc;
import com.vallalor.loom.lang.CompilationMode;
import com.vallalor.loom.lang.api.logicalmodel.FieldOrder;
import com.vallalor.loom.lang.api.runto.RunToSpecifier;
import com.vallalor.loom.rest.api.binStrategy.BinSelector;
import com.vallalor.loom.rest.api.flowOperations.Filter;

import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.annotation.Nullable;

/**
 * Mutable request message. Unset fields stay null or false, and setters return this for chaining.
 */
public class FlowRequestMsg {
  // A collection of all Nodes you want to runto to.
  // May be in different segments of the flow.
  private List<RunToSpecifier> runToSpecifiers;

  private String prevNodeId;

  // The Flow run id to be used to track the flow run
  private UUID flowRunId;

  // Absolute path to flow file
  private String localFileName;

  private CompilationMode compMode;

  boolean includeFlowMetadata;

  private boolean includeExecutionPlans;

  // The object representation of the file name's document tag
  private LoomDoc doc;

  private Filter filter;

  private BinSelector binSelector;

  private BinStrategy defaultBinStrategy;

  // Specific bins for each field. If it doesn't have a value
  // We'll use the defaults
  private Map<String, BinStrategy> binStrategies;

  // Asc or Desc are the expected values but we'll accept whatever
  // and defer to the analyze pipeline to sort it out.
  private String orderingPolicy;

  // The ordering to use for field order
  @Nullable
  private FieldOrder fieldOrder;

  /**
   * Boxed, so it can stay null when no user id was given.
   */
  private Long flowUserId;

  private Map<String, String> publishingServerUrls;

  private boolean allIncremental;

  private FlowRequestSource flowRequestSource;

  public FlowRequestMsg() {}

  /**
   * Returns the stored list itself, so changes made by a caller change this request.
   */
  public List<RunToSpecifier> getRunToSpecifiers() {
    return runToSpecifiers;
  }

  /**
   * Sets the run-to specifiers for this request.
   * @param runToSpecifiers A list of specifiers
   * @return This flow request object
   */
  public FlowRequestMsg setRunToSpecifiers(List<RunToSpecifier> runToSpecifiers) {
    this.runToSpecifiers = runToSpecifiers;
    return this;
  }

  public String getPrevNodeId() {
    return prevNodeId;
  }

  public String getLocalFileName() {
    return localFileName;
  }

  /**
   * Set the name/path of the local flow file.
   * @param localFileName The name/path of the local flow file
   * @return This flow request object
   */
  public FlowRequestMsg setLocalFileName(String localFileName) {
    this.localFileName = localFileName;
    return this;
  }

  public CompilationMode getCompMode() {
    return compMode;
  }

  public FlowRequestMsg setCompMode(CompilationMode compMode) {
    this.compMode = compMode;
    return this;
  }

  public boolean getIncludeFlowMetadata() {
    return includeFlowMetadata;
  }

  public FlowRequestMsg setIncludeFlowMetadata(boolean includeFlowMetadata) {
    this.includeFlowMetadata = includeFlowMetadata;
    return this;
  }

  public boolean getIncludeExecutionPlans() {
    return includeExecutionPlans;
  }

  public FlowRequestMsg setIncludeExecutionPlans(boolean includeExecutionPlans) {
    this.includeExecutionPlans = includeExecutionPlans;
    return this;
  }

  public LoomDoc getDoc() {
    return doc;
  }

  public FlowRequestMsg setDoc(LoomDoc doc) {
    this.doc = doc;
    return this;
  }

  public BinSelector getBinSelector() {
    return binSelector;
  }

  public FlowRequestMsg setBinSelector(@Nullable BinSelector binSelector) {
    this.binSelector = binSelector;
    return this;
  }

  public BinStrategy getDefaultBinStrategy() {
    return defaultBinStrategy;
  }

  public FlowRequestMsg setDefaultBinStrategy(BinStrategy defaultBinStrategy) {
    this.defaultBinStrategy = defaultBinStrategy;
    return this;
  }

  /**
   * Null if never set, so callers must handle both a null map and missing keys.
   */
  public Map<String, BinStrategy> getBinStrategies() {
    return binStrategies;
  }

  public FlowRequestMsg setBinStrategies(Map<String, BinStrategy> binStrategies) {
    this.binStrategies = binStrategies;
    return this;
  }

  public String getOrderingPolicy() {
    return orderingPolicy;
  }

  public FlowRequestMsg setOrderingPolicy(String orderingPolicy) {
    this.orderingPolicy = orderingPolicy;
    return this;
  }

  /**
   * Null when no field order was given.
   */
  public FieldOrder getFieldOrder() {
    return fieldOrder;
  }

  public FlowRequestMsg setFieldOrder(@Nullable FieldOrder fieldOrder) {
    this.fieldOrder = fieldOrder;
    return this;
  }

  public UUID getFlowRunId() {
    return flowRunId;
  }

  public FlowRequestMsg setFlowRunId(UUID flowRunId) {
    this.flowRunId = flowRunId;
    return this;
  }

  public Long getFlowUserId() {
    return flowUserId;
  }

  public FlowRequestMsg setFlowUserId(Long flowUserId) {
    this.flowUserId = flowUserId;
    return this;
  }

  public Map<String, String> getPublishingServerUrls() {
    return publishingServerUrls;
  }

  public FlowRequestMsg setPublishingServerUrls(Map<String, String> publishingServerUrls) {
    this.publishingServerUrls = publishingServerUrls;
    return this;
  }

  public Filter getFilter() {
    return filter;
  }

  /**
   * False unless set.
   */
  public boolean isAllIncremental() {
    return allIncremental;
  }

  public FlowRequestMsg setAllIncremental(boolean allIncremental) {
    this.allIncremental = allIncremental;
    return this;
  }

  // Defaults to FlowOperationApi when no source was set
  public FlowRequestSource getFlowRequestSource() {
    return flowRequestSource != null ? flowRequestSource : FlowRequestSource.FlowOperationApi;
  }

  /**
   * Null is accepted, and the getter then reports FlowOperationApi again.
   */
  public FlowRequestMsg setFlowRequestSource(FlowRequestSource flowRequestSource) {
    this.flowRequestSource = flowRequestSource;
    return this;
  }
}
