/*
 * Serves the /api/connections REST endpoints that let a client read settings for, open, edit,
 * remove and browse data connections tied to the current flow-edit session. Most handlers check
 * their request with Guava Preconditions, pass connection attributes through
 * MaestroDocumentSanitizer, and then delegate to ConnectionService along with the session that
 * PrepAppContext supplies. The database and table search endpoints rebuild older
 * presentation-model parameter objects from path and query values before they delegate. listFields
 * does the most work here. It resolves attributes under a parameter scope gated by a feature flag
 * and rewrites relative paths. For sqlproxy connections it also injects server user ids and looks
 * up the published datasource, then reads the fields through SimpleConnectionMetadataProvider.
 */
package com.vallalor.loom.rest.resources;

import com.google.common.base.Preconditions;
import com.vallalor.loom.SimpleConnectionMetadataProvider;
import com.vallalor.loom.common.FlowEditSession;
import com.vallalor.loom.common.connections.SqlProxyConnectionHelper;
import com.vallalor.loom.common.helpers.MaestroDocumentSanitizer;
import com.vallalor.loom.common.security.PrepAppContext;
import com.vallalor.loom.dataserver.DataServerAdapter;
import com.vallalor.loom.doc.exceptions.InvalidMaestroDocumentException;
import com.vallalor.loom.doc.fileformat.DataConnection;
import com.vallalor.loom.doc.fileformat.parameters.ParameterScope;
import com.vallalor.loom.doc.fileformat.v1.SqlConnection;
import com.vallalor.loom.exceptions.ConnectionErrorException;
import com.vallalor.loom.exceptions.TableNotFoundException;
import com.vallalor.loom.floweditor.security.SecurityUtils;
import com.vallalor.loom.lang.api.drafts.EncryptionKeyRetrieverFactory;
import com.vallalor.loom.lang.api.files.RelativePathResolverFactory;
import com.vallalor.loom.lang.files.DocumentRelativePathRewriter;
import com.vallalor.loom.nativeapi.enums.ConnectionErrorCode;
import com.vallalor.loom.nativeapi.enums.EntityType;
import com.vallalor.loom.nativeapi.enums.PickEntitySearchType;
import com.vallalor.loom.nativeapi.presmodels.CheckHasUserReferenceParamsPresModel;
import com.vallalor.loom.nativeapi.presmodels.CheckHasUserReferenceResultPresModel;
import com.vallalor.loom.nativeapi.presmodels.ConnectDialogParamsPresModel;
import com.vallalor.loom.nativeapi.presmodels.ConnectToServerParamsPresModel;
import com.vallalor.loom.nativeapi.presmodels.ConnectToServerResultPresModel;
import com.vallalor.loom.nativeapi.presmodels.ConnectionErrorPresModel;
import com.vallalor.loom.nativeapi.presmodels.GetConnectionSettingsResultPresModel;
import com.vallalor.loom.nativeapi.presmodels.ListServerObjectsParamsPresModel;
import com.vallalor.loom.nativeapi.presmodels.ListServerObjectsResultPresModel;
import com.vallalor.loom.nativeapi.presmodels.RemoveAllConnectionsResultPresModel;
import com.vallalor.loom.nativeapi.presmodels.RemoveConnectionParamsPresModel;
import com.vallalor.loom.nativeapi.presmodels.RemoveConnectionResultPresModel;
import com.vallalor.loom.nativeapi.presmodels.SearchDatabasesParamsPresModel;
import com.vallalor.loom.nativeapi.presmodels.SearchDatabasesResultPresModel;
import com.vallalor.loom.nativeapi.presmodels.SearchTablesParamsPresModel;
import com.vallalor.loom.nativeapi.presmodels.SearchTablesResultPresModel;
import com.vallalor.loom.nativeapi.presmodels.SetUpWorkgroupConnectionParamsPresModel;
import com.vallalor.loom.nativeapi.presmodels.SetUpWorkgroupConnectionResultPresModel;
import com.vallalor.loom.nativeapi.presmodels.SlowMetadataSearchPresModel;
import com.vallalor.loom.nativeapi.presmodels.VariablePromptDialogParamsPresModel;
import com.vallalor.loom.nativeapi.presmodels.VariablePromptDialogPresModel;
import com.vallalor.loom.rest.api.RestErrorMsg;
import com.vallalor.loom.rest.api.connection.ConnectRequest;
import com.vallalor.loom.rest.api.connection.ListFieldsRequest;
import com.vallalor.loom.rest.api.connection.ListFieldsResponse;
import com.vallalor.loom.rest.exceptions.ConnectionIdEmptyException;
import com.vallalor.loom.rest.exceptions.DatabaseIdEmptyException;
import com.vallalor.loom.rest.exceptions.EmptySearchTypeException;
import com.vallalor.loom.rest.services.ConnectionService;
import com.vallalor.loom.rest.spring.EnableRestApiCondition;
import com.vallalor.loom.rest.vizportal.VizportalAdaptorFactory;
import com.vallalor.loom.vizportal.DatasourcePublishUtil;
import com.vallalor.loom.vizportal.VizportalAdaptor;
import com.vallalor.loom.vizportal.exceptions.VizportalApiException;
import com.vallalor.loom.vizportal.exceptions.VizportalQueryException;
import com.vallalor.loom.vizportal.restApi.v23.VizportalRestApiClientV23;
import com.vallalor.maestro.vizportal.webClientApi.util.DatasourceInfo;
import com.elverel.instrumentation.Instrumented;
import com.elverel.server.status.reporting.ServerStatusInfo;
import com.elverel.server.status.reporting.TableauErrorCode;
import com.elverel.server.status.reporting.TableauErrorSource;
import com.elverel.server.status.reporting.TableauStatusCode;

import io.swagger.v3.oas.annotations.Operation;
import io.swagger.v3.oas.annotations.Parameter;
import io.swagger.v3.oas.annotations.tags.Tag;

import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.Optional;

import javax.annotation.Nonnull;
import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Conditional;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

import static org.springframework.web.bind.annotation.RequestMethod.DELETE;
import static org.springframework.web.bind.annotation.RequestMethod.GET;
import static org.springframework.web.bind.annotation.RequestMethod.POST;
import static org.springframework.web.bind.annotation.RequestMethod.PUT;

/**
 * REST controller for the connection endpoints, registered only when EnableRestApiCondition
 * matches; without that condition none of these routes are mapped.
 */
@Tag(name = "connections", description = "Connections API")
@RequestMapping("/api/connections")
@RestController
@Conditional(EnableRestApiCondition.class)
public class ConnectionResource {

    //////////////////////////////////////////////////////////////////////
    // Members
    //////////////////////////////////////////////////////////////////////

    private final PrepAppContext appContext;
    /**
     * Receives almost every call after validation and sanitizing; this class adds only request
     * shaping and, in listFields, the metadata read.
     */
    @Nonnull private final ConnectionService connectionService;

    /**
     * Used only by listFields, to get server auth info for the published-datasource lookup on
     * sqlproxy connections.
     */
    private VizportalAdaptorFactory vizportalAdaptorFactory;
    /**
     * Used together with encryptionKeyRetrieverFactory in listFields to build per-session helpers
     * for rewriting relative paths in connection attributes.
     */
    @Nonnull private final RelativePathResolverFactory relativePathResolverFactory;
    @Nonnull private final EncryptionKeyRetrieverFactory encryptionKeyRetrieverFactory;
    /**
     * Consulted only in listFields, to decide whether a sqlproxy connection's host is replaced
     * with the configured data server URL.
     */
    private final DataServerAdapter dataServerAdapter;

    /**
     * Bound from maestro.featureFlags.parameters and false when the property is absent. When it is
     * off, connectToServer and listFields drop the client's parameter scope and use
     * ParameterScope.EMPTY.
     */
    @Value("${maestro.featureFlags.parameters:false}")
    private Boolean parametersFeatureFlagEnabled;

    //////////////////////////////////////////////////////////////////////
    // Constructors
    //////////////////////////////////////////////////////////////////////

    @Autowired
    public ConnectionResource(
            final PrepAppContext appContext,
            final VizportalAdaptorFactory vizportalAdaptorFactory,
            @Nonnull final ConnectionService connectionService,
            @Nonnull final RelativePathResolverFactory relativePathResolverFactory,
            @Nonnull final EncryptionKeyRetrieverFactory encryptionKeyRetrieverFactory,
            final DataServerAdapter dataServerAdapter) {
        // Stores the injected collaborators as given; no other work happens at construction.
        this.appContext = appContext;
        this.vizportalAdaptorFactory = vizportalAdaptorFactory;
        this.connectionService = connectionService;
        this.relativePathResolverFactory = relativePathResolverFactory;
        this.encryptionKeyRetrieverFactory = encryptionKeyRetrieverFactory;
        this.dataServerAdapter = dataServerAdapter;
    }

    //////////////////////////////////////////////////////////////////////
    // Public API
    //////////////////////////////////////////////////////////////////////

    /**
     * Grabs the server configuration and connection attributes for a given connection when passed in the original DataConnection
     * @param dataConnection The data connection
     * @return A GetConnectionSettingsResultPresModel object
     */
    @Operation(summary = "getConnectionSettings", operationId = "getConnectionSettings")
    @RequestMapping(value = "/getConnectionSettings", method = POST)
    @Instrumented("getConnectionSettings")
    public GetConnectionSettingsResultPresModel getConnectionSettings(
            @Parameter(required=true) @RequestBody(required = true) final DataConnection dataConnection) {

        // Only SQL connections are supported
        Preconditions.checkState(dataConnection instanceof SqlConnection);
        // The checkState above throws IllegalStateException for any other DataConnection subtype,
        // so this cast is reached only for SqlConnection.
        final SqlConnection connection = (SqlConnection) dataConnection;

        // Attributes are always resolved here without parameter values, whatever the feature flag
        // says.
        ParameterScope parameterScope = ParameterScope.EMPTY;

        final Map<String, String> attrs;
        try {
            // The checked InvalidMaestroDocumentException is wrapped as unchecked, so a bad
            // document surfaces as a RuntimeException instead of being declared by the endpoint.
            attrs = connection.getConnectionAttributes(parameterScope);
        } catch (InvalidMaestroDocumentException e) {
            throw new RuntimeException(e);
        }
        Preconditions.checkNotNull(attrs);
        // The resolved attributes must carry a "class" key; without it the request fails with
        // IllegalStateException before the service is called.
        Preconditions.checkState(attrs.containsKey("class"));

        // Sanitizes the connection under the same empty scope before it reaches the service; the
        // returned value is not kept.
        MaestroDocumentSanitizer.sanitize((DataConnection) connection, parameterScope, false);

        // Unlike connectToServer, this path goes through SecurityUtils.ensureExisting and does not
        // pass along an optional session.
        final GetConnectionSettingsResultPresModel result =
                connectionService.getConnectionSettings(connection, SecurityUtils.ensureExisting(appContext.getFlowEditSession()));

        return result;
    }

    /**
     * Displays the dialog required to connect to databases such as snowflake, amazon, etc.
     * @param dlgConnectionParams The params of an attribute given the connection class and relation
     * @return The ConnectToServerResultPresModel Object
     */
    @Operation(summary = "connectDialog", operationId = "connectDialog")
    @RequestMapping(value = "/connectDialog", method = POST)
    @Instrumented("connectDialog")
    public ConnectToServerResultPresModel connectDialog (@Parameter(required=true) @RequestBody(required = true) final ConnectDialogParamsPresModel dlgConnectionParams) {

        // A null body or null connectionParams throws NullPointerException. A null or empty
        // connectionClass throws IllegalArgumentException.
        Preconditions.checkNotNull(dlgConnectionParams);
        Preconditions.checkArgument(!StringUtils.isEmpty(dlgConnectionParams.connectionClass));
        Preconditions.checkNotNull(dlgConnectionParams.connectionParams);

        // Only the nested connection parameters are sanitized; the returned value is discarded,
        // and connectionClass is passed on as received.
        MaestroDocumentSanitizer.sanitize(dlgConnectionParams.connectionParams);

        final ConnectToServerResultPresModel result =
                connectionService.connectDialog(dlgConnectionParams, SecurityUtils.ensureExisting(appContext.getFlowEditSession()));

        return result;
    }

    /**
     * Connects to servers such as SQL Server
     * @param connectRequest The connection id and attributes
     * @param request The HTTP request, used for its locale
     * @return A ConnectToServerResultPresModel object, holding an error if the attributes are invalid
     */
    @Operation(summary = "connect", operationId = "connect")
    @RequestMapping(value = "/connect", method = POST)
    @Instrumented("connect")
    public ConnectToServerResultPresModel connectToServer (@Parameter(required=true) @RequestBody(required = true) final ConnectRequest connectRequest,
                                                           HttpServletRequest request) {
        // A fresh params object is built and only the connection id and sanitized attributes are
        // copied into it, so nothing else from the request reaches the service.
        final ConnectToServerParamsPresModel params = new ConnectToServerParamsPresModel();

        // If parameters feature flag is not turned on, we should go with EMPTY scope.
        if (parametersFeatureFlagEnabled == null || !parametersFeatureFlagEnabled) {
            // The Boolean wrapper is null-checked, so an unset flag counts as off. For example,
            // with the flag off, a scope sent by the client is replaced by EMPTY on the request
            // object.
            connectRequest.setParameterScope(ParameterScope.EMPTY);
        }
        try {
            Preconditions.checkNotNull(connectRequest);
            Preconditions.checkNotNull(connectRequest.getConnectionAttributes());
            params.connectionId = connectRequest.getConnectionId();
            // Sanitizing can throw InvalidMaestroDocumentException, which the catch below turns
            // into an ordinary result instead of an HTTP error.
            params.connectionAttributes = MaestroDocumentSanitizer.sanitize(connectRequest.getConnectionAttributes());
        } catch (InvalidMaestroDocumentException e) {
            // Builds a general connection error: the headline is the exception's message id, the
            // details hold one localized message, and the driver message is empty.
            final ConnectionErrorPresModel error = new ConnectionErrorPresModel();
            error.errorCode = ConnectionErrorCode.general;
            error.headline = e.getMessageId();
            error.details = new String[] {e.getLocalizedMessage()};
            error.driverErrorMessage = "";

            final ConnectToServerResultPresModel result = new ConnectToServerResultPresModel();
            // The result echoes the requested connection id, so the client can match the error to
            // the connection it tried.
            result.connectionId = connectRequest.getConnectionId();
            result.error = error;
            return result;
        }

        // The session may be missing here; the service receives an Optional and the locale of the
        // HTTP request.
        final Optional<FlowEditSession> flowEditSessionOptional = Optional.ofNullable(appContext.getFlowEditSession());
        return connectionService.connectToServer(params, flowEditSessionOptional, request.getLocale());
    }

    /**
     * Retrieves specific objects available on a connection server
     * @param params Connection ID and the Connection attributes
     * @return The ListServerObjectsResultPresModel object
     */
    @Operation(summary = "listServerObjects", operationId = "listServerObjects")
    @RequestMapping(value = "/listServerObjects", method = POST)
    @Instrumented("listServerObjects")
    public ListServerObjectsResultPresModel listServerObjects (@Parameter(required=true) @RequestBody(required = true) final ListServerObjectsParamsPresModel params) {
        Preconditions.checkNotNull(params);
        // Connection attributes are required; a null map fails with NullPointerException before
        // sanitizing.
        Preconditions.checkNotNull(params.connectionAttributes);

        // The params object's attributes are replaced by the sanitized map, so the service sees
        // only sanitized values.
        params.connectionAttributes = MaestroDocumentSanitizer.sanitize(params.connectionAttributes);

        final ListServerObjectsResultPresModel result =
                connectionService.listServerObjects(params, SecurityUtils.ensureExisting(appContext.getFlowEditSession()));

        return result;
    }

    /**
     * Removes all connections of the current session
     * @return The RemoveAllConnectionsResultPresModel Object
     */
    @Operation(summary = "removeAllConnections", operationId = "removeAllConnections")
    @RequestMapping(value="/connections", method = DELETE)
    @Instrumented("removeAllConnections.connections")
    public RemoveAllConnectionsResultPresModel removeAllConnections() {

        // Acts on the whole session; there is no request body or id to check.
        final RemoveAllConnectionsResultPresModel result =
                connectionService.removeAllConnections(SecurityUtils.ensureExisting(appContext.getFlowEditSession()));

        return result;
    }

    /**
     * Removes the selected connections by ID
     * @param connectionId The ID of the connection
     * @return The RemoveConnectionResultPresModel object
     */
    @Operation(summary = "removeConnection", operationId = "removeConnection")
    @RequestMapping(value="/{connectionId}", method = DELETE)
    @Instrumented("removeConnection")
    public RemoveConnectionResultPresModel removeConnection(
            @PathVariable(value="connectionId") final String connectionId) {
        // The path id is wrapped in the params type the service expects; no emptiness check is
        // made here.
        Preconditions.checkNotNull(connectionId);

        final RemoveConnectionParamsPresModel params = new RemoveConnectionParamsPresModel();
        params.connectionId = connectionId;

        final RemoveConnectionResultPresModel result =
                connectionService.removeConnection(params, SecurityUtils.ensureExisting(appContext.getFlowEditSession()));

        return result;
    }

    /**
     * Edits an existing connection
     * @param connectionId The ID of the connection
     * @param params Relevant Connection attributes to the current connection
     * @return The ConnectToServerResultPresModel object
     */
    @Operation(summary = "editConnection", operationId = "editConnection")
    @RequestMapping(value="/{connectionId}", method = PUT)
    @Instrumented("editConnection")
    public ConnectToServerResultPresModel editConnection(
            @PathVariable(value="connectionId") final String connectionId,
            @Parameter(required=true) @RequestBody(required = true) final ConnectToServerParamsPresModel params) {
        // The path id must equal params.connectionId. For example, PUT /api/connections/abc with a
        // body id of "xyz", or with no body id, fails with IllegalArgumentException.
        Preconditions.checkNotNull(connectionId);
        Preconditions.checkNotNull(params);
        Preconditions.checkNotNull(params.connectionAttributes);
        Preconditions.checkArgument(StringUtils.equals(connectionId, params.connectionId));

        // Attributes are sanitized in the params object before the edit is delegated, just as in
        // listServerObjects.
        params.connectionAttributes = MaestroDocumentSanitizer.sanitize(params.connectionAttributes);

        final ConnectToServerResultPresModel result =
                connectionService.editConnection(params, SecurityUtils.ensureExisting(appContext.getFlowEditSession()));

        return result;
    }

    /**
     * Requires a non-null access token, refresh token and server. Unlike the other write
     * endpoints, it sanitizes nothing and passes the body straight to the service.
     */
    @Operation(summary = "setUpWorkgroupConnection", operationId = "setUpWorkgroupConnection")
    @RequestMapping(value = "/setUpWorkgroupConnection", method = PUT)
    @Instrumented("setUpWorkgroupConnection")
    public SetUpWorkgroupConnectionResultPresModel setUpWorkgroupConnection(
            @Parameter(required=true) @RequestBody(required = true) final SetUpWorkgroupConnectionParamsPresModel params) {
        Preconditions.checkNotNull(params);
        Preconditions.checkNotNull(params.accessToken);
        Preconditions.checkNotNull(params.refreshToken);
        Preconditions.checkNotNull(params.server);

        final SetUpWorkgroupConnectionResultPresModel result =
                connectionService.setUpWorkgroupConnection(
                        params, SecurityUtils.ensureExisting(appContext.getFlowEditSession()));

        return result;
    }

    /**
     * GET /{connectionId}/databases with optional query q (search term) and t (search type). An
     * empty id or a missing t is rejected with a client-sourced INVALID_ARGUMENT status.
     */
    @Operation(summary = "getDatabases", operationId = "getDatabases")
    @RequestMapping(value = "/{connectionId}/databases", method = GET)
    @Instrumented("getDatabases.databases")
    public SearchDatabasesResultPresModel getDatabases(
            @PathVariable(value="connectionId") final String connectionId,
            @RequestParam(value="q", required = false) final String searchTerm,
            @RequestParam(value = "t", required = false) final String searchType ) throws ConnectionIdEmptyException, EmptySearchTypeException {

        Preconditions.checkNotNull(connectionId);

        // StringUtils.isEmpty also catches an empty string, which the null check above lets
        // through.
        if (StringUtils.isEmpty(connectionId)) {
            throw new ConnectionIdEmptyException(new ServerStatusInfo(
                    new TableauErrorCode(1620864566),
                    TableauErrorSource.Client,
                    TableauStatusCode.INVALID_ARGUMENT));
        }

        // Although t is declared optional, a missing or empty value is rejected here, so every
        // accepted request has a search type to convert.
        if (StringUtils.isEmpty(searchType)) {
            throw new EmptySearchTypeException(new ServerStatusInfo(
                    new TableauErrorCode(469102760),
                    TableauErrorSource.Client,
                    TableauStatusCode.INVALID_ARGUMENT));
        }

        // structure the old presentation models through the REST layer
        SlowMetadataSearchPresModel slowMetadataSearch = new SlowMetadataSearchPresModel();
        // Databases are searched as schema entities; getTables uses tableEntity for the same
        // search model.
        slowMetadataSearch.entityType = EntityType.schemaEntity;
        slowMetadataSearch.searchTerm = searchTerm;
        // The raw t value is converted with PickEntitySearchType.forValue; a null q is passed on
        // unchanged as the search term.
        slowMetadataSearch.searchType = PickEntitySearchType.forValue(searchType);

        final SearchDatabasesParamsPresModel params = new SearchDatabasesParamsPresModel();
        params.connectionId = connectionId;
        params.slowMetadataDatabaseSearchPresModel = slowMetadataSearch;

        return connectionService.searchDatabases(params, SecurityUtils.ensureExisting(appContext.getFlowEditSession()));
    }

    /**
     * GET /{connectionId}/databases/{databaseId}/tables works like getDatabases but also requires
     * a non-empty database id. The ids and the search type are checked in that order.
     */
    @Operation(summary = "getTables", operationId = "getTables")
    @RequestMapping(value = "/{connectionId}/databases/{databaseId}/tables", method = GET)
    public SearchTablesResultPresModel getTables(
            @PathVariable(value="connectionId") final String connectionId,
            @PathVariable(value="databaseId") final String databaseId,
            @RequestParam(value="q", required = false) final String searchTerm,
            @RequestParam(value = "t", required = false) final String searchType ) throws ConnectionIdEmptyException, DatabaseIdEmptyException, EmptySearchTypeException {

        Preconditions.checkNotNull(connectionId);
        Preconditions.checkNotNull(databaseId);

        if (StringUtils.isEmpty(connectionId)) {
            throw new ConnectionIdEmptyException(new ServerStatusInfo(
                    new TableauErrorCode(-1189061165),
                    TableauErrorSource.Client,
                    TableauStatusCode.INVALID_ARGUMENT));
        }

        // Like the connection id, the database id is rejected when empty, each with its own
        // exception type and error code.
        if (StringUtils.isEmpty(databaseId)) {
            throw new DatabaseIdEmptyException(new ServerStatusInfo(
                    new TableauErrorCode(-96916125),
                    TableauErrorSource.Client,
                    TableauStatusCode.INVALID_ARGUMENT));
        }

        if (StringUtils.isEmpty(searchType)) {
            throw new EmptySearchTypeException(new ServerStatusInfo(
                    new TableauErrorCode(-13866269),
                    TableauErrorSource.Client,
                    TableauStatusCode.INVALID_ARGUMENT));
        }

        SlowMetadataSearchPresModel slowMetadataSearch = new SlowMetadataSearchPresModel();
        // Marks this as a table search, in contrast with schemaEntity in getDatabases.
        slowMetadataSearch.entityType = EntityType.tableEntity;
        slowMetadataSearch.searchTerm = searchTerm;
        slowMetadataSearch.searchType = PickEntitySearchType.forValue(searchType);

        final SearchTablesParamsPresModel params = new SearchTablesParamsPresModel();
        params.connectionId = connectionId;
        // The databaseId path segment is used directly as the database name for the service.
        params.databaseName = databaseId;
        params.slowMetadataDatabaseSearchPresModel = slowMetadataSearch;

        return connectionService.searchTables(params, SecurityUtils.ensureExisting(appContext.getFlowEditSession()));
    }

    /**
     * The connection id in the path must match the one in the body, and attributes must be
     * present; they are sanitized before delegation.
     */
    @Operation(summary = "checkHasUserReference", operationId = "checkHasUserReference")
    @RequestMapping(value="/{connectionId}/checkHasUserReference", method = POST)
    @Instrumented("checkHasUserReference")
    public CheckHasUserReferenceResultPresModel checkHasUserReference(
            @PathVariable(value="connectionId") final String connectionId,
            @Parameter(required=true) @RequestBody(required = true) final CheckHasUserReferenceParamsPresModel params
    ) {
        Preconditions.checkNotNull(connectionId);
        Preconditions.checkNotNull(params);
        Preconditions.checkNotNull(params.connectionAttributes);
        // A mismatch between the path id and the body id, including a null body id, throws
        // IllegalArgumentException.
        Preconditions.checkArgument(StringUtils.equals(connectionId, params.connectionId));

        params.connectionAttributes = MaestroDocumentSanitizer.sanitize(params.connectionAttributes);
        final CheckHasUserReferenceResultPresModel result =
                connectionService.checkHasUserReference(params, SecurityUtils.ensureExisting(appContext.getFlowEditSession()));

        return result;
    }

    /**
     * Same id-match and sanitize rules as checkHasUserReference, and it also requires a non-null
     * tableName.
     */
    @Operation(summary = "getPromptDialogVariablesInfo", operationId = "getPromptDialogVariablesInfo")
    @RequestMapping(value="/{connectionId}/getPromptDialogVariablesInfo", method = POST)
    public VariablePromptDialogPresModel getPromptDialogVariablesInfo(
            @PathVariable(value="connectionId") final String connectionId,
            @Parameter(required=true) @RequestBody(required = true) final VariablePromptDialogParamsPresModel params
    ) {
        Preconditions.checkNotNull(connectionId);
        Preconditions.checkNotNull(params);
        Preconditions.checkNotNull(params.connectionAttributes);
        Preconditions.checkNotNull(params.tableName);
        Preconditions.checkArgument(StringUtils.equals(connectionId, params.connectionId));

        params.connectionAttributes = MaestroDocumentSanitizer.sanitize(params.connectionAttributes);

        return connectionService.getPromptDialogVariablesInfo(params, SecurityUtils.ensureExisting(appContext.getFlowEditSession()));
    }

    /**
     * Lists a relation's fields. It returns an empty list with a false flag when the sqlproxy
     * datasource or the table is not found, and ConnectionErrorException becomes a 400 through the
     * handler below.
     */
    @Operation(summary = "listFields", operationId = "listFields")
    @RequestMapping(value = "/{connectionId}/listFields", method = POST)
    @Instrumented("listFields")
    public ListFieldsResponse listFields(
            @PathVariable(value = "connectionId") final String connectionId,
            @Parameter(required=true) @RequestBody(required = true) final ListFieldsRequest params
    ) throws ConnectionErrorException, InvalidMaestroDocumentException, VizportalApiException, VizportalQueryException {
        Preconditions.checkNotNull(connectionId);
        Preconditions.checkNotNull(params);
        Preconditions.checkNotNull(params.getRelation());
        Preconditions.checkNotNull(params.getParameterScope());
        // These checks need the relation, the scope and the attributes resolved with the client's
        // scope to be present before any override.
        Preconditions.checkNotNull(params.getConnectionAttributes(params.getParameterScope()));

        // Starts from the client's scope; the flag check below may replace it with EMPTY.
        ParameterScope parameterScope = params.getParameterScope();
        // If parameters feature flag is not turned on, we should go with EMPTY scope.
        if (!parametersFeatureFlagEnabled) {
            parameterScope = ParameterScope.EMPTY;
        }

        // Attributes are resolved under the effective scope, so with the flag off any parameter
        // references resolve against the empty scope.
        Map<String, String> resolvedConnectionAttributes = params.getConnectionAttributes(parameterScope);

        // Rewrite all relative paths to absolute paths to prepare for metadata read.
        final FlowEditSession flowEditSession = SecurityUtils.ensureExisting(appContext.getFlowEditSession());

        // The sanitized result is a mutable HashMap that later steps change in place: path
        // rewriting, user ids, host override and dbname.
        final HashMap<String, String> connectionAttributes = MaestroDocumentSanitizer.sanitize(resolvedConnectionAttributes);
        // Relative paths are turned into absolute ones with helpers built from the session, before
        // the class is read and before any sqlproxy changes.
        DocumentRelativePathRewriter.rewriteConnectionAttributes(
                connectionId,
                connectionAttributes,
                relativePathResolverFactory.create(flowEditSession),
                encryptionKeyRetrieverFactory.create(flowEditSession));

        // A missing "class" key yields the default, which skips the sqlproxy branch and goes
        // straight to the metadata read.
        String connectionClass = connectionAttributes.getOrDefault("class", "");
        // IMPORTANT: if the data connection is sqlproxy, then we need to inject the server- user attributes
        // into the connection so workgroup datasources can be queried by the correct user.
        if (connectionClass.equals("sqlproxy")) {
            // Runs before the datasource lookup, so the attributes used later carry the ids of the
            // authenticated user, not values sent by the client.
            addServerUserAttrs(connectionAttributes);

            // overriding data server url if runtime configuration is set to do so.
            if (dataServerAdapter.shouldOverrideDataServerFromFlow()) {
                // Applied only when the adapter asks for it; the sqlproxy host attributes are then
                // updated from this URL.
                URL url = dataServerAdapter.getDataServerUrl();
                SqlProxyConnectionHelper.updateHostForSqlProxyConnection(connectionAttributes, url);
            }

            final VizportalAdaptor vizportalAdaptor = vizportalAdaptorFactory.create();
            // Finds the published datasource from the project luid, project name and datasource
            // name in the attributes, using the server auth info from the adaptor.
            Optional<DatasourceInfo> datasourceInfo = DatasourcePublishUtil.getPublishedDatasourceInProject(
                    connectionAttributes.get("projectLuid"),
                    connectionAttributes.get("projectName"),
                    connectionAttributes.get("datasourceName"),
                    vizportalAdaptor.getServerAuthInfo(),
                    new VizportalRestApiClientV23()
            );

            // The two lookup keys are removed whether or not the lookup found anything, so they
            // never reach the metadata provider.
            connectionAttributes.remove("projectName");
            connectionAttributes.remove("datasourceName");

            if (!datasourceInfo.isPresent()) {
                // No datasource means an empty, unsuccessful response. This return comes before
                // the try below, so closeConnection is not called on this path.
                return new ListFieldsResponse(Collections.emptyList(), false);
            }
            // The found datasource's content URL becomes the dbname the metadata read connects to.
            connectionAttributes.put("dbname", datasourceInfo.get().getContentUrl());
        }

        // The provider is built from the final attribute map, after all rewrites and injections.
        final SimpleConnectionMetadataProvider connectionMetadataProvider = new SimpleConnectionMetadataProvider(connectionId, connectionAttributes);
        try {
            // getFieldsAndKeys returns a pair and only its left part, the fields, is sent. The
            // true flag marks a successful read.
            return new ListFieldsResponse(
                    connectionMetadataProvider.getFieldsAndKeys(connectionId, connectionAttributes, params.getRelation(), parameterScope, flowEditSession).getLeft(),
                    true);
        } catch (TableNotFoundException e) {
            // A missing table gives an empty list with a false flag rather than an error; other
            // exceptions propagate to the caller.
            return new ListFieldsResponse(new LinkedList<>(), false);
        } finally {
            // Close the connection when the caller asks for it.
            if (params.getCloseConnection()) {
                // Being in finally, the close runs after success, after TableNotFoundException and
                // after any other thrown exception, but only when the request sets
                // closeConnection.
                SimpleConnectionMetadataProvider.closeConnection(connectionId, flowEditSession);
            }
        }
    }

    /**
     * Sets server-userid and server-viewerid on a sqlproxy attribute map from the authenticated
     * actor. Any client-supplied values are dropped first, so only this method decides them.
     */
    protected void addServerUserAttrs(HashMap<String, String> connectionAttributes) {
        // IMPORTANT: Before adding any server- user identifying attributes, we need to ensure that they are removed
        // first. This is to prevent a user spoofing their access to data sources.
        connectionAttributes.remove("server-userid");
        connectionAttributes.remove("server-viewerid");

        // Without authentication info both keys stay absent. For example, a request sending
        // server-userid=42 with no authentication ends up with neither key.
        if (appContext.getAuthenticationInfo() != null) {
            // Both keys get the same value, the actor's user id as a string.
            String userId = String.valueOf(appContext.getAuthenticationInfo().getActor().getUserId());
            connectionAttributes.put("server-userid", userId);
            connectionAttributes.put("server-viewerid", userId);
        }
    }

    //////////////////////////////////////////////////////////////////////
    // Web Api Exception Mappings
    //////////////////////////////////////////////////////////////////////

    @ExceptionHandler(value = { ConnectionErrorException.class })
    public ResponseEntity<RestErrorMsg> handleConnectionErrorException(ConnectionErrorException e) {
        // Any ConnectionErrorException thrown by a handler in this controller becomes HTTP 400,
        // carrying the exception message and the fixed code ItemNotFoundOrConnectionError.
        return new ResponseEntity<>(new RestErrorMsg(e.getMessage(), "ItemNotFoundOrConnectionError"), HttpStatus.BAD_REQUEST);
    }
}
