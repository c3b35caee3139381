/*
 * Compiles the fields of a flow model in two phases. First it builds a
 * FlowModelFieldCompilationState through the helper and runs the helper's steps on it in a fixed
 * order: find fields, index them, create flow fields with lineage, then create connections. Then
 * it reads the input and output flow fields from that state, groups them by connection type and
 * then by node id, and stores those groups on the FlowModel together with the output steps and
 * custom SQL queries. Failed parameter evaluation and unsupported connection types both surface as
 * FlowModelCompileException.
 */
package com.vallalor.loom.floworchestration.models;

import com.vallalor.loom.doc.exceptions.InvalidMaestroDocumentException;
import com.vallalor.loom.doc.fileformat.LoomDoc;
import com.vallalor.loom.floworchestration.FlowOrchestrator;
import com.vallalor.loom.floworchestration.exceptions.FlowModelCompileException;
import com.vallalor.loom.lang.api.IntermediateField;
import com.vallalor.loom.rest.api.schema.FullFlowMetadata;
import com.elverel.loom.content.flow.ConnectionType;
import com.elverel.loom.content.flow.FlowField;
import com.elverel.loom.content.flow.FlowModel;
import com.elverel.server.status.reporting.ServerStatusInfo;
import com.elverel.server.status.reporting.TableauErrorCode;
import com.elverel.server.status.reporting.TableauErrorSource;
import com.elverel.server.status.reporting.TableauStatusCode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Compiles the node fields in a {@link FlowModel}, delegating most of the work to
 * {@link FlowModelFieldCompilationHelper}.
 */
@Component
class FlowModelFieldCompiler {

  /**
   * Injected through the constructor; it does every step that reads or fills the compilation
   * state.
   */
  private final FlowModelFieldCompilationHelper compilationHelper;

  @Autowired
  FlowModelFieldCompiler(FlowModelFieldCompilationHelper compilationHelper) {
    this.compilationHelper = compilationHelper;
  }

  /**
   * Compiles the fields in a flow model. It's the responsibility of this class to add these fields to
   * the flow model.
   *
   * @param flowModel The flowModel to compile this flow against, and to which the fields are added.
   * @param loomDoc The doc that is being compiled.
   * @param flowMetadata The metadata about the flow that we are compiling.
   * @param flowOrchestrator The flow orchestrator used to create the field connections.
   * @throws FlowModelCompileException If anything fails compilation.
   */
  void compileFlowFields(
      FlowModel flowModel,
      LoomDoc loomDoc,
      FullFlowMetadata flowMetadata,
      FlowOrchestrator flowOrchestrator)
      throws FlowModelCompileException {

    // A fresh state per call, so nothing carries over between compilations.
    FlowModelFieldCompilationState state =
        compilationHelper.initializeCompilationState(loomDoc, flowMetadata);

    // The helper steps run in this order, each on the same state object.
    compilationHelper.findInputAndOutputFields(state);
    compilationHelper.indexFieldsByIdAndNodeId(state);
    compilationHelper.createFlowFieldsWithLineage(state);
    // Only the two connection steps are wrapped, because they evaluate the doc's parameters; an
    // InvalidMaestroDocumentException from either is rethrown as a FlowModelCompileException with
    // a fixed message.
    try {
      compilationHelper.createConnectionsForInputFlowFields(
          state, flowOrchestrator, loomDoc.getParameters());
      compilationHelper.createConnectionsAndNodesForOutputFlowFields(
          state, flowOrchestrator, loomDoc.getParameters());
    } catch (InvalidMaestroDocumentException e) {
      throw new FlowModelCompileException(
          new ServerStatusInfo(
              new TableauErrorCode(-267738038),
              TableauErrorSource.Content,
              TableauStatusCode.INVALID_ARGUMENT),
          "Invalid Parameter failed evaluation during Flow Model Field Compilation.");
    }

    // Runs after the connection steps, since grouping reads each flow field's connection type.
    addInputFields(flowModel, state);
    addOutputFields(flowModel, state);

    // The output steps list is passed by reference, while the SQL queries arrive as a fresh copy.
    flowModel.setFlowOutputSteps(state.getFlowOutputSteps());
    flowModel.setCustomSqlQueries(state.getCustomSqlQueries());
  }

  /**
   * Sorts each input flow field into one of five maps by its connection's type, keyed by the id of
   * its input node. Any other type throws before a setter is reached, so the model is left without
   * input fields.
   */
  private void addInputFields(FlowModel flowModel, FlowModelFieldCompilationState state)
      throws FlowModelCompileException {
    // Get All input flow fields
    Map<String, List<FlowField>> databaseInputFieldsByNodeId = new HashMap<>();
    Map<String, List<FlowField>> datasourceInputFieldsByNodeId = new HashMap<>();
    Map<String, List<FlowField>> fileInputFieldsByNodeId = new HashMap<>();
    Map<String, List<FlowField>> cloudFileInputFieldsByNodeId = new HashMap<>();
    Map<String, List<FlowField>> virtualConnectionInputFieldsByNodeId = new HashMap<>();

    for (Map.Entry<IntermediateField, FlowField> entry :
        state.getInputFlowFieldsByField().entrySet()) {
      IntermediateField inputField = entry.getKey();
      FlowField flowInputField = entry.getValue();
      // If a field has no node entry, nodeId is null, and the field is filed under a null key,
      // which HashMap allows.
      String nodeId = state.getNodeIdsByInputField().get(inputField);

      ConnectionType connectionType = flowInputField.getConnection().getConnectionType();
      switch (connectionType) {
        case DATABASE:
          // putIfAbsent creates the node's list on the first field only: two DATABASE fields from
          // node "n1" end up in one list of two under "n1".
          databaseInputFieldsByNodeId.putIfAbsent(nodeId, new ArrayList<>());
          databaseInputFieldsByNodeId.get(nodeId).add(flowInputField);
          break;
        case DATASOURCE:
          datasourceInputFieldsByNodeId.putIfAbsent(nodeId, new ArrayList<>());
          datasourceInputFieldsByNodeId.get(nodeId).add(flowInputField);
          break;
        case FILE:
          fileInputFieldsByNodeId.putIfAbsent(nodeId, new ArrayList<>());
          fileInputFieldsByNodeId.get(nodeId).add(flowInputField);
          break;
        case CLOUDFILE:
          cloudFileInputFieldsByNodeId.putIfAbsent(nodeId, new ArrayList<>());
          cloudFileInputFieldsByNodeId.get(nodeId).add(flowInputField);
          break;
        case VIRTUALCONNECTION:
          virtualConnectionInputFieldsByNodeId.putIfAbsent(nodeId, new ArrayList<>());
          virtualConnectionInputFieldsByNodeId.get(nodeId).add(flowInputField);
          break;
        // Covers every enum constant not listed above.
        default:
          throw new FlowModelCompileException(
              new ServerStatusInfo(
                  new TableauErrorCode(1182578018),
                  TableauErrorSource.Content,
                  TableauStatusCode.INVALID_ARGUMENT),
              "Encountered unexpected input connection type " + connectionType);
      }
    }

    // Set input fields
    flowModel.setDatabaseInputFieldsByNodeId(databaseInputFieldsByNodeId);
    // All five maps are set, empty ones included, so a type with no fields gets an empty map.
    flowModel.setDatasourceInputFieldsByNodeId(datasourceInputFieldsByNodeId);
    flowModel.setFileInputFieldsByNodeId(fileInputFieldsByNodeId);
    flowModel.setCloudFileInputFieldsByNodeId(cloudFileInputFieldsByNodeId);
    flowModel.setVirtualConnectionInputFieldsByNodeId(virtualConnectionInputFieldsByNodeId);
  }

  /**
   * Same grouping as addInputFields, but outputs accept only DATABASE, DATASOURCE and FILE;
   * CLOUDFILE, VIRTUALCONNECTION and any other type throw.
   */
  private void addOutputFields(FlowModel flowModel, FlowModelFieldCompilationState state)
      throws FlowModelCompileException {
    // Get All output flow fields
    Map<String, List<FlowField>> datasourceOutputFieldsByNodeId = new HashMap<>();
    Map<String, List<FlowField>> fileOutputFieldsByNodeId = new HashMap<>();
    Map<String, List<FlowField>> databaseOutputFieldsByNodeId = new HashMap<>();

    for (Map.Entry<IntermediateField, FlowField> entry :
        state.getOutputFlowFieldsByField().entrySet()) {
      IntermediateField outputField = entry.getKey();
      FlowField flowOutputField = entry.getValue();
      // A missing node entry again yields a null key.
      String nodeId = state.getNodeIdsByOutputField().get(outputField);

      ConnectionType connectionType = flowOutputField.getConnection().getConnectionType();
      switch (connectionType) {
        case DATABASE:
          databaseOutputFieldsByNodeId.putIfAbsent(nodeId, new ArrayList<>());
          databaseOutputFieldsByNodeId.get(nodeId).add(flowOutputField);
          break;
        case DATASOURCE:
          datasourceOutputFieldsByNodeId.putIfAbsent(nodeId, new ArrayList<>());
          datasourceOutputFieldsByNodeId.get(nodeId).add(flowOutputField);
          break;
        case FILE:
          fileOutputFieldsByNodeId.putIfAbsent(nodeId, new ArrayList<>());
          fileOutputFieldsByNodeId.get(nodeId).add(flowOutputField);
          break;
        // Reached by every connection type that outputs do not support, not only by unknown ones.
        default:
          throw new FlowModelCompileException(
              new ServerStatusInfo(
                  new TableauErrorCode(169461203),
                  TableauErrorSource.Content,
                  TableauStatusCode.INVALID_ARGUMENT),
              "Encountered unexpected output connection type " + connectionType);
      }
    }

    // Set output fields
    flowModel.setDatasourceOutputFieldsByNodeId(datasourceOutputFieldsByNodeId);
    // Each of the three maps is set even when empty.
    flowModel.setFileOutputFieldsByNodeId(fileOutputFieldsByNodeId);
    flowModel.setDatabaseOutputFieldsByNodeId(databaseOutputFieldsByNodeId);
  }
}
