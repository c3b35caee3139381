/*
 * A desktop-only REST controller under /api/vizportalApi that signs the app in to a remote server,
 * reports that server's settings, pre-checks and publishes flow documents, downloads flows and
 * signs out. Each endpoint asks the factory for a new adaptor and does its remote work through it.
 * The endpoints share one cached server-settings object: setCredentials fills it, signOut clears
 * it, and getRemoteServerSettings reads it. getRemoteServerSettings can refill the cache on its
 * own only when server stickiness is on. Sign-in also sets up a native workgroup connection on the
 * flow edit session, and sign-out removes it only when stickiness is on. Most failures reach the
 * client as exceptions that carry a ServerStatusInfo with an error code, source and status.
 */
package com.vallalor.loom.rest.desktop.resources;

import com.codahale.metrics.annotation.Timed;
import com.google.common.base.Preconditions;
import com.google.common.base.Strings;
import com.vallalor.loom.common.FlowEditSession;
import com.vallalor.loom.common.exceptions.LoomException;
import com.vallalor.loom.common.exceptions.LoomUserException;
import com.vallalor.loom.common.helpers.MaestroDocumentSanitizer;
import com.vallalor.loom.common.security.PrepAppContext;
import com.vallalor.loom.common.telemetry.LtEventType;
import com.vallalor.loom.common.telemetry.LtStringConverter;
import com.vallalor.loom.doc.MaestroDocumentVersioner;
import com.vallalor.loom.doc.exceptions.FileNotFoundLoomException;
import com.vallalor.loom.doc.exceptions.InvalidMaestroDocumentException;
import com.vallalor.loom.doc.fileformat.LoomDoc;
import com.vallalor.loom.doc.fileformat.Node;
import com.vallalor.loom.doc.fileformat.v2020_3_1.WriteToDatabase;
import com.vallalor.loom.doc.maestrodocument.MaestroDocument;
import com.vallalor.loom.doc.maestrodocument.MaestroDocumentMetadata;
import com.vallalor.loom.doc.versioning.MaestroSoftwareVersion;
import com.vallalor.loom.floweditor.security.SecurityUtils;
import com.vallalor.loom.floworchestration.utils.Instrumenter;
import com.vallalor.loom.lang.api.utils.ConnectionUtils;
import com.vallalor.loom.nativeapi.presmodels.GetKeychainResultPresModel;
import com.vallalor.loom.nativeapi.presmodels.RemoveWorkgroupConnectionResultPresModel;
import com.vallalor.loom.nativeapi.presmodels.SetUpWorkgroupConnectionParamsPresModel;
import com.vallalor.loom.nativeapi.presmodels.SetUpWorkgroupConnectionResultPresModel;
import com.vallalor.loom.rest.api.configuration.TableauServerInfoProvider;
import com.vallalor.loom.rest.services.ConnectionService;
import com.vallalor.loom.rest.services.TelemetryService;
import com.vallalor.loom.rest.spring.DesktopCondition;
import com.vallalor.loom.rest.vizportal.DownloadFlowResponse;
import com.vallalor.loom.rest.vizportal.GetServerSettingsResponse;
import com.vallalor.loom.rest.vizportal.PublishFlowPreCheckRequest;
import com.vallalor.loom.rest.vizportal.PublishFlowPreCheckResponse;
import com.vallalor.loom.rest.vizportal.PublishFlowPreCheckResponseBuilder;
import com.vallalor.loom.rest.vizportal.PublishFlowRequest;
import com.vallalor.loom.rest.vizportal.PublishFlowResponse;
import com.vallalor.loom.rest.vizportal.SetCredentialsRequest;
import com.vallalor.loom.rest.vizportal.SetCredentialsResponse;
import com.vallalor.loom.rest.vizportal.SignOutResponse;
import com.vallalor.loom.rest.vizportal.VizportalAdaptorFactory;
import com.vallalor.loom.vizportal.AccessAndRefreshTokenManager;
import com.vallalor.loom.vizportal.ConnectionAuthenticationInfo;
import com.vallalor.loom.vizportal.VizportalAdaptor;
import com.vallalor.loom.vizportal.VizportalServerInfo;
import com.vallalor.loom.vizportal.exceptions.ServerConnectionNotInitializedException;
import com.vallalor.loom.vizportal.exceptions.VizportalApiException;
import com.vallalor.loom.vizportal.exceptions.VizportalApiPublishFlowException;
import com.vallalor.loom.vizportal.exceptions.VizportalAuthenticationException;
import com.vallalor.loom.vizportal.exceptions.VizportalPermissionsRuntimeException;
import com.vallalor.loom.vizportal.exceptions.VizportalPublishFlowUserException;
import com.vallalor.loom.vizportal.restApi.v34.FlowWarningsListContainerType;
import com.vallalor.loom.vizportal.restApi.v34.WarningListType;
import com.vallalor.loom.vizportal.restApi.v34.WarningType;
import com.vallalor.maestro.vizportal.VizportalAuthInfo;
import com.vallalor.maestro.vizportal.oAuthApi.util.OAuthApiClient;
import com.vallalor.maestro.vizportal.webClientApi.entities.Server;
import com.vallalor.maestro.vizportal.webClientApi.entities.SessionInfoResult;
import com.vallalor.maestro.vizportal.webClientApi.entities.Site;
import com.elverel.endeavour.client.Endeavour;
import com.elverel.endeavour.client.utils.EndeavourUtils;
import com.elverel.instrumentation.Instrumented;
import com.elverel.server.status.reporting.ServerStatusInfo;
import com.elverel.server.status.reporting.TableauErrorCode;
import com.elverel.server.status.reporting.TableauErrorSource;
import com.elverel.server.status.reporting.TableauStatusCode;

import io.opentelemetry.common.AttributeName;
import io.opentelemetry.common.AttributeValue;
import io.opentelemetry.trace.Span;
import io.swagger.v3.oas.annotations.Operation;
import io.swagger.v3.oas.annotations.Parameter;
import io.swagger.v3.oas.annotations.tags.Tag;

import java.io.File;
import java.util.Map;
import java.util.stream.Collectors;

import javax.annotation.Nonnull;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Conditional;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

/**
 * The Spring condition decides whether this bean is registered at all. Its only mutable state is
 * maestroRemoteServerSettings, which is shared by every request this instance serves.
 */
@Tag(name = "vizportalApi")
@RequestMapping("/api/vizportalApi")
@RestController("DesktopVizportalApiResource")
@Conditional(DesktopCondition.class)
public class VizportalApiResource {

    /**
     * Static logger used by all endpoints. Some messages include exception messages and, at debug
     * level, the whole received document.
     */
    private static Logger logger = LoggerFactory.getLogger(VizportalApiResource.class);

    /**
     * Supplies the keychain for publishing and sets up or removes the native workgroup connection.
     */
    @Nonnull
    private final ConnectionService connectionService;
    /**
     * Receives the flow-published telemetry built in sendFlowPublishedTelemetry.
     */
    @Nonnull
    private final TelemetryService telemetryService;
    /**
     * Read from configuration and false when the property is absent. It is passed unchanged into
     * the adaptor's setCredentials call.
     */
    @Value("${maestro.register_token_manager_component:false}")
    private boolean isTokenManagerEnabled;

    /**
     * Read from configuration and false when absent. It is pushed into the token manager on
     * sign-in, lets getRemoteServerSettings fetch settings without a prior sign-in, and makes
     * signOut remove the workgroup connection.
     */
    @Value("${maestro.featureFlags.serverStickiness:false}")
    private boolean isServerStickinessEnabled;

    /**
     * Server settings from the last successful sign-in, or from the stickiness fetch. It is null
     * before sign-in and after signOut. The null check in getRemoteServerSettings depends on that.
     */
    private Server maestroRemoteServerSettings;

    private TableauServerInfoProvider tableauServerInfoProvider;

    /**
     * Gives access to the current flow edit session, which the workgroup-connection, keychain and
     * telemetry calls need.
     */
    private final PrepAppContext appContext;


    /**
     * Field-injected rather than passed to the constructor, so it is not yet set while the
     * constructor runs. Every endpoint calls create() on it to get its own adaptor.
     */
    @Autowired
    private VizportalAdaptorFactory vizportalAdaptorFactory;

    /**
     * Stores the injected collaborators. The factory and the two configuration flags are set by
     * Spring after construction.
     */
    @Autowired
    public VizportalApiResource(@Nonnull ConnectionService connectionService,
                                @Nonnull TelemetryService telemetryService,
                                @Nonnull TableauServerInfoProvider tableauServerInfoProvider, PrepAppContext appContext) {
        this.connectionService = connectionService;
        this.telemetryService = telemetryService;
        this.tableauServerInfoProvider = tableauServerInfoProvider;
        this.appContext = appContext;
    }

    /**
     * Signs in with a session id and XSRF token supplied by the client. It then builds a response
     * describing the site, the user and the server's features, caches the server settings, sets up
     * the workgroup connection and emits a sign-in trace event.
     */
    @Operation(summary = "setCredentials", operationId = "setCredentials")
    @RequestMapping(value = "/setCredentials", method = RequestMethod.POST)
    @Instrumented("setCredentials")
    public SetCredentialsResponse setCredentials(@Parameter(description = "setCredentials") @RequestBody SetCredentialsRequest setCredentialsRequest) throws VizportalApiException {
        logger.info("Request received to set Tableau server credentials");

        // The adaptor is created before the try block, so a failure in the factory is not wrapped
        // in VizportalApiException.
        VizportalAdaptor serverAdaptor = vizportalAdaptorFactory.create();
        try {

            // The stickiness flag goes into the shared token manager before the sign-in call, so
            // the token handling set up by that call sees the current setting.
            AccessAndRefreshTokenManager.getInstance().setIsServerStickinessEnabled(isServerStickinessEnabled);

            String serverHost = setCredentialsRequest.getServerHostUrl();
            // The same host string is passed for both host arguments of the adaptor call.
            SessionInfoResult sessionInfoResult = serverAdaptor.setCredentials(serverHost, serverHost, setCredentialsRequest.getWorkgroupSessionId(), setCredentialsRequest.getXsrfToken(), isTokenManagerEnabled);
            // Whether the user may connect to data sources is worked out by the adaptor from the
            // role of the signed-in site.
            boolean canConnectToDatasources = serverAdaptor.canConnectToDatasources(sessionInfoResult.getSite().getRole());

            SetCredentialsResponse response = new SetCredentialsResponse();

            Site site = sessionInfoResult.getSite();
            Server server = sessionInfoResult.getServer();

            response.setSiteName(site.getName());
            response.setSiteUrlName(site.getUrlName());
            response.setUserId(sessionInfoResult.getUser().getUserId());
            response.setUserName(sessionInfoResult.getUser().getUserName());
            response.setUserDisplayName(sessionInfoResult.getUser().getDisplayName());
            response.setUserImageUrl(sessionInfoResult.getUser().getUserImageUrl());
            response.setDomainName(sessionInfoResult.getUser().getDomainName());
            response.setCanConnectToDatasources(canConnectToDatasources);
            response.setCanEmbedCredentials(server.getEmbeddedCredentialsEnabled());
            response.setIsPrepServerAvailable(site.getFlowsOnSiteEnabled());
            response.setIsDataRoleServerAvailable(site.getNlsemanticsServiceCustomDataRoleEnabled());
            response.setIsOnPrem(serverAdaptor.isServerOnPrem(serverHost));
            response.setOAuthGoogleEnabled(sessionInfoResult.getServer().getOAuthGoogleEnabled());
            response.setOAuthSalesforceEnabled(sessionInfoResult.getServer().getOAuthSalesforceEnabled());
            response.setSavedCredentialsEnabled(sessionInfoResult.getServer().getSavedCredentialsEnabled());

            // Both flow-parameter flags stay false when the site returns no settings object, so
            // the response never carries a missing value for them.
            boolean flowParametersEnabled = false;
            boolean flowParametersAnyTypeEnabled = false;
            if (sessionInfoResult.getSite().getSettings() != null) {
                flowParametersEnabled = sessionInfoResult.getSite().getSettings().getFlowParametersEnabled();
                flowParametersAnyTypeEnabled = sessionInfoResult.getSite().getSettings().getFlowParametersAnyTypeEnabled();
            }

            response.setFlowParametersEnabled(flowParametersEnabled);
            response.setFlowParametersAnyTypeEnabled(flowParametersAnyTypeEnabled);


            // The cache is written only after the response has been filled. If an earlier step
            // throws, the previous cached value stays in place.
            maestroRemoteServerSettings = server;

            // Runs after sign-in so that the adaptor's auth info holds the new tokens.
            // ensureExisting is applied to the edit session first. A workgroup setup that returns
            // success=false is only logged, but an exception here fails the whole request, even
            // though the cache has already been updated.
            setUpWorkgroupConnection(serverAdaptor.getServerAuthInfo(),
                    SecurityUtils.ensureExisting(appContext.getFlowEditSession()));

            // The user name and id are anonymised inside sendSignInEvent before they are attached
            // to the trace.
            sendSignInEvent(sessionInfoResult.getUser().getUserName(),
                    sessionInfoResult.getUser().getUserId(),
                    sessionInfoResult.getSite().getLuid(),
                    sessionInfoResult.getUser().getDomainId());

            return response;
        }
        catch (Exception e) {
            // Every failure, including one in the workgroup setup or the telemetry call, becomes
            // one generic VizportalApiException with an unclassified, unknown status. The original
            // exception is kept as the cause.
            throw new VizportalApiException(new ServerStatusInfo(new TableauErrorCode(2016413836), TableauErrorSource.NeedsClassification, TableauStatusCode.UNKNOWN), e);
        }
    }

    /**
     * Adds sign-in attributes to the current trace span and records the sign-in event on it. Null
     * or empty strings and a null domain id are skipped, so a partial user record still produces
     * the event.
     */
    public static void sendSignInEvent(String userName, String userLuid, String siteLuid, Integer domainId) {
        Span span = Endeavour.getTracer().getCurrentSpan();
        if (!Strings.isNullOrEmpty(userName)) {
            // The user name is anonymised before it is stored, and the user LUID below is treated
            // the same way. The site LUID is stored as it is.
            span.setAttribute(AttributeName.Standard.USER_NAME, AttributeValue.stringAttributeValue(EndeavourUtils.anonymizeString(userName)));
        }
        if (!Strings.isNullOrEmpty(userLuid)) {
            span.setAttribute(AttributeName.Standard.USER_LUID, AttributeValue.stringAttributeValue(EndeavourUtils.anonymizeString(userLuid)));
        }
        if (!Strings.isNullOrEmpty(siteLuid)) {
            span.setAttribute(AttributeName.Standard.SITE_LUID, AttributeValue.stringAttributeValue(siteLuid));
        }

        if (domainId != null) {
            // The Integer domain id is widened to a long attribute value.
            span.setAttribute(AttributeName.Standard.DOMAIN_ID, AttributeValue.longAttributeValue(domainId));
        }

        // The event name is produced by passing the ServerSignIn event type's string through the
        // camel-to-snake-case converter.
        span.addEvent(LtStringConverter.CamelCaseToSnakeCase(LtEventType.ServerSignIn.toString()));
    }

    /**
     * Returns four server settings: whether embedded credentials are allowed, the allowed input
     * and output node lists, and whether allowed paths are shown.
     */
    @Operation(summary = "getRemoteServerSettings", operationId = "getRemoteServerSettings")
    @RequestMapping(value = "/getRemoteServerSettings", method = RequestMethod.GET)
    @Instrumented("getRemoteServerSettings")
    public GetServerSettingsResponse getRemoteServerSettings() throws VizportalApiException {
        logger.info("Request received to get remote Tableau server settings");

        // The remote server settings are cached; they are only requested when maestroRemoteServerSettings is null.
        if (maestroRemoteServerSettings == null) {
            // Without server stickiness the settings can't be fetched here, so the caller has to try again
            // after signing in.
            if (!isServerStickinessEnabled) {
                throw new ServerConnectionNotInitializedException(new ServerStatusInfo(new TableauErrorCode(-1407334506), TableauErrorSource.Client, TableauStatusCode.FAILED_PRECONDITION));
            }
            // Only reached with stickiness on. A new adaptor asks the server for the current
            // session, and the Server part of the result becomes the cache for later calls.
            VizportalAdaptor serverAdaptor = vizportalAdaptorFactory.create();
            maestroRemoteServerSettings = serverAdaptor.getSessionInfo().getServer();
            // The session can come back without server information. The cache then stays null and
            // the request fails with a NOT_FOUND status.
            if (maestroRemoteServerSettings == null) {
                throw new ServerConnectionNotInitializedException(new ServerStatusInfo(new TableauErrorCode(161633926), TableauErrorSource.Content, TableauStatusCode.NOT_FOUND));
            }
        }

        // The response is built from the cached object, so settings changed on the server after
        // sign-in are not seen until the next sign-in or sign-out.
        GetServerSettingsResponse getServerSettingsResponse = new GetServerSettingsResponse(maestroRemoteServerSettings.getEmbeddedCredentialsEnabled(),
                maestroRemoteServerSettings.getFlowInputNodeAllowList(), maestroRemoteServerSettings.getFlowOutputNodeAllowList(), maestroRemoteServerSettings.getFlowShowAllowedPathsEnabled());

        return getServerSettingsResponse;
    }

    /**
     * Wraps the posted document, sanitises it, lets the server list its warnings, and then adds
     * local warnings for database outputs that use Windows authentication.
     */
    @Timed
    @Operation(summary = "publishFlowPreCheck", operationId = "publishFlowPreCheck")
    @RequestMapping(value = "/publishFlowPreCheck", method = RequestMethod.POST)
    @Instrumented("publishFlowPreCheck")
    public PublishFlowPreCheckResponse publishFlowPreCheck(@Parameter(description = "PublishFlowPreCheckRequest") @RequestBody PublishFlowPreCheckRequest publishFlowPreCheckRequest) throws LoomException {


        VizportalAdaptor serverAdaptor = vizportalAdaptorFactory.create();
        try {

            LoomDoc doc = publishFlowPreCheckRequest.getLoomDoc();
            // The pre-check works on a MaestroDocument built from the request's LoomDoc. The
            // Windows-auth scan below reads the original LoomDoc.
            MaestroDocument maestroDocument = new MaestroDocument(doc);

            // Sanitising happens before the document is sent, and publishFlow uses the same flag.
            // The two paths therefore send documents prepared the same way.
            MaestroDocumentSanitizer.sanitize(maestroDocument, true);
            FlowWarningsListContainerType flowWarnings = serverAdaptor.publishFlowPreCheck(maestroDocument);
            // Server warnings and local warnings end up in the same container. If this local scan
            // throws, the server's warnings are discarded too, because the catch below returns an
            // empty container.
            AddWindowsAuthWarnings(flowWarnings, doc);
            return PublishFlowPreCheckResponseBuilder.getPublishFlowPreCheckResponse(flowWarnings);

        } catch (Exception e) {
            // all errors return an empty flowWarnings
            logger.error("Error running flow pre-check: " + e.getMessage(), e);
            // The client always gets a normal response here, so a failed pre-check looks the same
            // as one that found no warnings.
            return PublishFlowPreCheckResponseBuilder.getPublishFlowPreCheckResponse(new FlowWarningsListContainerType());

        }

    }

    /**
     * Checks the request, prepares the document's metadata, fetches the keychain, publishes the
     * flow and returns the URL of the result. Telemetry is sent after a successful publish, and
     * known server error codes are turned into user-facing publish exceptions.
     */
    @Timed
    @Operation(summary = "publishFlow", operationId = "publishFlow")
    @RequestMapping(value = "/publishFlow", method = RequestMethod.POST)
    @Instrumented("publishFlow")
    public PublishFlowResponse publishFlow(@Parameter(description = "publishFlowRequest") @RequestBody PublishFlowRequest publishFlowRequest) throws VizportalApiException, LoomUserException
    {
        VizportalAdaptor serverAdaptor = vizportalAdaptorFactory.create();

        // An empty or null flow name is rejected before any other work, with an INVALID_ARGUMENT
        // status.
        String fileName = publishFlowRequest.getFlowName();
        if (StringUtils.isEmpty(fileName)) {
            ServerStatusInfo serverStatusInfo = new ServerStatusInfo(new TableauErrorCode(1664682234), TableauErrorSource.Client, TableauStatusCode.INVALID_ARGUMENT);
            throw new VizportalApiException(serverStatusInfo, new LoomUserException(serverStatusInfo, "Publishing Flow with empty name is invalid"));
        }

        String flowDescription = publishFlowRequest.getFlowDescription();
        String[] flowTags = publishFlowRequest.getFlowTags();
        String projectLuid = publishFlowRequest.getProjectLuid();
        // A null project LUID throws NullPointerException from Guava. That exception is not
        // wrapped in a VizportalApiException.
        Preconditions.checkNotNull(projectLuid);

        MaestroDocument doc = publishFlowRequest.getMaestroDocument();
        // A missing document is rejected the same way as an empty name, with its own error code.
        if (doc == null) {
            ServerStatusInfo serverStatusInfo = new ServerStatusInfo(new TableauErrorCode(1681263866), TableauErrorSource.Client, TableauStatusCode.INVALID_ARGUMENT);
            throw new VizportalApiException(serverStatusInfo, new LoomUserException(serverStatusInfo, "Publishing Flow with null Maestro document is invalid"));
        }

        // The document is sanitised before the versioner records its features, so the recorded
        // features describe the document that is actually sent.
        MaestroDocumentSanitizer.sanitize(doc, true);

        logger.debug("maestrodocument received: ");
        logger.debug(doc.toString());
        MaestroDocumentVersioner.addDocumentFeaturesToMaestroDocumentMetadata(doc);

        boolean includeExternalFiles = publishFlowRequest.getIncludeExternalFiles();
        // After this branch the document always has metadata, and its packaged flag always matches
        // the request's include-external-files setting. For example, a document without metadata
        // and a request with includeExternalFiles=true ends up with new metadata flagged as
        // packaged.
        if (doc.getMetadata() == null) {
            MaestroDocumentMetadata metadata = new MaestroDocumentMetadata();
            metadata.setIsPackagedMaestroDocument(includeExternalFiles);
            doc.setDocumentMetadata(metadata);
        }
        else {
            doc.getMetadata().setIsPackagedMaestroDocument(includeExternalFiles);
        }
        // The keychain is fetched outside the try block, so its failures, and a missing edit
        // session, bypass the exception mapping below.
        GetKeychainResultPresModel keychain = connectionService.getKeychain(
                SecurityUtils.ensureExisting(appContext.getFlowEditSession()));
        Map<String, ConnectionAuthenticationInfo> idToConnectionAuthenticationInfo = publishFlowRequest.getConnectionAuthenticationInfo();

        try {

            String base64EncodedFlowGraphImage = publishFlowRequest.getEncodedFlowGraphImage();
            String svgThumbnail = publishFlowRequest.getSvgThumbnail();

            // The keychain and the per-connection auth choices go together with the sanitised
            // document and both preview images, and the adaptor returns the URL of the published
            // result.
            String publishResultUrl = serverAdaptor.publishFlow(projectLuid, fileName, flowDescription,
                flowTags, keychain, idToConnectionAuthenticationInfo,
                doc, base64EncodedFlowGraphImage, svgThumbnail);

            // These two lookups only supply telemetry. A failure here still reaches the generic
            // catch below after the flow has been published, whereas failures inside
            // sendFlowPublishedTelemetry are only logged.
            VizportalServerInfo serverInfo = serverAdaptor.getServerInfo_2019_1_Or_Higher();
            VizportalAuthInfo authInfo = serverAdaptor.getServerAuthInfo();
            sendFlowPublishedTelemetry(publishFlowRequest, serverInfo, authInfo);

            return new PublishFlowResponse(publishResultUrl);
        }
        catch (VizportalPublishFlowUserException e) {
            // The numeric REST error code chooses the mapping. 403007 becomes a PERMISSION_DENIED
            // exception whose message key takes the flow name. 403008 becomes a configuration
            // FAILED_PRECONDITION exception. Any other code is logged and the original exception
            // is rethrown.
            int restApiErrorCode = e.getResponse().getError().getCode().intValue();
            logger.debug("\n\n  REST API returned error code:  [ {} ]\n", restApiErrorCode);
            switch( restApiErrorCode ){
                case   403007 : { // NoVdsPermissionsPublishFlow
                        ServerStatusInfo serverStatusInfo = new ServerStatusInfo(new TableauErrorCode(-527174960), TableauErrorSource.Client, TableauStatusCode.PERMISSION_DENIED);
                        logger.error("{} Details: {} ({})", e.getResponse().getError().getSummary(), e.getResponse().getError().getDetail(), serverStatusInfo);
                        throw new VizportalApiPublishFlowException(serverStatusInfo, e, "VizportalPublishFlowExceptionMsg", fileName );
                    }
                case   403008 : {  // NoFlowStorageLeft
                        ServerStatusInfo serverStatusInfo = new ServerStatusInfo(new TableauErrorCode(429418463), TableauErrorSource.Configuration, TableauStatusCode.FAILED_PRECONDITION);
                        logger.error("{} Details: {} ({})", e.getResponse().getError().getSummary(), e.getResponse().getError().getDetail(), serverStatusInfo);
                        throw new VizportalApiPublishFlowException(serverStatusInfo, e, "PublishFlowStorageExceptionMsg" );
                    }
                default:
                    logger.error("Rest Api Error Code [{}] is unknown. Summary: {}", restApiErrorCode, e.getResponse().getError().getSummary());
                    throw e;
            }

        } catch (VizportalAuthenticationException e) {
            throw e;
        } catch (FileNotFoundLoomException e) {
            throw e;
        }


        catch (Exception e) {
            // Any other failure becomes a publish exception with an unclassified, unknown status.
            // The cause is kept.
            throw new VizportalApiPublishFlowException(new ServerStatusInfo(new TableauErrorCode(1378798136), TableauErrorSource.NeedsClassification, TableauStatusCode.UNKNOWN), e);
        }
    }

    /**
     * Downloads a flow by id and returns the local absolute path of the file. Unlike the other
     * endpoints, it has no instrumentation annotation.
     */
    @Operation(summary = "downloadFlow", operationId = "downloadFlow")
    @RequestMapping(value = "/downloadFlow/{flowId}", method = RequestMethod.GET)
    public DownloadFlowResponse downloadFlow(@PathVariable("flowId") String flowId) throws VizportalApiException, VizportalPermissionsRuntimeException
    {
        logger.info(String.format("Request received to download flow %s", flowId));
        VizportalAdaptor serverAdaptor = vizportalAdaptorFactory.create();

        try {
            // The adaptor writes the file, and only its absolute path goes back to the client with
            // success=true.
            File downloadedFile = serverAdaptor.downloadFlow(flowId);
            return new DownloadFlowResponse(flowId, downloadedFile.getAbsolutePath(), true);
        }
        catch (VizportalPermissionsRuntimeException e)
        {
            // Return the response with no file and set success to false
            return new DownloadFlowResponse(flowId, "", false);
        } catch (VizportalAuthenticationException e){
            throw e;
        } catch (Exception e)
        {
            // Every other failure is reported as content not found, and the cause is kept.
            throw new VizportalApiException(new ServerStatusInfo(new TableauErrorCode(516919784), TableauErrorSource.Content, TableauStatusCode.NOT_FOUND), e);
        }
    }

    /**
     * Signs out of the server, clears the cached settings and, with stickiness on, removes the
     * native workgroup connection. It always returns a SignOutResponse.
     */
    @Operation(summary = "signOut", operationId = "signOut")
    @RequestMapping(value = "/signOut", method = RequestMethod.POST)
    @Instrumented("signOut")
    public SignOutResponse signOut() throws VizportalApiException
    {
        logger.info("Request received to sign out from tableau server");
        VizportalAdaptor serverAdaptor = vizportalAdaptorFactory.create();
        try
        {
            serverAdaptor.signOut();
            // The cache is cleared only after the server sign-out has succeeded. If signOut
            // throws, the old settings stay cached.
            maestroRemoteServerSettings = null;
            if (isServerStickinessEnabled) {
                // Here the edit session is passed without ensureExisting. A missing session or a
                // failed removal is absorbed by the catch below.
                removeWorkgroupConnection(appContext.getFlowEditSession());
            }
            return new SignOutResponse();
        }
        catch (Exception e) {
            // Errors are only logged, so the client cannot tell a failed sign-out from a
            // successful one.
            logger.error("Exception thrown when signing out, message: " + e.getMessage());
            return new SignOutResponse();
        }
    }

    /**
     * Gathers version, server, role and connection-auth details about a completed publish and
     * sends them to both the instrumenter and the telemetry service. Every failure is caught and
     * logged as a warning so the publish result is never affected.
     */
    private void sendFlowPublishedTelemetry(PublishFlowRequest publishFlowRequest, VizportalServerInfo serverInfo, VizportalAuthInfo authInfo) {
        try
        {
            MaestroDocument doc = publishFlowRequest.getMaestroDocument();
            // This reads metadata from the request's document, which publishFlow made sure has
            // metadata.
            boolean packagedInputs = doc.getMetadata().getIsPackagedMaestroDocument();
            MaestroSoftwareVersion builderVersion = MaestroDocumentVersioner.getCurrentMaestroReleasedVersion();
            String docMinSoftwareVersion = MaestroDocumentVersioner.getMinimumSoftwareVersion(doc);
            String serverVersion = serverInfo.getProductVersion();
            String serverDocVersion = serverInfo.getPrepConductorSoftwareVersion();
            boolean serverIsOnPrem = serverInfo.getIsOnPrem();
            String serverPlatform = serverInfo.getPlatform();

            // Log with instrumenter as well.
            Instrumenter.instrument(Instrumenter.createEvent("flow.publish").addMaestroDocProps(doc));


            String role = authInfo.getRole();

            String vizportalDocumentVersion = authInfo.getVizportalDocumentVersion();
            Map<String, ConnectionAuthenticationInfo> idToConnectionAuthenticationInfo = publishFlowRequest.getConnectionAuthenticationInfo();
            // Each connection id is mapped to the type of its selected authentication option. For
            // example, an id "c1" whose selected option has type "oauth" yields the entry
            // c1=oauth. Collectors.toMap throws on a null type, and that exception ends in the
            // warning log below.
            Map<String, String> intermediateMap =  idToConnectionAuthenticationInfo
                .entrySet()
                .stream()
                .collect(Collectors.toMap(Map.Entry::getKey, e -> e.getValue().getSelectedAuthenticationOption().getType()));
            // The map's toString form, such as "{c1=oauth}", is sent as a single string. Entry
            // order follows the map produced by toMap.
            String connectionAuthInfo = intermediateMap.toString();

            telemetryService.sendFlowPublishedTelemetry(packagedInputs, builderVersion, docMinSoftwareVersion, serverVersion, serverDocVersion, serverIsOnPrem, serverPlatform, role, vizportalDocumentVersion, connectionAuthInfo, appContext.getFlowEditSession());
        }
        catch (Exception e) {
            logger.warn("Could not emit telemetry for flow publish event. Exception: {}", e);
        }
    }

    /**
     * Copies the access and refresh tokens, the internal server host, the site and the user from
     * the sign-in auth info into the parameter model, together with the client's fixed client and
     * device ids. The model is then handed to the connection service for the given edit session.
     */
    private void setUpWorkgroupConnection(VizportalAuthInfo authInfo, FlowEditSession flowEditSession){
        SetUpWorkgroupConnectionParamsPresModel params = new SetUpWorkgroupConnectionParamsPresModel();

        params.accessToken = authInfo.getAccessToken();
        params.refreshToken = authInfo.getRefreshToken();
        params.server = authInfo.getInternalServerHost();
        params.site = authInfo.getSiteUrlName();
        params.userID = authInfo.getUserId();
        params.username = authInfo.getUserName();

        params.clientID = OAuthApiClient.CURRENT_CLIENT_ID;

        params.deviceID = OAuthApiClient.CURRENT_DEVICE_ID;
        SetUpWorkgroupConnectionResultPresModel result =
                connectionService.setUpWorkgroupConnection(params, flowEditSession);
        // A failed setup is only logged and does not fail sign-in. An exception thrown by the
        // service is not caught here.
        if(! result.success){
            logger.warn("Failed to set up a native Workgroup Connection.");
        }
    }

    /**
     * The counterpart of setUpWorkgroupConnection, called by signOut only when stickiness is on.
     * An unsuccessful result is only logged.
     */
    private void removeWorkgroupConnection(FlowEditSession flowEditSession){
        RemoveWorkgroupConnectionResultPresModel result =
                connectionService.removeWorkgroupConnection(flowEditSession);
        if(! result.success){
            logger.warn("Failed to remove the native Workgroup Connection.");
        }
    }

    /**
     * Scans every node of the document. Each WriteToDatabase node whose output uses Windows
     * authentication, as checked through the "authentication" key, produces one warning naming the
     * node. These warnings are appended to the node warnings of the given container.
     */
    private void AddWindowsAuthWarnings(FlowWarningsListContainerType flowWarnings, LoomDoc loomDoc) throws InvalidMaestroDocumentException {
        Map<String, Node> nodes = loomDoc.getAllNodes();
        WarningListType writeToDBWarnings = new WarningListType();
        for(Node node : nodes.values()){
            if (node instanceof WriteToDatabase){
                // The check needs the whole document and the node's id, not just the node itself.
                if (ConnectionUtils.UsesWindowsAuthForOutput(loomDoc, node.getId(), "authentication")) {
                    WarningType warningType = new WarningType();
                    logger.warn("Output node {} uses Windows authentication.  Flow cannot be run.", node.getName());
                    String message = "Output node " + node.getName() + " uses windows authentication. This flow cannot be run on Tableau Server";
                    warningType.setMessage(message);
                    writeToDBWarnings.getWarning().add(warningType);
                }
            }
        }
        // The guard means the container's node-warning list is touched only when at least one
        // warning was found. A flow with no such outputs leaves the container as the server
        // returned it.
        if (writeToDBWarnings.getWarning().size() > 0){
            flowWarnings.getNodeWarnings().getWarning().addAll(writeToDBWarnings.getWarning());
        }
    }
}
