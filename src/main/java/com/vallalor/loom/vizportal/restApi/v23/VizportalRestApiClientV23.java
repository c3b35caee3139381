/*
 * Implements the 2.3 REST client on the shared generic base. It supplies the version string, the
 * logger, the publish payload and the conversions from TsResponse, while the base and its request
 * handler make the calls. One JAXBContext for TsRequest and TsResponse is shared by every instance
 * and handed to the handler. Sign-out posts directly instead; the datasource query pages until the
 * reported total is reached, and the map builders join datasources to projects by project id.
 */
package com.vallalor.loom.vizportal.restApi.v23;

import com.google.common.annotations.VisibleForTesting;
import com.vallalor.loom.common.I18nString;
import com.vallalor.loom.nativeapi.presmodels.ConnectionKeychainInfoPresModel;
import com.vallalor.loom.nativeapi.presmodels.GetKeychainResultPresModel;
import com.vallalor.loom.vizportal.DatasourceInfo;
import com.vallalor.loom.vizportal.exceptions.VizportalQueryException;
import com.vallalor.loom.vizportal.restApi.shared.QueryProjectsResponse;
import com.vallalor.loom.vizportal.restApi.shared.VizportalRestApiClient;
import com.vallalor.maestro.vizportal.HttpClientUtils;
import com.vallalor.maestro.vizportal.VizportalAuthInfo;
import com.vallalor.maestro.vizportal.restApi.shared.VizportalRestApiHttpRequestHandler;
import com.vallalor.maestro.vizportal.restApi.shared.VizportalRestApiResponseInfo;
import com.elverel.endeavour.client.Endeavour;
import com.elverel.endeavour.client.http.StandardHttpSpans;
import com.elverel.server.status.reporting.ServerStatusInfo;
import com.elverel.server.status.reporting.TableauErrorCode;
import com.elverel.server.status.reporting.TableauErrorSource;
import com.elverel.server.status.reporting.TableauStatusCode;

import io.opentelemetry.context.Scope;
import io.opentelemetry.trace.Span;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.ws.rs.client.Client;
import javax.ws.rs.client.Entity;
import javax.ws.rs.client.Invocation;
import javax.ws.rs.client.WebTarget;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;
import javax.ws.rs.core.Response.Status;
import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.slf4j.MDC;
import org.springframework.http.HttpMethod;
import org.springframework.web.client.HttpClientErrorException;
import org.springframework.web.client.HttpServerErrorException;

/**
 * Client for REST API version 2.3: signing out, the project and datasource queries, and publishing
 * datasources through the shared base.
 */
public class VizportalRestApiClientV23
    extends VizportalRestApiClient<ProjectType, DataSourceType, TsRequest, TsResponse> {
    private static final Logger m_logger = LoggerFactory.getLogger(VizportalRestApiClientV23.class);
    /**
     * Used both in the sign-out URL built here and as the value getApiVersion returns to the base.
     */
    private static final String API_VERSION = "2.3";

    /**
     * Built once when the class loads and shared by every instance; a JAXBContext is thread-safe,
     * unlike the marshallers made from it.
     */
    private static JAXBContext jaxbContext;

    static {
        try {
            // Naming both root types lets one context marshal requests and unmarshal responses;
            // the classes they reference are bound through them.
            jaxbContext = JAXBContext.newInstance(TsRequest.class, TsResponse.class);
        } catch (JAXBException e) {
            // An exception here makes class initialisation fail, so no client of this version can
            // be created afterwards.
            throw new RuntimeException("Failed to initialized JAXBContext");
        }
    }

    /**
     * A per-instance factory for the empty objects the publish payload is built from.
     */
    private final ObjectFactory objectFactory = new ObjectFactory();

    /**
     * The handler marshals TsRequest and unmarshals TsResponse with the shared context.
     */
    public VizportalRestApiClientV23() {
        super(new VizportalRestApiHttpRequestHandler<TsRequest, TsResponse>(TsRequest.class, TsResponse.class, jaxbContext));
    }

    /**
     * Lets tests pass a prepared handler instead of one built on the shared context.
     */
    @VisibleForTesting
    VizportalRestApiClientV23(VizportalRestApiHttpRequestHandler<TsRequest, TsResponse> vizportalRestApiHttpRequestHandler) {
        super(vizportalRestApiHttpRequestHandler);
    }

    /**
     * Signs out of Tableau Server.
     *
     * @return true iff the server answers 204 No Content.
     */
    public boolean signOut(VizportalAuthInfo authInfo) {
        // http://<BaseURL>/api/2.3/auth/signout
        String url = getApiUriBuilder(authInfo.getInternalServerHost(), API_VERSION)
                .path("auth/signout")
                .build()
                .toString();

        // Sent through the JAX-RS client directly, so that the exact 204 status can be checked.
        Client client = HttpClientUtils.getClient();
        WebTarget webTarget = client.target(url);
        // The span starts before the scope opens and ends in the finally block, so it is closed
        // even when the post throws.
        Span span = StandardHttpSpans.StartHttpClientSpan(HttpMethod.POST);

        // Makes the span current for the whole call; closing the scope restores the previous
        // context.
        try (Scope scope = Endeavour.getTracer().withSpan(span)) {
            Invocation.Builder request = HttpClientUtils.getRequestBuilderWithContext(webTarget);

            // Posts an empty text/xml body with the session id as the auth header and the MDC
            // requestId as the trace id; try-with-resources closes the response on every path.
            try (Response response = request.header("X-Tableau-Auth", authInfo.getWorkgroupSessionId())
                .header("X-Tableau-Trace-Id", MDC.get("requestId"))
                .property("jersey.config.client.followRedirects", true)
                .post(Entity.entity("", MediaType.TEXT_XML_TYPE))) {

                // Only 204 counts as success. Any other status, 200 included, is logged as an
                // error and returns false, while exceptions from the post reach the caller.
                if (response.getStatus() == Status.NO_CONTENT.getStatusCode()) {
                    m_logger.info("Successfully signed out of Tableau Server");
                    return true;
                } else {
                    m_logger.error("Failed to sign out of Tableau Server");
                    return false;
                }
            }
        } finally {
            span.end();
        }
    }

    /**
     * @return the id of the project of the given name (exact, case-sensitive match), null if the
     *         site has none.
     */
    @Override
    public String getProjectId(VizportalAuthInfo authInfo, String projectName) throws VizportalQueryException {
        // Stays null when no project matches, and that null is returned.
        String projectId = null;

        // queryProjects comes from the base. The search is linear and stops at the first equal
        // name, so of two projects with the same name the earlier one in the list wins.
        List<ProjectType> projects = queryProjects(authInfo);
        for (ProjectType project : projects) {
            if (project.getName().equals(projectName)) {
                projectId = project.getId();
                break;
            }
        }

        return projectId;
    }

    /**
     * All datasources of the site, fetched page by page. A page that fails gives an empty list; a
     * page without pagination or without datasources ends the query with what was gathered.
     */
    public List<DataSourceType> queryDataSources(VizportalAuthInfo authInfo) {
        List<DataSourceType> result = new ArrayList<>();
        // Pages are numbered from 1; the post-increment below asks for page 1 first, then 2, and
        // so on.
        int pageNumber = 1;
        // Counts the datasources gathered so far; it is compared with totalAvailable to decide
        // whether another page is needed.
        BigInteger alreadyFetched = BigInteger.ZERO;
        BigInteger totalAvailable;
        do {
            TsResponse singlePageResponse = getResponseForSinglePageDataSource(authInfo, pageNumber++);
            // A null page response throws away the pages already gathered and yields an empty,
            // immutable list.
            if (singlePageResponse == null) {
                return Collections.emptyList();
            }
            if (singlePageResponse.getPagination() == null) {
                m_logger.error("There is no pagination attribute in the response abort further actions");
                return result;
            }
            // Read again on every page, so the latest total the server reports governs the loop.
            totalAvailable = singlePageResponse.getPagination().getTotalAvailable();

            DataSourceListType datasourceList = singlePageResponse.getDatasources();
            // An empty page also ends the loop, so a total higher than what the server actually
            // returns cannot make it repeat forever.
            if (datasourceList == null || datasourceList.getDatasource().isEmpty()) {
                m_logger.info("Received invalid data sources back from response, aborting further operations");
                return result;
            }

            result.addAll(datasourceList.getDatasource());
            // Example: with totalAvailable 250 and 100 datasources per page, the count goes 100,
            // 200, 250; since 250 > 250 is false, three pages are fetched.
            alreadyFetched = alreadyFetched.add(BigInteger.valueOf(datasourceList.getDatasource().size()));
        } while (totalAvailable.compareTo(alreadyFetched) > 0);
        return result;
    }

    /**
     * Keyed by datasource id. A datasource with no project gets an empty project name and id.
     */
    public Map<String, DatasourceInfo> convertToDatasourceInfoMap(List<DataSourceType> datasources) {
        // Collectors.toMap throws IllegalStateException on a duplicate datasource id, and the
        // resulting map keeps no order.
        return datasources.stream().collect(Collectors.toMap(DataSourceType::getId,
                datasource -> {
                    ProjectType project = datasource.getProject();
                    return new DatasourceInfo(datasource.getName(),
                            project != null ? project.getName() : "",
                            project != null ? project.getId() : "");
                }));
    }

    /**
     * Maps each project name of the site to the datasources in that project; a project without
     * datasources maps to an empty list. Datasources without a project are left out.
     */
    public Map<String, List<com.vallalor.maestro.vizportal.webClientApi.util.DatasourceInfo>> getProjectDatasourcesMap(
            VizportalAuthInfo authInfo) throws VizportalQueryException {
        m_logger.info("Retrieving all data sources on site " + authInfo.getSiteName());
        // Fetches datasources first, then projects. A failed datasource page gives an empty list
        // here, so every project then maps to an empty list.
        List<DataSourceType> datasources = queryDataSources(authInfo);
        m_logger.info("There are " + datasources.size() + " data sources.");
        List<ProjectType> projects = queryProjects(authInfo);
        m_logger.info("There are " + projects.size() + " projects.");

        // Groups the datasources by project id in one pass, so each project below looks up its
        // list instead of scanning every datasource.
        Map<String, List<DataSourceType>> datasourcesByProjectId = new HashMap<>();
        for (DataSourceType datasource : datasources) {
            if (datasource.getProject() == null) {
                continue;
            }
            // computeIfAbsent creates the list for a project id at its first datasource;
            // datasources keep their query order within each list.
            datasourcesByProjectId.computeIfAbsent(datasource.getProject().getId(), id -> new ArrayList<>()).add(datasource);
        }

        Map<String, List<com.vallalor.maestro.vizportal.webClientApi.util.DatasourceInfo>> result = new HashMap<>();
        // Keys are project names, so when two projects share a name, the later project's entry
        // replaces the earlier one.
        for (ProjectType project : projects) {
            // getOrDefault can return an immutable empty list, but only its stream is used, so
            // each list in the result is newly built.
            List<DataSourceType> projectDatasources =
                    datasourcesByProjectId.getOrDefault(project.getId(), Collections.emptyList());
            // Each entry carries the project id together with the datasource's name, id and
            // contentUrl.
            result.put(project.getName(), projectDatasources.stream()
                    .map(d -> new com.vallalor.maestro.vizportal.webClientApi.util.DatasourceInfo(
                            project.getId(), d.getName(), d.getId(), d.getContentUrl()))
                    .collect(Collectors.toList()));
        }
        return result;
    }

    /**
     * Turns one project page into the base's QueryProjectsResponse. Without pagination the total
     * is unknown, so it throws a not-found query error rather than return a partial page. It
     * expects the projects section to be present whenever pagination is.
     */
    @Override
    protected QueryProjectsResponse<ProjectType> convertTsResponseToQueryProjectResponse(TsResponse tsResponse,
            VizportalAuthInfo authInfo) throws VizportalQueryException {
        if (tsResponse.getPagination() == null) {
            // The error code, the Content source and the NOT_FOUND status are logged and carried
            // by the exception, together with the server host.
            ServerStatusInfo serverStatusInfo = new ServerStatusInfo(
                    new TableauErrorCode(-114841691),
                    TableauErrorSource.Content,
                    TableauStatusCode.NOT_FOUND);
            m_logger.error("There is no pagination attribute in the response, abort further actions ({}).", serverStatusInfo);
            throw new VizportalQueryException(
                    serverStatusInfo,
                    new I18nString("loomTableauServerResourceBundle", "queryTypeProjects"),
                    authInfo.getInternalServerHost());
        }
        // The page's projects and the reported total are handed on together.
        return new QueryProjectsResponse<>(tsResponse.getProjects().getProject(), tsResponse.getPagination().getTotalAvailable());
    }

    /**
     * Null for a missing or invalid response; otherwise the datasource section, which is itself
     * null when the response lacks it.
     */
    @Override
    protected DataSourceType getDatasourceFromPublishDatasourceResponse(VizportalRestApiResponseInfo<TsResponse> response) {
        return response == null || response.isInvalid() ? null : response.getUnmarshalledResponse().getDatasource();
    }

    /**
     * Starts an upload session through the shared handler and returns its id. The predicate tells
     * the handler that a response is acceptable only when it holds a fileUpload section, and the
     * chained calls then read the session id from it.
     */
    @Override
    protected String initiateFileUpdate(VizportalAuthInfo authInfo, String uploadUrl)
            throws HttpClientErrorException, HttpServerErrorException, IllegalArgumentException {
        return getRequestHandler().initiateFileUpload(uploadUrl, authInfo, tsResponse -> tsResponse.getFileUpload() != null)
                .getFileUpload()
                .getUploadSessionId();
    }

    /**
     * REST API 2.3 has neither remote query agents nor data roles, so useBridge and isDataRole are
     * not sent. Credentials come from the first keychain entry, as in the other versions.
     */
    @Override
    protected TsRequest createPayloadToPublishDatasource(String datasourceName, String projectId, String description,
            GetKeychainResultPresModel keychain, Boolean useBridge, Boolean isDataRole) {
        // The project is referenced by id only; no name is sent.
        ProjectType project = objectFactory.createProjectType();
        project.setId(projectId);

        DataSourceType datasource = objectFactory.createDataSourceType();
        datasource.setName(datasourceName);
        datasource.setProject(project);
        datasource.setDescription(description);

        // A null keychain publishes with no connection credentials.
        if (keychain != null) {
            ConnectionCredentialsType connectionCredentials = objectFactory.createConnectionCredentialsType();
            // Only the first keychain entry is read, so the keychain must hold at least one; any
            // later entries are ignored.
            ConnectionKeychainInfoPresModel keychainInfo = keychain.connectionKeychainInfos[0];
            Map<String, String> keychainAttrs = keychainInfo.keychainAttributes;
            String password = keychainAttrs.get("password");
            // embed is set only together with a password. A username alone is sent without it, and
            // a keychain with neither still attaches an empty credentials element.
            if (password != null) {
                connectionCredentials.setPassword(password);
                connectionCredentials.setEmbed(true);
            }
            String userName = keychainAttrs.get("username");
            if (userName != null) {
                connectionCredentials.setName(userName);
            }
            datasource.setConnectionCredentials(connectionCredentials);
        }

        // The request carries only the datasource section; the other TsRequest sections stay null
        // and are not marshalled.
        TsRequest requestPayload = objectFactory.createTsRequest();
        requestPayload.setDatasource(datasource);
        return requestPayload;
    }

    /**
     * Reports the version this client speaks, 2.3.
     */
    @Override
    protected String getApiVersion() {
        return API_VERSION;
    }

    /**
     * Returns this class's logger to the base.
     */
    @Override
    protected Logger getLogger() {
        return m_logger;
    }
}
