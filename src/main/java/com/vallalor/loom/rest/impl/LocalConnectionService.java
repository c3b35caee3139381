/*
 * Connects the REST connection endpoints to native connection, server and diagnostics APIs. Most
 * calls that accept connection attributes first copy them and run the copy through
 * DocumentRelativePathRewriter, using a path resolver and key retriever built for the edit
 * session, before anything reaches native code. Calls that can change or drop a connection first
 * evict its entry from InputNodeCacheService. The connectToServer and removeConnection calls run
 * on a worker pool with a time limit and turn any failure into a result model instead of throwing.
 * Passwords are cleared from returned settings models, and connectToServer error texts are passed
 * through the ErrorSanitizer for the caller's locale.
 */
package com.vallalor.loom.rest.impl;

import com.vallalor.loom.common.FlowEditSession;
import com.vallalor.loom.config.LoomLangConfig;
import com.vallalor.loom.doc.exceptions.InvalidMaestroDocumentException;
import com.vallalor.loom.doc.fileformat.parameters.ParameterScope;
import com.vallalor.loom.doc.fileformat.v1.SqlConnection;
import com.vallalor.loom.floweditor.session.FlowEditSessionService;
import com.vallalor.loom.lang.api.drafts.EncryptionKeyRetriever;
import com.vallalor.loom.lang.api.drafts.EncryptionKeyRetrieverFactory;
import com.vallalor.loom.lang.api.files.RelativePathResolver;
import com.vallalor.loom.lang.api.files.RelativePathResolverFactory;
import com.vallalor.loom.lang.files.DocumentRelativePathRewriter;
import com.vallalor.loom.nativeapi.NativeApiLoader;
import com.vallalor.loom.nativeapi.NativeConnectionApi;
import com.vallalor.loom.nativeapi.NativeDiagnosticsApi;
import com.vallalor.loom.nativeapi.NativeServerApi;
import com.vallalor.loom.nativeapi.enums.ConnectionErrorCode;
import com.vallalor.loom.nativeapi.presmodels.AppVersionInfoPresModel;
import com.vallalor.loom.nativeapi.presmodels.AttemptAutoLoginToTableauServerResultPresModel;
import com.vallalor.loom.nativeapi.presmodels.CheckHasUserReferenceParamsPresModel;
import com.vallalor.loom.nativeapi.presmodels.CheckHasUserReferenceResultPresModel;
import com.vallalor.loom.nativeapi.presmodels.ConnectDialogParamsPresModel;
import com.vallalor.loom.nativeapi.presmodels.ConnectToServerParamsPresModel;
import com.vallalor.loom.nativeapi.presmodels.ConnectToServerResultPresModel;
import com.vallalor.loom.nativeapi.presmodels.ConnectionErrorPresModel;
import com.vallalor.loom.nativeapi.presmodels.ConnectionSettingsPresModel;
import com.vallalor.loom.nativeapi.presmodels.ConnectionTypeGroupPresModel;
import com.vallalor.loom.nativeapi.presmodels.GetAppVersionInfoParamsPresModel;
import com.vallalor.loom.nativeapi.presmodels.GetConnectRegistryConnectionsParamsPresModel;
import com.vallalor.loom.nativeapi.presmodels.GetConnectionSettingsParamsPresModel;
import com.vallalor.loom.nativeapi.presmodels.GetConnectionSettingsResultPresModel;
import com.vallalor.loom.nativeapi.presmodels.GetKeychainResultPresModel;
import com.vallalor.loom.nativeapi.presmodels.GetSupportedDataSourcesParamsPresModel;
import com.vallalor.loom.nativeapi.presmodels.GetSupportedDataSourcesResultPresModel;
import com.vallalor.loom.nativeapi.presmodels.HandleCrashDumpRequestPresModel;
import com.vallalor.loom.nativeapi.presmodels.ListServerObjectsParamsPresModel;
import com.vallalor.loom.nativeapi.presmodels.ListServerObjectsResultPresModel;
import com.vallalor.loom.nativeapi.presmodels.NewCrashDumpExistsResponsePresModel;
import com.vallalor.loom.nativeapi.presmodels.RemoveAllConnectionsResultPresModel;
import com.vallalor.loom.nativeapi.presmodels.RemoveConnectionParamsPresModel;
import com.vallalor.loom.nativeapi.presmodels.RemoveConnectionResultPresModel;
import com.vallalor.loom.nativeapi.presmodels.RemoveWorkgroupConnectionResultPresModel;
import com.vallalor.loom.nativeapi.presmodels.SearchDatabasesParamsPresModel;
import com.vallalor.loom.nativeapi.presmodels.SearchDatabasesResultPresModel;
import com.vallalor.loom.nativeapi.presmodels.SearchTablesParamsPresModel;
import com.vallalor.loom.nativeapi.presmodels.SearchTablesResultPresModel;
import com.vallalor.loom.nativeapi.presmodels.SetUpWorkgroupConnectionParamsPresModel;
import com.vallalor.loom.nativeapi.presmodels.SetUpWorkgroupConnectionResultPresModel;
import com.vallalor.loom.nativeapi.presmodels.VariablePromptDialogParamsPresModel;
import com.vallalor.loom.nativeapi.presmodels.VariablePromptDialogPresModel;
import com.vallalor.loom.nodeCache.InputNodeCacheService;
import com.vallalor.loom.orchestration.execution.SecurityContextThreadPoolExecutor;
import com.vallalor.loom.rest.api.ErrorSanitizer;
import com.vallalor.loom.rest.services.ConnectionService;
import com.vallalor.loom.utils.ConnectionUtils;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import javax.annotation.Nonnull;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LocalConnectionService implements ConnectionService
{
    private static Logger logger = LoggerFactory.getLogger(LocalConnectionService.class);

    /**
     * Native API handles are loaded once when the class initializes and are shared by every
     * instance of this service.
     */
    private static final NativeConnectionApi connectionApi = NativeApiLoader.loadConnectionApi();
    private static final NativeServerApi serverApi         = NativeApiLoader.loadServerApi();
    private static final NativeDiagnosticsApi diagnosticsApi = NativeApiLoader.loadDiagnosticApi();

    /**
     * Runs the time-limited native calls. Because a SynchronousQueue holds no waiting tasks, each
     * submit is handed straight to an idle or newly created thread, from 4 kept threads up to 32,
     * and extra threads above the core count end after 3 idle minutes.
     */
    private final ThreadPoolExecutor callExecutor = new SecurityContextThreadPoolExecutor(
        /* corePoolSize= */ 4,
        /* maximumPoolSize= */ 32,
        /* keepAliveTime= */ 3,
        /* keepAliveTimeUnit= */ TimeUnit.MINUTES,
        /* workQueue= */ new SynchronousQueue<>());

    /**
     * Upper bound, in minutes, that connectToServer and removeConnection wait on their future
     * before building an error result.
     */
    private final long connectionTimeoutInMinute = 30;

    /**
     * Creates a per-session resolver used both when rewriting incoming attribute paths and when
     * relativizing paths in connectToServer results.
     */
    @Nonnull
    private final RelativePathResolverFactory relativePathResolverFactory;

    /**
     * Creates a per-session key retriever that is handed to the attribute rewriter together with
     * the path resolver.
     */
    @Nonnull
    private final EncryptionKeyRetrieverFactory encryptionKeyRetrieverFactory;

    /**
     * Cleans each error text of a connectToServer result for the caller's locale.
     */
    @Nonnull
    private final ErrorSanitizer errorSanitizer;

    public LocalConnectionService(@Nonnull RelativePathResolverFactory relativePathResolverFactory,
                                  @Nonnull EncryptionKeyRetrieverFactory encryptionKeyRetrieverFactory,
                                  @Nonnull ErrorSanitizer errorSanitizer)
    {
        this.relativePathResolverFactory     = relativePathResolverFactory;
        this.encryptionKeyRetrieverFactory   = encryptionKeyRetrieverFactory;
        this.errorSanitizer                  = errorSanitizer;
    }

    /**
     * Clears both password fields in place so that settings sent back to the client never carry
     * them; a null model or one with no connection params is left unchanged.
     */
    private void postProcessPresModel(ConnectionSettingsPresModel pm)
    {
        if (pm != null && pm.connectionParams != null)
        {
            pm.connectionParams.password = null;
            pm.connectionParams.mDWPassword = null;
        }
    }

    /**
     * Sanitizes the error in place: each entry of the details array is replaced within the same
     * array, and the headline and driver message are replaced only when non-null, so a null error
     * or missing part is skipped rather than failing.
     */
    private void sanitizeConnectionError(Locale locale, ConnectionErrorPresModel error)
    {
        if (error == null) {
            return;
        }

        if (error.details != null)
        {
            String[] strings = error.details;
            for (int i = 0; i < strings.length; i++)
            {
                strings[i] = errorSanitizer.sanitize(strings[i], locale);
            }
        }

        if (error.headline != null)
        {
            error.headline = errorSanitizer.sanitize(error.headline, locale);
        }

        if (error.driverErrorMessage != null)
        {
            error.driverErrorMessage = errorSanitizer.sanitize(error.driverErrorMessage, locale);
        }
    }

    @Override
    public GetConnectionSettingsResultPresModel getConnectionSettings(SqlConnection connection,
                                                                      FlowEditSession flowEditSession)
    {
        GetConnectionSettingsParamsPresModel pm = new GetConnectionSettingsParamsPresModel();

        // The stored attributes are read with an empty parameter scope and rewritten for this
        // session before the native lookup.
        pm.connectionId = connection.getId();

        try
        {
            pm.connectionAttributes = rewriteConnectionAttributes(flowEditSession, connection.getId(),
                                                                  connection.getConnectionAttributes(ParameterScope.EMPTY));
        }
        catch (com.vallalor.loom.doc.exceptions.InvalidMaestroDocumentException e )
        {
            // Reading the stored attributes can fail with a checked document exception; it is
            // rethrown unchecked because the service method declares no checked exceptions.
            throw new RuntimeException(e);
        }

        GetConnectionSettingsResultPresModel result = connectionApi.getConnectionSettings(pm, flowEditSession);
        // The result's settings must exist here, since only the nested connectionSettings is
        // null-checked.
        postProcessPresModel(result.connectionSettings);
        return result;
    }

    @Override
    public ConnectToServerResultPresModel connectDialog(ConnectDialogParamsPresModel dlgConnectionParams,
                                                        FlowEditSession flowEditSession)
    {
        // The cached input node for this connection is evicted before reconnecting, so later reads
        // cannot use data from the previous connection.
        InputNodeCacheService.removeFromCache(dlgConnectionParams.connectionId, flowEditSession);

        ConnectToServerResultPresModel pm = connectionApi.connectDialog(dlgConnectionParams, flowEditSession);
        postProcessPresModel(pm.connectionSettings);
        return pm;
    }

    @Override
    public ConnectToServerResultPresModel connectToServer(ConnectToServerParamsPresModel params,
                                                          Optional<FlowEditSession> flowEditSessionOptional,
                                                          Locale locale)
    {
        // With no session present, null is passed on to the rewriter factories and to the native
        // call.
        FlowEditSession flowEditSession = flowEditSessionOptional.isPresent() ? flowEditSessionOptional.get() : null;

        // A new params model holds the rewritten copy, leaving the caller's params and attribute
        // map unmodified.
        ConnectToServerParamsPresModel rewrittenParams = new ConnectToServerParamsPresModel();
        rewrittenParams.connectionId = params.connectionId;
        rewrittenParams.connectionAttributes = rewriteConnectionAttributes(flowEditSession, params.connectionId, params.connectionAttributes);

        ConnectToServerResultPresModel pm = null;
        // The native connect runs on the worker pool so this thread can give up after the timeout;
        // rewrittenParams and flowEditSession are effectively final, which the lambda requires.
        Future<ConnectToServerResultPresModel> future = callExecutor.submit(() -> serverApi.connectToServer(rewrittenParams, flowEditSession));
        try
        {
            pm = future.get(connectionTimeoutInMinute, TimeUnit.MINUTES);
        }
        catch (InterruptedException | ExecutionException | TimeoutException ex)
        {
            logger.error("connectToServer exit with an exception - {}", ex.getClass().getSimpleName());
            pm = new ConnectToServerResultPresModel();
            pm.connectionId = params.connectionId;
            pm.error = new ConnectionErrorPresModel();
            pm.error.errorCode = ConnectionErrorCode.general;
            pm.error.headline = (ex.getMessage() == null ? ex.getClass().getSimpleName() : ex.getMessage());
        }
        finally
        {
            // cancel(true) interrupts the worker if the native call is still running after a
            // timeout or interruption; once the future has completed it has no effect.
            future.cancel(true);
        }

        // Each step below needs a non-null pm, which is ensured by either the native result or the
        // error model built above. Sanitizing runs after the two ConnectionUtils calls, so any
        // error text present by then passes through the sanitizer.
        ConnectionUtils.fixTableInfoCaptionIfNecessary(rewrittenParams.connectionAttributes, pm);
        postProcessPresModel(pm.connectionSettings);
        ConnectionUtils.validateIfTextScanConnection(rewrittenParams.connectionAttributes, pm);
        sanitizeConnectionError(locale, pm.error);
        // Paths in the result are made relative again with a resolver for the same session used to
        // rewrite the request.
        DocumentRelativePathRewriter.relativizeConnectToServerResultPresModel(pm, relativePathResolverFactory.create(flowEditSession));
        return pm;
    }

    @Override
    public ListServerObjectsResultPresModel listServerObjects(ListServerObjectsParamsPresModel params,
                                                              FlowEditSession flowEditSession)
    {
        // Only the listed fields are copied into the new params; the attributes are the rewritten
        // copy, not the caller's map.
        ListServerObjectsParamsPresModel normalizedParams = new ListServerObjectsParamsPresModel();
        normalizedParams.connectionId = params.connectionId;
        normalizedParams.connectionAttributes = rewriteConnectionAttributes(flowEditSession, params.connectionId, params.connectionAttributes);
        normalizedParams.warehouse = params.warehouse;
        normalizedParams.database = params.database;
        normalizedParams.schema = params.schema;
        return serverApi.listServerObjects(normalizedParams, flowEditSession);
    }

    /**
     * Allows the client to make changes to an existing connection, such as updating the password explicitly via a UI prompt.
     */
    @Override
    public ConnectToServerResultPresModel editConnection(ConnectToServerParamsPresModel params,
                                                         FlowEditSession flowEditSession)
    {
        // As in connectDialog, the connection's cached input node is evicted before its settings
        // change.
        InputNodeCacheService.removeFromCache(params.connectionId, flowEditSession);

        ConnectToServerParamsPresModel normalizedParams = new ConnectToServerParamsPresModel();
        normalizedParams.connectionId = params.connectionId;
        // The edited attributes get the same path and key rewriting as a new connection.
        normalizedParams.connectionAttributes = rewriteConnectionAttributes(flowEditSession, params.connectionId, params.connectionAttributes);

        ConnectToServerResultPresModel pm = connectionApi.editConnection(normalizedParams, flowEditSession);
        postProcessPresModel(pm.connectionSettings);
        return pm;
    }

    /**
     * Removes all the native connections for all the nodes in the specified flowEditSession,
     * and all the intermediate caches.
     *
     * @param flowEditSession The flow edit session.
     * @return The status of the removeAll operation.
     */
    @Override
    public RemoveAllConnectionsResultPresModel removeAllConnections(FlowEditSession flowEditSession)
    {
        // The session's whole input node cache is purged before the native connections are
        // removed.
        InputNodeCacheService.purgeCache(flowEditSession);
        return connectionApi.removeAllConnections(flowEditSession);
    }

    /**
     * Removes the native connection with the specified connectionId.
     *
     * @param params The params for the connection to be removed. Mostly the ConnectionId.
     * @return The status of the connection removal.
     */
    @Override
    public RemoveConnectionResultPresModel removeConnection(RemoveConnectionParamsPresModel params,
                                                            FlowEditSession flowEditSession)
    {
        // Eviction happens before the native removal starts, so it takes effect even when that
        // removal times out or fails.
        InputNodeCacheService.removeFromCache(params.connectionId, flowEditSession);
        Future<RemoveConnectionResultPresModel> future = callExecutor.submit(() -> connectionApi.removeConnection(params, flowEditSession));
        try
        {
            // Waits at most connectionTimeoutInMinute minutes for the native removal.
            return future.get(connectionTimeoutInMinute, TimeUnit.MINUTES);
        }
        catch (InterruptedException | ExecutionException | TimeoutException e)
        {
            logger.error("removeConnection exiting with an exception: {}", e.getClass().getSimpleName());
            // On failure the returned model has only connectionId set; every other field keeps its
            // default value.
            RemoveConnectionResultPresModel errorModel = new RemoveConnectionResultPresModel();
            errorModel.connectionId = params.connectionId;
            return errorModel;
        }
        finally
        {
            // Interrupts a removal still running after a timeout.
            future.cancel(true);
        }
    }

    /**
     * Establish a workgroup connection to data.
     *
     * @param params Parameters such as WCI username and credentials.
     * @return The status of the set-up operation.
     */
    @Override
    public SetUpWorkgroupConnectionResultPresModel setUpWorkgroupConnection(SetUpWorkgroupConnectionParamsPresModel params,
                                                                            FlowEditSession flowEditSession)
    {
        return connectionApi.setUpWorkgroupConnection(params, flowEditSession);
    }

    /**
     * Deletes the workgroup connection.
     *
     * @return The status of the workgroup connection removal.
     */
    @Override
    public RemoveWorkgroupConnectionResultPresModel removeWorkgroupConnection(FlowEditSession flowEditSession)
    {
        return connectionApi.removeWorkgroupConnection(flowEditSession);
    }

    /**
     * Gets the keychain of the current active connection corresponding to the password in the passwordcache.
     *
     * @return The keychain of the current active connection.
     */
    @Override
    public GetKeychainResultPresModel getKeychain(FlowEditSession flowEditSession)
    {
        return connectionApi.getKeychain(flowEditSession);
    }

    /**
     * Attempts an automatic login to Tableau Server, without a flow edit session.
     */
    @Override
    public AttemptAutoLoginToTableauServerResultPresModel attemptAutoLoginToTableauServer()
    {
        // A fixed session constant from FlowEditSessionService stands in here because this call
        // receives no edit session.
        return connectionApi.attemptAutoLoginToTableauServer(FlowEditSessionService.FLOW_EDIT_SESSION_NOT_AVAILABLE_REMOVE_IT_FROM_VIZPORTAL);
    }

    @Override
    public GetSupportedDataSourcesResultPresModel getSupportedDataSources(GetSupportedDataSourcesParamsPresModel params,
                                                                          FlowEditSession flowEditSession)
    {
        return connectionApi.getSupportedDataSources(params, flowEditSession);
    }

    @Override
    public SearchDatabasesResultPresModel searchDatabases(SearchDatabasesParamsPresModel params,
                                                          FlowEditSession flowEditSession)
    {
        return connectionApi.searchDatabases(params, flowEditSession);
    }

    @Override
    public SearchTablesResultPresModel searchTables(SearchTablesParamsPresModel params,
                                                    FlowEditSession flowEditSession)
    {
        return connectionApi.searchTables(params, flowEditSession);
    }

    /**
     * Not available when data sources with user references are supported as input.
     */
    @Override
    public CheckHasUserReferenceResultPresModel checkHasUserReference(CheckHasUserReferenceParamsPresModel params,
                                                                      FlowEditSession flowEditSession)
    {
        // When the config allows data sources with user references as input, this endpoint refuses
        // the call with an IllegalStateException instead of checking.
        if (LoomLangConfig.getSupportDataSourceWithUserReferenceAsInput())
        {
            throw new IllegalStateException();
        }

        // Only connectionId and the rewritten attributes are passed on to the native check.
        CheckHasUserReferenceParamsPresModel normalizedParams = new CheckHasUserReferenceParamsPresModel();
        normalizedParams.connectionId = params.connectionId;
        normalizedParams.connectionAttributes = rewriteConnectionAttributes(flowEditSession, params.connectionId, params.connectionAttributes);
        return connectionApi.checkHasUserReference(normalizedParams, flowEditSession);
    }

    @Override
    public VariablePromptDialogPresModel getPromptDialogVariablesInfo(VariablePromptDialogParamsPresModel params,
                                                                      FlowEditSession flowEditSession)
    {
        // The table name is copied through unchanged; only the attributes are rewritten.
        VariablePromptDialogParamsPresModel normalizedParams = new VariablePromptDialogParamsPresModel();
        normalizedParams.connectionId = params.connectionId;
        normalizedParams.connectionAttributes = rewriteConnectionAttributes(flowEditSession, params.connectionId, params.connectionAttributes);
        normalizedParams.tableName = params.tableName;
        return connectionApi.getPromptDialogVariablesInfo(normalizedParams, flowEditSession);
    }

    @Override
    public AppVersionInfoPresModel getAppVersionInfo(GetAppVersionInfoParamsPresModel params)
    {
        // Diagnostics calls below need no session and are passed straight to the native
        // diagnostics API.
        return diagnosticsApi.getAppVersionInfo(params);
    }

    @Override
    public ConnectionTypeGroupPresModel getConnectRegistryConnections(GetConnectRegistryConnectionsParamsPresModel params)
    {
        return serverApi.getConnectRegistryConnections(params);
    }

    /**
     * Check whether there is at least one crash dump for this product.
     * @return whether there is at least one crash dump for this product
     */
    @Override
    public NewCrashDumpExistsResponsePresModel newCrashDumpExists()
    {
        return diagnosticsApi.newCrashDumpExists();
    }

    /**
     * Depending on the optIn value, this method will either upload crash dumps to backend, or delete them from disk.
     *
     * @param params Impending action to be taken on crash dumps and related file name for the zip that will be created.
     */
    @Override
    public void handleAvailableCrashDumps(HandleCrashDumpRequestPresModel params)
    {
        diagnosticsApi.handleAvailableCrashDumps(params);
    }

    /**
     * Returns a rewritten copy of the attributes for the given connection; attrs must be non-null,
     * since the HashMap copy constructor throws on null.
     */
    private HashMap<String, String> rewriteConnectionAttributes(FlowEditSession flowEditSession, String connectionId,
                                                                Map<String, String> attrs)
    {
        // A fresh resolver and key retriever are built for each call from the session-specific
        // factories.
        RelativePathResolver relativePathResolver = relativePathResolverFactory.create(flowEditSession);
        EncryptionKeyRetriever encryptionKeyRetriever = encryptionKeyRetrieverFactory.create(flowEditSession);
        // Copying first keeps the caller's map, which may be a document's stored attributes, from
        // being changed by the in-place rewrite below.
        HashMap<String, String> rewrittenAttrs = new HashMap<>(attrs);
        // The rewriter changes rewrittenAttrs in place rather than returning a new map.
        DocumentRelativePathRewriter.rewriteConnectionAttributes(connectionId, rewrittenAttrs, relativePathResolver, encryptionKeyRetriever);
        return rewrittenAttrs;
    }
}
