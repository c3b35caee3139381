/*
 * Holds the working state that the field compilation steps share: lookups over the doc's
 * connections, input and output nodes and node metadata, the fields found in the doc, and the flow
 * fields and output steps built from them. Each setter stores the given collection by reference,
 * and each getter except getCustomSqlQueries returns the stored object itself, so changes made by
 * one step are visible to the others. Custom SQL queries are appended to a list and indexed by
 * their text in a parallel map, so a query can be found either by position or by text.
 */
package com.vallalor.loom.floworchestration.models;

import com.vallalor.loom.doc.fileformat.DataConnection;
import com.vallalor.loom.doc.fileformat.InputNode;
import com.vallalor.loom.doc.fileformat.OutputNode;
import com.vallalor.loom.lang.api.IntermediateField;
import com.vallalor.loom.rest.api.schema.FlowNodeMetadata;
import com.elverel.loom.content.flow.CustomSqlQuery;
import com.elverel.loom.content.flow.FlowField;
import com.elverel.loom.content.flow.FlowOutputStep;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Contains state for {@link FlowModelFieldCompiler} and its collaborating classes. */
class FlowModelFieldCompilationState {

  // Lookup for the connections in the doc
  private Map<String, DataConnection> connectionsById;
  /**
   * Fields the compilation works over, as supplied through setFields.
   */
  private List<IntermediateField> fields;
  /**
   * Node metadata keyed by the node's path in string form.
   */
  private Map<String, FlowNodeMetadata> nodeMetadataByNodePathStr;

  // Lookup for the input/output nodes in the doc
  private Map<String, InputNode> inputNodesById;
  private Map<String, OutputNode> outputNodesById;

  // Lookup to find the input/output node that defines an input/output field
  private Map<IntermediateField, String> nodeIdsByInputField;
  /**
   * Reverse lookups from a field to the id of its declaring node; FlowModelFieldCompiler uses them
   * to group flow fields by node id.
   */
  private Map<IntermediateField, String> nodeIdsByOutputField;

  // Lookup of input/output fields that are declared in input/output nodes in the doc
  private Map<String, Map<String, IntermediateField>> fieldsByIdByNodeId;

  // Lookup for input/output FlowFields created from input/output intermediate fields
  private Map<IntermediateField, FlowField> inputFlowFieldsByField;
  private Map<IntermediateField, FlowField> outputFlowFieldsByField;

  /**
   * Handed as is to the flow model at the end of compilation.
   */
  private List<FlowOutputStep> flowOutputSteps;

  // Custom SQL queries, with an index from query text to position in the list
  private List<CustomSqlQuery> customSqlQueries = new ArrayList<>();
  /**
   * Maps a query's text to its position in customSqlQueries. Only addCustomSqlQuery writes to it,
   * which keeps the two in step. Both are created up front, unlike the other fields, so the query
   * methods work without any setter call.
   */
  private Map<String, Integer> customSqlQueryMap = new HashMap<>();


  Map<String, DataConnection> getConnectionsById() {
    return connectionsById;
  }

  void setConnectionsById(Map<String, DataConnection> connectionsById) {
    this.connectionsById = connectionsById;
  }

  List<IntermediateField> getFields() {
    return fields;
  }

  void setFields(List<IntermediateField> fields) {
    this.fields = fields;
  }

  Map<String, FlowNodeMetadata> getNodeMetadataByNodePathStr() {
    return nodeMetadataByNodePathStr;
  }

  void setNodeMetadataByNodePathStr(Map<String, FlowNodeMetadata> nodeMetadataByNodePathStr) {
    this.nodeMetadataByNodePathStr = nodeMetadataByNodePathStr;
  }

  Map<String, InputNode> getInputNodesById() {
    return inputNodesById;
  }

  void setInputNodesById(Map<String, InputNode> inputNodesById) {
    this.inputNodesById = inputNodesById;
  }

  Map<String, OutputNode> getOutputNodesById() {
    return outputNodesById;
  }

  void setOutputNodesById(Map<String, OutputNode> outputNodesById) {
    this.outputNodesById = outputNodesById;
  }

  Map<IntermediateField, String> getNodeIdsByInputField() {
    return nodeIdsByInputField;
  }

  void setNodeIdsByInputField(Map<IntermediateField, String> nodeIdsByInputField) {
    this.nodeIdsByInputField = nodeIdsByInputField;
  }

  Map<IntermediateField, String> getNodeIdsByOutputField() {
    return nodeIdsByOutputField;
  }

  void setNodeIdsByOutputField(Map<IntermediateField, String> nodeIdsByOutputField) {
    this.nodeIdsByOutputField = nodeIdsByOutputField;
  }

  Map<String, Map<String, IntermediateField>> getFieldsByIdByNodeId() {
    return fieldsByIdByNodeId;
  }

  void setFieldsByIdByNodeId(Map<String, Map<String, IntermediateField>> fieldsByIdByNodeId) {
    this.fieldsByIdByNodeId = fieldsByIdByNodeId;
  }

  Map<IntermediateField, FlowField> getInputFlowFieldsByField() {
    return inputFlowFieldsByField;
  }

  void setInputFlowFieldsByField(Map<IntermediateField, FlowField> inputFlowFieldsByField) {
    this.inputFlowFieldsByField = inputFlowFieldsByField;
  }

  Map<IntermediateField, FlowField> getOutputFlowFieldsByField() {
    return outputFlowFieldsByField;
  }

  void setOutputFlowFieldsByField(Map<IntermediateField, FlowField> outputFlowFieldsByField) {
    this.outputFlowFieldsByField = outputFlowFieldsByField;
  }

  List<FlowOutputStep> getFlowOutputSteps() {
    return flowOutputSteps;
  }

  void setFlowOutputSteps(List<FlowOutputStep> flowOutputSteps) {
    this.flowOutputSteps = flowOutputSteps;
  }

  List<CustomSqlQuery> getCustomSqlQueries() {
    // Returns a copy, so adding to or removing from the result cannot shift positions that the
    // text index points to.
    return new ArrayList<>(customSqlQueries);
  }

  int getLastCustomSqlQueryIndex() {
    // Gives -1 when no query has been added yet.
    return customSqlQueries.size() - 1;
  }

  boolean hasCustomSqlQuery(int index) {
    // Range check against the list: with three queries, indexes 0 to 2 pass, and with none the
    // upper bound is -1, so every index fails.
    return 0 <= index && index <= getLastCustomSqlQueryIndex();
  }

  boolean hasCustomSqlQuery(String text) {
    return customSqlQueryMap.containsKey(text);
  }

  int getCustomSqlQueryIndex(String text) {
    // The map value is unboxed to int, so unknown text yields null and a NullPointerException;
    // check hasCustomSqlQuery(text) first.
    return customSqlQueryMap.get(text);
  }

  CustomSqlQuery getCustomSqlQuery(int index) {
    // Throws IndexOutOfBoundsException outside 0..getLastCustomSqlQueryIndex();
    // hasCustomSqlQuery(int) tests that range.
    return customSqlQueries.get(index);
  }

  CustomSqlQuery getCustomSqlQuery(String text) {
    return getCustomSqlQuery(getCustomSqlQueryIndex(text));
  }

  void addCustomSqlQuery(CustomSqlQuery customSqlQuery) {
    // The query must be appended before the index is read, so that the last index is the new
    // query's position: adding a second query stores index 1 for its text. If the same text is
    // added twice, both entries stay in the list, but the map points only at the newer one.
    customSqlQueries.add(customSqlQuery);
    customSqlQueryMap.put(customSqlQuery.getText(), getLastCustomSqlQueryIndex());
  }
}
