/*
 * Gives callers one entry point to a server portal by wrapping a web-client API client, a
 * client-XML API client and seven versioned REST API clients, with each operation picking the
 * client it needs. Sign-in state lives in a VizportalAuthInfoManager: setCredentials or
 * setServerAuthInfo store it, most operations fetch it validated through getServerAuthInfo before
 * delegating, and signOut clears it. The getServerInfo methods cache server details in serverInfo,
 * and publishFlowPreCheck and getDestinationProjects read that cache directly, so it must be
 * filled first. Flow publish and download failures become exceptions carrying a ServerStatusInfo,
 * and the static aroundBody methods let the closure classes invoke the publish methods.
 */
package com.vallalor.loom.vizportal;

import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableSet;
import com.vallalor.loom.doc.exceptions.FileNotFoundLoomException;
import com.vallalor.loom.doc.maestrodocument.MaestroDocument;
import com.vallalor.loom.lang.api.runto.RunType;
import com.vallalor.loom.lang.api.utils.DatasourceVersionHelper;
import com.vallalor.loom.nativeapi.presmodels.GetKeychainResultPresModel;
import com.vallalor.loom.vizportal.auth.VizportalAuthInfoManager;
import com.vallalor.loom.vizportal.exceptions.VizportalApiException;
import com.vallalor.loom.vizportal.exceptions.VizportalApiPublishFlowException;
import com.vallalor.loom.vizportal.exceptions.VizportalAuthenticationException;
import com.vallalor.loom.vizportal.exceptions.VizportalFlowAlreadyRunningException;
import com.vallalor.loom.vizportal.exceptions.VizportalNotFoundException;
import com.vallalor.loom.vizportal.exceptions.VizportalPermissionsRuntimeException;
import com.vallalor.loom.vizportal.exceptions.VizportalPublishDatasourceException;
import com.vallalor.loom.vizportal.exceptions.VizportalQueryException;
import com.vallalor.loom.vizportal.exceptions.VizportalRunFlowException;
import com.vallalor.loom.vizportal.restApi.shared.VizportalClientUtils;
import com.vallalor.loom.vizportal.restApi.v23.VizportalRestApiClientV23;
import com.vallalor.loom.vizportal.restApi.v25.DataSourceType;
import com.vallalor.loom.vizportal.restApi.v25.VizportalRestApiClientV25;
import com.vallalor.loom.vizportal.restApi.v28.ProjectType;
import com.vallalor.loom.vizportal.restApi.v28.VizportalRestApiClientV28;
import com.vallalor.loom.vizportal.restApi.v310.FlowRunListType;
import com.vallalor.loom.vizportal.restApi.v310.FlowRunType;
import com.vallalor.loom.vizportal.restApi.v310.VizportalRestApiClientV310;
import com.vallalor.loom.vizportal.restApi.v314.JobType;
import com.vallalor.loom.vizportal.restApi.v314.VizportalRestApiClientV314;
import com.vallalor.loom.vizportal.restApi.v33.FlowType;
import com.vallalor.loom.vizportal.restApi.v33.ServerInfo;
import com.vallalor.loom.vizportal.restApi.v33.VizportalRestApiClientV33;
import com.vallalor.loom.vizportal.restApi.v34.FlowWarningsListContainerType;
import com.vallalor.loom.vizportal.restApi.v34.VizportalRestApiClientV34;
import com.vallalor.loom.vizportal.webClientApi.util.DestinationProject;
import com.vallalor.loom.vizportal.webClientApi.util.FlowInfo;
import com.vallalor.maestro.vizportal.VersionHelper;
import com.vallalor.maestro.vizportal.VizportalAuthInfo;
import com.vallalor.maestro.vizportal.clientXmlApi.util.ClientXmlApiClient;
import com.vallalor.maestro.vizportal.oAuthApi.entities.VizportalTokenInfo;
import com.vallalor.maestro.vizportal.webClientApi.entities.SessionInfoResult;
import com.vallalor.maestro.vizportal.webClientApi.entities.User;
import com.vallalor.maestro.vizportal.webClientApi.util.PublishFlowWebInfo;
import com.vallalor.maestro.vizportal.webClientApi.util.VizportalWebClientApiClient;
import com.elverel.instrumentation.Instrumented;
import com.elverel.server.status.reporting.ServerStatusInfo;
import com.elverel.server.status.reporting.TableauErrorCode;
import com.elverel.server.status.reporting.TableauErrorSource;
import com.elverel.server.status.reporting.TableauStatusCode;

import java.io.File;
import java.io.FileNotFoundException;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

import javax.net.ssl.SSLHandshakeException;
import javax.ws.rs.ProcessingException;
import javax.ws.rs.WebApplicationException;
import javax.ws.rs.core.Response;

import org.apache.commons.lang3.StringUtils;
import org.aspectj.lang.JoinPoint;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class VizportalAdaptor {

    private static final Logger m_logger = LoggerFactory.getLogger(VizportalAdaptor.class);

    private final VizportalWebClientApiClient vizportalWebClientApiClient;
    /**
     * Each operation below uses one specific client from this set. getDestinationProjects and
     * publishFlowPreCheck pick theirs by comparing the cached REST API version of the server.
     */
    private final VizportalRestApiClientV23 vizportalRestApiClientV23;
    private final VizportalRestApiClientV25 vizportalRestApiClientV25;
    private final VizportalRestApiClientV28 vizportalRestApiClientV28;
    private final VizportalRestApiClientV33 vizportalRestApiClientV33;
    private final VizportalRestApiClientV34 vizportalRestApiClientV34;
    protected final VizportalRestApiClientV310 vizportalRestApiClientV310;
    protected final VizportalRestApiClientV314 vizportalRestApiClientV314;
    private final ClientXmlApiClient vizportalClientXmlApiClient;
    /**
     * Owns the sign-in state. Every auth getter and setter in this class delegates to it, and the
     * adaptor keeps no other copy of the current VizportalAuthInfo.
     */
    private final VizportalAuthInfoManager vizportalAuthInfoManager;
    /**
     * Null until a getServerInfo method fills it, and reset to null by signOut. Both getServerInfo
     * methods share it, so whichever runs first decides which fields the cached value carries.
     */
    private VizportalServerInfo serverInfo = null;

    /**
     * Process-wide switch shared by all instances. It is only read back through isEnabled, and no
     * method of this class changes its behaviour based on it.
     */
    private static boolean enabled = false;

    /**
     * Process-wide flag read in two places: at construction, where it must also be true for the
     * lazy auth manager to be chosen, and in setCredentials, where it selects the single
     * document-version lookup. Changing it after an instance exists affects only setCredentials.
     */
    private static boolean perfRefactorFlag = false;

    /**
     * Stores the supplied clients and builds the auth manager on the web-client client. The lazy
     * variant is requested only when both perfRefactorFlag and useLazyAuthManager are true; for
     * example, flag false and argument true still gives the non-lazy manager.
     */
    protected VizportalAdaptor(
        VizportalWebClientApiClient vizportalWebClientApiClient,
        VizportalRestApiClientV23 vizportalRestApiClientV23,
        VizportalRestApiClientV25 vizportalRestApiClientV25,
        VizportalRestApiClientV28 vizportalRestApiClientV28,
        VizportalRestApiClientV33 vizportalRestApiClientV33,
        VizportalRestApiClientV34 vizportalRestApiClientV34,
        VizportalRestApiClientV310 vizportalRestApiClientV310,
        VizportalRestApiClientV314 vizportalRestApiClientV314,
        ClientXmlApiClient vizportalClientXmlApiClient,
        boolean useLazyAuthManager) {
        this.vizportalWebClientApiClient = vizportalWebClientApiClient;
        this.vizportalRestApiClientV23 = vizportalRestApiClientV23;
        this.vizportalRestApiClientV25 = vizportalRestApiClientV25;
        this.vizportalRestApiClientV28 = vizportalRestApiClientV28;
        this.vizportalRestApiClientV33 = vizportalRestApiClientV33;
        this.vizportalRestApiClientV34 = vizportalRestApiClientV34;
        this.vizportalRestApiClientV310 = vizportalRestApiClientV310;
        this.vizportalRestApiClientV314 = vizportalRestApiClientV314;
        this.vizportalClientXmlApiClient = vizportalClientXmlApiClient;
        vizportalAuthInfoManager = VizportalAuthInfoManager.createInstance(this.vizportalWebClientApiClient,
            perfRefactorFlag && useLazyAuthManager);
    }

    /**
     * Creates a fresh default instance of every client, so each adaptor made this way has its own
     * set of clients.
     */
    protected VizportalAdaptor(boolean useLazyAuthManager) {
        this(new VizportalWebClientApiClient(), new VizportalRestApiClientV23(), new VizportalRestApiClientV25(),
            new VizportalRestApiClientV28(), new VizportalRestApiClientV33(), new VizportalRestApiClientV34(),
            new VizportalRestApiClientV310(), new VizportalRestApiClientV314(), new ClientXmlApiClient(),
            useLazyAuthManager);
    }

    /**
     * Public injection constructor. It always passes false for useLazyAuthManager, so it never
     * asks for the lazy auth manager.
     */
    public VizportalAdaptor(
        VizportalWebClientApiClient vizportalWebClientApiClient,
        VizportalRestApiClientV23 vizportalRestApiClientV23,
        VizportalRestApiClientV25 vizportalRestApiClientV25,
        VizportalRestApiClientV28 vizportalRestApiClientV28,
        VizportalRestApiClientV33 vizportalRestApiClientV33,
        VizportalRestApiClientV34 vizportalRestApiClientV34,
        VizportalRestApiClientV310 vizportalRestApiClientV310,
        VizportalRestApiClientV314 vizportalRestApiClientV314,
        ClientXmlApiClient vizportalClientXmlApiClient) {
        this(vizportalWebClientApiClient, vizportalRestApiClientV23, vizportalRestApiClientV25,
            vizportalRestApiClientV28, vizportalRestApiClientV33, vizportalRestApiClientV34,
            vizportalRestApiClientV310, vizportalRestApiClientV314, vizportalClientXmlApiClient, false);
    }

    /**
     * Uses default clients and the non-lazy auth manager.
     */
    public VizportalAdaptor() {
        this(false);
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static void setEnabled(boolean enabled) {
        VizportalAdaptor.enabled = enabled;
    }

    /**
     * Takes effect for adaptors constructed afterwards and for every later setCredentials call on
     * existing ones.
     */
    public static void setPerfRefactorFlagEnabled(boolean perfRefactorFlagEnabled) {
        perfRefactorFlag = perfRefactorFlagEnabled;
    }

    /**
     * Static check that needs no adaptor instance. It compares the stored document version with
     * DatasourceVersionHelper.TDS_VERSION_HYPER_OUTPUT via VersionHelper.isMinimumVersion. A null
     * auth info fails fast with a NullPointerException carrying the given message, after the log
     * line.
     */
    public static boolean isHyperSupported(VizportalAuthInfo serverAuthInfo) {
        m_logger.info("Checking if Hyper is supported on the signed-in Tableau server");
        Preconditions.checkNotNull(serverAuthInfo, "Server auth info is required");
        String serverVizportalDocumentversion = serverAuthInfo.getVizportalDocumentVersion();
        return VersionHelper.isMinimumVersion(DatasourceVersionHelper.TDS_VERSION_HYPER_OUTPUT, serverVizportalDocumentversion);
    }

    /**
     * StringUtils.equals is null-safe, so a missing file type yields false. The match is
     * case-sensitive, so an upper-case TFLX also yields false.
     */
    private static boolean getIncludeExternalFilesOfFlow(String flowFileType) {
        // only tflxs can have external files
        return StringUtils.equals(flowFileType, "tflx");
    }

    private static String getFullyQualifiedUserName(User user) {
        String userName = user.getUserName();
        String domainName = user.getDomainName();

        boolean haveUsername = userName != null && !userName.trim().isEmpty();
        boolean haveDomain = domainName != null && !domainName.trim().isEmpty();

        if (haveUsername && haveDomain) {
            return String.format("%s\\%s", domainName, userName);
        }

        return userName;
    }

    /**
     * Looks the data source up through DatasourcePublishUtil with validated auth info and the V34
     * client. Only whether a match exists is returned; the match itself is discarded. A validation
     * failure raises VizportalAuthenticationException before any query is made.
     */
    public boolean hasPublishedDatasourceInProject(String projectLuid, String projectName, String datasourceName)
        throws VizportalQueryException, VizportalAuthenticationException {
        Optional<?> publishedDatasource =
            DatasourcePublishUtil.getPublishedDatasourceInProject(
                projectLuid, projectName, datasourceName, getServerAuthInfo(), vizportalRestApiClientV34);
        return publishedDatasource.isPresent();
    }

    /**
     * Order matters here. Tokens are revoked and the REST sign-out is sent while auth info is
     * still stored, and only then are auth info and cached server info cleared. Clearing the cache
     * means a later sign-in to another server cannot reuse stale server details. Unvalidated auth
     * info is used, so signing out does not first trigger validation. With nothing stored, the
     * method only logs and returns.
     */
    public void signOut() {
        if (!hasServerAuthInfo()) {
            m_logger.info("Currently we are not signed in to any server");
            return;
        }

        AccessAndRefreshTokenManager.getInstance().revokeAccessAndRefreshTokens();
        vizportalRestApiClientV23.signOut(getUnvalidatedServerAuthInfo());
        // Passing null through the public setter removes the stored sign-in, so hasServerAuthInfo
        // turns false for later calls.
        setServerAuthInfo(null);
        setServerInfo(null);
    }

    /**
     * Sends the request with the stored auth info without validating it first, unlike the
     * operations that go through getServerAuthInfo.
     */
    public Response postRequest(String requestUrl, String requestBody) {
        return vizportalWebClientApiClient.postRequest(getUnvalidatedServerAuthInfo(), requestUrl, requestBody, null);
    }

    /**
     * Convenience overload that passes no refresh token.
     */
    public SessionInfoResult setCredentials(String serverInternalHost, String serverExternalHost, String workgroupSessionId, String xsrfToken, boolean isTokenManagerEnabled) throws VizportalQueryException {
        return setCredentials(serverInternalHost, serverExternalHost, workgroupSessionId, null, xsrfToken, isTokenManagerEnabled);
    }


    /**
     * Looks up the document version of the server before building the session. With
     * perfRefactorFlag set, only the client-XML version call is made; otherwise the full
     * compatibility check runs its several requests and its document version is taken. The
     * client-XML path returns null on failure, and the compatibility path builds its response with
     * a null version on several failures. The value is passed on without a check, and the
     * compatibility path can also throw.
     */
    public SessionInfoResult setCredentials(String serverInternalHost, String serverExternalHost, String workgroupSessionId, String refreshToken, String xsrfToken, boolean isTokenManagerEnabled) throws VizportalQueryException {

        String vizportalDocumentVersion = perfRefactorFlag
            ? getVizportalDocumentVersion(serverInternalHost)
            : getVizportalCompatibilityInfo(serverInternalHost).getServerDocumentVersion();
        return setCredentials(serverInternalHost, serverExternalHost, workgroupSessionId, refreshToken, xsrfToken, vizportalDocumentVersion, isTokenManagerEnabled);
    }

    /**
     * Fetches session info for the given session id and XSRF token, then stores auth info built
     * from it. The result is returned, so callers can show site and user without a second request.
     * Storing happens last, so if getSessionInfoResult throws, the previously stored auth info is
     * left untouched.
     */
    public SessionInfoResult setCredentials(String serverInternalHost, String serverExternalHost, String workgroupSessionId, String refreshToken, String xsrfToken, String vizportalDocumentVersion, boolean isTokenManagerEnabled) {
        m_logger.info("Calling vizportal api to get session info");
        SessionInfoResult sessionInfoResult = vizportalWebClientApiClient.getSessionInfoResult(
            serverInternalHost, workgroupSessionId, xsrfToken, null);
        VizportalTokenInfo vizportalTokenInfo = createVizportalTokenInfo(workgroupSessionId, xsrfToken, refreshToken);
        updateVizportalAuthInfo(serverInternalHost, serverExternalHost, sessionInfoResult, vizportalTokenInfo, vizportalDocumentVersion, isTokenManagerEnabled);
        return sessionInfoResult;
    }

    /**
     * Copies site and user fields out of the session result into a new VizportalAuthInfo and
     * stores it marked AUTHENTICATED, replacing any previous sign-in. The session id given at
     * sign-in becomes both the workgroup session id and the access token. The data-role flag is
     * taken from the site settings of the session.
     */
    private void updateVizportalAuthInfo(String serverInternalHost, String serverExternalHost, SessionInfoResult sessionInfoResult, VizportalTokenInfo vizportalTokenInfo, String vizportalDocumentVersion, boolean isTokenManagerEnabled) {
        String siteName = sessionInfoResult.getSite().getName();
        m_logger.info(String.format("Site name is %s for the login user", siteName));

        String siteUrlName = sessionInfoResult.getSite().getUrlName();
        m_logger.info(String.format("Site url name is %s for the login user", siteUrlName));

        String siteLuid = sessionInfoResult.getSite().getLuid();
        m_logger.info(String.format("Site luid for site %s is %s", siteName, siteLuid));

        String userName = getFullyQualifiedUserName(sessionInfoResult.getUser());
        m_logger.info(String.format("Sign in user name is %s", userName));

        String userId = sessionInfoResult.getUser().getUserId();
        m_logger.info(String.format("Sign in user id is %s", userId));

        String role = sessionInfoResult.getSite().getRole();
        m_logger.info(String.format("Site role for user %s is %s", userName, role));

        VizportalAuthInfo authInfo = new VizportalAuthInfo.Builder()
            .setInternalServerHost(serverInternalHost)
            .setExternalServerHost(serverExternalHost)
            .setXsrfToken(vizportalTokenInfo.getXsrfToken())
            .setSiteName(siteName)
            .setWorkgroupSessionId(vizportalTokenInfo.getAccessToken())
            .setAccessToken(vizportalTokenInfo.getAccessToken())
            .setSiteLuid(siteLuid)
            .setRefreshToken(vizportalTokenInfo.getRefreshToken())
            .setUserName(userName)
            .setUserId(sessionInfoResult.getUser().getUserId())
            .setRole(role)
            .setVizportalDocumentVersion(vizportalDocumentVersion)
            .setIsDataRoleServerAvailable(sessionInfoResult.getSite().getNlsemanticsServiceCustomDataRoleEnabled())
            .setSiteUrlName(siteUrlName)
            .build();

        VizportalAuthInfo vizportalAuthInfoWithTokens = authInfo;


        // With the token manager on, the stored value is whatever
        // augmentAuthInfoWithAccessAndRefreshTokens returns for the built auth info. Otherwise the
        // built auth info is stored unchanged.
        if (isTokenManagerEnabled) {
            vizportalAuthInfoWithTokens = AccessAndRefreshTokenManager.getInstance().augmentAuthInfoWithAccessAndRefreshTokens(authInfo);
        }

        setServerAuthInfo(vizportalAuthInfoWithTokens, VizportalAuthInfoManager.AuthenticationStatus.AUTHENTICATED);
    }

    /**
     * A null refresh token is simply not set, leaving that field of VizportalTokenInfo at its
     * default instead of calling the setter with null.
     */
    private VizportalTokenInfo createVizportalTokenInfo(String workgroupSessionId, String xsrfToken, String refreshToken) {
        VizportalTokenInfo vizportalTokenInfo = new VizportalTokenInfo();
        vizportalTokenInfo.setAccessToken(workgroupSessionId);
        vizportalTokenInfo.setXsrfToken(xsrfToken);
        if (refreshToken != null) {
            vizportalTokenInfo.setRefreshToken(refreshToken);
        }
        return vizportalTokenInfo;
    }

    public SessionInfoResult getSessionInfo() {
        return getSessionInfo(null);
    }

    /**
     * Returns null when no one is signed in, rather than throwing. Otherwise it re-queries session
     * info with the stored host, session id and XSRF token, without validating them. The locale is
     * null when called from the no-argument overload.
     */
    public SessionInfoResult getSessionInfo(Locale browserRequestLocale) {
        if (!hasServerAuthInfo()) {
            return null;
        }

        VizportalAuthInfo serverAuthInfo = getUnvalidatedServerAuthInfo();

        return vizportalWebClientApiClient.getSessionInfoResult(
            serverAuthInfo.getInternalServerHost(),
            serverAuthInfo.getWorkgroupSessionId(),
            serverAuthInfo.getXsrfToken(),
            browserRequestLocale);
    }

    /**
     * Null when not signed in. Otherwise the stored value is read without validation or a request.
     */
    public String getExternalServerHost() {
        if (!hasServerAuthInfo()) {
            return null;
        }

        return getUnvalidatedServerAuthInfo().getExternalServerHost();
    }

    /**
     * Same rule as getExternalServerHost: null when not signed in, otherwise the stored internal
     * host.
     */
    public String getInternalServerHost() {
        if (!hasServerAuthInfo()) {
            return null;
        }

        return getUnvalidatedServerAuthInfo().getInternalServerHost();
    }

    /**
     * Runs a flow through the V314 client with validated auth info and returns the job the server
     * created. Parameter overrides pass through unchanged.
     */
    @Instrumented("microservices.maestro.vizportal.runFlow")
    public JobType runFlow(String flowId, List<String> outputNodeLuids, RunType runType, Map<String, String> parameterOverrides)
        throws VizportalRunFlowException, VizportalNotFoundException, VizportalAuthenticationException, VizportalFlowAlreadyRunningException {
        m_logger.info(String.format("Running flow %s", flowId));

        // Replaced here so the client always receives a list. An empty list is sent as is rather
        // than treated as an error.
        if (outputNodeLuids == null) {
            outputNodeLuids = Collections.emptyList();
        }

        VizportalAuthInfo authInfo = getServerAuthInfo();
        m_logger.info(String.format("Calling rest api to run flow '%s' on site '%s'", flowId, authInfo.getSiteName()));

        JobType flowJob = vizportalRestApiClientV314.runFlow(authInfo, flowId, outputNodeLuids, runType, parameterOverrides);
        return flowJob;
    }

    /**
     * Auth validation happens first, so an expired session raises VizportalAuthenticationException
     * before the V310 request is made.
     */
    @Instrumented("microservices.maestro.vizportal.getFlowRun")
    public FlowRunType getFlowRun(String flowRunId)
        throws VizportalNotFoundException, VizportalAuthenticationException {
        m_logger.info("Getting flow run {}", flowRunId);

        VizportalAuthInfo authInfo = getServerAuthInfo();
        m_logger.info("Calling rest api to get flow run '{}' on site '{}'", flowRunId, authInfo.getSiteName());

        FlowRunType flowRun = vizportalRestApiClientV310.getFlowRun(authInfo, flowRunId);
        return flowRun;
    }

    /**
     * Lists in-progress runs for one user through the V310 client after auth validation. The user
     * luid is passed through unchecked.
     */
    @Instrumented("microservices.maestro.vizportal.getInProgressFlowRunsForUser")
    public FlowRunListType getInProgressFlowRunsForUser(String userLuid)
        throws VizportalNotFoundException, VizportalAuthenticationException {
        m_logger.info("Getting flow runs for user {}", userLuid);

        VizportalAuthInfo authInfo = getServerAuthInfo();
        m_logger.info("Calling rest api to get flow runs for user '{}' on site '{}'", userLuid, authInfo.getSiteName());

        FlowRunListType flowRuns = vizportalRestApiClientV310.getInProgressFlowRunsForUser(authInfo, userLuid);
        return flowRuns;
    }

    /**
     * Asks the V310 client to cancel the run after auth validation. Nothing is returned, so
     * success is signalled only by the absence of an exception.
     */
    @Instrumented("microservices.maestro.vizportal.cancelFlowRun")
    public void cancelFlowRun(String flowRunId)
        throws VizportalNotFoundException, VizportalAuthenticationException {
        m_logger.info("Cancelling flow run {}", flowRunId);

        VizportalAuthInfo authInfo = getServerAuthInfo();
        m_logger.info("Calling rest api to cancel flow run '{}' on site '{}'", flowRunId, authInfo.getSiteName());

        vizportalRestApiClientV310.cancelFlowRun(authInfo, flowRunId);
    }

    /**
     * Publishes through the V33 client with overwrite fixed to true (the slot publishFlowWeb fills
     * from its overwrite parameter), then turns the published flow into a trusted-ticket redirect
     * URL. An empty result and a failure while building the URL each raise
     * VizportalApiPublishFlowException, with different error sources and status codes, so callers
     * can tell them apart.
     */
    @Instrumented("microservices.maestro.vizportal.publishFlow")
    public String publishFlow(String projectLuid, String flowName, String flowDescription,
                              String[] flowTags, GetKeychainResultPresModel keychain,
                              Map<String, ConnectionAuthenticationInfo> idToConnectionAuthenticationInfo, MaestroDocument maestroDocument,
                              String base64EncodedFlowGraphImage, String svgThumbnail)
        throws VizportalApiException, VizportalQueryException, FileNotFoundLoomException{
        VizportalAuthInfo authInfo = getServerAuthInfo();
        m_logger.info(String.format("Publishing flow '%s' to project with luid '%s' on site '%s'",
            flowName, projectLuid, authInfo.getSiteName()));

        Optional<FlowType> publishedFlow = vizportalRestApiClientV33.publishFlow(authInfo, projectLuid, flowName, flowDescription, flowTags,
                                                                                 keychain, idToConnectionAuthenticationInfo, maestroDocument,
                                                                                 base64EncodedFlowGraphImage, svgThumbnail, true);

        // No flow returned by the client is reported as a System-source error with UNKNOWN status.
        if (!publishedFlow.isPresent()) {
            ServerStatusInfo serverStatusInfo = new ServerStatusInfo(
                new TableauErrorCode(1233783991),
                TableauErrorSource.System,
                TableauStatusCode.UNKNOWN);

            throw new VizportalApiPublishFlowException(serverStatusInfo, flowName);
        }

        // URISyntaxException from building the URL and WebApplicationException from the redirect
        // request are both mapped to a Content-source NOT_FOUND status. Other exceptions from
        // getFlowPublishResultUrl propagate unchanged.
        try {
            return getFlowPublishResultUrl(publishedFlow.get());
        }
        catch (URISyntaxException | WebApplicationException e) {
            ServerStatusInfo serverStatusInfo = new ServerStatusInfo(
                new TableauErrorCode(-1665901442),
                TableauErrorSource.Content,
                TableauStatusCode.NOT_FOUND);

            throw new VizportalApiPublishFlowException(serverStatusInfo, flowName);
        }
    }

    /**
     * Web variant of publishFlow. It publishes with an empty tag array and the caller's overwrite
     * choice, and it returns the plain webpage URL of the flow, the caller's project name and the
     * new flow id instead of a trusted-ticket URL. projectName is only echoed into the result; the
     * publish call itself uses projectLuid.
     */
    @Instrumented("microservices.maestro.vizportal.publishFlowWeb")
    public PublishFlowWebInfo publishFlowWeb(String name, String description, MaestroDocument doc,
                                             String flowGraphImage, String svgThumbnail,
                                             GetKeychainResultPresModel keychain,
                                             Map<String, ConnectionAuthenticationInfo> connectionAuthenticationInfoMap,
                                             String projectLuid, String projectName, boolean overwrite) throws VizportalApiException, FileNotFoundLoomException{
        VizportalAuthInfo authInfo = getServerAuthInfo();

        Optional<FlowType> publishedFlow = vizportalRestApiClientV33.publishFlow(authInfo, projectLuid, name, description,  new String[]{},
                                                                                 keychain, connectionAuthenticationInfoMap, doc, flowGraphImage,
                                                                                 svgThumbnail, overwrite);

        if (!publishedFlow.isPresent()) {
            throw new VizportalApiPublishFlowException(
                new ServerStatusInfo(
                    new TableauErrorCode(-1060870065),
                    TableauErrorSource.Content,
                    TableauStatusCode.NOT_FOUND),
                name);
        }

        // Both values come from the flow already returned. A WebApplicationException here is
        // mapped to a Content-source NOT_FOUND error, like the empty case above but with its own
        // code.
        try {
            String publishResultUrl = publishedFlow.get().getWebpageUrl();
            String flowLuid = publishedFlow.get().getId();
            return new PublishFlowWebInfo(publishResultUrl, projectName, flowLuid);
        }
        catch (WebApplicationException e) {
            throw new VizportalApiPublishFlowException(
                new ServerStatusInfo(
                    new TableauErrorCode(-536768756),
                    TableauErrorSource.Content,
                    TableauStatusCode.NOT_FOUND),
                name);
        }
    }

    /**
     * Attaches validated auth info and a REST client to the caller's parameters, then hands the
     * whole publish to DatasourcePublishUtil.publish. The isDataRole flag picks the client: V34
     * for data roles, V23 otherwise.
     */
    @Instrumented("microservices.maestro.vizportal.adaptor.publishDataSource")
    public DatasourceMetadata publishDataSource(DatasourcePublishParameters publishParameters)
        throws FileNotFoundException, VizportalAuthenticationException, VizportalPublishDatasourceException, VizportalQueryException {
        m_logger.info(String.format("Publishing extract file %s, to project name %s, new data sourcename is %s",
            publishParameters.extractFilePath, publishParameters.projectName, publishParameters.datasourceName));

        VizportalAuthInfo authInfo = getServerAuthInfo();
        // The parameter variable is reassigned to the result of the with-calls, so what reaches
        // publish is that returned object.
        publishParameters = publishParameters
            .withAuthInfo(authInfo)
            .withVizportalRestApiClient(publishParameters.isDataRole ? vizportalRestApiClientV34 : vizportalRestApiClientV23);

        // The actual implementation will be delegated to the datasource publish util class
        return DatasourcePublishUtil.publish(publishParameters);
    }

    // retrieve the list of detailed datasource
    public List<DataSourceType> getDetailedDatasourcesList() throws VizportalAuthenticationException, VizportalQueryException {
        // Uses the V25 client. The element type is the V25 DataSourceType, which differs from the
        // v23 and v310 types used by the getDatasources methods.
        m_logger.info("Retrieving a list of detailed datasources for the signed-in server.");
        VizportalAuthInfo authInfo = getServerAuthInfo();
        return vizportalRestApiClientV25.getDetailedDatasourcesList(authInfo);
    }

    /**
     * Validates auth first, then makes a single V23 lookup by project name.
     */
    public String getProjectId(String projectName) throws VizportalAuthenticationException, VizportalQueryException {
        m_logger.info("Retrieving id of project for the signed-in server.");
        VizportalAuthInfo authInfo = getServerAuthInfo();
        return vizportalRestApiClientV23.getProjectId(authInfo, projectName);
    }


    /**
     * Queries projects through the V28 client with the parentProjectId option and an empty
     * ordering set, then converts the list with the same client's convertToProjectInfoMap.
     */
    public Map<String, ProjectInfo> getProjects() throws VizportalAuthenticationException, VizportalQueryException {
        m_logger.info("Retrieving projects for the signed-in server.");
        VizportalAuthInfo authInfo = getServerAuthInfo();

        List<ProjectType> projects = vizportalRestApiClientV28.queryProjects(authInfo, ImmutableSet.of("parentProjectId"), Collections.emptySet());
        return vizportalRestApiClientV28.convertToProjectInfoMap(projects);
    }

    /**
     * Uses the V23 client and its own v23 DataSourceType. getDatasources is the V310 counterpart,
     * and callers choose between the two.
     */
    public Map<String, DatasourceInfo> getDatasources_20203AndLower() throws VizportalAuthenticationException, VizportalQueryException {
        m_logger.info("Retrieving data sources for the signed-in server for Tableau Server 2020.3 and lower.");
        VizportalAuthInfo authInfo = getServerAuthInfo();

        List<com.vallalor.loom.vizportal.restApi.v23.DataSourceType> datasources = vizportalRestApiClientV23.queryDataSources(authInfo);
        return vizportalRestApiClientV23.convertToDatasourceInfoMap(datasources);
    }

    /**
     * This is for Tableau Server 2020.4 and higher.
     */
    public Map<String, DatasourceInfo> getDatasources() throws VizportalAuthenticationException, VizportalQueryException {
        // Same shape as getDatasources_20203AndLower, but the query and the map conversion both go
        // through the V310 client and its DataSourceType.
        m_logger.info("Retrieving data sources for the signed-in server for Tableau Server 2020.4 and higher.");
        VizportalAuthInfo authInfo = getServerAuthInfo();

        List<com.vallalor.loom.vizportal.restApi.v310.DataSourceType> datasources = vizportalRestApiClientV310.queryDataSources(authInfo);
        return vizportalRestApiClientV310.convertToDatasourceInfoMap(datasources);
    }

    /**
     * Boxed so that a URISyntaxException can be reported as null, while auth failures still throw.
     * Callers must handle null before unboxing.
     */
    public Integer getDefaultProjectId() throws VizportalAuthenticationException {
        try {
            return vizportalClientXmlApiClient.getDefaultProjectId(getServerAuthInfo());
        }
        catch (URISyntaxException e) {
            return null;
        }
    }

    /**
     * Returns the V23 client's map as is, keyed by project, with each value holding the data
     * source details for that project.
     */
    public Map<String, List<com.vallalor.maestro.vizportal.webClientApi.util.DatasourceInfo>> getProjectDatasourcesMap() throws VizportalAuthenticationException, VizportalQueryException {
        m_logger.info("Retrieving a map of project and data source for the signed-in server.");
        VizportalAuthInfo authInfo = getServerAuthInfo();
        return vizportalRestApiClientV23.getProjectDatasourcesMap(authInfo);
    }

    /* Returns the map of project and list of data source names instead of the details about the data source */
    public Map<String, List<String>> getProjectDatasourceNamesMap() throws VizportalAuthenticationException, VizportalQueryException {
        // Builds a new HashMap with the same keys, replacing each details list by the names in the
        // same order. For example, a key mapped to two entries named Sales and Ops becomes that
        // key mapped to [Sales, Ops]. An empty list stays empty.
        m_logger.info("Retrieving a map of project and data source for the signed-in server.");
        Map<String, List<com.vallalor.maestro.vizportal.webClientApi.util.DatasourceInfo>> datasourcesMap = getProjectDatasourcesMap();
        Map<String, List<String>> datasourceNamesMap = new HashMap<>();
        for (String key : datasourcesMap.keySet()) {
            datasourceNamesMap.put(key, datasourcesMap.get(key).stream().map(d-> d.getDatasourceName()).collect(Collectors.toList()));
        }
        return datasourceNamesMap;
    }

    /**
     * Builds fresh publish parameters around a TDS file path, always with the V34 client and
     * validated auth info, and delegates to DatasourcePublishUtil.publishTds. Unlike
     * publishDataSource, there is no choice of client. A null useBridge is passed on unchanged.
     */
    @Instrumented("microservices.maestro.vizportal.adaptor.publishLiveDataSource")
    public com.vallalor.loom.vizportal.restApi.v34.DataSourceType publishLiveDataSource(String projectLuid, String projectName, String datasourceName, String tdsFilePath, String description, Boolean useBridge, GetKeychainResultPresModel keychain) throws FileNotFoundException, VizportalAuthenticationException, VizportalPublishDatasourceException, VizportalQueryException {
        m_logger.info("Publishing new live data source name {} to project name {} with id {}", datasourceName, projectName, projectLuid);
        VizportalAuthInfo authInfo = getServerAuthInfo();

        DatasourcePublishParameters publishParameters = new DatasourcePublishParameters()
            .withProjectLuid(projectLuid)
            .withProjectName(projectName)
            .withDatasourceName(datasourceName)
            .withTdsFilePath(tdsFilePath)
            .withDescription(description)
            .withAuthInfo(authInfo)
            .withKeychain(keychain)
            .withUseBridge(useBridge)
            .withVizportalRestApiClient(vizportalRestApiClientV34);

        // The actual implementation will be delegated to the DatasourcePublishUtil class
        return DatasourcePublishUtil.publishTds(publishParameters);
    }

    /**
     * Reads serverInfo directly, so a getServerInfo method must have filled the cache beforehand.
     */
    public FlowWarningsListContainerType publishFlowPreCheck(MaestroDocument maestroDocument)
        throws VizportalAuthenticationException {
        m_logger.info("Running publish pre-check for the signed-in server.");

        // A server whose cached REST API version is below 3.4 gets an empty warnings container,
        // with no request and no auth validation, because this check comes before
        // getServerAuthInfo.
        if (!VersionHelper.isMinimumVersion("3.4", serverInfo.getRestApiVersion())) {
            return new FlowWarningsListContainerType();
        }

        VizportalAuthInfo authInfo = getServerAuthInfo();
        FlowWarningsListContainerType flowWarnings = vizportalRestApiClientV34.publishFlowPreCheck(authInfo, maestroDocument);
        return flowWarnings;
    }

    /**
     * Maps WebApplicationException and URISyntaxException to null, which
     * getVizportalCompatibilityInfo treats as a bad host. Other runtime exceptions, such as
     * ProcessingException, propagate.
     */
    @Instrumented("microservices.maestro.vizportal.getVizportalDocumentVersion")
    private String getVizportalDocumentVersion(String serverHost) {
        m_logger.info("Calling clientXml api to check if the document version is compatible");
        try {
            return vizportalClientXmlApiClient.getVizportalDocumentVersion(serverHost);
        } catch (WebApplicationException | URISyntaxException e) {
            return null;
        }
    }

    /**
     * Runs its checks in a fixed order and returns at the first failure: document version readable
     * (else BAD_HOST), at least DatasourceVersionHelper.TDS_VERSION_TDE_OUTPUT (else
     * VERSION_INCOMPATIBLE), REST API enabled (else REST_API_DISABLED), V28 server check passed
     * (else UNSUPPORTED_VERSION), otherwise COMPATIBLE. Only VERSION_INCOMPATIBLE and COMPATIBLE
     * carry the versions and the licensing flag; the other results report nulls and false.
     */
    @Instrumented("microservices.maestro.vizportal.getVizportalCompatibilityInfo")
    public CheckCompatibilityResponse getVizportalCompatibilityInfo(String serverHost)
        throws VizportalQueryException {
        String loomMinDocumentVersion = DatasourceVersionHelper.TDS_VERSION_TDE_OUTPUT;

        boolean supportsIba = false;

        try {
            String currentDocumentVersion = getVizportalDocumentVersion(serverHost);

            if (currentDocumentVersion == null) {
                return new CheckCompatibilityResponse(
                    null,
                    null,
                    false,
                    CheckCompatibilityResponse.CompatabilityStatusCode.BAD_HOST);
            }

            boolean isCompatible;

            // Best effort: the two checked failures of the licensing probe are swallowed and
            // supportsIba stays false. Because the probe runs before the version comparison, the
            // flag is also reported for incompatible servers.
            try {
                supportsIba = vizportalClientXmlApiClient.supportsIdentityBasedLicensing(serverHost);
            }
            catch (ClientXmlApiClient.UnexpectedStatusException | URISyntaxException e) {}

            isCompatible = VersionHelper.isMinimumVersion(loomMinDocumentVersion, currentDocumentVersion);

            if (!isCompatible) {
                return new CheckCompatibilityResponse(
                    currentDocumentVersion,
                    loomMinDocumentVersion,
                    supportsIba,
                    CheckCompatibilityResponse.CompatabilityStatusCode.VERSION_INCOMPATIBLE);
            }

            // Now, check for rest apis, if it is supported, then we let it go
            boolean restApiIsEnabled = vizportalRestApiClientV25.restApiIsEnabled(serverHost);

            // This result and the UNSUPPORTED_VERSION one drop the document version already read
            // and the licensing flag, reporting nulls and false instead.
            if (!restApiIsEnabled) {
                return new CheckCompatibilityResponse(
                    null,
                    null,
                    false,
                    CheckCompatibilityResponse.CompatabilityStatusCode.REST_API_DISABLED);
            }

            boolean serverIsSupported = vizportalRestApiClientV28.restApiIsEnabledAndServerIsV2_8OrUp(serverHost);

            if (!serverIsSupported) {
                return new CheckCompatibilityResponse(
                    null,
                    null,
                    false,
                    CheckCompatibilityResponse.CompatabilityStatusCode.UNSUPPORTED_VERSION);
            }

            return new CheckCompatibilityResponse(
                currentDocumentVersion,
                loomMinDocumentVersion,
                supportsIba,
                CheckCompatibilityResponse.CompatabilityStatusCode.COMPATIBLE);
        }
        catch (ProcessingException e) {
            // A ProcessingException from any request in the try block lands here. Only one whose
            // cause is an SSL handshake failure is logged and turned into SSL_ERROR; anything else
            // is rethrown unchanged.
            if (e.getCause() instanceof SSLHandshakeException) {
                String errorMsg = String.format(
                    "SSL handshake exception thrown when connecting to host %s, message: %s",
                    serverHost, e.getMessage());

                m_logger.error(errorMsg);
                return new CheckCompatibilityResponse(
                    null,
                    null,
                    false,
                    CheckCompatibilityResponse.CompatabilityStatusCode.SSL_ERROR);
            }
            else {
                throw e;
            }
        }
    }

    // vizportalWebClientApiClient methods
    public List<com.vallalor.maestro.vizportal.webClientApi.util.ProjectInfo> getTopLevelProjects()
            throws VizportalAuthenticationException {
        // Uses the web-client API rather than REST, logging the project count before returning the
        // client's list unchanged.
        m_logger.info("Retrieving all top level projects on signed in site");

        VizportalAuthInfo authInfo = getServerAuthInfo();

        //call api to get top level Projects
        List<com.vallalor.maestro.vizportal.webClientApi.util.ProjectInfo> projects = vizportalWebClientApiClient.getTopLevelProjects(authInfo);
        m_logger.info("There are " + projects.size() + " top level projects.");

        return projects;
    }

    public List<com.vallalor.maestro.vizportal.webClientApi.util.ProjectInfo> getChildProjects(String parentProjectId)
            throws VizportalAuthenticationException {
        // Same pattern as getTopLevelProjects, scoped to one parent project id.
        m_logger.info("Retrieving all child projects for project id " + parentProjectId);

        VizportalAuthInfo authInfo = getServerAuthInfo();

        //call api to get child Projects
        List<com.vallalor.maestro.vizportal.webClientApi.util.ProjectInfo> projects = vizportalWebClientApiClient.getChildProjects(authInfo, parentProjectId);
        m_logger.info("There are " + projects.size() + " child projects.");

        return projects;
    }

    public List<com.vallalor.maestro.vizportal.webClientApi.util.ProjectInfo> getProjectAncestors(String projectLuid)
            throws VizportalAuthenticationException {
        // Same pattern again, asking the web-client API for the ancestors of one project luid.
        m_logger.info("Retrieving project ancestors for project luid " + projectLuid);

        VizportalAuthInfo authInfo = getServerAuthInfo();

        //call api to get project ancestors
        List<com.vallalor.maestro.vizportal.webClientApi.util.ProjectInfo> projects = vizportalWebClientApiClient.getProjectAncestors(authInfo, projectLuid);
        m_logger.info("There are {} ancestors.", projects.size());

        return projects;
    }

    /**
     * Only asks the manager whether auth info is stored, with no validation or request. Unlike the
     * getters below, it is not synchronized.
     */
    public boolean hasServerAuthInfo() {
        return vizportalAuthInfoManager.hasVizportalAuthInfo();
    }

    /**
     * Synchronized on the adaptor, so concurrent callers validate one at a time.
     * VizportalAuthenticationException comes from the manager when the stored info does not
     * validate, and nearly every server operation starts here.
     */
    @Instrumented("microservices.maestro.vizportal.getServerAuthInfo")
    public synchronized VizportalAuthInfo getServerAuthInfo() throws VizportalAuthenticationException {
        return vizportalAuthInfoManager.getValidatedVizportalAuthInfo();
    }

    /**
     * Returns the stored info without validation. Sign-out, the host getters, postRequest and
     * getSessionInfo use it so that they do not trigger validation.
     */
    private synchronized VizportalAuthInfo getUnvalidatedServerAuthInfo() {
        return vizportalAuthInfoManager.getVizportalAuthInfo();
    }

    /**
     * Stores without a status, leaving that choice to the manager. signOut passes null here to
     * clear the sign-in.
     */
    public synchronized void setServerAuthInfo(VizportalAuthInfo serverAuthInfo) {
        vizportalAuthInfoManager.setVizportalAuthInfo(serverAuthInfo);
    }

    /**
     * Used after a fresh session lookup, which marks the new info AUTHENTICATED.
     */
    private synchronized void setServerAuthInfo(VizportalAuthInfo serverAuthInfo, VizportalAuthInfoManager.AuthenticationStatus authenticationStatus) {
        vizportalAuthInfoManager.setVizportalAuthInfo(serverAuthInfo, authenticationStatus);
    }

    /**
     * Package-private. Null clears the cache, so the next getServerInfo call fetches the details
     * again.
     */
    synchronized void setServerInfo(VizportalServerInfo serverInfo) {
        this.serverInfo = serverInfo;
    }

    /**
     * Fetches through the V33 client only when nothing is cached. It records product version,
     * build, REST API version, platform, PrepConductorSoftwareVersion and the on-prem flag. A
     * value already cached by either getServerInfo method is returned as is.
     */
    public synchronized VizportalServerInfo getServerInfo_2019_1_Or_Higher() throws VizportalAuthenticationException {
        if (serverInfo == null) {
            m_logger.info("Calling getServerInfo REST Api to get Tableau Server information.");
            VizportalAuthInfo authInfo = getServerAuthInfo();
            String serverHost = authInfo.getInternalServerHost();
            String workgroupSessionId = authInfo.getWorkgroupSessionId();
            // This local shadows the field. The return below reads the field, which setServerInfo
            // has just filled.
            ServerInfo serverInfo = vizportalRestApiClientV33.getServerInfo(serverHost, workgroupSessionId);

            VizportalServerInfo.Builder vizportalServerInfoBuilder = new VizportalServerInfo.Builder()
                    .setProductVersion(serverInfo.getProductVersion().getValue())
                    .setProductVersionBuild(serverInfo.getProductVersion().getBuild())
                    .setRestApiVersion(serverInfo.getRestApiVersion())
                    .setPlatform(serverInfo.getPlatform())
                    .setPrepConductorSoftwareVersion(serverInfo.getPrepConductorVersion())
                    .setIsOnPrem(isServerOnPrem(serverHost));
            setServerInfo(vizportalServerInfoBuilder.build());
        }
        return serverInfo;
    }

    /**
     * It will get server info using v2.8 REST API.
     **/
    public synchronized VizportalServerInfo getServerInfo_10_5_Or_Higher() throws VizportalAuthenticationException {
        // V28 counterpart that uses the same caching and the same shared field, but records only
        // product version, build, REST API version and the on-prem flag.
        if (serverInfo == null) {
            m_logger.info("Calling getServerInfo REST Api to get Tableau Server information.");
            VizportalAuthInfo authInfo = getServerAuthInfo();
            String serverHost = authInfo.getInternalServerHost();
            String workgroupSessionId = authInfo.getWorkgroupSessionId();
            com.vallalor.loom.vizportal.restApi.v28.ServerInfo serverInfo = vizportalRestApiClientV28.getServerInfo(serverHost, workgroupSessionId);

            VizportalServerInfo.Builder vizportalServerInfoBuilder = new VizportalServerInfo.Builder()
                    .setProductVersion(serverInfo.getProductVersion().getValue())
                    .setProductVersionBuild(serverInfo.getProductVersion().getBuild())
                    .setRestApiVersion(serverInfo.getRestApiVersion())
                    .setIsOnPrem(isServerOnPrem(serverHost));

            setServerInfo(vizportalServerInfoBuilder.build());
        }
        return serverInfo;
    }

    /**
     * The short-circuit && gives false when not signed in. Otherwise it reads the flag stored at
     * sign-in from the site settings of the session, with no validation or request.
     */
    public boolean isDataRoleSupported() {
        m_logger.info("Checking if Data role is supported on the signed-in Tableau server");
        return hasServerAuthInfo() && getUnvalidatedServerAuthInfo().getIsDataRoleServerAvailable();
    }

    /**
     * Queries all flows through V33 and maps each one to a FlowInfo. The project id, name and
     * parent id come from the nested project, and both timestamps become Date values via
     * toGregorianCalendar().getTime(). The external-files flag is true only for the tflx file
     * type.
     */
    public List<FlowInfo> getFlows() throws VizportalAuthenticationException {
        VizportalAuthInfo authInfo = getServerAuthInfo();
        List<FlowInfo> flowInfoList = vizportalRestApiClientV33.queryFlows(authInfo)
                .stream()
                .map(flowType -> new FlowInfo(flowType.getId(), flowType.getName(),
                        flowType.getFileType(), flowType.getDescription(),
                        flowType.getProject().getId(), flowType.getProject().getName(), flowType.getProject().getParentProjectId(),
                        flowType.getWebpageUrl(),
                        flowType.getCreatedAt().toGregorianCalendar().getTime(),
                        flowType.getUpdatedAt().toGregorianCalendar().getTime(),
                        getIncludeExternalFilesOfFlow(flowType.getFileType()),
                        VizportalClientUtils.getTags(flowType.getTags())
                )).collect(Collectors.toList());
        return flowInfoList;
    }

    /**
     * Returns the file the V33 client downloads. Permission failures reach the caller unchanged,
     * and any other API failure is replaced as shown below.
     */
    public File downloadFlow(String flowId) throws VizportalApiException, VizportalAuthenticationException, VizportalPermissionsRuntimeException {
        m_logger.info("Calling downloadFlow REST Api to get tfl(x) file.");
        VizportalAuthInfo authInfo = getServerAuthInfo();
        try {
            File downloadedFile = vizportalRestApiClientV33.downloadFlow(authInfo, flowId);
            return downloadedFile;
        } catch (VizportalPermissionsRuntimeException e) {
            // VizportalPermissionsRuntimeException extends VizportalApiException, so we need to throw it before.
            throw e;
        } catch (VizportalApiException e) {
            // The new exception gets a Content-source NOT_FOUND status and keeps the original as
            // its cause, so the underlying details survive the rewrap.
            ServerStatusInfo serverStatusInfo = new ServerStatusInfo(
                new TableauErrorCode(1650614889),
                TableauErrorSource.Content,
                TableauStatusCode.NOT_FOUND);
            m_logger.info("Download failed ({}).", serverStatusInfo);
            throw new VizportalApiException(serverStatusInfo, e);
        }
    }

    /**
     * Same FlowInfo mapping as getFlows, but the V310 client narrows the flows using the caller's
     * key-value filters instead of listing them all.
     */
    public List<FlowInfo> findFlows(Map<String, String> filters) throws VizportalAuthenticationException {
        return vizportalRestApiClientV310.findFlows(getServerAuthInfo(), filters).stream().map(flowType -> new FlowInfo(flowType.getId(), flowType.getName(),
            flowType.getFileType(), flowType.getDescription(),
            flowType.getProject().getId(), flowType.getProject().getName(), flowType.getProject().getParentProjectId(),
            flowType.getWebpageUrl(),
            flowType.getCreatedAt().toGregorianCalendar().getTime(),
            flowType.getUpdatedAt().toGregorianCalendar().getTime(),
            getIncludeExternalFilesOfFlow(flowType.getFileType()),
            VizportalClientUtils.getTags(flowType.getTags())
        )).collect(Collectors.toList());
    }

    /**
     * Groups flows under destination projects. Every project starts with an empty list, so
     * projects without flows still appear, and each flow is appended to its project's list in
     * query order. Flows whose project is not among the destination projects are logged and left
     * out. serverInfo must be cached, because getDestinationProjects reads it.
     */
    public ProjectAndFlowInfo getProjectsAndFlows() throws VizportalAuthenticationException, VizportalQueryException {
        VizportalAuthInfo authInfo = getServerAuthInfo();
        List<DestinationProject> destinationProjects = getDestinationProjects(authInfo);
        // Collectors.toMap throws IllegalStateException if two destination projects share an id.
        Map<String, List<FlowInfo>> flowsMap = destinationProjects.stream().collect(Collectors.toMap(DestinationProject::getId, p -> new ArrayList<>()));
        List<FlowInfo> flows = vizportalRestApiClientV33.queryFlows(authInfo)
                .stream()
                .map(flowType -> new FlowInfo(flowType.getId(), flowType.getName(),
                        flowType.getFileType(), flowType.getDescription(),
                        flowType.getProject().getId(), flowType.getProject().getName(), flowType.getProject().getParentProjectId(),
                        flowType.getWebpageUrl(),
                        flowType.getCreatedAt().toGregorianCalendar().getTime(),
                        flowType.getUpdatedAt().toGregorianCalendar().getTime(),
                        getIncludeExternalFilesOfFlow(flowType.getFileType()),
                        VizportalClientUtils.getTags(flowType.getTags())
                )).collect(Collectors.toList());

        for (FlowInfo flow : flows) {
            String projectLuid = flow.getProjectId();
            // With a null default this behaves like get. Null means the query above did not return
            // the project of this flow.
            List<FlowInfo> associatedFlows = flowsMap.getOrDefault(projectLuid, null);
            if (associatedFlows == null) {
                m_logger.warn("Cannot find project " + projectLuid);
                continue;
            }
            associatedFlows.add(flow);
        }

        return new ProjectAndFlowInfo(destinationProjects, flowsMap);
    }

    /**
     * Picks the project query by the cached REST API version. Version 3.10 or later uses V310 and
     * also passes Writeable, while older servers use V28 with only TopLevelProject; both order by
     * name ascending. Wrapping in ProjectTypeAdapter lets the conversion below handle either type.
     * serverInfo must be cached first.
     */
    protected List<DestinationProject> getDestinationProjects(VizportalAuthInfo authInfo) throws VizportalQueryException {
        List<ProjectTypeAdapter> projectList;
        if (VersionHelper.isMinimumVersion("3.10", serverInfo.getRestApiVersion())) {
            projectList = vizportalRestApiClientV310.queryProjects(authInfo, Set.of("Writeable", "TopLevelProject"), Set.of("name:asc"))
                .stream()
                .map(ProjectTypeAdapter::new)
                .collect(Collectors.toList());
        }
        else {
            projectList = vizportalRestApiClientV28.queryProjects(authInfo, Set.of("TopLevelProject"), Set.of("name:asc"))
                .stream()
                .map(ProjectTypeAdapter::new)
                .collect(Collectors.toList());
        }
        return convertToDestinationProjects(projectList);
    }

    /**
     * Builds one DestinationProject per adapter in the same order. Each carries its child count,
     * its top-level flag, a constant true argument and a status: valid when writeable,
     * insufficient_permissions otherwise.
     */
    private List<DestinationProject> convertToDestinationProjects(List<ProjectTypeAdapter> projectList) {
        Map<String, Integer> childProjectCountMap = constructChildProjectCountMap(projectList);
        List<DestinationProject> destinationProjects = projectList.stream().map(project -> {
            // get never returns null here, because constructChildProjectCountMap seeds a 0 for
            // every id in the list, so unboxing to int cannot fail.
            int childProjectCount = childProjectCountMap.get(project.getId());
            DestinationProject destinationProject = new DestinationProject(project.getId(), project.getName(),
                project.getParentProjectId(), childProjectCount, project.isTopLevelProject(), true,
                project.isWriteable() ? DestinationProject.DestinationProjectStatus.valid : DestinationProject.DestinationProjectStatus.insufficient_permissions
            );
            return destinationProject;
        }).collect(Collectors.toList());
        return destinationProjects;
    }

    /**
     * Counts direct children per project in two passes: every id starts at 0, then each project
     * with a parent adds 1 to that parent. For example, A top-level, B and C under A, and D under
     * B give A=2, B=1, C=0, D=0. A parent id missing from the list gets its own entry starting at
     * 1. Duplicate ids make toMap throw IllegalStateException.
     */
    private Map<String, Integer> constructChildProjectCountMap(List<ProjectTypeAdapter> projectList) {
        Map<String, Integer> childProjectCountMap = projectList.stream().collect(Collectors.toMap(ProjectTypeAdapter::getId, count -> 0));
        projectList.forEach(project -> {
            if (project.getParentProjectId() != null) {
                childProjectCountMap.compute(project.getParentProjectId(), (projectId, childProjectCount) -> childProjectCount == null ? 1 : childProjectCount + 1);
            }
        });
        return childProjectCountMap;
    }

    /**
     * Appends /publishresult to the webpage URL of the flow, so a URL W becomes W/publishresult.
     * It then asks the client-XML API, through the internal host, for a trusted-ticket URL that
     * redirects there. URISyntaxException is left to the caller, and publishFlow maps it to a
     * publish error.
     */
    public String getFlowPublishResultUrl(FlowType flow) throws VizportalAuthenticationException, URISyntaxException {
        VizportalAuthInfo authInfo = getServerAuthInfo();

        String serverHost = authInfo.getInternalServerHost();
        String flowPublishResultPathFormat = "%s/publishresult";
        String redirectUrl = String.format(flowPublishResultPathFormat, flow.getWebpageUrl());
        return vizportalClientXmlApiClient.getRedirectWithTrustedTicketUrl(serverHost, authInfo, redirectUrl);
    }

    /**
     * Uses the V33 server-info path, but a value already cached by either getServerInfo method is
     * returned as is.
     */
    public String getPrepConductorSoftwareVersion() throws VizportalAuthenticationException {
        return getServerInfo_2019_1_Or_Higher().getPrepConductorSoftwareVersion();
    }

    /**
     * Uses the V28 server-info path with the same shared cache.
     */
    public String getServerProductVersion() throws VizportalAuthenticationException {
        return getServerInfo_10_5_Or_Higher().getProductVersion();
    }

    /**
     * A host counts as on-prem when it ends with none of the listed online domain suffixes. The
     * check is a plain case-sensitive endsWith on the given string, so a host with a trailing port
     * or different letter case counts as on-prem.
     */
    public boolean isServerOnPrem(String serverHost) {
        List<String> onlineDomains = ImmutableList.of(
            "online.vallalor.com",
            "online.dev.corp.example",
            "online.qa01.corp.example",
            "online.vnext.corp.example"
        );

        return onlineDomains.stream().noneMatch(serverHost::endsWith);
    }

    /**
     * Denies only the unlicensed, viewer and basic-user roles by comparing the uppercased role
     * with the enum constant names. For example, Viewer becomes VIEWER and yields false, while any
     * other string, including an unknown role, yields true. toUpperCase uses the default locale,
     * and a null role throws NullPointerException.
     */
    public boolean canConnectToDatasources(String userRole) {
        String role = userRole.toUpperCase();
        ImmutableSet<String> unauthorizedRoles = ImmutableSet.of(
            UserRole.UNLICENSED.name(),
            UserRole.VIEWER.name(),
            UserRole.BASICUSER.name()
        );

        return !unauthorizedRoles.contains(role);
    }

    // Entry points used by the AspectJ around closures
    static final String publishFlow_aroundBody8(VizportalAdaptor adaptor, String projectLuid, String flowName,
                                                String flowDescription, String[] flowTags, GetKeychainResultPresModel keychain,
                                                Map<String, ConnectionAuthenticationInfo> idToConnectionAuthenticationInfo,
                                                MaestroDocument maestroDocument, String base64EncodedFlowGraphImage,
                                                String svgThumbnail, JoinPoint point) {
        // The join point is unused; the call goes straight to the public method, so its logging
        // and auth checks run exactly as for a direct call. Throwable is caught and passed to
        // sneakyThrow so that checked exceptions can leave a method that declares none.
        try {
            return adaptor.publishFlow(projectLuid, flowName, flowDescription, flowTags, keychain,
                idToConnectionAuthenticationInfo, maestroDocument, base64EncodedFlowGraphImage, svgThumbnail);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Same forwarding as publishFlow_aroundBody8, for publishFlowWeb. The primitive overwrite flag
     * arrives here already unboxed by its closure.
     */
    static final PublishFlowWebInfo publishFlowWeb_aroundBody10(VizportalAdaptor adaptor, String name, String description,
                                                                MaestroDocument doc, String flowGraphImage, String svgThumbnail,
                                                                GetKeychainResultPresModel keychain,
                                                                Map<String, ConnectionAuthenticationInfo> connectionAuthenticationInfoMap,
                                                                String projectLuid, String projectName, boolean overwrite,
                                                                JoinPoint point) {
        try {
            return adaptor.publishFlowWeb(name, description, doc, flowGraphImage, svgThumbnail, keychain,
                connectionAuthenticationInfoMap, projectLuid, projectName, overwrite);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Same forwarding, for publishLiveDataSource. The boxed useBridge is passed through, so a null
     * value reaches the public method unchanged.
     */
    static final com.vallalor.loom.vizportal.restApi.v34.DataSourceType publishLiveDataSource_aroundBody14(VizportalAdaptor adaptor,
                                                                String projectLuid, String projectName, String datasourceName,
                                                                String tdsFilePath, String description, Boolean useBridge,
                                                                GetKeychainResultPresModel keychain, JoinPoint point) {
        try {
            return adaptor.publishLiveDataSource(projectLuid, projectName, datasourceName, tdsFilePath, description,
                useBridge, keychain);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    // Rethrows any throwable, checked or not, without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original object is thrown as is while the
        // compiler sees only the inferred unchecked type. The RuntimeException return type exists
        // only so callers can write throw sneakyThrow(e), and the method never returns normally.
        throw (T) thrown;
    }

}
