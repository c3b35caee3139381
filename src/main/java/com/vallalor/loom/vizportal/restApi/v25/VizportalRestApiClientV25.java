/*
 * Specializes the shared REST client for version 2.5. It binds the generic types to this package's
 * XML classes and supplies the version string and the logger. It also supplies the
 * version-specific steps: turning a projects response into a paged result, building the publish
 * request, and reading the published datasource and the upload session id. All instances share one
 * JAXB context, built at class load, which the request handler uses to marshal TsRequest and
 * unmarshal TsResponse. On top of that it adds a loop that gathers every page of datasources and a
 * probe that judges from an unsigned request whether the REST API answers.
 */
package com.vallalor.loom.vizportal.restApi.v25;

import com.google.common.annotations.VisibleForTesting;
import com.vallalor.loom.common.I18nString;
import com.vallalor.loom.nativeapi.presmodels.ConnectionKeychainInfoPresModel;
import com.vallalor.loom.nativeapi.presmodels.GetKeychainResultPresModel;
import com.vallalor.loom.vizportal.exceptions.VizportalQueryException;
import com.vallalor.loom.vizportal.restApi.shared.QueryProjectsResponse;
import com.vallalor.loom.vizportal.restApi.shared.VizportalRestApiClient;
import com.vallalor.maestro.vizportal.VizportalAuthInfo;
import com.vallalor.maestro.vizportal.restApi.shared.VizportalRestApiHttpRequestHandler;
import com.vallalor.maestro.vizportal.restApi.shared.VizportalRestApiResponseInfo;
import com.elverel.server.status.reporting.ServerStatusInfo;
import com.elverel.server.status.reporting.TableauErrorCode;
import com.elverel.server.status.reporting.TableauErrorSource;
import com.elverel.server.status.reporting.TableauStatusCode;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.HttpStatus;
import org.springframework.web.client.HttpClientErrorException;
import org.springframework.web.client.HttpServerErrorException;

/**
 * Client for REST API version 2.5: the detailed datasource list and the check whether the REST API
 * is enabled on a server.
 */
public class VizportalRestApiClientV25
    extends VizportalRestApiClient<ProjectType, DataSourceType, TsRequest, TsResponse> {
    private static final Logger m_logger = LoggerFactory.getLogger(VizportalRestApiClientV25.class);
    private static final String API_VERSION = "2.5";

    /**
     * Built once per class load for both root types and shared by every instance. JAXBContext is
     * thread-safe, so this sharing is allowed.
     */
    private static JAXBContext jaxbContext;

    static {
        // A failure here aborts class initialization, so every later use of the class fails with
        // an error rather than running without a context.
        try {
            jaxbContext = JAXBContext.newInstance(TsRequest.class, TsResponse.class);
        } catch (JAXBException e) {
            throw new RuntimeException("Failed to initialized JAXBContext");
        }
    }

    /**
     * A per-instance factory for the publish payload objects; it holds no state.
     */
    private final ObjectFactory objectFactory = new ObjectFactory();

    /**
     * Wires up a real request handler that marshals TsRequest and unmarshals TsResponse with the
     * shared context.
     */
    public VizportalRestApiClientV25() {
        super(new VizportalRestApiHttpRequestHandler<TsRequest, TsResponse>(TsRequest.class, TsResponse.class, jaxbContext));
    }

    /**
     * Lets tests inject a handler in place of the real one.
     */
    @VisibleForTesting
    VizportalRestApiClientV25(VizportalRestApiHttpRequestHandler<TsRequest, TsResponse> vizportalRestApiHttpRequestHandler) {
        super(vizportalRestApiHttpRequestHandler);
    }

    /**
     * All datasources of the site with their details, fetched page by page. A page that fails
     * gives an empty list; a page without pagination or without datasources ends the query with
     * what was gathered.
     */
    public List<DataSourceType> getDetailedDatasourcesList(VizportalAuthInfo authInfo) {
        List<DataSourceType> result = new ArrayList<>();
        // Pages are counted from 1. The post-increment in the call sends the current number and
        // then advances it for the next turn.
        int pageNumber = 1;
        // Counts the datasources gathered so far, kept as a BigInteger so it compares directly
        // with the server's total.
        BigInteger alreadyFetched = BigInteger.ZERO;
        BigInteger totalAvailable;
        do {
            TsResponse singlePageResponse = getResponseForSinglePageDataSource(authInfo, pageNumber++);
            if (singlePageResponse == null) {
                return Collections.emptyList();
            }
            // Without pagination the total is unknown and the loop cannot decide whether to
            // continue, so it keeps the pages already gathered.
            if (singlePageResponse.getPagination() == null) {
                m_logger.error("There is no pagination attribute in the response abort further actions");
                return result;
            }
            totalAvailable = singlePageResponse.getPagination().getTotalAvailable();

            DataSourceListType datasourceList = singlePageResponse.getDatasources();
            // An empty page also ends the loop. Without this check, a total larger than what the
            // server actually returns would keep requesting pages forever.
            if (datasourceList == null || datasourceList.getDatasource().isEmpty()) {
                m_logger.info("Received invalid data sources back from response, aborting further operations");
                return result;
            }

            result.addAll(datasourceList.getDatasource());
            // Counts items received rather than page size, so a short last page works. For
            // example, with a total of 250 and pages of 100, the count runs 100, 200, 250 and the
            // loop stops after page 3.
            alreadyFetched = alreadyFetched.add(BigInteger.valueOf(datasourceList.getDatasource().size()));
        } while (totalAvailable.compareTo(alreadyFetched) > 0);
        return result;
    }

    /**
     * Queries a page of projects without signing in: a server whose REST API is disabled answers
     * 404 Not Found, one where it is enabled refuses the missing sign-in instead.
     *
     * @return false only if the query fails with 404 Not Found.
     */
    public boolean restApiIsEnabled(String serverHost) {
        try {
            // Carries no session; the site luid only has to be there for the projects path.
            VizportalAuthInfo authInfo = new VizportalAuthInfo.Builder()
                    .setInternalServerHost(serverHost)
                    .setExternalServerHost(serverHost)
                    .setXsrfToken("")
                    .setSiteName("")
                    .setWorkgroupSessionId("")
                    .setSiteLuid("")
                    .setRefreshToken("")
                    .setUserName("")
                    .setRole("")
                    .setVizportalDocumentVersion("")
                    .setSiteUrlName("")
                    .build();
            // Asks for page 1 with empty sets for both collection arguments. Any result is
            // discarded; only whether the call throws matters.
            sendRequestForSinglePageProject(authInfo, Collections.emptySet(), Collections.emptySet(), 1);
            return true;
        } catch (HttpClientErrorException e) {
            // A 401 or 403 means the API answered and refused the missing sign-in, so it counts as
            // enabled. A 404 is the only status that yields false.
            return e.getStatusCode() != HttpStatus.NOT_FOUND;
        } catch (Exception e) {
            // Any other exception, such as HttpServerErrorException for a 5xx answer, is not a 404
            // from the branch above, so the result stays true.
            return true;
        }
    }

    /**
     * @return the id of the project of the given name (exact, case-sensitive match), null if the
     *         site has none.
     */
    @Override
    public String getProjectId(VizportalAuthInfo authInfo, String projectName) throws VizportalQueryException {
        // Stays null when the project list is empty or no name matches.
        String projectId = null;

        List<ProjectType> projects = queryProjects(authInfo);
        for (ProjectType project : projects) {
            // The first match wins, so with two projects of the same name the server's order
            // decides which id is returned.
            if (project.getName().equals(projectName)) {
                projectId = project.getId();
                break;
            }
        }

        return projectId;
    }

    @Override
    protected QueryProjectsResponse<ProjectType> convertTsResponseToQueryProjectResponse(TsResponse tsResponse,
            VizportalAuthInfo authInfo) throws VizportalQueryException {
        // Without pagination the total is unknown and paging cannot go on. Unlike the datasource
        // loop, this path throws instead of returning partial data.
        if (tsResponse.getPagination() == null) {
            // The same status goes to the log and into the exception, together with the query type
            // and the host for the message.
            ServerStatusInfo serverStatusInfo = new ServerStatusInfo(
                    new TableauErrorCode(1730935716),
                    TableauErrorSource.Content,
                    TableauStatusCode.NOT_FOUND);
            m_logger.error("There is no pagination attribute in the response, abort further actions ({}).", serverStatusInfo);
            throw new VizportalQueryException(
                    serverStatusInfo,
                    new I18nString("loomTableauServerResourceBundle", "queryTypeProjects"),
                    authInfo.getInternalServerHost());
        }
        // Pairs the projects of this page with the server's overall total, so the caller can tell
        // whether more pages remain.
        return new QueryProjectsResponse<>(tsResponse.getProjects().getProject(), tsResponse.getPagination().getTotalAvailable());
    }

    @Override
    protected DataSourceType getDatasourceFromPublishDatasourceResponse(VizportalRestApiResponseInfo<TsResponse> response) {
        // Null for a missing or invalid response. Otherwise it returns the datasource section,
        // which is itself null if the server sent none.
        return response == null || response.isInvalid() ? null : response.getUnmarshalledResponse().getDatasource();
    }

    @Override
    protected String initiateFileUpdate(VizportalAuthInfo authInfo, String uploadUrl)
            throws HttpClientErrorException, HttpServerErrorException, IllegalArgumentException {
        // The lambda tests for a file upload section. The chain then reads that section's session
        // id, which is null if the attribute was absent.
        return getRequestHandler().initiateFileUpload(uploadUrl, authInfo, tsResponse -> tsResponse.getFileUpload() != null)
                .getFileUpload()
                .getUploadSessionId();
    }

    /**
     * REST API 2.5 has neither remote query agents nor data roles, so useBridge and isDataRole are
     * not sent. Credentials come from the first keychain entry, as in the other versions.
     */
    @Override
    protected TsRequest createPayloadToPublishDatasource(String datasourceName, String projectId, String description,
            GetKeychainResultPresModel keychain, Boolean useBridge, Boolean isDataRole) {
        // Only the id is set, so the project is sent as a reference to an existing one.
        ProjectType project = objectFactory.createProjectType();
        project.setId(projectId);

        DataSourceType datasource = objectFactory.createDataSourceType();
        datasource.setName(datasourceName);
        datasource.setProject(project);
        // A null description is left out of the XML, since JAXB writes no attribute for null.
        datasource.setDescription(description);

        // Without a keychain, no credentials element is sent at all.
        if (keychain != null) {
            ConnectionCredentialsType connectionCredentials = objectFactory.createConnectionCredentialsType();
            // Only the first entry is read; any further entries are ignored.
            ConnectionKeychainInfoPresModel keychainInfo = keychain.connectionKeychainInfos[0];
            Map<String, String> keychainAttrs = keychainInfo.keychainAttributes;
            String password = keychainAttrs.get("password");
            // Embedding is switched on only together with a password. A username alone is sent
            // without embed, which leaves the flag out of the XML.
            if (password != null) {
                connectionCredentials.setPassword(password);
                connectionCredentials.setEmbed(true);
            }
            String userName = keychainAttrs.get("username");
            if (userName != null) {
                connectionCredentials.setName(userName);
            }
            // Attached even when neither key is present; the credentials element then carries no
            // attributes.
            datasource.setConnectionCredentials(connectionCredentials);
        }

        TsRequest requestPayload = objectFactory.createTsRequest();
        requestPayload.setDatasource(datasource);
        return requestPayload;
    }

    @Override
    protected String getApiVersion() {
        return API_VERSION;
    }

    @Override
    protected Logger getLogger() {
        return m_logger;
    }
}
