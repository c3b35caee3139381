/*
 * Builds a second flow document that reads back what selected outputs of a parent flow wrote,
 * either files or a published extract, and writes attachment files from that data.
 * getRelevantOutputs picks the outputs whose spec asks for a real attachment type.
 * createAttachmentFlow turns each of them into a load node through convertToInput, and builds a
 * CSV snippet branch and one write node per requested format through createSnippetSubFlow and
 * createOutput. It then wires each load node to its branches, assembles the document and upgrades
 * it. getFlowOutputDirs separately reports the directories those outputs write into; the instance
 * fields are only read, and each new node and connection gets a random UUID.
 */
package com.vallalor.loom.floworchestration.attachments;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;
import com.vallalor.loom.common.FlowEditSession;
import com.vallalor.loom.common.exceptions.LoomException;
import com.vallalor.loom.connection.PublishedExtractConnection;
import com.vallalor.loom.dataserver.DataServerAdapter;
import com.vallalor.loom.doc.exceptions.InvalidDocumentMigrationException;
import com.vallalor.loom.doc.exceptions.InvalidMaestroDocumentException;
import com.vallalor.loom.doc.fileformat.DataConnection;
import com.vallalor.loom.doc.fileformat.InputNode;
import com.vallalor.loom.doc.fileformat.LoomDoc;
import com.vallalor.loom.doc.fileformat.Node;
import com.vallalor.loom.doc.fileformat.NodeEdge;
import com.vallalor.loom.doc.fileformat.NodeProperty;
import com.vallalor.loom.doc.fileformat.OutputNode;
import com.vallalor.loom.doc.fileformat.SuperNodeAnnotation;
import com.vallalor.loom.doc.fileformat.TransformNode;
import com.vallalor.loom.doc.fileformat.parameters.FileParameter;
import com.vallalor.loom.doc.fileformat.parameters.ParameterScope;
import com.vallalor.loom.doc.fileformat.parameters.StringExpressionParameter;
import com.vallalor.loom.doc.fileformat.parameters.StringParameter;
import com.vallalor.loom.doc.fileformat.v1.AddColumn;
import com.vallalor.loom.doc.fileformat.v1.FieldParameter;
import com.vallalor.loom.doc.fileformat.v1.FilterOperation;
import com.vallalor.loom.doc.fileformat.v1.LoadCsv;
import com.vallalor.loom.doc.fileformat.v1.LoadExcel;
import com.vallalor.loom.doc.fileformat.v1.LoadSql;
import com.vallalor.loom.doc.fileformat.v1.PublishExtract;
import com.vallalor.loom.doc.fileformat.v1.Relation;
import com.vallalor.loom.doc.fileformat.v1.RemoveColumn;
import com.vallalor.loom.doc.fileformat.v1.SqlConnection;
import com.vallalor.loom.doc.fileformat.v1.WriteToCsv;
import com.vallalor.loom.doc.fileformat.v1.WriteToHyper;
import com.vallalor.loom.doc.fileformat.v2018_2_3.SuperTransform;
import com.vallalor.loom.doc.fileformat.v2019_3_1.LoadSqlProxy;
import com.vallalor.loom.doc.fileformat.v2021_1_1.WriteToExcel;
import com.vallalor.loom.doc.versioning.DocumentFeature;
import com.vallalor.loom.doc.versioning.DocumentFeatureManager;
import com.vallalor.loom.doc.versioning.MaestroReleasedVersions;
import com.vallalor.loom.doc.versioning.operator.FlowDocOperator;
import com.vallalor.loom.doc.versioning.utils.DocumentFeatureManagerUtils;
import com.vallalor.loom.floworchestration.context.FlowOrchestrationContext;
import com.vallalor.loom.lang.api.physicalmodel.Connection;
import com.vallalor.loom.rest.api.OutputRowCounts;
import com.vallalor.structuredlogging.EventType;
import com.vallalor.structuredlogging.StructuredLogAttributeMap;
import com.vallalor.structuredlogging.StructuredLogger;
import com.elverel.domain.content.protobuf.AttachmentType;

import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.apache.commons.io.FilenameUtils;
import org.apache.commons.lang3.tuple.Pair;

/**
 * This class can package Maestro outputs as a Loom Doc.
 */
public class AttachmentFlowCreator {
  /**
   * Every debug event in this class carries attachmentFlowOrchestrationId, so the steps of one
   * attachment build can be correlated.
   */
  private static final StructuredLogger structuredLogger =
      StructuredLogger.getLogger(AttachmentFlowCreator.class);

  /**
   * Only CSV and EXCEL have an extension here; createOutput switches on exactly these two strings,
   * so adding a type means extending both this map and that switch.
   */
  private static final Map<AttachmentType, String> ATTACHMENT_FILE_EXTENSIONS =
      ImmutableMap.of(AttachmentType.CSV, "csv", AttachmentType.EXCEL, "xlsx");

  /**
   * Base name of each full attachment; the extension is appended per format, and each output gets
   * its own directory, so the names never clash across outputs.
   */
  private static final String ATTACHMENT_FILE_NAME = "flow_attachment";
  /**
   * Base name of the short sample file; it is always written as CSV, whatever formats were
   * requested.
   */
  private static final String ATTACHMENT_SNIPPET_FILE_NAME = "flow_attachment_snippet";

  /**
   * Consulted only for PublishExtract outputs, to decide whether the published-extract connection
   * should point at a local data server.
   */
  private final DataServerAdapter dataServerAdapter;
  /**
   * Resolves a freshly built input node into the node and property map that the attachment
   * document stores.
   */
  private final NodeAndNodePropertiesLoader nodeAndNodePropertiesLoader;
  /**
   * Used only as a logging attribute, not in the document itself.
   */
  private final UUID attachmentFlowOrchestrationId;

  /**
   * Class constructor.
   */
  public AttachmentFlowCreator(
      DataServerAdapter dataServerAdapter,
      NodeAndNodePropertiesLoader nodeAndNodePropertiesLoader,
      UUID attachmentFlowOrchestrationId) {
    this.dataServerAdapter = dataServerAdapter;
    this.nodeAndNodePropertiesLoader = nodeAndNodePropertiesLoader;
    this.attachmentFlowOrchestrationId = attachmentFlowOrchestrationId;
  }

  /**
   * Gets the directory paths where the given LoomDoc writes output files.
   *
   * @param loomDoc The doc with output nodes whose paths we want.
   * @param outputAttachmentSpec The output IDs and their attachment types, so we know which
   *     outputs need attachments.
   * @return a set of disk paths.
   * @throws InvalidMaestroDocumentException If something goes wrong during parsing.
   */
  public Set<String> getFlowOutputDirs(
      LoomDoc loomDoc, Map<String, Set<AttachmentType>> outputAttachmentSpec)
      throws InvalidMaestroDocumentException {
    // A set, so two outputs writing into the same folder yield one entry.
    Set<String> outputPaths = new HashSet<>();
    ParameterScope parameters = loomDoc.getParameters();

    // Relevance comes from the spec, while the file directory comes from the node type; an output
    // needs both to be listed.
    Set<Node> relevantOutputs = getRelevantOutputs(loomDoc, outputAttachmentSpec);
    for (Node outputNode : loomDoc.getOutputNodes()) {
      // Null for output types without a file, such as PublishExtract, so those are never reported
      // here even when relevant.
      String fileOutputDir = getFileOutputDir(outputNode, parameters);
      // If the output did not specify an attachment filename, no need to create an attachment
      // doc for it because the client doesn't want it.
      if (fileOutputDir != null && relevantOutputs.contains(outputNode)) {
        outputPaths.add(fileOutputDir);
      }
    }
    return outputPaths;
  }

  /**
   * Carries one new load node together with its connection, its loaded properties and the id of
   * the parent output it reads; that id is how the matching OutputNodeData is found.
   */
  private static class InputNodeData {
    private final InputNode<?> node;
    private final SqlConnection connection;
    private final Map<String, NodeProperty> nodePropertiesMap;
    private final String originalFlowOutputNodeId;

    InputNodeData(
        InputNode<?> node,
        SqlConnection connection,
        Map<String, NodeProperty> nodePropertiesMap,
        String originalFlowOutputNodeId) {
      this.node = node;
      this.connection = connection;
      this.nodePropertiesMap = nodePropertiesMap;
      this.originalFlowOutputNodeId = originalFlowOutputNodeId;
    }
  }

  /**
   * Holds the write nodes for one parent output: one per requested format, the snippet branch
   * nodes, the id of the load node that feeds them, and the directory they all write into.
   */
  private static class OutputNodeData {
    private final Map<AttachmentType, OutputNode> attachmentOutputNodeMap;
    private final List<Node> snippetFlowNodes;
    private final String correspondingInputNodeId;
    private final Path outputDirectory;

    OutputNodeData(
        Map<AttachmentType, OutputNode> attachmentOutputNodeMap,
        List<Node> snippetFlowNodes,
        String correspondingInputNodeId,
        Path outputDirectory) {
      this.attachmentOutputNodeMap = attachmentOutputNodeMap;
      this.snippetFlowNodes = snippetFlowNodes;
      this.correspondingInputNodeId = correspondingInputNodeId;
      this.outputDirectory = outputDirectory;
    }
  }

  /**
   * Creates a Loom Doc that takes the outputs of the given Maestro flow as input and creates
   * attachments based on the config in the FlowOrchestrationContext that's passed in.
   *
   * <p>This translates the output nodes (of which there can be multiple) to Load nodes, then adds
   * nodes to transform rows and also create attachments that the flow alert can send to clients.
   *
   * <p>Example:
   *
   * <p>Given this maestro flow: InputA -> FilterOutputA
   *
   * <p>For each of its Output nodes, create an attachment flow. Here, only FilterOutputA.
   * FilterOutputA -> CreateDataSnippetA
   *
   * @param outputRowCounts Passed from the calling code so that we know which files have actual
   *     output written. An output without a row count entry makes this method throw.
   * @param attachmentsTempFolder The root directory where all the attachments for the outputs of
   *     the Maestro flow should go.
   * @param parentFlowOrchestrationContext The parent flow and its output specification requesting
   *     the attachments.
   * @param outputAttachmentSpec Select output nodeIDs and the attachment types they need for each.
   * @return the Loom Doc created with the structure described above, and an
   *     AttachmentsOutputDirectoryCreator
   * @throws RuntimeException if parameter-related document operations hit a problem.
   */
  public CreateAttachmentDocResult createAttachmentFlow(
      OutputRowCounts outputRowCounts,
      Path attachmentsTempFolder,
      FlowOrchestrationContext parentFlowOrchestrationContext,
      Map<String, Set<AttachmentType>> outputAttachmentSpec,
      FlowEditSession attachmentSession) {
    // Everything below depends on the parent document only for its output nodes and parameters;
    // the parent is not modified.
    final LoomDoc parentFlowLoomDoc = parentFlowOrchestrationContext.getLoomDoc();
    // getRelevantOutputs collects into a set with no defined order, so the two lists built from it
    // are later matched by id, never by position.
    final Set<Node> parentFlowRelevantOutputs = getRelevantOutputs(
        parentFlowLoomDoc, outputAttachmentSpec);

    // First pass: one load node per relevant output, each with its own new connection.
    List<InputNodeData> inputNodesData = parentFlowRelevantOutputs.stream()
        .map(outputNode -> {
            OutputRowCounts.OutputRowCount outputRowCount =
                outputRowCounts.outputRowCounts.get(outputNode.getId());
            // A relevant output must have run and reported counts, because the PublishExtract
            // branch reads its database name from this entry.
            if (outputRowCount == null) {
              throw new RuntimeException(String.format(
                  "No output results found for desired output to attach, node ID = %s",
                  outputNode.getId()));
            }
            ParameterScope parameters = parentFlowLoomDoc.getParameters();
            try {
              // Checked exceptions from the conversion are wrapped so they can escape the lambda;
              // a failure on any output aborts the whole document.
              return convertToInput(outputRowCount, (OutputNode) outputNode, parameters,
                  parentFlowOrchestrationContext, attachmentSession);
            } catch (Throwable e) {
              throw new RuntimeException(e);
            }
          })
        .collect(Collectors.toList());

    structuredLogger.debug(
        EventType.fromString("attachment-flow-creation-input-data-created"),
        StructuredLogAttributeMap.of(
            "numInputNodeData",
            inputNodesData.size(),
            "outputAttachmentSpec",
            outputAttachmentSpec,
            "attachmentFlowOrchestrationId",
            attachmentFlowOrchestrationId));

    // Second pass: builds the write side for each output and links it to the load node made for
    // that output in the first pass.
    List<OutputNodeData> outputNodesData = parentFlowRelevantOutputs.stream()
        .map(outputNode -> {
            try {
              // Never null here, because getRelevantOutputs kept only outputs that have a
              // non-empty spec entry.
              Set<AttachmentType> attachmentFormats = outputAttachmentSpec.get(outputNode.getId());
              String snippetFilename = String.format(
                  "%s.%s",
                  ATTACHMENT_SNIPPET_FILE_NAME,
                  ATTACHMENT_FILE_EXTENSIONS.get(AttachmentType.CSV));
              // Example: folder /tmp/att and output id abc give
              // /tmp/att/abc/flow_attachment_snippet.csv.
              Path snippetOutputFilePath = Paths.get(attachmentsTempFolder.toString(),
                  outputNode.getId(), snippetFilename);
              // Finds the load node created for this same output; at most one entry per output id
              // exists, since each relevant output was converted once.
              InputNode<?> attachmentInputNode = inputNodesData.stream()
                  .filter(data -> outputNode.getId().equals(data.originalFlowOutputNodeId))
                  .map(data -> data.node)
                  .findFirst()
                  .orElseThrow(RuntimeException::new);
              // The snippet branch reads the load node's fields, so it must be built after
              // convertToInput has loaded them.
              List<Node> snippetFlowNodes = createSnippetFlowNodes(
                  snippetOutputFilePath,
                  attachmentInputNode);
              // NONE and UNRECOGNIZED are skipped. Any other type besides CSV or EXCEL has no
              // extension in the map, and createOutput throws on the resulting file name. The keys
              // come from a Set, so toMap never sees a duplicate key.
              Map<AttachmentType, OutputNode> outputNodeMap = attachmentFormats.stream()
                  .filter(attachmentFormat -> attachmentFormat != AttachmentType.NONE
                      && attachmentFormat != AttachmentType.UNRECOGNIZED)
                  .collect(Collectors.toMap(Function.identity(), (attachmentFormat) -> {
                    try {
                      String attachmentFileExtension =
                          ATTACHMENT_FILE_EXTENSIONS.get(attachmentFormat);
                      String attachmentFilename =
                          String.format("%s.%s", ATTACHMENT_FILE_NAME, attachmentFileExtension);
                      Path outputFilePath = Paths.get(
                          attachmentsTempFolder.toString(), outputNode.getId(), attachmentFilename);
                      return createOutput(outputFilePath);
                    } catch (Throwable e) {
                      throw new RuntimeException(e);
                    }
                  }));
              // Same per-output folder as every file path above; it is later handed to
              // AttachmentsOutputDirectoryCreator.
              Path outputDirectory = Paths.get(attachmentsTempFolder.toString(), outputNode.getId());
              // Stores the load node id, so the wiring step can look up this record from the input
              // side.
              return new OutputNodeData(
                  outputNodeMap,
                  snippetFlowNodes,
                  attachmentInputNode.getId(),
                  outputDirectory);
            } catch (Throwable e) {
              throw new RuntimeException(e);
            }
          })
        .collect(Collectors.toList());

    structuredLogger.debug(
        EventType.fromString("attachment-flow-creation-output-data-created"),
        StructuredLogAttributeMap.of(
            "numOutputNodeData",
            outputNodesData.size(),
            "outputAttachmentSpec",
            outputAttachmentSpec,
            "attachmentFlowOrchestrationId",
            attachmentFlowOrchestrationId));

    // Third pass: gives each load node its outgoing edges, replacing whatever next nodes the
    // loaded node had.
    inputNodesData.forEach(inputData -> {
        // TODO: Error handling here, debug logging, ...
        OutputNodeData outputNodeData = outputNodesData.stream()
            // Make sure the output we find corresponds to this input.
            .filter(outputData -> inputData.node.getId().equals(
                outputData.correspondingInputNodeId))
            .findFirst().orElseThrow(RuntimeException::new);
        List<NodeEdge> nextNodeEdges = new LinkedList<>();
        // The list always has at least one node: either the snippet transform container, or the
        // snippet output node alone when the input has no fields.
        nextNodeEdges.add(new NodeEdge(outputNodeData.snippetFlowNodes.get(0).getId()));
        // One extra edge per requested format, so a spec of {CSV, EXCEL} gives the load node three
        // children in all.
        outputNodeData.attachmentOutputNodeMap.values().forEach(
            outputNode -> nextNodeEdges.add(new NodeEdge(outputNode.getId())));
        inputData.node.setNextNodes(nextNodeEdges);
      });

    structuredLogger.debug(
        EventType.fromString("attachment-flow-creation-nodes-wired"),
        StructuredLogAttributeMap.of(
            "outputAttachmentSpec",
            outputAttachmentSpec,
            "attachmentFlowOrchestrationId",
            attachmentFlowOrchestrationId));

    // Now, we have
    // - a list of input nodes that connect to our parent flow's output files and also have
    //     their corresponding attachment output nodes configured as a children.
    //   - named inputNodesData
    // - a list of the output nodes that will be the attachments.
    //   - named outputNodesData
    // Now, we create the doc and return it.
    LoomDoc attachmentDoc = new LoomDoc();

    // Only load nodes have property maps; write and snippet nodes are added to the document
    // without properties.
    Map<String, Map<String, NodeProperty>> nodeProperties = inputNodesData.stream()
        .collect(Collectors.toMap(data -> data.node.getId(), data -> data.nodePropertiesMap));
    // Collectors.toMap throws IllegalStateException if two entries share a key, so node and
    // connection ids must be distinct.
    Map<String, Node> inputNodes = inputNodesData.stream()
        .collect(Collectors.toMap(data -> data.node.getId(), data -> data.node));
    // Node map of the document: the load nodes plus every write and snippet node, keyed by id;
    // nodes nested as annotations inside the snippet container are not added separately.
    Map<String, Node> allNodes = new HashMap<>(inputNodes);
    outputNodesData.forEach(data -> {
        data.attachmentOutputNodeMap.values().forEach(
            outputNode -> allNodes.put(outputNode.getId(), outputNode));
        data.snippetFlowNodes.forEach(node -> allNodes.put(node.getId(), node));
      });
    // One connection per load node, each keyed by its own random UUID.
    Map<String, DataConnection> connections = inputNodesData.stream()
        .collect(Collectors.toMap(data -> data.connection.getId(), data -> data.connection));

    List<String> connectionIds;
    List<String> initialNodeIds;
    connectionIds = new ArrayList<>(connections.keySet());
    // The load nodes are the document's starting points, since nothing in this document feeds
    // them.
    initialNodeIds = new ArrayList<>(inputNodes.keySet());

    // The document is first labelled 1.7, matching the v1 node classes used to build it, and is
    // upgraded below.
    attachmentDoc
        .setMajorVersion(1)
        .setMinorVersion(7)
        .setConnectionIds(connectionIds)
        .setConnections(connections)
        .setInitialNodes(initialNodeIds)
        .setNodeProperties(nodeProperties)
        .setNodes(allNodes);

    // A set, because a directory should be created once even if it were listed twice.
    Set<Path> outputDirectories = outputNodesData.stream()
        .map(outputData -> outputData.outputDirectory)
        .collect(Collectors.toSet());

    FlowDocOperator docOperator = new FlowDocOperator();
    // Targets the feature set of the running software version, minus the directly registered
    // features, so the returned document uses only features this build can handle.
    Set<DocumentFeature> supportedDocumentFeatures =
        DocumentFeatureManager.getAllDocumentFeaturesSupportedInSoftwareVersion(
            MaestroReleasedVersions.getCurrentMaestroReleasedVersion());
    supportedDocumentFeatures =
        DocumentFeatureManagerUtils.removeDirectlyRegisteredDocumentFeatures(
            supportedDocumentFeatures);
    try {
      // The upgraded document, not attachmentDoc, is returned to the caller.
      LoomDoc loomDoc = docOperator.upgrade(attachmentDoc, supportedDocumentFeatures);
      AttachmentsOutputDirectoryCreator outputDirectoryCreator =
          new AttachmentsOutputDirectoryCreator(outputDirectories);
      return new CreateAttachmentDocResult(loomDoc, outputDirectoryCreator);
    } catch (InvalidDocumentMigrationException exc) {
      // Repackage the migration failure as RuntimeException.
      throw new RuntimeException(exc);
    }
  }

  private List<Node> createSnippetFlowNodes(
      Path snippetOutputFilePath, InputNode<?> attachmentInputNode)
      throws InvalidMaestroDocumentException {
    // These are the fields of the loaded node, so this depends on the loader having filled them.
    List<FieldParameter> inputFields = attachmentInputNode.getFields();
    // Empty means no ordering field is known, and createSnippetSubFlow then skips the row limit
    // entirely.
    String sampleLimitOrderByField = "";
    if (!inputFields.isEmpty()) {
      // The first field's name, resolved with an empty scope, becomes the ROW_NUMBER ordering
      // column of the snippet.
      sampleLimitOrderByField = inputFields.get(0).getName().getValue(ParameterScope.EMPTY);
    }

    return createSnippetSubFlow(snippetOutputFilePath, sampleLimitOrderByField);
  }

  /**
   * Pairs the finished document with the creator of the directories its write nodes target; the
   * caller gets both from one call.
   */
  static class CreateAttachmentDocResult {
    final LoomDoc loomDoc;
    final AttachmentsOutputDirectoryCreator attachmentsOutputDirectoryCreator;

    CreateAttachmentDocResult(
        LoomDoc loomDoc, AttachmentsOutputDirectoryCreator attachmentsOutputDirectoryCreator) {
      this.loomDoc = loomDoc;
      this.attachmentsOutputDirectoryCreator = attachmentsOutputDirectoryCreator;
    }
  }

  private InputNodeData convertToInput(
      OutputRowCounts.OutputRowCount outputRowCount,
      OutputNode outputNode,
      ParameterScope parameters,
      FlowOrchestrationContext parentFlowOrchestrationContext,
      FlowEditSession attachmentSession)
      throws URISyntaxException, LoomException {
    // A new connection for each converted output; the branches below differ only in the connection
    // attributes and the kind of load node.
    SqlConnection connection = new SqlConnection();
    // Random id, so the connections map in createAttachmentFlow gets a distinct key per input.
    connection.setId(UUID.randomUUID().toString());
    connection.setName(new StringParameter("Attachment input connection"));

    InputNode<?> inputNode;
    if (outputNode instanceof PublishExtract) {
      // Null unless the adapter asks to override the data server.
      URL localDataserver = dataServerAdapter.shouldOverrideDataServerFromFlow()
          ? dataServerAdapter.getDataServerUrl() : null;
      String userId = parentFlowOrchestrationContext.getFlowUserId().toString();
      // The server URL is looked up per output id from the parent context.
      String serverUrl = parentFlowOrchestrationContext.getPublishingServerUrls()
          .get(outputNode.getId());
      // The published datasource's database name comes from the run results, not from the output
      // node.
      String dbname = outputRowCount.datasourceDbname;
      // TODO: Get an access token if PublishExtract is ever properly supported in the doc
      //     output here.
      Connection publishedExtractConnection =
          PublishedExtractConnection.getConnectionForPublishedExtract(
              new URI(serverUrl), userId, dbname, localDataserver);
      // Reuses the attributes of the published-extract connection, so this load node talks to the
      // published datasource.
      connection.setConnectionAttributes(publishedExtractConnection.getConnectionAttributes());

      LoadSqlProxy loadSqlProxy = new LoadSqlProxy();
      // TODO: Hardcoded based on class 'sqlproxy'. Is there a better way to figure this out?
      Map<String, String> nodeAttributes = new HashMap<>();
      // The node repeats the database name from the run results as its own connection attribute.
      nodeAttributes.put("dbname", outputRowCount.datasourceDbname);
      loadSqlProxy.setConnectionAttributes(nodeAttributes);

      // Fixed table name for the proxied datasource.
      String tableName = "[sqlproxy]";
      Relation relation = new Relation();
      relation.setType(Relation.Type.Table);
      relation.setTable(new StringParameter(tableName));
      loadSqlProxy.setRelation(relation);

      inputNode = loadSqlProxy;

      structuredLogger.debug(
          EventType.fromString("attachment-flow-creation-input-node-created"),
          StructuredLogAttributeMap.of(
              "type",
              "LoadSqlProxy",
              "dbname",
              dbname,
              "attachmentFlowOrchestrationId",
              attachmentFlowOrchestrationId));

    } else if (outputNode instanceof WriteToHyper) {
      FileParameter filenameParameterized = ((WriteToHyper) outputNode).getHyperOutputFile();
      // The output's file parameter is resolved against the parent flow's parameters, giving the
      // absolute path the parent actually wrote to.
      String filename = filenameParameterized.getValue(parameters).getAbsolutePath();
      Map<String, String> connectionAttributes = new HashMap<>();
      // For hyper files the path goes under dbname, and both the connection and the node get the
      // same two attributes.
      connectionAttributes.put("class", "hyper");
      connectionAttributes.put("dbname", filename);
      connection.setConnectionAttributes(connectionAttributes);

      LoadSql loadSql = new LoadSql();
      Map<String, String> nodeAttributes = new HashMap<>();
      nodeAttributes.put("class", "hyper");
      nodeAttributes.put("dbname", filename);
      loadSql.setConnectionAttributes(nodeAttributes);

      // TODO: May want to get the table name elsewhere.
      String tableName = "[Extract].[Extract]";
      // The relation points at the fixed extract table inside that hyper file.
      Relation relation = new Relation();
      relation.setType(Relation.Type.Table);
      relation.setTable(new StringParameter(tableName));
      loadSql.setRelation(relation);

      inputNode = loadSql;

      structuredLogger.debug(
          EventType.fromString("attachment-flow-creation-input-node-created"),
          StructuredLogAttributeMap.of(
              "type",
              "LoadSql",
              "database",
              filename,
              "attachmentFlowOrchestrationId",
              attachmentFlowOrchestrationId));

    } else if (outputNode instanceof WriteToCsv) {
      // Resolved the same way as the hyper path: parent parameters, then made absolute.
      FileParameter filenameParameterized = ((WriteToCsv) outputNode).getCsvOutputFile();
      String filename = filenameParameterized.getValue(parameters).getAbsolutePath();
      Map<String, String> connectionAttributes = new HashMap<>();
      connectionAttributes.put("class", "textscan");
      connectionAttributes.put("filename", filename);
      connection.setConnectionAttributes(connectionAttributes);
      // The CSV load node gets no relation; the file name lives only on the connection.
      inputNode = new LoadCsv();

      structuredLogger.debug(
          EventType.fromString("attachment-flow-creation-input-node-created"),
          StructuredLogAttributeMap.of(
              "type",
              "LoadCsv",
              "filename",
              filename,
              "attachmentFlowOrchestrationId",
              attachmentFlowOrchestrationId));

    } else if (outputNode instanceof WriteToExcel) {
      // The Excel file path is resolved exactly like the CSV and hyper paths.
      FileParameter filenameParameterized = ((WriteToExcel) outputNode).getExcelOutputFile();
      String filename = filenameParameterized.getValue(parameters).getAbsolutePath();
      Map<String, String> connectionAttributes = new HashMap<>();
      connectionAttributes.put("class", "excel-direct");
      connectionAttributes.put("filename", filename);
      connection.setConnectionAttributes(connectionAttributes);

      LoadExcel loadExcel = new LoadExcel();
      // The sheet the parent output wrote is read back as the table of this load node.
      String tableName = ((WriteToExcel) outputNode).getExcelOutputSheetName().getValue(parameters);
      Relation relation = new Relation();
      relation.setType(Relation.Type.Table);
      relation.setTable(new StringParameter(tableName));
      loadExcel.setRelation(relation);
      inputNode = loadExcel;

      structuredLogger.debug(
          EventType.fromString("attachment-flow-creation-input-node-created"),
          StructuredLogAttributeMap.of(
              "type",
              "LoadExcel",
              "filename",
              filename,
              "tableName",
              tableName,
              "attachmentFlowOrchestrationId",
              attachmentFlowOrchestrationId));
    } else {
      // Any other output type aborts attachment creation for the whole document, since
      // createAttachmentFlow wraps and rethrows.
      throw new RuntimeException(
          String.format(
              "Attachment generation not supported for node type %s",
              outputNode.getClass().getSimpleName()));
    }
    // The id and connection id are set before loading, so the loader sees a node already bound to
    // its connection.
    inputNode.setId(UUID.randomUUID().toString());
    inputNode.setConnectionId(connection.getId());

    // Would rather have this describe something about the Maestro flow.
    inputNode.setName(String.format("Attachment input node for flow output %s", outputNode.getId()));
    // Loading uses an empty parameter scope, since every path and name above was already resolved
    // against the parent's parameters.
    Pair<Node, Map<String, NodeProperty>> nodeAndNodeProperties =
        nodeAndNodePropertiesLoader.load(
            inputNode,
            ParameterScope.EMPTY,
            attachmentSession,
            connection.getConnectionAttributes(ParameterScope.EMPTY));
    // The loaded node, not inputNode, is what gets wired and stored, and its fields drive the
    // snippet ordering.
    InputNode<?> loadedInputNode = (InputNode<?>) nodeAndNodeProperties.getLeft();
    Map<String, NodeProperty> nodePropertiesMap = nodeAndNodeProperties.getRight();
    structuredLogger.debug(
        EventType.fromString("attachment-flow-creation-input-node-loaded"),
        StructuredLogAttributeMap.of(
            "nodeId",
            inputNode.getId(),
            "connectionId",
            inputNode.getConnectionId(),
            "numFields",
            loadedInputNode.getFields().size(),
            "attachmentFlowOrchestrationId",
            attachmentFlowOrchestrationId));
    // The parent output id is kept so createAttachmentFlow can pair this input with its write
    // side.
    return new InputNodeData(loadedInputNode, connection, nodePropertiesMap, outputNode.getId());
  }

  /**
   * The type of write node is chosen from the file extension alone, so callers control the format
   * only through the file name they pass.
   */
  private OutputNode createOutput(Path outputFilePath) {
    OutputNode output;
    // Note: There may be a future requirement in which we want to have a sheet
    // name that is not Sheet1 or able to be parameterized. In that case this
    // will need to change.
    // TODO: consolidate with WriteToCsvExecutor.EXCEL_SHEET_NAME
    final String EXCEL_SHEET_NAME = "[Sheet1$]";
    // Example: /tmp/att/abc/flow_attachment.xlsx gives xlsx, which takes the Excel branch.
    String extension = FilenameUtils.getExtension(outputFilePath.toString());
    switch (extension) {
      // A CSV output needs only its target file.
      case "csv":
        WriteToCsv writeToCsv = new WriteToCsv();
        writeToCsv.setCsvOutputFile(new FileParameter(outputFilePath.toString()));
        output = writeToCsv;
        break;
      case "xlsx":
        WriteToExcel writeToExcel = new WriteToExcel();
        writeToExcel.setExcelOutputFile(new FileParameter(outputFilePath.toString()));
        // Excel outputs always write the fixed sheet name defined above.
        writeToExcel.setExcelOutputSheetName(new StringParameter(EXCEL_SHEET_NAME));
        output = writeToExcel;
        break;
      // Reached, for example, when a format missing from ATTACHMENT_FILE_EXTENSIONS yields the
      // file name flow_attachment.null.
      default:
        throw new RuntimeException(
            String.format("Unrecognized attachment type %s", extension));
    }
    // Random id, so write nodes from different parent outputs never collide in the document's node
    // map.
    output.setId(UUID.randomUUID().toString());
    // The name carries only the file name, such as flow_attachment.csv, so nodes for different
    // outputs can share the same name.
    output.setName(String.format("Attachment output node %s", outputFilePath.getFileName()));
    structuredLogger.debug(
        EventType.fromString("attachment-flow-creation-output-node-created"),
        StructuredLogAttributeMap.of(
            "nodeId",
            output.getId(),
            "name",
            output.getName(),
            "attachmentFlowOrchestrationId",
            attachmentFlowOrchestrationId));
    return output;
  }

  /**
   * Builds the sample branch: number the rows, keep at most 30 of them, drop the helper column,
   * then write the CSV snippet.
   */
  private List<Node> createSnippetSubFlow(
      Path snippetOutputFilePath, String sampleLimitOrderByField) {
    // Keeps rows numbered 1 to 30; with 100 input rows, rows 1 to 30 pass and 31 to 100 are
    // dropped.
    final String SNIPPET_SAMPLE_FILTER_TEMPLATE = "[%s] <= 30";

    OutputNode snippetOutputNode = createOutput(snippetOutputFilePath);
    // Without an ordering field no row number can be computed, so the snippet is the unfiltered
    // data written straight to the snippet file.
    if (sampleLimitOrderByField.isEmpty()) {
      return ImmutableList.of(snippetOutputNode);
    }

    // A random UUID as the helper column name, so it cannot clash with any field of the input.
    String calculatedFieldName = UUID.randomUUID().toString();
    // Remove the added column.
    RemoveColumn removeCalculatedColumn = new RemoveColumn();
    // The removal step runs last, so the helper column never reaches the snippet file.
    removeCalculatedColumn.setId(UUID.randomUUID().toString());
    removeCalculatedColumn.setName(String.format("Remove %s", calculatedFieldName));
    removeCalculatedColumn.setColumnName(new StringParameter(calculatedFieldName));

    // Filter based on the calculated field.
    FilterOperation filterOperation = new FilterOperation();
    // The filter runs second and hands its rows to the removal step.
    NodeEdge edgeToRemoveColumn = new NodeEdge(removeCalculatedColumn.getId());
    filterOperation.setId(UUID.randomUUID().toString());
    filterOperation.setName("Filter");
    // Example: a helper column named x gives the expression [x] <= 30.
    filterOperation.setFilterExpression(
        new StringExpressionParameter(String.format(SNIPPET_SAMPLE_FILTER_TEMPLATE,
            calculatedFieldName)));
    // Edges between annotation steps chain the sub-flow inside the container; the container itself
    // has a separate edge to the output.
    filterOperation.setNextNodes(ImmutableList.of(edgeToRemoveColumn));

    // Number the rows, ordered by the first input field.
    String addRowNumberColumnExpression =
        String.format("{{ORDERBY [%s] : ROW_NUMBER()}}", sampleLimitOrderByField);
    // First step: adds the helper column holding each row's number, ordered by the first input
    // field.
    AddColumn addColumn =
        new AddColumn(
            new StringParameter(calculatedFieldName),
            new StringExpressionParameter(addRowNumberColumnExpression));
    // The add-column step feeds the filter.
    NodeEdge edgeToFilterOperation = new NodeEdge(filterOperation.getId());
    addColumn.setId(UUID.randomUUID().toString());
    addColumn.setName(String.format("Add %s", calculatedFieldName));
    addColumn.setNextNodes(ImmutableList.of(edgeToFilterOperation));

    // Within a SuperTransform the TransformNodes form subflows as annotation flows. So we can't
    // just chain the next nodes, we have to also make sure there is a SuperNodeAnnotation for each
    // node. This stream pattern makes the annotations without mutating any state or sharing mutable
    // state.
    SuperTransform rowFilterNode = new SuperTransform();
    // Order matters: the column must be added before it is filtered on and removed only after the
    // filter.
    TransformNode[] annotationNodes = {addColumn, filterOperation, removeCalculatedColumn};
    List<SuperNodeAnnotation> annotations =
        Arrays.stream(annotationNodes)
            .map(
                node -> {
                  SuperNodeAnnotation annotation = new SuperNodeAnnotation();
                  annotation.setAnnotationNode(node);
                  // Every annotation uses the same Default namespace.
                  annotation.setNamespace("Default");
                  return annotation;
                })
            .collect(Collectors.toList());

    // The container's only outgoing edge goes to the snippet output, after all of its annotations
    // have run.
    NodeEdge edgeToOutputNode = new NodeEdge(snippetOutputNode.getId());
    rowFilterNode.setId(UUID.randomUUID().toString());
    rowFilterNode.setName(
        String.format(
            "Attachment snippet transform container for snippet %s",
            snippetOutputFilePath.getFileName()));
    rowFilterNode.setNextNodes(ImmutableList.of(edgeToOutputNode));
    // The three steps run as before-action annotations of this container, rather than as separate
    // top-level nodes.
    rowFilterNode.setBeforeActionAnnotations(annotations);
    structuredLogger.debug(
        EventType.fromString("attachment-flow-creation-snippet-flow-created"),
        StructuredLogAttributeMap.of(
            "snippetOutputFilePath",
            snippetOutputFilePath,
            "attachmentFlowOrchestrationId",
            attachmentFlowOrchestrationId));

    // The container comes first: createAttachmentFlow links the load node to element zero, so this
    // order is what puts the row limit in front of the output.
    return ImmutableList.of(rowFilterNode, snippetOutputNode);
  }

  /**
   * Returns the directory that holds the output's file, or null for output types that write no
   * file.
   */
  private String getFileOutputDir(Node outputNode, ParameterScope parameters)
      throws InvalidMaestroDocumentException {
    // Stays null for PublishExtract and any other node type without a file parameter.
    FileParameter filenameParameterized = null;
    if (outputNode instanceof WriteToHyper) {
      filenameParameterized = ((WriteToHyper) outputNode).getHyperOutputFile();
    } else if (outputNode instanceof WriteToCsv) {
      filenameParameterized = ((WriteToCsv) outputNode).getCsvOutputFile();
    } else if (outputNode instanceof WriteToExcel) {
      filenameParameterized = ((WriteToExcel) outputNode).getExcelOutputFile();
    }
    // Resolved against the parent document's parameters, then made absolute.
    String filePath =
        filenameParameterized != null
            ? filenameParameterized.getValue(parameters).getAbsolutePath()
            : null;
    // Example: /data/out/sales.hyper gives /data/out.
    return filePath != null ? Paths.get(filePath).getParent().toString() : null;
  }

  /**
   * An output counts as relevant only when its spec entry holds at least one type other than NONE
   * and UNRECOGNIZED.
   */
  private Set<Node> getRelevantOutputs(
      LoomDoc loomDoc, Map<String, Set<AttachmentType>> outputAttachmentSpec) {
    return loomDoc.getOutputNodes().stream()
        .filter(outputNode -> {
            Set<AttachmentType> attachmentTypes =
                outputAttachmentSpec.get(outputNode.getId());
            // Example: {NONE} is excluded, while {NONE, CSV} is included, and its NONE is dropped
            // later when the write nodes are made.
            return attachmentTypes != null && !attachmentTypes.isEmpty() &&
                attachmentTypes.stream().anyMatch(
                    attachmentType -> (
                        attachmentType != AttachmentType.NONE &&
                        attachmentType != AttachmentType.UNRECOGNIZED));
          })
        .collect(Collectors.toSet());
  }
}
