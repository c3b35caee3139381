/*
 * Builds the protobuf responses that the gRPC service returns for parsed flow documents and
 * connection lookups. The main path is createParseFlowUploadResponse. It copies the optional data
 * ids and version, sets the flow type, and then, if a document is present, maps its input
 * connections. It next decides whether any input node carries a refresh-by-output property and
 * adds the input and output nodes. Output nodes also get generated output connections, which go
 * into the same flow-connections map as the inputs, keyed by connection id. Because the input
 * connections are put first, an output connection with a matching key replaces the earlier entry.
 */
package com.vallalor.flowdocument.library.grpc.service;

import com.google.common.base.Strings;
import com.vallalor.flowdocument.library.domain.FlowParseResult;
import com.vallalor.flowdocument.v1.FlowDataConnection;
import com.vallalor.flowdocument.v1.FlowType;
import com.vallalor.flowdocument.v1.GetFlowConnectionsForEncryptionAtRestResponse;
import com.vallalor.flowdocument.v1.GetNonSafelistedConnectionsAndNodesResponse;
import com.vallalor.flowdocument.v1.InputNode;
import com.vallalor.flowdocument.v1.ParseFlowUploadResponse;
import com.vallalor.loom.doc.exceptions.InvalidMaestroDocumentException;
import com.vallalor.loom.doc.fileformat.DataConnection;
import com.vallalor.loom.doc.fileformat.LoomDoc;
import com.vallalor.loom.doc.fileformat.Node;
import com.vallalor.loom.doc.fileformat.NodeBaseType;
import com.vallalor.loom.doc.fileformat.NodeProperty;
import com.vallalor.loom.doc.fileformat.OutputNode;
import com.vallalor.loom.doc.fileformat.future.WriteToHyper;
import com.vallalor.loom.doc.fileformat.future.WriteToTde;
import com.vallalor.loom.doc.fileformat.parameters.StringParameter;
import com.vallalor.loom.doc.fileformat.v1.PublishExtract;
import com.vallalor.loom.doc.fileformat.v1.WriteToCsv;
import com.vallalor.loom.doc.fileformat.v1.WriteToJson;
import com.vallalor.loom.doc.fileformat.v2019_3_1.PublishDataRole;
import com.vallalor.loom.doc.fileformat.v2020_2_1.RefreshByOutput;
import com.vallalor.loom.doc.fileformat.v2020_2_1.WriteToDatabase;
import com.vallalor.loom.doc.maestrodocument.MaestroDocument;
import com.vallalor.loom.doc.maestrodocument.MaestroDocumentMetadata;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.Objects;

import org.apache.commons.collections.MapUtils;

/**
 * Stateless holder of package-level static helpers; each call works only on its arguments and the
 * builder it is given.
 */
public class FlowGrpcResponseBuilder {

    /**
     * Wraps the two id lists unchanged, keeping their order, in one response.
     */
    static GetNonSafelistedConnectionsAndNodesResponse createInvalidConnectionsAndNodesResponse(
        List<String> invalidConnectionIds, List<String> invalidNodeIds) {

        GetNonSafelistedConnectionsAndNodesResponse.Builder builder = GetNonSafelistedConnectionsAndNodesResponse.newBuilder();
        builder.addAllInvalidFlowConnectionIds(invalidConnectionIds);
        builder.addAllInvalidFlowNodeIds(invalidNodeIds);
        return builder.build();
    }

    /**
     * Copies every connection-id to data-id pair into the response map; protobuf maps reject null
     * keys or values.
     */
    static GetFlowConnectionsForEncryptionAtRestResponse createCryptoFlowConnectionsResponse(Map<String, String> flowCryptoConnections) {
        GetFlowConnectionsForEncryptionAtRestResponse.Builder resp = GetFlowConnectionsForEncryptionAtRestResponse.newBuilder();
        resp.putAllConnectionIdsToDataIds(flowCryptoConnections);
        return resp.build();
    }

    /**
     * Protobuf setters throw on null, so each optional value from the parse result is set only
     * when present and otherwise left at the field's default.
     */
    static ParseFlowUploadResponse createParseFlowUploadResponse(FlowParseResult parseResult) throws InvalidMaestroDocumentException {
        ParseFlowUploadResponse.Builder resultBuilder = ParseFlowUploadResponse.newBuilder();

        MaestroDocument document = parseResult.getDocument();

        // Did the user ask us to store graph data
        String flowGraphDataId = parseResult.getFlowGraphDataId();
        if (flowGraphDataId != null) {
            resultBuilder.setFlowGraphImageDataId(flowGraphDataId);
        }

        // Did the user ask us to store reduced flow
        String reducedDataId = parseResult.getFlowReducedDataId();
        if (reducedDataId != null) {
            resultBuilder.setFlowReducedDataId(reducedDataId);
        }

        // Did the user ask us to store image data
        String flowThumbnailDataId = parseResult.getFlowThumbnailDataId();
        if (flowThumbnailDataId != null) {
            resultBuilder.setFlowThumbnailDataId(flowThumbnailDataId);
        }

        String flowDocVersion = parseResult.getDocumentVersion();

        if (flowDocVersion != null) {
            resultBuilder.setFlowVersion(flowDocVersion);
        }

        // Record the flow type
        resultBuilder.setFlowType(getFlowType(document));

        // Without a document the response carries only the ids, version and a flow type of NA,
        // with no connections or nodes.
        if (document != null) {
            LoomDoc loomDoc = document.getLoomDoc();

            addInputConnectionsToResult(loomDoc, resultBuilder, parseResult);

            // Check if any input node uses refresh by output. Add it to the 'is_incremental_enabled'
            boolean isIncrementalEnabled = getIsIncrementalEnabled(loomDoc.getAllNodes().values(), loomDoc.getNodeProperties());

            // The incremental flag is worked out once for the whole document and then applied to
            // every output node.
            addNodesToResult(loomDoc.getAllNodes().values(), isIncrementalEnabled, resultBuilder);
        }
        return resultBuilder.build();
    }

    /**
     * Returns NA when either the document or its metadata is missing, TFLX for a packaged document
     * and TFL otherwise.
     */
    static FlowType getFlowType(MaestroDocument document) {
        if (document == null) {
            return FlowType.NA;
        }

        MaestroDocumentMetadata metadata = document.getMetadata();
        if (metadata == null) {
            return FlowType.NA;
        }
        return metadata.getIsPackagedMaestroDocument() ? FlowType.TFLX : FlowType.TFL;
    }

    /**
     * Resolves the connection's attributes against the document parameters and copies selected
     * keys into typed fields. The connection id is used as both name and id, and the result is
     * always marked as an input connection.
     */
    static FlowDataConnection mapLoomConnectionToFlowConnection(LoomDoc doc, DataConnection connection) throws InvalidMaestroDocumentException {
        Map<String, String> loomAttrs = connection.getConnectionAttributes(doc.getParameters());
        FlowDataConnection.Builder dataConnectionBuilder = FlowDataConnection.newBuilder();

        String fileName = loomAttrs.get("filename");
        String portAttribute = loomAttrs.get("port");
        String uniqueId = connection.getId();

        // The "filename" attribute wins as the database name; only a null or empty value falls
        // back to DomainConversion.
        String dbName = fileName;
        if (Strings.isNullOrEmpty(dbName)) {
            // Objects.toString with a null default passes a missing name on as null rather than
            // the text "null".
            dbName = DomainConversion.getDbNameInConnectionAttr(doc, loomAttrs, uniqueId, Objects.toString(connection.getName(), null));
        }

        dataConnectionBuilder.setName(uniqueId);
        dataConnectionBuilder.setId(uniqueId);

        String tableName = loomAttrs.get("tablename");
        if (tableName != null) {
            dataConnectionBuilder.setTableName(tableName);
        }

        String databaseClass = loomAttrs.get("class");
        if (databaseClass != null) {
            dataConnectionBuilder.setDatabaseClass(databaseClass);
        }

        if (dbName != null) {
            dataConnectionBuilder.setDatabaseName(dbName);
        }

        String serverName = loomAttrs.get("server");
        if (serverName != null) {
            dataConnectionBuilder.setServer(serverName);
        }

        String userName = loomAttrs.get("username");
        if (userName != null) {
            dataConnectionBuilder.setUsername(userName);
        }

        // The port is parsed as an unsigned base-10 integer, so "5432" becomes 5432. Non-numeric
        // text throws NumberFormatException, and values above Integer.MAX_VALUE wrap to negative
        // ints.
        if (!Strings.isNullOrEmpty(portAttribute)) {
            int parsedPort = Integer.parseUnsignedInt(portAttribute, 10);
            dataConnectionBuilder.setNumber(parsedPort);
        }

        // The raw attribute map is copied in full as well as into the typed fields above.
        dataConnectionBuilder.putAllConnectionAttributes(loomAttrs);

        // Extra attributes are added after the raw ones, so an extra key that matches an existing
        // one replaces its value.
        Map<String, String> extraAttrs = DomainConversion.appendMoreAttributesIfNecessary(doc, connection);
        if (!extraAttrs.isEmpty()) {
            dataConnectionBuilder.putAllConnectionAttributes(extraAttrs);
        }

        dataConnectionBuilder.setConnectionType(FlowDataConnection.FlowDataConnectionType.Input);

        return dataConnectionBuilder.build();
    }

    /**
     * Connection ids reported by the parse result are added first. Connections whose resolved
     * attribute map is null or empty are skipped, and the rest are keyed by their map key, not
     * their id. Attributes are resolved twice per connection: once for this check and again inside
     * the mapping.
     */
    static void addInputConnectionsToResult(LoomDoc loomDoc, ParseFlowUploadResponse.Builder resultBuilder, FlowParseResult parseResult) throws InvalidMaestroDocumentException {

        resultBuilder.addAllConnectionIdsUsedInFlow(parseResult.getConnectionIdsUsedInFlow());
        for (Map.Entry<String, DataConnection> entry : loomDoc.getConnections().entrySet()) {
            if (MapUtils.isEmpty(entry.getValue().getConnectionAttributes(loomDoc.getParameters()))) {
                continue;
            }
            resultBuilder.putFlowConnections(entry.getKey(), mapLoomConnectionToFlowConnection(loomDoc, entry.getValue()));
        }
    }

    /**
     * Only input and output nodes pass the filter, so the switch's default branch never runs for
     * them.
     */
    static void addNodesToResult(Collection<Node> nodes, boolean isIncrementalEnabled, ParseFlowUploadResponse.Builder resultBuilder) {

        // Add input and output nodes from the loom doc
        nodes.stream().filter(node -> node.getBaseType()
                .equals(NodeBaseType.input) || node.getBaseType()
                       .equals(NodeBaseType.output))
                .forEach(node -> {
                    switch (node.getBaseType()) {
                        case input: {
                            InputNode.Builder inputNodeBuilder = InputNode.newBuilder();
                            // The connection id comes from the file-format InputNode type, while
                            // the response uses the protobuf InputNode of the same simple name.
                            inputNodeBuilder.setId(node.getId()).setConnectionId(((com.vallalor.loom.doc.fileformat.InputNode) node).getConnectionId());
                            String nodeName = node.getName();
                            if (nodeName != null) {
                                inputNodeBuilder.setName(nodeName);
                            }
                            resultBuilder.addInputNodes(inputNodeBuilder.build());
                            break;
                        }
                        case output: {
                            // Output nodes also come along with a mapped flow connection entity which needs to be added to the response
                            FlowDataConnection outputConnection = createOutputDataConnection(((OutputNode) node));
                            // Output connections are keyed by their own id, which may be a random
                            // UUID, and share the map filled by addInputConnectionsToResult.
                            resultBuilder.putFlowConnections(outputConnection.getId(), outputConnection);

                            com.vallalor.flowdocument.v1.OutputNode.Builder outputNodeBuilder = com.vallalor.flowdocument.v1.OutputNode.newBuilder();
                            outputNodeBuilder.setId(node.getId()).setConnectionId(outputConnection.getId()).setIsIncrementEnabled(isIncrementalEnabled);
                            // The output node's name is taken from its generated connection, such
                            // as a publish node's datasource name, not from the node's own name.
                            String outputConnectionName = outputConnection.getName();
                            if (outputConnectionName != null) {
                                outputNodeBuilder.setName(outputConnectionName);
                            }
                            resultBuilder.addOutputNodes(outputNodeBuilder.build());
                            break;
                        }
                        default:
                            break;
                    }
                });
    }

    /**
     * Chooses a name and database class by output node subtype. The two publish types take the
     * native value of their name parameter and fall back to the node name only when that parameter
     * object is null. They also copy the server URL. Only WriteToDatabase sets the id from its
     * stored connection id.
     */
    static FlowDataConnection createOutputDataConnection(OutputNode node) {
        FlowDataConnection.Builder dataConnectionBuilder = FlowDataConnection.newBuilder();

        String name;
        String dbClass;

        // Only this branch and the PublishDataRole one set a server.
        if (node instanceof PublishExtract) {
            PublishExtract publishExtractNode = ((PublishExtract) node);
            name = publishExtractNode.getDatasourceName() == null ? node.getName() : publishExtractNode.getDatasourceName()
                    .getNativeParameter();
            dbClass = "tableau-server-site";
            setServerUrl(dataConnectionBuilder, publishExtractNode.getServerUrl());
        } else if (node instanceof PublishDataRole) {
            PublishDataRole publishDataRoleNode = (PublishDataRole) node;
            name = publishDataRoleNode.getDataRoleName() == null ? node.getName() : publishDataRoleNode.getDataRoleName()
                    .getNativeParameter();
            dbClass = "tableau-server-site";
            setServerUrl(dataConnectionBuilder, publishDataRoleNode.getServerUrl());
        } else if (node instanceof WriteToCsv) {
            name = node.getName();
            dbClass = "csv";
        } else if (node instanceof WriteToJson) {
            name = node.getName();
            dbClass = "json";
        } else if (node instanceof WriteToHyper) {
            name = node.getName();
            dbClass = "hyper";
        } else if (node instanceof WriteToTde) {
            name = node.getName();
            dbClass = "dataengine";
        } else if (node instanceof WriteToDatabase) {
            name = node.getName();
            // This branch also takes the node's stored connection id, so the same database output
            // maps to the same connection id each time.
            dbClass = "WriteToDatabase";
            WriteToDatabase writeToDatabaseNode = ((WriteToDatabase) node);
            dataConnectionBuilder.setId(writeToDatabaseNode.getConnectionId());
        } else {
            name = node.getName();
            dbClass = "FlowOutput";
        }

        if (name != null) {
            dataConnectionBuilder.setName(name);
        }

        if (dbClass != null) {
            dataConnectionBuilder.setDatabaseClass(dbClass);
        }

        // The database name comes from the node itself and is left unset when DomainConversion
        // returns null.
        String nodeDbName = DomainConversion.getDbName(node);
        if (nodeDbName != null) {
            dataConnectionBuilder.setDatabaseName(nodeDbName);
        }

        // An unset protobuf string reads back as empty, not null. Any connection still without an
        // id, including a WriteToDatabase node with an empty connection id, gets a fresh random
        // UUID, which differs on every call.
        if (Strings.isNullOrEmpty(dataConnectionBuilder.getId())) {
            dataConnectionBuilder.setId(UUID.randomUUID().toString());
        }

        dataConnectionBuilder.setConnectionType(FlowDataConnection.FlowDataConnectionType.Output);

        return dataConnectionBuilder.build();
    }

    /**
     * Leaves the server unset when either the parameter or its native value is null.
     */
    static void setServerUrl(FlowDataConnection.Builder dataConnectionBuilder, StringParameter inputServerUrl) {
        String serverUrl = inputServerUrl == null ? null : inputServerUrl.getNativeParameter();
        if (serverUrl != null) {
            dataConnectionBuilder.setServer(serverUrl);
        }
    }

    /**
     * Scans input nodes only and looks up each node's property map by node id. It returns true at
     * the first RefreshByOutput property found. For example, with two input nodes where only the
     * second has that property, the result is true. Output nodes' properties are ignored, and a
     * null property map gives false.
     */
    static boolean getIsIncrementalEnabled(Collection<Node> nodes, Map<String, Map<String, NodeProperty>> nodeProperties) {

        // Check if any input node uses refresh by output
        for (Node node : nodes) {
            if (node.getBaseType()
                    .equals(NodeBaseType.input)) {
                if (nodeProperties != null && nodeProperties.containsKey(node.getId())) {
                    for (NodeProperty nodeProperty : nodeProperties.get(node.getId())
                            .values()) {
                        if (nodeProperty instanceof RefreshByOutput) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }
}
