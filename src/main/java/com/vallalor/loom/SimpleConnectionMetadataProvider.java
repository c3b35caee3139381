/*
 * Supplies connection metadata for flow input nodes by calling native connection and server APIs.
 * It keeps a map of attributes for each connection and opens connections, recording each result.
 * It lists fields and derives primary and foreign keys from them, and it scans text files to infer
 * column types and file settings. Attributes come either from a document's connections or from one
 * id and map given to the constructor, and a node's own attributes are merged over them before
 * use. Fields, keys, detected separators, server-object listings and connect results are read from
 * and written to InputNodeCacheService, so the metadata is rebuilt only when the cache has none.
 * Native connect and list-fields calls are synchronized on the provider instance.
 */
package com.vallalor.loom;

import com.google.common.annotations.VisibleForTesting;
import com.google.common.base.Preconditions;
import com.google.common.base.Strings;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.vallalor.loom.common.ConfigUtils;
import com.vallalor.loom.common.FlowEditSession;
import com.vallalor.loom.common.I18nStringUtils;
import com.vallalor.loom.common.telemetry.LoomEmitter;
import com.vallalor.loom.common.telemetry.LtApprovedString;
import com.vallalor.loom.common.telemetry.LtEventPayloadEntry;
import com.vallalor.loom.common.telemetry.LtEventType;
import com.vallalor.loom.config.LoomLangConfig;
import com.vallalor.loom.doc.exceptions.FileNotFoundLoomException;
import com.vallalor.loom.doc.exceptions.InvalidMaestroDocumentException;
import com.vallalor.loom.doc.exceptions.MaestroDocumentException;
import com.vallalor.loom.doc.fileformat.DataConnection;
import com.vallalor.loom.doc.fileformat.InputNode;
import com.vallalor.loom.doc.fileformat.LoomContainer;
import com.vallalor.loom.doc.fileformat.NodeProperty;
import com.vallalor.loom.doc.fileformat.parameters.BoolParameter;
import com.vallalor.loom.doc.fileformat.parameters.CharParameter;
import com.vallalor.loom.doc.fileformat.parameters.ParameterScope;
import com.vallalor.loom.doc.fileformat.parameters.StringParameter;
import com.vallalor.loom.doc.fileformat.v1.FieldParameter;
import com.vallalor.loom.doc.fileformat.v1.LoadCsv;
import com.vallalor.loom.doc.fileformat.v1.LoadExcelInputUnion;
import com.vallalor.loom.doc.fileformat.v1.LoadRelational;
import com.vallalor.loom.doc.fileformat.v1.Relation;
import com.vallalor.loom.doc.fileformat.v1.SqlConnection;
import com.vallalor.loom.doc.fileformat.v2018_3_1.LoadSqlInputUnion;
import com.vallalor.loom.doc.fileformat.v2019_1_3.ForeignKeyPerField;
import com.vallalor.loom.doc.fileformat.v2019_1_3.ForeignKeyPerFieldInfo;
import com.vallalor.loom.doc.fileformat.v2019_1_3.ForeignKeyPerNode;
import com.vallalor.loom.doc.fileformat.v2019_1_3.ForeignKeyPerNodeInfo;
import com.vallalor.loom.doc.fileformat.v2019_1_3.ForeignKeyPerNodeKeysInfo;
import com.vallalor.loom.doc.fileformat.v2019_1_3.PrimaryKey;
import com.vallalor.loom.doc.fileformat.v2019_3_1.LoadSqlProxy;
import com.vallalor.loom.exceptions.ConnectionErrorException;
import com.vallalor.loom.exceptions.DataSourceColumnException;
import com.vallalor.loom.exceptions.DataSourceDoesNotExistException;
import com.vallalor.loom.exceptions.GetTextFileMetadataException;
import com.vallalor.loom.exceptions.InvalidConnectionReferenceException;
import com.vallalor.loom.exceptions.MetadataFailureException;
import com.vallalor.loom.exceptions.MismatchedColumnTypes;
import com.vallalor.loom.exceptions.MissingColumnInDatasource;
import com.vallalor.loom.exceptions.TableNotFoundException;
import com.vallalor.loom.exceptions.UnsupportedConnectionClassException;
import com.vallalor.loom.exceptions.frontend.InvalidPrepParameterException;
import com.vallalor.loom.exceptions.frontend.PublishedDataSourceHasUserReferenceException;
import com.vallalor.loom.lang.api.types.BasicType;
import com.vallalor.loom.lang.api.types.FieldType;
import com.vallalor.loom.lang.api.types.TypeUnion;
import com.vallalor.loom.lang.operations.LoadSqlProxyCompiler;
import com.vallalor.loom.nativeapi.NativeApiLoader;
import com.vallalor.loom.nativeapi.NativeConnectionApi;
import com.vallalor.loom.nativeapi.NativeServerApi;
import com.vallalor.loom.nativeapi.presmodels.CheckHasUserReferenceParamsPresModel;
import com.vallalor.loom.nativeapi.presmodels.CheckHasUserReferenceResultPresModel;
import com.vallalor.loom.nativeapi.presmodels.ColumnMetadataParamsPresModel;
import com.vallalor.loom.nativeapi.presmodels.ColumnMetadataResultsPresModel;
import com.vallalor.loom.nativeapi.presmodels.ConnectToServerParamsPresModel;
import com.vallalor.loom.nativeapi.presmodels.ConnectToServerResultPresModel;
import com.vallalor.loom.nativeapi.presmodels.ConnectionErrorPresModel;
import com.vallalor.loom.nativeapi.presmodels.FieldPresModel;
import com.vallalor.loom.nativeapi.presmodels.ListFieldsParamsPresModel;
import com.vallalor.loom.nativeapi.presmodels.ListFieldsResultPresModel;
import com.vallalor.loom.nativeapi.presmodels.ListServerObjectsParamsPresModel;
import com.vallalor.loom.nativeapi.presmodels.ListServerObjectsResultPresModel;
import com.vallalor.loom.nativeapi.presmodels.RemoveConnectionParamsPresModel;
import com.vallalor.loom.nativeapi.presmodels.TextScanColumnPresModel;
import com.vallalor.loom.nativeapi.presmodels.TextScanParamsPresModel;
import com.vallalor.loom.nodeCache.InputNodeCacheService;
import com.vallalor.loom.nodeCache.ServerObjectsKeyComposer;
import com.vallalor.loom.nodeLoaders.TextProperties;
import com.vallalor.loom.runtime.ConnectionMetadataProvider;
import com.vallalor.loom.utils.ConnectionUtils;
import com.vallalor.loom.utils.FieldUtils;
import com.vallalor.loom.vizportal.exceptions.VizportalApiException;
import com.elverel.server.status.reporting.ServerStatusInfo;
import com.elverel.server.status.reporting.TableauErrorCode;
import com.elverel.server.status.reporting.TableauErrorSource;
import com.elverel.server.status.reporting.TableauStatusCode;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Collectors;

import org.apache.commons.lang3.NotImplementedException;
import org.apache.commons.lang3.tuple.Pair;
import org.apache.commons.text.StringEscapeUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * <p>
 * A simple implementation of a {@link com.vallalor.loom.runtime.ConnectionMetadataProvider}
 * that connects to actual databases using native code.
 */
public class SimpleConnectionMetadataProvider implements ConnectionMetadataProvider {
    /**
     * Shared by all instances; it records connect and close traces, and the native error when
     * getColumnMetadata's field listing fails.
     */
    private static Logger logger = LoggerFactory.getLogger(SimpleConnectionMetadataProvider.class);

    /**
     * Both native API handles are loaded once, when the class is initialised, and are shared by
     * every instance and by the static closeConnection. getTextScanParamsPresModel loads its own
     * connection API instead of using this one.
     */
    private static final NativeConnectionApi connectionApi = NativeApiLoader.loadConnectionApi();
    private static final NativeServerApi serverApi = NativeApiLoader.loadServerApi();

    /**
     * Maps each connection id to its attribute map and is filled only by the constructors.
     * getAttributesFromConnection returns the stored map itself, so code that needs to change
     * attributes copies it first, as establishConnectionWithAttributes and getColumnMetadata do.
     */
    private final Map<String, ConnectionInfo> connections = new HashMap<>();
    /**
     * Maps each connection id to its latest connect result and is written on every connect
     * attempt, failed ones included. isConnected treats an entry with a non-null error as not
     * connected, so a failed connection is tried again on the next getFieldsAndKeys call.
     */
    private final HashMap<String, ConnectToServerResultPresModel> connectResults = new HashMap<>();

    /**
     * Holds one connection's attributes; the constructors always give it a fresh HashMap copy of
     * the source map.
     */
    private static class ConnectionInfo {
        Map<String, String> attributes;
    }

    /**
     * Type names of the three key classes. buildKeys uses them as the map keys for each kind of
     * key, and logTelemetryForNodeKeys looks the keys up by them and casts them back.
     */
    public static final String primaryKeyType = PrimaryKey.class.getTypeName();
    public static final String foreignKeyPerFieldType = ForeignKeyPerField.class.getTypeName();
    public static final String foreignKeyPerNodeType = ForeignKeyPerNode.class.getTypeName();
    public static final List<String> keysTypes = ImmutableList.of(
            primaryKeyType,
            foreignKeyPerFieldType,
            foreignKeyPerNodeType);

    /**
     * Connection classes whose native connection getColumnMetadata removes when it finishes,
     * whether it returns or throws. The match is exact on the "class" attribute, so a missing
     * class reads as "" and is never closed.
     */
    public static final ImmutableSet<String> connectionTypesThatNeedClosingAfterUse = ImmutableSet.of(
            "sqlproxy",
            "textscan",
            "hyper",
            "dataengine");

    /**
     * Private no-argument constructor that the public ones chain to; the field initialisers
     * already create both maps.
     */
    private SimpleConnectionMetadataProvider() {
    }

    /**
     * Builds one ConnectionInfo for each document connection, resolving the connection's
     * attributes against the document parameters at construction time. The resolved map is copied,
     * so it is a snapshot taken when the provider is built.
     */
    public SimpleConnectionMetadataProvider(LoomContainer doc) throws InvalidMaestroDocumentException {
        this();
        for (Map.Entry<String, DataConnection> entry : doc.getConnections().entrySet()) {
            String id = entry.getKey();
            DataConnection connection = entry.getValue();

            ConnectionInfo info = new ConnectionInfo();
            info.attributes = new HashMap<>(connection.getConnectionAttributes(doc.getParameters()));
            this.connections.put(id, info);
        }
    }

    /**
     * Registers a single connection. An empty id is replaced by a random UUID string, and the
     * attribute map is copied, so later changes to the caller's map have no effect here.
     */
    public SimpleConnectionMetadataProvider(String connectionId, Map<String, String> connectionAttributes) {
        this();
        if (connectionId.isEmpty()) {
            connectionId = UUID.randomUUID().toString();
        }
        ConnectionInfo connectionInfo = new ConnectionInfo();
        connectionInfo.attributes = new HashMap<>(connectionAttributes);

        this.connections.put(connectionId, connectionInfo);
    }

    /**
     * Joins an error's headline and details into one message. Example: headline "Login failed"
     * with details ["bad password", "retry later"] gives "Login failed\nbad password\nretry
     * later". A headline that already ends in a newline gets no second one, null or empty details
     * leave the headline alone, and a null error yields "".
     */
    public static String getConnectionErrorSummary(ConnectionErrorPresModel error) {
        if (error == null) {
            return "";
        }
        String errorSummary = error.headline;
        if (error.details != null && error.details.length > 0) {
            if (!errorSummary.endsWith("\n")) {
                errorSummary += "\n";
            }
            errorSummary += String.join("\n", error.details);
        }
        return errorSummary;
    }

    /**
     * Connects through the native server API, then lets ConnectionUtils adjust the table caption
     * in the result from the attributes. Because the method is synchronized on the provider,
     * connects made through one instance run one at a time.
     */
    private synchronized ConnectToServerResultPresModel connectToServer(
            ConnectToServerParamsPresModel params,
            FlowEditSession flowEditSession) {
        // Remove the table name attribute before connecting to the server
        params.connectionAttributes.remove("tablename");
        // The attribute map here is the copy made in establishConnectionWithAttributes, so
        // dropping "tablename" above does not touch the stored connection attributes or the
        // caller's map.
        ConnectToServerResultPresModel connectToServerResult = serverApi.connectToServer(params, flowEditSession);
        ConnectionUtils.fixTableInfoCaptionIfNecessary(params.connectionAttributes, connectToServerResult);
        return connectToServerResult;
    }

    /**
     * Passes the call straight to the native connection API and is synchronized like
     * connectToServer, so list-field calls made through one instance are serialised. Callers check
     * the result's error and fields themselves.
     */
    public synchronized ListFieldsResultPresModel listFields(
            ListFieldsParamsPresModel params,
            FlowEditSession flowEditSession) {
        return connectionApi.listFields(params, flowEditSession);
    }

    /**
     * Asks the native API whether a published data source node references the user. The node's
     * attributes are first merged over its connection's; a document error during that merge is
     * reported as an InvalidPrepParameterException tagged with the node id.
     */
    private synchronized boolean hasUserReference(LoadSqlProxy node, ParameterScope parameterScope,
                                                  FlowEditSession flowEditSession)
            throws InvalidConnectionReferenceException, InvalidPrepParameterException {
        Map<String, String> connectionAttributes = null;
        try {
            connectionAttributes = combineAndPreferAttributesFromConnection(node, parameterScope);
        } catch (InvalidMaestroDocumentException e) {
            throw new InvalidPrepParameterException(
                    new TableauErrorCode(-1408489650),
                    e,
                    "LoadSqlProxyUserReference",
                    node.getId());
        }
        CheckHasUserReferenceParamsPresModel param = new CheckHasUserReferenceParamsPresModel();
        param.connectionId = node.getConnectionId();
        param.connectionAttributes = new HashMap<>(connectionAttributes);

        CheckHasUserReferenceResultPresModel result = connectionApi.checkHasUserReference(param, flowEditSession);
        return result.hasUserReference;
    }

    /**
     * True only when a connect result is stored for the id and that result carries no error. A
     * connection that was never tried, or whose last attempt failed, counts as not connected.
     */
    private boolean isConnected(String connectionId) {
        return connectResults.containsKey(connectionId) && connectResults.get(connectionId).error == null;
    }

    /**
     * Returns the stored map itself, not a copy. An id not registered by a constructor raises
     * InvalidConnectionReferenceException, which is how unknown connection ids surface throughout
     * this class.
     */
    @Override
    public Map<String, String> getAttributesFromConnection(String connectionId)
            throws InvalidConnectionReferenceException {
        if (!connections.containsKey(connectionId)) {
            throw new InvalidConnectionReferenceException(
                    new TableauErrorCode(1174444128),
                    connectionId);
        }

        return connections.get(connectionId).attributes;
    }

    @Override
    public void establishConnection(
            String connectionId,
            FlowEditSession flowEditSession,
            ParameterScope parameterScope)
            throws InvalidConnectionReferenceException,
                ConnectionErrorException,
                UnsupportedConnectionClassException,
                VizportalApiException,
                InvalidPrepParameterException {
        // Delegates with no node, so only the stored connection attributes are used.
        establishConnection(connectionId, null, flowEditSession, parameterScope);
    }

    /**
     * Connects with the given attributes in a fixed order. First the connector class is checked
     * against feature flags, then a local input file path is checked against the allowed
     * directories. Next the native connect runs, and its result is recorded under the id before
     * any error is raised; text-scan connections are validated last. The caller's map is copied
     * into the params, so the connect step can drop "tablename" without affecting it.
     */
    @Override
    public void establishConnectionWithAttributes(
            String connectionId,
            Map<String, String> connectionAttributes,
            FlowEditSession flowEditSession)
            throws ConnectionErrorException,
            UnsupportedConnectionClassException,
            VizportalApiException {
        ConnectToServerParamsPresModel connectToServerParams = new ConnectToServerParamsPresModel();
        connectToServerParams.connectionId = connectionId;
        connectToServerParams.connectionAttributes = new HashMap<>(connectionAttributes);

        // Computed up front because both error paths below report the server name.
        String serverName = getExternalServerNameFromConnectionAttributes(connectionAttributes);

        // A missing "class" attribute also fails here, because validateConnectorFeatureFlags
        // returns false for it.
        if (!validateConnectorFeatureFlags(connectionAttributes)) {
            throw new UnsupportedConnectionClassException(
                    new ServerStatusInfo(
                            new TableauErrorCode(916641933),
                            TableauErrorSource.Client,
                            TableauStatusCode.INVALID_ARGUMENT),
                    connectionAttributes.get("class"));
        }

        String absoluteFilePathFromAttributes = ConnectionUtils.getAbsoluteFilePathFromAttributesIfPresent(
                connectionAttributes);
        // With no session there are no allowed directories to pass; the session's list is copied
        // before use.
        List<String> allowedFlowInputDirs = flowEditSession != null
                ? new LinkedList<>(flowEditSession.getAllowedFlowInputDirs()) : Collections.emptyList();

        // Only a local file outside the allowed directories is refused; attributes with no file
        // path, and cloud file connections, skip the check. The refusal happens before any native
        // call, so nothing is recorded in connectResults.
        if (absoluteFilePathFromAttributes != null &&
                !ConfigUtils.isInputFileLocationAllowed(absoluteFilePathFromAttributes, allowedFlowInputDirs)
                && !ConnectionUtils.isCloudFileConnection(connectionAttributes)) {
           throw new ConnectionErrorException(
                new ServerStatusInfo(
                    new TableauErrorCode(-718660670),
                    TableauErrorSource.Configuration,
                    TableauStatusCode.PERMISSION_DENIED
                ),
                serverName,
                I18nStringUtils.getMessage(
                    "loomDocFmtResourceBundle",
                    "LoomIOAccessDeniedMsg",
                    absoluteFilePathFromAttributes,
                    ConfigUtils.getAppConfig().toStr()),
                connectionAttributes);
        }

        ConnectToServerResultPresModel connectToServerResult = connectToServer(
                connectToServerParams,
                flowEditSession);
        logger.info("Connected to server and adding to connectResults");
        // Stored even when the result carries an error, so getConnectResults shows the failed
        // attempt while isConnected still reports false for it.
        connectResults.put(connectionId, connectToServerResult);
        if (connectToServerResult.error != null) {
            String errorSummary = getConnectionErrorSummary(connectToServerResult.error);
            throw new ConnectionErrorException(
                    new ServerStatusInfo(
                            new TableauErrorCode(-1720860426),
                            TableauErrorSource.DataSource,
                            TableauStatusCode.UNKNOWN),
                    serverName,
                    errorSummary,
                    connectionAttributes);
        }
        // Reached only after a connect that returned no error.
        ConnectionUtils.validateIfTextScanConnection(connectionAttributes, connectToServerResult);
    }

    /**
     * Resolves the attributes to connect with. When a node is given,
     * combineAndPreferAttributesFromConnection merges its own attributes over the connection's;
     * otherwise the stored connection attributes are used unchanged. A document error from the
     * merge becomes an InvalidPrepParameterException carrying the connection id.
     */
    @Override
    public void establishConnection(
            String connectionId,
            InputNode node,
            FlowEditSession flowEditSession,
            ParameterScope parameterScope)
            throws InvalidConnectionReferenceException,
                ConnectionErrorException,
                UnsupportedConnectionClassException,
                VizportalApiException,
                InvalidPrepParameterException {
        logger.info("Establishing connection and connecting to server -- connectionId: " + connectionId);

        Map<String, String> attributesFromConnection = null;
        try {
            attributesFromConnection = (node != null) ? combineAndPreferAttributesFromConnection(
                    node, parameterScope) : getAttributesFromConnection(connectionId);
        } catch (InvalidMaestroDocumentException e) {
            throw new InvalidPrepParameterException(
                    new TableauErrorCode(1921376111),
                    e,
                    "EstablishConnection",
                    connectionId);
        }
        establishConnectionWithAttributes(
                connectionId,
                attributesFromConnection,
                flowEditSession);
    }

    /**
     * Returns the fields and keys of a CSV or relational input node, trying InputNodeCacheService
     * first. The steps run in order: reject other node types, connect if no successful connect is
     * recorded, and refuse a published data source with a user reference when the config flag
     * disallows it. Only then are cached fields and keys looked up. On a field cache miss they are
     * rebuilt, from a text scan for CSV nodes or a native field listing for relational nodes, and
     * both are written back to the cache.
     */
    @Override
    public Pair<List<FieldParameter>, Map<String, NodeProperty>> getFieldsAndKeys(
            InputNode node,
            ParameterScope parameterScope,
            FlowEditSession flowEditSession)
            throws GetTextFileMetadataException,
                MaestroDocumentException,
                InvalidConnectionReferenceException,
                ConnectionErrorException,
                MetadataFailureException,
                UnsupportedConnectionClassException,
                VizportalApiException,
                PublishedDataSourceHasUserReferenceException,
                TableNotFoundException,
                InvalidPrepParameterException {
        // Other input node types throw an unchecked NotImplementedException rather than one of the
        // declared exceptions.
        if (!(node instanceof LoadCsv) && !(node instanceof LoadRelational)) {
            throw new NotImplementedException("Unsupported input node type: " + node.getBaseType());
        }

        // Skipped when a connect result without an error is stored, so repeated calls for one
        // connection do not reconnect.
        if (!isConnected(node.getConnectionId())) {
            establishConnection(node.getConnectionId(), node, flowEditSession, parameterScope);
        }
        // The native user-reference check runs only when the config flag is off and the node is a
        // LoadSqlProxy; the && order keeps it from running otherwise.
        if (!LoomLangConfig.getSupportDataSourceWithUserReferenceAsInput()
                && node instanceof LoadSqlProxy
                && hasUserReference((LoadSqlProxy) node, parameterScope, flowEditSession)) {
            throw new PublishedDataSourceHasUserReferenceException(
                    new ServerStatusInfo(
                        new TableauErrorCode(-731102612),
                        TableauErrorSource.DataSource,
                        TableauStatusCode.PERMISSION_DENIED),
                    node.getName(),
                    node.getConnectionId());
        }

        // The stored connection attributes, not the node-merged ones, form part of the cache
        // lookup and of the later cache writes.
        Map<String, String> attributeFromConnection = getAttributesFromConnection(node.getConnectionId());
        List<FieldParameter> fields = InputNodeCacheService.getFields(
                node,
                attributeFromConnection,
                flowEditSession,
                parameterScope);
        Map<String, NodeProperty> keys = InputNodeCacheService.getKeys(
                node,
                attributeFromConnection,
                flowEditSession,
                parameterScope);

        // On a cache hit for fields, the cached keys are returned as they are, even when none were
        // cached. On a miss for a CSV node the keys keep whatever the cache returned, because a
        // text scan yields no keys.
        if (fields == null) {
            if (node instanceof LoadCsv) {
                LoadCsv loadCsv = (LoadCsv) node;
                // This three-argument getFields scans the file and can update the node's
                // separator, text qualifier, locale, character set and header settings.
                fields = getFields(
                        loadCsv,
                        flowEditSession,
                        parameterScope);
                if (fields == null) {
                    throw new MetadataFailureException(
                            new ServerStatusInfo(
                                    new TableauErrorCode(-1520530313),
                                    TableauErrorSource.DataSource,
                                    TableauStatusCode.NOT_FOUND),
                            attributeFromConnection.get("filename"));
                }
            } else if (node instanceof LoadRelational) {
                LoadRelational loadRelational = (LoadRelational) node;
                // The LoadRelational overload merges the node's attributes, lists fields through
                // the native API and derives keys. It throws TableNotFoundException itself when
                // the listing is empty.
                Pair<List<FieldParameter>, Map<String, NodeProperty>> pairFieldsKeys =
                        getFieldsAndKeys(loadRelational, parameterScope, flowEditSession);
                fields = pairFieldsKeys.getLeft();
                keys = pairFieldsKeys.getRight();

                if (fields == null) {
                    throw new MetadataFailureException(
                            new ServerStatusInfo(
                                new TableauErrorCode(-1818106729),
                                TableauErrorSource.DataSource,
                                TableauStatusCode.NOT_FOUND),
                            loadRelational.getRelation().getDisplayName(parameterScope));
                }
            }

            // Both are cached under the same stored connection attributes used for the lookup, so
            // the next call for this node hits the cache.
            InputNodeCacheService.putFields(node, attributeFromConnection, fields, flowEditSession, parameterScope);
            InputNodeCacheService.putKeys(node, attributeFromConnection, keys, flowEditSession, parameterScope);
        }

        return Pair.of(fields, keys);
    }

    /**
     * Merges the node's attributes over its connection's and lists fields for the node's relation.
     * Each native field is converted into a FieldParameter tagged with the node id. Fields that
     * FieldUtils cannot convert come back null and are dropped, so the list can be shorter than
     * the native field array.
     */
    public Pair<List<FieldParameter>, Map<String, NodeProperty>> getFieldsAndKeys(
            LoadRelational loadRelational,
            ParameterScope parameterScope,
            FlowEditSession flowEditSession)
            throws ConnectionErrorException,
                InvalidConnectionReferenceException,
                TableNotFoundException,
                InvalidPrepParameterException {
        HashMap<String, String> completeConnectionAttributes = null;
        try {
            // Copied into a HashMap because the listing helper takes that type.
            completeConnectionAttributes = new HashMap<>(
                    combineAndPreferAttributesFromConnection(loadRelational, parameterScope));
        } catch (InvalidMaestroDocumentException e) {
            throw new InvalidPrepParameterException(
                    new TableauErrorCode(986569126),
                    e,
                    "GetFieldsAndKeys",
                    loadRelational.getId());
        }

        Pair<FieldPresModel[], Map<String, NodeProperty>> fieldKeysPair =
                getFieldsAndKeysForConnection(
                        loadRelational.getConnectionId(),
                        completeConnectionAttributes,
                        loadRelational.getRelation(),
                        parameterScope,
                        flowEditSession);

        return Pair.of(
                Arrays.stream(fieldKeysPair.getLeft())
                        .map(field -> FieldUtils.convertFieldPresModelToFieldParameter(
                                loadRelational.getId(), field))
                        .filter(field -> field != null)
                        .collect(Collectors.toList()),
                fieldKeysPair.getRight());
    }

    /**
     * Runs the same listing and conversion as the LoadRelational overload, but for an explicit
     * connection id, attribute map and relation with no node. Converted fields get an empty node
     * id, and no connect or merge step runs here.
     */
    public Pair<List<FieldParameter>, Map<String, NodeProperty>> getFieldsAndKeys(
            String connectionId,
            HashMap<String, String> completeConnectionAttributes,
            Relation relation,
            ParameterScope parameterScope,
            FlowEditSession flowEditSession)
            throws ConnectionErrorException,
                TableNotFoundException {
        Pair<FieldPresModel[], Map<String, NodeProperty>> fieldKeysPair =
                getFieldsAndKeysForConnection(
                        connectionId,
                        completeConnectionAttributes,
                        relation,
                        parameterScope,
                        flowEditSession);

        return Pair.of(
                Arrays.stream(fieldKeysPair.getLeft())
                        .map(field ->
                            FieldUtils.convertFieldPresModelToFieldParameter("", field))
                        .filter(field -> field != null)
                        .collect(Collectors.toList()),
                fieldKeysPair.getRight());
    }

    /**
     * Builds list-fields params for the relation, calls the native API, and returns the raw field
     * array with the derived keys. A native error becomes ConnectionErrorException. A null or
     * empty field array becomes TableNotFoundException naming the "tablename" attribute, or ""
     * when it is absent. On success, key telemetry is emitted before returning.
     */
    private Pair<FieldPresModel[], Map<String, NodeProperty>> getFieldsAndKeysForConnection(
            String connectionId,
            HashMap<String, String> completeConnectionAttributes,
            Relation relation,
            ParameterScope parameterScope,
            FlowEditSession flowEditSession)
            throws ConnectionErrorException,
                TableNotFoundException {
        // A null scope fails fast here with a NullPointerException, before any native call.
        Preconditions.checkNotNull(parameterScope, "Parameter Scope should not be null");
        ListFieldsParamsPresModel listFieldsParams = ConnectionUtils.buildListFieldsParamsPresModel(
                connectionId, completeConnectionAttributes, relation, parameterScope);
        ListFieldsResultPresModel listFieldsResult = listFields(listFieldsParams, flowEditSession);

        if (listFieldsResult.error != null) {
            String serverName = getExternalServerNameFromConnectionAttributes(completeConnectionAttributes);
            String errorSummary = getConnectionErrorSummary(listFieldsResult.error);
            throw new ConnectionErrorException(
                    new ServerStatusInfo(
                            new TableauErrorCode(443859877),
                            TableauErrorSource.DataSource,
                            TableauStatusCode.UNKNOWN),
                    serverName,
                    errorSummary,
                    completeConnectionAttributes);
        }

        // Reaching this point means the listing had no error, so an empty result is read as the
        // table not existing.
        if (listFieldsResult.fields == null || listFieldsResult.fields.length == 0) {
            String table = completeConnectionAttributes.getOrDefault("tablename", "");
            String serverName = getExternalServerNameFromConnectionAttributes(completeConnectionAttributes);
            throw new TableNotFoundException(
                    new ServerStatusInfo(
                            new TableauErrorCode(-729410695),
                            TableauErrorSource.Content,
                            TableauStatusCode.NOT_FOUND),

                    table, serverName, connectionId);
        }

        // Keys come from the same field array returned to the caller, so both describe one
        // listing.
        Map<String, NodeProperty> nodeKeys = buildKeys(listFieldsResult.fields);
        logTelemetryForNodeKeys(nodeKeys, completeConnectionAttributes, flowEditSession);
        return Pair.of(listFieldsResult.fields, nodeKeys);
    }

    /**
     * Gets the CSV node's fields through the InputNode getFieldsAndKeys, which may serve them from
     * the cache, then reapplies types from originalFieldParams. Types are reapplied only when
     * every returned field name is a key there; a single unknown name returns the obtained fields
     * unchanged. Example: obtained a:integer and b:string with originals a:string and b:string
     * rebuild a with type string, keep b as it is, and write the new list back to the cache.
     */
    @Override
    public List<FieldParameter> getFields(
            LoadCsv loadCsv,
            Map<StringParameter, StringParameter> originalFieldParams,
            FlowEditSession flowEditSession,
            ParameterScope parameterScope)
            throws GetTextFileMetadataException,
                MaestroDocumentException,
                InvalidConnectionReferenceException,
                ConnectionErrorException,
                MetadataFailureException,
                UnsupportedConnectionClassException,
                VizportalApiException,
                PublishedDataSourceHasUserReferenceException,
                TableNotFoundException,
                InvalidPrepParameterException {
        // The cast selects the InputNode overload, so the connect, user-reference and cache steps
        // all run.
        List<FieldParameter> fields = getFieldsAndKeys((InputNode) loadCsv, parameterScope, flowEditSession).getLeft();
        if (fields == null) {
            return fields;
        }

        // If every field is present in the original field params, keep the original
        // (user overridden) types wherever they differ from the obtained ones.
        boolean shouldPreserveTypeChange = true;
        for (FieldParameter cachedField : fields) {
            if (!originalFieldParams.containsKey(cachedField.getName())) {
                shouldPreserveTypeChange = false;
                break;
            }
        }
        if (!shouldPreserveTypeChange) {
            return fields;
        }
        boolean cacheNeedsUpdate = false;
        List<FieldParameter> updatedFields = new ArrayList<>();
        for (FieldParameter cachedField : fields) {
            // Holds because of the check above, and it guards the lookup below, which would
            // otherwise give a null type.
            Preconditions.checkArgument(originalFieldParams.containsKey(cachedField.getName()));
            StringParameter originalFieldType = originalFieldParams.get(cachedField.getName());
            // The rebuilt field keeps its name, collation, caption and ordinal, and takes only the
            // original type.
            if (!cachedField.getType().equals(originalFieldType)) {
                FieldParameter updatedField = new FieldParameter(
                        cachedField.getName(),
                        originalFieldType,
                        cachedField.getCollation(),
                        cachedField.getCaption(),
                        cachedField.getOrdinal());
                cacheNeedsUpdate = true;
                updatedFields.add(updatedField);
            } else {
                updatedFields.add(cachedField);
            }
        }
        if (cacheNeedsUpdate) {
            // Written only when at least one type changed; null is passed for the connection
            // attributes here.
            InputNodeCacheService.putFields(loadCsv, null, updatedFields, flowEditSession, parameterScope);
        }
        return updatedFields;
    }

    /**
     * Scans the CSV node's file and returns one field per detected column. For a cloud file
     * connection, the file name is read from the node's own attributes; otherwise the node's
     * attributes are merged over the connection's first. A missing "filename" gives "", which
     * fails the existence check in getTextScanParamsPresModel. When the node asks for automatic
     * detection, the detected separator is cached.
     */
    public List<FieldParameter> getFields(
            LoadCsv loadCsv,
            FlowEditSession flowEditSession,
            ParameterScope parameterScope)
            throws MaestroDocumentException, GetTextFileMetadataException, InvalidConnectionReferenceException {
        String sourceFileName;
        if (ConnectionUtils.isCloudFileConnection(
                getAttributesFromConnection(loadCsv.getConnectionId()))) {
            sourceFileName = loadCsv.getConnectionAttributes(parameterScope)
                    .getOrDefault("filename", "");
        } else {
            sourceFileName = combineAndPreferAttributesFromConnection(loadCsv, parameterScope)
                    .getOrDefault("filename", "");
        }
        TextScanParamsPresModel ret = getTextScanParamsPresModel(loadCsv, sourceFileName, flowEditSession);
        cacheDetectedSeparatorIfNecessary(loadCsv, ret.columnDelimiter, flowEditSession, parameterScope);
        return buildFields(ret);
    }

    /**
     * Checks that a column exists in a table with a compatible type, then fetches its metadata. It
     * connects with the stored attributes, lists the table's fields with the metadata cache
     * disabled, and looks the field up by name. A missing name throws MissingColumnInDatasource, a
     * name found only with incompatible types throws MismatchedColumnTypes, and a failed or empty
     * listing throws DataSourceDoesNotExistException.
     */
    @Override
    public ColumnMetadataResultsPresModel getColumnMetadata(
            String connectionId,
            String tableName,
            FieldType field,
            FlowEditSession flowEditSession,
            ParameterScope parameterScope)
            throws InvalidConnectionReferenceException,
                ConnectionErrorException,
                DataSourceColumnException,
                UnsupportedConnectionClassException,
                VizportalApiException,
                InvalidPrepParameterException {
        // A copy, because the metadata-cache attribute is added to it below and the stored
        // attributes must stay unchanged. The same copy is reused for the column metadata call, so
        // that call also carries the attribute.
        HashMap<String, String> connectionAttributes = new HashMap<>(getAttributesFromConnection(connectionId));
        String connectionType = connectionAttributes.getOrDefault("class", "");
        try {
            establishConnection(connectionId, flowEditSession, parameterScope);
            ListFieldsParamsPresModel listFieldsParamsPresModel = new ListFieldsParamsPresModel();
            listFieldsParamsPresModel.connectionId = connectionId;
            listFieldsParamsPresModel.connectionAttributes = connectionAttributes;
            listFieldsParamsPresModel.connectionAttributes
                    .put(":disable-metadata-cache",
                            "yes");
            listFieldsParamsPresModel.table = tableName;

            ListFieldsResultPresModel listFieldsResultPresModel =
                    listFields(listFieldsParamsPresModel, flowEditSession);

            if (listFieldsResultPresModel != null
                    && listFieldsResultPresModel.error == null
                    && listFieldsResultPresModel.fields != null) {
                String fieldName = field.name;
                String maestroTypeString = "";
                boolean foundFieldName = false;
                boolean foundFieldNameAndMatchingType = false;
                // Several fields may share the name; the loop stops at the first one whose type
                // intersects the field's restrictions. maestroTypeString keeps the first basic
                // type of the last same-name field checked, and the mismatch error reports that
                // value.
                for (FieldPresModel fieldPresModel : listFieldsResultPresModel.fields) {
                    if (fieldPresModel.name.equals(fieldName)) {
                        foundFieldName = true;
                        TypeUnion maestroType = FieldUtils.findMaestroType(fieldPresModel.dataType);
                        maestroTypeString = maestroType.basicTypes().get(0).loomTypeStr;

                        if (field.typeRestrictions.containsIntersectingTypes(maestroType)) {
                            logger.debug("Found " + fieldName + " in data source");
                            foundFieldNameAndMatchingType = true;
                            break;
                        }
                    }
                }
                if (!foundFieldName) {
                    throw new MissingColumnInDatasource(
                            new ServerStatusInfo(
                            new TableauErrorCode(1123301555),
                            TableauErrorSource.Client,
                            TableauStatusCode.INVALID_ARGUMENT),
                            fieldName);
                }
                if (!foundFieldNameAndMatchingType) {
                    throw new MismatchedColumnTypes(
                            new ServerStatusInfo(
                                new TableauErrorCode(1233242966),
                                TableauErrorSource.Client,
                                TableauStatusCode.INVALID_ARGUMENT),
                            field.name,
                            field.typeRestrictions.getBasicType().loomTypeStr,
                            maestroTypeString);
                }

                // Reached only when the name was found with a compatible type.
                ColumnMetadataParamsPresModel paramsPresModel = new ColumnMetadataParamsPresModel();
                paramsPresModel.connectionId = connectionId;
                paramsPresModel.connectionAttributes = connectionAttributes;
                paramsPresModel.tableName = tableName;
                paramsPresModel.columnName = fieldName;
                return connectionApi.getColumnMetadata(paramsPresModel, flowEditSession);
            } else {
                if (listFieldsResultPresModel != null && listFieldsResultPresModel.error != null) {
                    logger.info("listFields native call failed with error: "
                            + listFieldsResultPresModel.error.toString());
                }
                // Reached when the result is null, carries an error, or has no field array. The
                // error is only logged, and the exception always says the table does not exist.
                throw  new DataSourceDoesNotExistException(
                        new ServerStatusInfo(
                            new TableauErrorCode(1992955432),
                            TableauErrorSource.DataSource,
                            TableauStatusCode.NOT_FOUND),
                        tableName,
                        getExternalServerNameFromConnectionAttributes(connectionAttributes),
                        "Table does not exist",
                        connectionAttributes);
            }
        } finally {
            // Uses the class read before the try, so the close also runs when establishConnection
            // or a later step throws.
            if (connectionTypesThatNeedClosingAfterUse.contains(connectionType)) {
                closeConnection(connectionId, flowEditSession);
            }
        }
    }

    /**
     * Emits two telemetry events from the built keys: the primary key's field count, and the
     * foreign keys' per-field and per-table counts, each with the connection class. A kind of key
     * that buildKeys did not add counts as 0. The casts rely on buildKeys storing each kind under
     * its own type name.
     */
    private void logTelemetryForNodeKeys(
            Map<String, NodeProperty> nodeKeys,
            Map<String, String> connectionAttributes,
            FlowEditSession flowEditSession) {
        PrimaryKey primaryKey = (PrimaryKey) nodeKeys.get(primaryKeyType);
        ForeignKeyPerField foreignKeyPerField =
                (ForeignKeyPerField) nodeKeys.get(foreignKeyPerFieldType);
        ForeignKeyPerNode foreignKeyPerNode =
                (ForeignKeyPerNode) nodeKeys.get(foreignKeyPerNodeType);

        LoomEmitter.getInstance().emit(
                LtEventType.PrimaryKeyFound,
                ImmutableList.of(
                    new LtEventPayloadEntry(
                            "tableClass",
                            LtApprovedString.GetConnectionClass(
                                    connectionAttributes.get(
                                            "class"))),
                    new LtEventPayloadEntry(
                            "fieldsCount",
                            (primaryKey != null) ? primaryKey.getFieldNames().size() : 0)),
                flowEditSession);
        LoomEmitter.getInstance().emit(
                LtEventType.ForeignKeysFound,
                ImmutableList.of(
                        new LtEventPayloadEntry(
                                "tableClass",
                                LtApprovedString.GetConnectionClass(
                                        connectionAttributes.get(
                                                "class"))),
                        new LtEventPayloadEntry("fieldsCount",
                                (foreignKeyPerField != null)
                                        ? foreignKeyPerField.getForeignKeyPerFieldInfo().size() : 0),
                        new LtEventPayloadEntry("tablesCount",
                                (foreignKeyPerNode != null)
                                        ? foreignKeyPerNode.getForeignKeyPerNodeInfo().size() : 0)),
                flowEditSession);
    }

    /**
     * Derives key properties from the native field list in one pass. Fields flagged primaryKey
     * form the primary key; if none are flagged, every field with a uniqueness constraint is used
     * instead, in field order. A field with a referenced field name produces a per-field foreign
     * key and also joins a per-node entry grouped by referenced table, then by constraint name. A
     * null or empty array returns an empty mutable HashMap; otherwise the result is immutable and
     * holds only the kinds of key that were found.
     */
    public Map<String, NodeProperty> buildKeys(FieldPresModel[] fields) {
        if (fields != null && fields.length > 0) {
            // Both start empty and are added to the result only if something was found, as checked
            // after the loop.
            PrimaryKey primaryKey = new PrimaryKey();
            ForeignKeyPerField foreignKeyPerField = new ForeignKeyPerField();

            Map<String, Map<String, List<ForeignKeyPerNodeKeysInfo>>> constraintForeignKeyMap =
                    new HashMap<>();

            List<String> firstUniquenessConstraintFields = new LinkedList<>();
            for (FieldPresModel field : fields) {
                if (field.primaryKey) {
                    primaryKey.addFieldName(field.name);
                }

                // Fields with a uniqueness constraint serve as a fallback primary key
                // when no primary key fields are reported.
                if (field.hasUniquenessConstraint) {
                    firstUniquenessConstraintFields.add(field.name);
                }

                // A foreign key needs a referenced field name; a referenced table given without
                // one is only logged and adds no key.
                if (Strings.isNullOrEmpty(field.primaryKeyFieldName)) {
                    if (!Strings.isNullOrEmpty(field.primaryKeyTableName)) {
                        logger.error("Found a table for a foreign key ("
                            + field.primaryKeyTableName + ") with an empty field name!");
                    }
                } else {
                    // Create foreign key per field
                    foreignKeyPerField.addForeignKeyPerFieldInfo(
                            field.name,
                            new ForeignKeyPerFieldInfo()
                                    .setName(field.constraintName)
                                    .setForeignFieldName(field.primaryKeyFieldName)
                                    .setTableName(field.primaryKeyTableName));

                    // Create foreign key per node
                    ForeignKeyPerNodeKeysInfo newForeignKeyPerNode = new ForeignKeyPerNodeKeysInfo()
                            .setName(field.constraintName)
                            .setFieldName(field.name)
                            .setForeignFieldName(field.primaryKeyFieldName);
                    // Example: fields c1 and c2 both referencing table t under constraint fk1, and
                    // c3 referencing t under fk2, give t mapped to {fk1: [c1, c2], fk2: [c3]}.
                    // This later becomes one ForeignKeyPerNodeInfo for t with two key lists.
                    if (constraintForeignKeyMap.containsKey(field.primaryKeyTableName)) {
                        Map<String, List<ForeignKeyPerNodeKeysInfo>> keysPerTable =
                                constraintForeignKeyMap.get(field.primaryKeyTableName);
                        if (keysPerTable.containsKey(field.constraintName)) {
                            List<ForeignKeyPerNodeKeysInfo> keysList =
                                    keysPerTable.get(field.constraintName);
                            keysList.add(newForeignKeyPerNode);
                        } else {
                            keysPerTable.put(field.constraintName,
                                    new LinkedList<>(Collections.singletonList(newForeignKeyPerNode)));
                        }
                    } else {
                        // Mutable HashMap and LinkedList wrappers are used so later fields with
                        // the same table or constraint can be appended.
                        constraintForeignKeyMap.put(field.primaryKeyTableName,
                                new HashMap<>(ImmutableMap.of(field.constraintName,
                                        new LinkedList<>(
                                                Collections.singletonList(newForeignKeyPerNode)))));
                    }
                }
            }

            ImmutableMap.Builder<String, NodeProperty> result = new ImmutableMap.Builder<>();
            // Explicitly flagged primary key fields win; the uniqueness fallback applies only when
            // none were flagged, so a table with both keeps only the flagged fields.
            if (primaryKey.getFieldNames().size() > 0) {
                result.put(primaryKeyType, primaryKey);
            } else if (firstUniquenessConstraintFields.size() > 0) {
                primaryKey.setFieldNames(firstUniquenessConstraintFields);
                result.put(primaryKeyType, primaryKey);
            }
            if (foreignKeyPerField.getForeignKeyPerFieldInfo().size() > 0) {
                result.put(foreignKeyPerFieldType, foreignKeyPerField);
            }
            // Each referenced table becomes one ForeignKeyPerNodeInfo whose foreign keys are its
            // per-constraint lists. Table order follows HashMap iteration, so it is not tied to
            // field order.
            if (constraintForeignKeyMap.size() > 0) {
                result.put(foreignKeyPerNodeType, new ForeignKeyPerNode().setForeignKeyPerNodeInfo(
                        constraintForeignKeyMap.entrySet().stream().map(value ->
                                new ForeignKeyPerNodeInfo().setTableName(value.getKey()).setForeignKeys(
                                        new LinkedList<>(value.getValue().values()))
                        ).collect(Collectors.toList())
                ));
            }

            return result.build();
        }

        return new HashMap<>();
    }

    /**
     * Static text-file scan for callers without a provider instance. It performs the same scan and
     * node updates as the instance getFields, but does not cache the detected separator.
     */
    public static List<FieldParameter> getTextFileFields(
            LoadCsv loadCsv,
            String sourceFileName,
            FlowEditSession flowEditSession)
            throws MaestroDocumentException,
            GetTextFileMetadataException,
            InvalidConnectionReferenceException {
        return buildFields(getTextScanParamsPresModel(loadCsv, sourceFileName, flowEditSession));
    }

    /**
     * Runs the native text scan on the file and copies what it detected back onto the LoadCsv
     * node. A missing file throws FileNotFoundLoomException before the scan. Any exception from
     * building text properties or from the native scan is wrapped in GetTextFileMetadataException
     * with the file's absolute path.
     */
    private static TextScanParamsPresModel getTextScanParamsPresModel(
            LoadCsv loadCsv,
            String sourceFileName,
            FlowEditSession flowEditSession)
            throws MaestroDocumentException,
                GetTextFileMetadataException,
                InvalidConnectionReferenceException {
        // The name is used as given, so a relative name is resolved against the process working
        // directory.
        File sourceFile = new File(sourceFileName);
        if (!sourceFile.exists()) {
            throw new FileNotFoundLoomException(
                    new ServerStatusInfo(
                            new TableauErrorCode(1134174401),
                            TableauErrorSource.Client,
                            TableauStatusCode.NOT_FOUND),
                    sourceFile);
        }
        TextScanParamsPresModel ret;
        try {
            TextProperties textProperties = TextProperties.getTextProperties(loadCsv);
            NativeConnectionApi api = NativeApiLoader.loadConnectionApi();
            ret = api.getTextFileMetadata(textProperties.toTextScanParamsPresModel(sourceFile), flowEditSession);
        } catch (Exception e) {
            throw new GetTextFileMetadataException(
                    new ServerStatusInfo(
                            new TableauErrorCode(860215781),
                            TableauErrorSource.DataSource,
                            TableauStatusCode.ABORTED),
                    sourceFile.getAbsolutePath(),
                    e.getMessage());
        }
        // If text parsing detected a column delimiter, set it to Separator if the Separator
        // has not been specified.
        if (ret.columnDelimiter != null && loadCsv.getSeparator() == null) {
            // Only an unset separator is filled, so a node set to the automatic separator keeps
            // that setting, and cacheDetectedSeparatorIfNecessary stores the detected value
            // instead. The value is JSON-unescaped first, so an escaped form such as \t becomes a
            // tab character.
            loadCsv.setSeparator(new CharParameter(StringEscapeUtils.unescapeJson(ret.columnDelimiter)));
        }

        // If text parsing detected a text qualifier and LoadCsv Text Qualifier is not specified
        // set it to the automatic text qualifier constant.
        if (ret.textQualifier != null && loadCsv.getTextQualifier() == null) {
            loadCsv.setTextQualifier(TextProperties.DEFAULT_AUTOMATIC_TEXT_QUALIFIER);
        }

        // If text parsing detected a locale, set it to Locale
        if (ret.locale != null && !ret.locale.isEmpty()) {
            // Unlike the other settings, the locale is always overwritten: with the detected
            // value, or with en_US when none is detected.
            loadCsv.setLocale(new StringParameter(StringEscapeUtils.unescapeJson(ret.locale)));
        } else {
            // Set default Locale if the returned locale is null or empty
            loadCsv.setLocale(new StringParameter("en_US"));
        }

        // If text parsing detected a character set, set it to CharSet
        if (ret.charSet != null) {
            // The character set is changed only when one was detected; otherwise the node keeps
            // its own.
            loadCsv.setCharSet(new StringParameter(StringEscapeUtils.unescapeJson(ret.charSet)));
        }
        // The sign of numHeaderRows decides: a positive count marks headers as present, a negative
        // one marks none, and 0 leaves the node's setting unchanged.
        if (ret.numHeaderRows > 0) {
            loadCsv.setContainsHeaders(new BoolParameter(true));
        } else if (ret.numHeaderRows < 0) {
            loadCsv.setContainsHeaders(new BoolParameter(false));
        }
        return ret;
    }

    /**
     * Only reads the cache. It returns whatever cacheDetectedSeparatorIfNecessary stored for the
     * node under its connection attributes and never scans the file itself.
     */
    @Override
    public CharParameter getDetectedSeparator(
            LoadCsv loadCsv,
            FlowEditSession flowEditSession,
            ParameterScope parameterScope)
            throws MaestroDocumentException, InvalidConnectionReferenceException {

        Map<String, String> attributesFromConnection = getAttributesFromConnection(loadCsv.getConnectionId());
        return InputNodeCacheService.getDetectedSeparator(loadCsv, attributesFromConnection, flowEditSession, parameterScope);
    }

    /**
     * Cache-aside listing of server objects. A cached result keyed by the node and its connection
     * attributes is returned as it is; otherwise the native server API is called and whatever it
     * returns is cached.
     */
    @Override
    public ListServerObjectsResultPresModel getListServerObjects(
            LoadSqlInputUnion sqlInputUnion,
            FlowEditSession flowEditSession,
            ParameterScope parameterScope)
            throws MaestroDocumentException, InvalidConnectionReferenceException {
        Map<String, String> attributesFromConnection = getAttributesFromConnection(sqlInputUnion.getConnectionId());
        ListServerObjectsResultPresModel presModel =
                InputNodeCacheService.getListServerObjectsResults(
                        sqlInputUnion, attributesFromConnection, flowEditSession, parameterScope);

        if (presModel != null) {
            return presModel;
        }

        ListServerObjectsParamsPresModel params =
                ServerObjectsKeyComposer.buildListServerObjectsParamsPresModel(
                        sqlInputUnion, attributesFromConnection, parameterScope);
        presModel = serverApi.listServerObjects(params, flowEditSession);
        InputNodeCacheService.putListServerObjectsResults(
                sqlInputUnion, attributesFromConnection, presModel, flowEditSession, parameterScope);

        return presModel;
    }

    /**
     * Cache-aside connect result for an Excel input union, keyed by the node and the given file
     * attributes. On a miss, it connects with the stored attributes of the node's connection
     * rather than with excelFileConnectionAttrs, and caches that result.
     */
    @Override
    public ConnectToServerResultPresModel getConnectToServerResult(
            LoadExcelInputUnion excelInputUnion,
            Map<String, String> excelFileConnectionAttrs,
            FlowEditSession flowEditSession,
            ParameterScope parameterScope)
            throws MaestroDocumentException,
                    InvalidConnectionReferenceException,
                    ConnectionErrorException,
                    UnsupportedConnectionClassException,
                    VizportalApiException,
                    InvalidPrepParameterException {
        ConnectToServerResultPresModel presModel =
                InputNodeCacheService.getConnectToServerResults(
                        excelInputUnion, excelFileConnectionAttrs, flowEditSession, parameterScope);

        if (presModel != null) {
            return presModel;
        }

        // Errors while connecting propagate from here, so nothing is cached for a failed connect.
        presModel = getConnectionCompleteResults(excelInputUnion.getConnectionId(), parameterScope, flowEditSession);
        InputNodeCacheService.putConnectToServerResults(
                excelInputUnion, excelFileConnectionAttrs, presModel, flowEditSession, parameterScope);
        return presModel;
    }

    /**
     * Returns the live map, so callers see and can change the recorded results.
     */
    @Override
    public Map<String, ConnectToServerResultPresModel> getConnectResults() {
        return connectResults;
    }

    /**
     * Always connects again, even when a result is already recorded, then returns the result now
     * stored under the id. Because establishConnection throws when the connect fails, a returned
     * result never carries an error.
     */
    public ConnectToServerResultPresModel getConnectionCompleteResults(
            String connectionId,
            ParameterScope parameterScope,
            FlowEditSession flowEditSession)
            throws InvalidConnectionReferenceException,
                    ConnectionErrorException,
                    UnsupportedConnectionClassException,
                    VizportalApiException,
                    InvalidPrepParameterException {
        establishConnection(connectionId, flowEditSession, parameterScope);
        return getConnectResults().get(connectionId);
    }

    /**
     * Looks up the node's connection attributes, failing for an unknown connection id, and lets
     * ConnectionUtils merge the node's own attributes over them.
     */
    @Override
    public Map<String, String> combineAndPreferAttributesFromConnection(InputNode node, ParameterScope parameterScope)
            throws InvalidConnectionReferenceException, InvalidMaestroDocumentException {
        Map<String, String> attributesFromConnection = getAttributesFromConnection(node.getConnectionId());
        return ConnectionUtils.combineAndPreferAttributesFromConnection(node, attributesFromConnection, parameterScope);
    }

    /**
     * Caches the detected separator only when the scan found one and the node's separator equals
     * the automatic-detection constant. An empty detected value is cached as a comma; other values
     * are JSON-unescaped first.
     */
    private void cacheDetectedSeparatorIfNecessary(
            LoadCsv loadCsv,
            String detectedSeparator,
            FlowEditSession flowEditSession,
            ParameterScope parameterScope)
            throws InvalidConnectionReferenceException, MaestroDocumentException {

        if (detectedSeparator != null
                && loadCsv.getSeparator() != null
                && loadCsv.getSeparator().equals(TextProperties.DEFAULT_AUTOMATIC_SEPARATOR)) {

            Map<String, String> attributesFromConnection = getAttributesFromConnection(loadCsv.getConnectionId());
            CharParameter separatorParam = detectedSeparator.isEmpty() ?
                    new CharParameter(",") : new CharParameter(StringEscapeUtils.unescapeJson(detectedSeparator));
            InputNodeCacheService.putDetectedSeparator(
                    loadCsv, attributesFromConnection, separatorParam, flowEditSession, parameterScope);
        }
    }

    /**
     * Gives the name used in error reports: the "datasourceName" attribute for the SQL proxy
     * class, otherwise the "server" attribute, with "" when the chosen attribute is absent.
     */
    private static String getExternalServerNameFromConnectionAttributes(
            Map<String, String> connectionAttributes) {
        if (LoadSqlProxyCompiler.SQLPROXY_DB_CLASS.equals(
                connectionAttributes.getOrDefault("class", ""))) {
            return connectionAttributes.getOrDefault("datasourceName", "");
        }
        return connectionAttributes.containsKey("server")
                ? connectionAttributes.get("server") : "";
    }

    /**
     * Maps each scanned column, in scan order, to a FieldParameter named after the column with a
     * type string chosen from its data type. Only string columns carry a collation, and any data
     * type not matched below becomes "none". The list has exactly as many entries as ret.columns.
     */
    @VisibleForTesting
    public static List<FieldParameter> buildFields(TextScanParamsPresModel ret) {
        int numCols = ret.columns.length;
        List<FieldParameter> fields = new ArrayList<>(numCols);
        for (int i = 0; i < numCols; i++) {
            TextScanColumnPresModel col = ret.columns[i];
            String colName = col.name;
            FieldParameter fldParam;
            // For example, a cstring column named city becomes a field of type string that carries
            // the column's collation, while a bool column becomes type boolean with no collation.
            switch (col.dataType) {
                case integer:
                    fldParam = new FieldParameter(
                            new StringParameter(colName),
                            new StringParameter("integer"),
                            null, null, null);
                    break;
                case real:
                    fldParam = new FieldParameter(
                            new StringParameter(colName),
                            new StringParameter("real"),
                            null, null, null);
                    break;
                case cstring:
                    fldParam = new FieldParameter(
                            new StringParameter(colName),
                            new StringParameter("string"),
                            new StringParameter(col.collation),
                            null, null);
                    break;
                case datetime:
                    fldParam = new FieldParameter(
                            new StringParameter(colName),
                            new StringParameter("datetime"),
                            null, null, null);
                    break;
                case date:
                    fldParam = new FieldParameter(
                            new StringParameter(colName),
                            new StringParameter("date"),
                            null, null, null);
                    break;
                case bool:
                    fldParam = new FieldParameter(
                            new StringParameter(colName),
                            new StringParameter("boolean"),
                            null, null, null);
                    break;
                default:
                    fldParam = new FieldParameter(
                            new StringParameter(colName),
                            new StringParameter("none"),
                            null, null, null);
                    break;
            }
            fields.add(fldParam);
        }
        return fields;
    }

    /**
     * Asks the native connection API to drop the connection with this id; because the method is
     * static, it works without a provider instance.
     */
    public static void closeConnection(String connectionId, FlowEditSession flowEditSession) {
        RemoveConnectionParamsPresModel params = new RemoveConnectionParamsPresModel();
        params.connectionId = connectionId;
        logger.info("Closing connection with connectionId: " + connectionId);
        connectionApi.removeConnection(params, flowEditSession);
    }

    /**
     * Gates a connection on its "class" attribute: a missing class fails, one class is allowed
     * only when its LoomLangConfig flag is on, and every other class passes.
     */
    private static boolean validateConnectorFeatureFlags(Map<String, String> connectionAttributes) {
        String dsClass = connectionAttributes.get("class");

        if (dsClass == null) {
            return false;
        }

        // If connector has additional feature flag conditions, add them here
        // to allow checking if a connection can be made.
        if (dsClass.equals("sharepoint")) {
            return LoomLangConfig.getSharepointListsConnectorEnabled();
        }

        return true;
    }
}
