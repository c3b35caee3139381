/*
 * Client for version 3.5 of the server's REST API: it supplies the version-specific payload and
 * response handling that its generic base class needs for projects, publishing and uploads, and
 * adds calls for databases, tables, permissions, data quality warnings, certification, sites,
 * extract re-encryption and flow download. Each call builds a URL from the auth info's internal
 * server host, the site LUID and the version, optionally builds a TsRequest through a JAXB
 * ObjectFactory, and sends it with the workgroup session id through the shared request handler.
 * Several query and modify calls come in pairs: one reads the response, and a ...ResponseStatus
 * twin sends the same request again and returns the raw HTTP status, or -1 when sending threw. One
 * static JAXBContext for TsRequest and TsResponse is built at class load and handed to every
 * handler made by the public constructor.
 */
package com.vallalor.maestro.vizportal.restApi.v35;

import static com.google.common.base.Preconditions.checkArgument;
import static com.google.common.base.Preconditions.checkNotNull;

import com.google.common.annotations.VisibleForTesting;
import com.google.common.base.Strings;
import com.vallalor.loom.common.I18nString;
import com.vallalor.maestro.vizportal.VizportalAuthInfo;
import com.vallalor.maestro.vizportal.exceptions.VizportalApiException;
import com.vallalor.maestro.vizportal.exceptions.VizportalQueryException;
import com.vallalor.maestro.vizportal.restApi.shared.CertifiableContentType;
import com.vallalor.maestro.vizportal.restApi.shared.ContentPermissions;
import com.vallalor.maestro.vizportal.restApi.shared.DataQualityContentType;
import com.vallalor.maestro.vizportal.restApi.shared.DataQualityIndicatorType;
import com.vallalor.maestro.vizportal.restApi.shared.HttpVerb;
import com.vallalor.maestro.vizportal.restApi.shared.QueryProjectsResponse;
import com.vallalor.maestro.vizportal.restApi.shared.VizportalRestApiClient;
import com.vallalor.maestro.vizportal.restApi.shared.VizportalRestApiHttpRequestHandler;
import com.vallalor.maestro.vizportal.restApi.shared.VizportalRestApiResponseInfo;
import com.elverel.server.status.reporting.ServerStatusInfo;
import com.elverel.server.status.reporting.TableauErrorCode;
import com.elverel.server.status.reporting.TableauErrorSource;
import com.elverel.server.status.reporting.TableauStatusCode;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.ws.rs.core.Response;
import javax.ws.rs.core.UriBuilder;
import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.web.client.HttpClientErrorException;
import org.springframework.web.client.HttpServerErrorException;

/**
 * Fixes the base client's type parameters to the 3.5 JAXB classes, so the base class's project,
 * publish and upload flows marshal TsRequest payloads and unmarshal TsResponse replies without
 * knowing the version.
 */
public class VizportalRestApiClientV35
  extends VizportalRestApiClient<ProjectType, DataSourceType, WorkbookType, TsRequest, TsResponse>
{
  private static final Logger m_logger = LoggerFactory.getLogger(VizportalRestApiClientV35.class);
  /**
   * Used as the version segment of every URL built here, so host srv becomes srv/api/3.5 followed
   * by the resource path.
   */
  private static final String API_VERSION = "3.5";
  /**
   * Sent as the new site's extract encryption mode when encryption is requested; the disabled
   * value below is sent in every other case.
   */
  private static final String EXTRACT_ENCRYPTION_MODE_ENABLED = "enabled";
  private static final String EXTRACT_ENCRYPTION_MODE_DISABLED = "disabled";
  /**
   * Per-instance factory for payload objects; several methods below create their own local factory
   * instead, which builds the same JAXB types.
   */
  private final ObjectFactory objectFactory = new ObjectFactory();
  /**
   * Shared by every instance. It has no initializer here and is assigned once by the static block
   * near the end of the class, which runs during class initialization and so before any
   * constructor can read it.
   */
  private static JAXBContext jaxbContext;
  
  public VizportalRestApiClientV35() 
  {
    // Gives the handler the request and response classes plus the shared JAXB context so it can
    // marshal payloads and unmarshal replies.
    super(new VizportalRestApiHttpRequestHandler<TsRequest, TsResponse>(TsRequest.class, TsResponse.class, jaxbContext));
  }
  
  // Package level constructor for unit tests; this allows us to mock the http request handler
  @VisibleForTesting
  VizportalRestApiClientV35(VizportalRestApiHttpRequestHandler<TsRequest, TsResponse> vizportalRestApiHttpRequestHandler) 
  {
    super(vizportalRestApiHttpRequestHandler);
  }
  
  @Override
  protected QueryProjectsResponse<ProjectType> getResponseForSinglePageProject(VizportalAuthInfo authInfo, int pageNumber) 
      throws IOException, VizportalQueryException 
  {
    // Sends the base class's request for one page of projects, then converts the reply; the
    // conversion throws VizportalQueryException when the reply has no pagination element.
    VizportalRestApiResponseInfo<TsResponse> responseInfo = sendRequestForSinglePageProject(authInfo, pageNumber);
    return convertTsResponseToQueryProjectResponse(responseInfo.getUnmarshalledResponse(), authInfo);
  }

  @Override
  public String getProjectId(VizportalAuthInfo authInfo, String projectName)
      throws VizportalQueryException
  {
    // Scans every project returned by queryProjects with an exact, case-sensitive name comparison.
    // The loop never stops early, so when several projects share the name the last one's id wins,
    // and null comes back when none matches.
    String projectId = null;
    List<ProjectType> projects = queryProjects(authInfo);
    for(ProjectType project : projects)
    {
      if (project.getName().equals(projectName))
      {
        projectId = project.getId();
      }
    }
    return projectId;
  }

  @Override
  protected DataSourceType getDatasourceFromPublishDatasourceResponse(VizportalRestApiResponseInfo<TsResponse> response)
  {
    // A null or invalid response gives null instead of throwing, so callers must check the
    // returned datasource for null.
    return (response == null || response.isInvalid()) ? null : response.getUnmarshalledResponse().getDatasource();
  }

  @Override
  protected WorkbookType getWorkbookFromPublishWorkbookResponse(VizportalRestApiResponseInfo<TsResponse> response)
  {
    // Same rule as for datasources: a null or invalid response yields a null workbook rather than
    // an exception.
    return (response == null || response.isInvalid()) ? null : response.getUnmarshalledResponse().getWorkbook();
  }

  @Override
  protected String initiateFileUpdate(VizportalAuthInfo authInfo, final String uploadUrl)
      throws HttpClientErrorException, HttpServerErrorException, IllegalArgumentException
  {
    // Passes the handler a check that the unmarshalled reply carries a file-upload element, then
    // reads the upload session id from that element; client errors, server errors and bad
    // arguments propagate to the caller.
    return getRequestHandler()
      .initiateFileUpload(uploadUrl, authInfo, o -> o.getFileUpload() != null)
      .getFileUpload().getUploadSessionId();
  }

  @Override
  protected String getApiVersion()
  {
    return API_VERSION;
  }

  @Override
  protected Logger getLogger() 
  {
    return m_logger;
  }
  
  public void reencryptExtracts(VizportalAuthInfo authInfo) throws VizportalApiException
  {
    // POSTs with no body to sites/{siteLuid}/reencrypt-extracts under the versioned API path;
    // exceptions from the handler are not caught here and reach the caller.
    VizportalRestApiResponseInfo<TsResponse> responseInfo = vizportalRestApiHttpRequestHandler.sendHttpRequest(
            HttpVerb.POST,
            UriBuilder.fromPath(authInfo.getInternalServerHost())
              .path("api").path(API_VERSION).path("sites/{siteLuid}/reencrypt-extracts").build(authInfo.getSiteLuid()).toString(),
            authInfo.getWorkgroupSessionId()
    );
    
    // Only 200 counts as success; any other returned status becomes a VizportalApiException.
    if (responseInfo.getResponseStatus() != Response.Status.OK.getStatusCode())
    {
      throw new VizportalApiException(
          new ServerStatusInfo(
              new TableauErrorCode(1987975928),
              TableauErrorSource.NeedsClassification, TableauStatusCode.UNKNOWN), 
          "failed to reencrypt-extracts");
    }
  }
  
  public DatabaseType queryDatabase(
      VizportalAuthInfo authInfo, 
      String databaseLuid)
  {
    // Null covers three cases: sending threw, the response is invalid, or nothing was
    // unmarshalled. Callers that need to tell these apart use queryDatabaseResponseStatus.
    VizportalRestApiResponseInfo<TsResponse> responseInfo = queryDatabaseRequest(authInfo, databaseLuid);
    
    if (responseInfo == null || responseInfo.isInvalid()) return null;
    
    TsResponse response = responseInfo.getUnmarshalledResponse();
    if (response == null) return null;
    
    return response.getDatabase();
  }
  
  public int queryDatabaseResponseStatus(VizportalAuthInfo authInfo, String databaseLuid)
  {
    // Sends the GET again rather than reusing an earlier result, so each call is its own round
    // trip; -1 means sending threw before any status existed.
    VizportalRestApiResponseInfo<TsResponse> responseInfo = queryDatabaseRequest(authInfo, databaseLuid);
    if (responseInfo == null)
      return -1;
    return responseInfo.getResponseStatus();
  }
  
  private VizportalRestApiResponseInfo<TsResponse> queryDatabaseRequest(
      VizportalAuthInfo authInfo,
      String databaseLuid)
  {
    // UriBuilder.build fills template names in order of appearance, so siteLuid fills {siteId} and
    // databaseLuid fills {databaseLuid}, giving host/api/3.5/sites/<site>/databases/<database>.
    String url = getApiUriBuilder(authInfo.getInternalServerHost())
        .path("sites/{siteId}/databases/{databaseLuid}")
        .build(authInfo.getSiteLuid(), databaseLuid).toString();
    
    VizportalRestApiResponseInfo<TsResponse> responseInfo;
    try
    {
      // Send the request and get a response from Tableau Server.
      responseInfo = getRequestHandler().sendHttpRequestGetFullResponse(
          HttpVerb.GET,
          url,
          authInfo.getWorkgroupSessionId());
    }
    catch(HttpClientErrorException | HttpServerErrorException | IllegalArgumentException e)
    {
      // Client errors, server errors and bad arguments all become null, which the public callers
      // turn into null or -1 instead of an exception.
      return null;
    }
    
    return responseInfo;
  }
  
  /**
   * The four wrappers below differ only in the grantee kind (user or group) and content kind
   * (table or database) they pass to the shared query.
   */
  public Map<String, String> queryTablePermissionsForUser(
      VizportalAuthInfo authInfo, 
      String tableLuid,
      String userLuid)
  {
    return queryContentPermissions(authInfo, "user", userLuid, "table", tableLuid);
  }
  
  public Map<String, String> queryTablePermissionsForGroup(
      VizportalAuthInfo authInfo, 
      String tableLuid,
      String groupLuid)
  {
    return queryContentPermissions(authInfo, "group", groupLuid, "table", tableLuid);
  }
  
  public Map<String, String> queryDatabasePermissionsForUser(
      VizportalAuthInfo authInfo, 
      String databaseLuid,
      String userLuid)
  {
    return queryContentPermissions(authInfo, "user", userLuid, "database", databaseLuid);
  }
  
  public Map<String, String> queryDatabasePermissionsForGroup(
      VizportalAuthInfo authInfo, 
      String databaseLuid,
      String groupLuid)
  {
    return queryContentPermissions(authInfo, "group", groupLuid, "database", databaseLuid);
  }
  
  private Map<String, String> queryContentPermissions(
      VizportalAuthInfo authInfo, 
      String targetType,
      String targetLuid,
      String contentType,
      String contentLuid)
  {
    List<GranteeCapabilitiesType> result = new ArrayList<GranteeCapabilitiesType>();
    
    // Fetches the content's full permission list in one GET; narrowing it to the requested user or
    // group happens on the client in the loop below.
    VizportalRestApiResponseInfo<TsResponse> responseInfo = queryContentPermissionsRequest(authInfo, contentType, contentLuid);
    
    if (responseInfo == null || responseInfo.isInvalid()) return null;
    
    TsResponse response = responseInfo.getUnmarshalledResponse();
    if (response == null) return null;
    
    PermissionsType permissionList = response.getPermissions();
    // The grantee entries are copied into the local list, which the loop then filters.
    result.addAll(permissionList.getGranteeCapabilities());
    
    Map<String, String> permissionsMap = new HashMap<String, String>();
    // A grantee is kept when targetLuid is null, or when targetType is user and its user id equals
    // targetLuid, or targetType is group and its group id equals it. For targetType user and
    // targetLuid u1, a grantee holding only group g1 fails the user clause, and the group clause
    // is true because targetType is not group, so it is skipped.
    for (GranteeCapabilitiesType grantee : result)
    {
      // Skip grantees that are not the requested user or group
      if (targetLuid != null 
          && (!targetType.equals("user") || grantee.getUser() == null || !grantee.getUser().getId().equals(targetLuid)) 
            && (!targetType.equals("group") || grantee.getGroup() == null || !grantee.getGroup().getId().equals(targetLuid)))
        continue;
      
      GranteeCapabilitiesType.Capabilities capabilities = grantee.getCapabilities();
      List<CapabilityType> capabilityList = capabilities.getCapability();

      for (CapabilityType capability : capabilityList)
      {
        // Capability names are the map keys, so when two kept grantees carry the same capability
        // the later one's mode replaces the earlier; this comes into play when targetLuid is null
        // and every grantee is merged.
        permissionsMap.put(capability.getName(), capability.getMode());
      }
    }
    // An empty map means the request succeeded but no kept grantee had a capability; null means
    // sending or parsing failed.
    return permissionsMap;
  }

  public int queryContentPermissionsResponseStatus(VizportalAuthInfo authInfo, String contentType, String contentLuid)
  {
    // Sends the permissions GET again and returns its status, or -1 when sending threw.
    VizportalRestApiResponseInfo<TsResponse> responseInfo = queryContentPermissionsRequest(authInfo, contentType, contentLuid);
    if (responseInfo == null)
      return -1;
    return responseInfo.getResponseStatus();
  }

  private VizportalRestApiResponseInfo<TsResponse> queryContentPermissionsRequest(
      VizportalAuthInfo authInfo,
      String contentType,
      String contentLuid)
  {
    // Any contentType other than database maps to tables; database gives
    // sites/{siteId}/databases/{contentLuid}/permissions, with siteLuid and contentLuid filling
    // the placeholders in order.
    String path = String.format("sites/{siteId}/%1s/{contentLuid}/permissions",
        contentType.equals("database") ? "databases" : "tables"
    );
    String url = getApiUriBuilder(authInfo.getInternalServerHost(), API_VERSION)
        .path(path)
        .build(authInfo.getSiteLuid(), contentLuid).toString();
    
    VizportalRestApiResponseInfo<TsResponse> responseInfo;
    try
    {
      // Send the request and get a response from Tableau Server.
      responseInfo = getRequestHandler().sendHttpRequestGetFullResponse(
          HttpVerb.GET,
          url,
          authInfo.getWorkgroupSessionId());
    }
    catch(HttpClientErrorException | HttpServerErrorException | IllegalArgumentException e)
    {
      return null;
    }
    
    return responseInfo;
  }
  
  public boolean updateDatabase(
      VizportalAuthInfo authInfo,
      String databaseLuid,
      ContentPermissions newContentPermissions)
  {
    String url = getApiUriBuilder(authInfo.getInternalServerHost(), API_VERSION)
        .path("sites/{siteId}/databases/{databaseLuid}")
        .build(authInfo.getSiteLuid(), databaseLuid)
        .toString();
    // The payload holds only a database element with its contentPermissions value; the database id
    // travels in the URL.
    TsRequest payload = objectFactory.createTsRequest();
    
    DatabaseType database = objectFactory.createDatabaseType();
    // The enum constant's name is sent as the contentPermissions string, so renaming a constant
    // changes what reaches the server.
    database.setContentPermissions(newContentPermissions.name());
    payload.setDatabase(database);
    
    HttpVerb verb = HttpVerb.PUT;

    VizportalRestApiResponseInfo<TsResponse> responseInfo;
    try
    {
      // Failures of the PUT are logged and reported as false here rather than as null.
      responseInfo = getRequestHandler().sendHttpRequest(
          verb,
          url,
          authInfo.getWorkgroupSessionId(),
          payload);
    }
    catch(HttpClientErrorException | HttpServerErrorException | IllegalArgumentException e)
    {
      m_logger.error("There was an exception when trying to make the http request to lock/unlock database: {}",
          e.toString());
      return false;
    }
    
    // Only 200 means success; any other returned status is logged and yields false.
    if(responseInfo.getResponseStatus() == Response.Status.OK.getStatusCode())
    {
      m_logger.info("Successfully updated database");
      return true;
    }

    m_logger.error("Failed to update database");
    return false;
  }
  
  public boolean modifyContentPermissions(
      VizportalAuthInfo authInfo,
      boolean isAdd,
      String targetType,
      String targetLuid,
      String contentType,
      String contentLuid,
      String capabilityName,
      String capabilityMode)
    throws VizportalApiException
  {
    VizportalRestApiResponseInfo<TsResponse> responseInfo = modifyContentPermissionsRequest(
        authInfo, 
        isAdd, 
        targetType, 
        targetLuid, 
        contentType, 
        contentLuid, 
        capabilityName, 
        capabilityMode);
    
    // Null means sending threw, and that is reported as false.
    if (responseInfo == null) return false;
    
    // Success depends on the operation: an add (PUT) must return 200 and a delete (DELETE) must
    // return 204. For example, a delete answered with 200 still counts as a failure.
    if ((isAdd && responseInfo.getResponseStatus() == Response.Status.OK.getStatusCode())
        || (!isAdd && responseInfo.getResponseStatus() == Response.Status.NO_CONTENT.getStatusCode()))
    {
      m_logger.info("Successfully {} permission", isAdd ? "added" : "deleted");
      return true;
    }

    m_logger.error("Failed to {} permission", isAdd ? "add" : "delete");
    return false;
  }
  
  public int modifyContentPermissionsResponseStatus(
      VizportalAuthInfo authInfo,
      boolean isAdd,
      String targetType,
      String targetLuid,
      String contentType,
      String contentLuid,
      String capabilityName,
      String capabilityMode)
    throws VizportalApiException
  {
    // Performs the same add or delete again on its own, so calling both this and
    // modifyContentPermissions sends the change twice.
    VizportalRestApiResponseInfo<TsResponse> responseInfo = modifyContentPermissionsRequest(
        authInfo, 
        isAdd, 
        targetType, 
        targetLuid, 
        contentType, 
        contentLuid, 
        capabilityName, 
        capabilityMode);
    
    if (responseInfo == null)
      return -1;

    return responseInfo.getResponseStatus();
  }

  private VizportalRestApiResponseInfo<TsResponse> modifyContentPermissionsRequest(
      VizportalAuthInfo authInfo,
      boolean isAdd,
      String targetType,
      String targetLuid,
      String contentType,
      String contentLuid,
      String capabilityName,
      String capabilityMode)
    throws VizportalApiException
  {
    // Same mapping as in the query path: database gives databases and any other content type gives
    // tables.
    String path = String.format("sites/{siteId}/%1s/{contentLuid}/permissions",
      contentType.equals("database") ? "databases" : "tables"
    );
    String url = "";
    TsRequest payload = null;
    
    // An add PUTs a payload to the permissions collection. A delete instead puts grantee,
    // capability name and mode into the URL and sends no body.
    if (isAdd)
    {
      url = getApiUriBuilder(authInfo.getInternalServerHost(), API_VERSION)
          .path(path)
          .build(authInfo.getSiteLuid(), contentLuid).toString();
      // The payload builder accepts only database or table content and user or group targets, and
      // throws RuntimeException for anything else before a request is sent.
      payload = createPayloadForAddContentPermission(contentType, contentLuid,
          targetType, targetLuid, capabilityName, capabilityMode);
    }
    else
    {
      // Any targetType other than user gives groups. A group delete on a table thus becomes
      // .../tables/{contentLuid}/permissions/groups/{targetId}/{capabilityName}/{capabilityMode},
      // filled in order with siteLuid, contentLuid, targetLuid, capabilityName and capabilityMode.
      path += String.format("/%1s/{targetId}/{capabilityName}/{capabilityMode}",
          targetType.equals("user") ? "users" : "groups"
      );
      url = getApiUriBuilder(authInfo.getInternalServerHost(), API_VERSION)
          .path(path)
          .build(authInfo.getSiteLuid(), contentLuid, targetLuid, capabilityName, capabilityMode).toString();
    }
    
    // The payload stays null for deletes, matching the bodiless DELETE.
    HttpVerb verb = isAdd ? HttpVerb.PUT : HttpVerb.DELETE;
  
    try
    {
      // Send the request and get a response from Tableau Server.
      VizportalRestApiResponseInfo<TsResponse> responseInfo = getRequestHandler()
          .sendHttpRequestGetFullResponse(verb, url, authInfo.getWorkgroupSessionId(), payload);
      return responseInfo;
    }
    catch(HttpClientErrorException | HttpServerErrorException | IllegalArgumentException e)
    {
      // Logged and turned into null, which the public callers map to false or -1.
      m_logger.error("There was an exception when trying to make the http request to add permissions: {}",
          e.toString());
      return null;
    }
  }

  public boolean addDatabasePermissionsTemplateForTables(
      VizportalAuthInfo authInfo,
      String databaseLuid,
      String targetType,
      String targetId,
      String capabilityName,
      String capabilityMode)
    throws VizportalApiException
  {
    // Targets the database's default permissions for tables rather than the database's own
    // permissions; the payload carries one grantee with one capability.
    String url = getApiUriBuilder(authInfo.getInternalServerHost(), API_VERSION)
        .path("sites/{siteLuid}/databases/{databaseLuid}/default-permissions/tables")
        .build(authInfo.getSiteLuid(), databaseLuid).toString();
    TsRequest payload = createPayloadForAddDatabasePermissionsTemplateForTables(targetType,
        targetId,
        capabilityName,
        capabilityMode);

    VizportalRestApiResponseInfo<TsResponse> responseInfo;
    try
    {
      // Send the request and get a response from Tableau Server.
      responseInfo = getRequestHandler().sendHttpRequest(
          HttpVerb.PUT,
          url,
          authInfo.getWorkgroupSessionId(),
          payload);
    }
    catch(HttpClientErrorException | HttpServerErrorException | IllegalArgumentException e)
    {
      m_logger.error("There was an exception when trying to make the http request to add table template permissions: {}",
          e.toString());
      return false;
    }
    
    // Only 200 means the template was added; any other status is logged and yields false.
    if(responseInfo.getResponseStatus() == Response.Status.OK.getStatusCode())
    {
      m_logger.info("Successfully added table permission template");
      return true;
    }

    m_logger.error("Failed to add table permission template");
    return false;
  }

  private TsRequest createPayloadUpdateDatabase(
      String databaseLuid,
      ContentPermissions newContentPermissions)
  {
    TsRequest requestPayload = objectFactory.createTsRequest();
    objectFactory.createPermissionsType();
    DatabaseType database = objectFactory.createDatabaseType();
    database.setId(databaseLuid);
    database.setContentPermissions(newContentPermissions.name());
    requestPayload.setDatabase(database);
    return requestPayload;
  }
  
  private TsRequest createPayloadForAddDatabasePermissionsTemplateForTables(
      String targetType,
      String targetId,
      String capabilityName,
      String capabilityMode)
  {
    TsRequest requestPayload = objectFactory.createTsRequest();
    PermissionsType permissions = objectFactory.createPermissionsType();

    GranteeCapabilitiesType granteeCapabilities = objectFactory.createGranteeCapabilitiesType();
    // Exactly one of user or group is set on the grantee; any other target type throws
    // RuntimeException, so no request goes out.
    switch (targetType)
    {
      case "user":
      {
        UserType user = objectFactory.createUserType();
        user.setId(targetId);
        granteeCapabilities.setUser(user);
      }
      break;
      case "group":
      {
        GroupType group = objectFactory.createGroupType();
        group.setId(targetId);
        granteeCapabilities.setGroup(group);
      }
      break;
      default:
      {
        throw new RuntimeException("Handling for " + targetType + " not implemented");
      }
    }

    CapabilityType capability = objectFactory.createCapabilityType();
    capability.setName(capabilityName);
    capability.setMode(capabilityMode);

    GranteeCapabilitiesType.Capabilities granteeCapability = objectFactory
      .createGranteeCapabilitiesTypeCapabilities();
    // The payload always holds one grantee with one capability, so granting several capabilities
    // takes one call for each.
    granteeCapability.getCapability().add(capability);

    granteeCapabilities.setCapabilities(granteeCapability);
    permissions.getGranteeCapabilities().add(granteeCapabilities);
    requestPayload.setPermissions(permissions);
    return requestPayload;
  }

  private TsRequest createPayloadForAddContentPermission(
      String contentType,
      String contentId,
      String targetType,
      String targetId,
      String capabilityName,
      String capabilityMode)
  {
    TsRequest requestPayload = objectFactory.createTsRequest();
    PermissionsType permissions = objectFactory.createPermissionsType();
    // The content is named only by id inside the permissions element; the same id also appears in
    // the request URL.
    switch (contentType)
    {
      case "database":
      {
        DatabaseType database = objectFactory.createDatabaseType();
        database.setId(contentId);
        permissions.setDatabase(database);
      }
      break;
      case "table":
      {
        TableType table = objectFactory.createTableType();
        table.setId(contentId);
        permissions.setTable(table);
      }
      break;
      default:
      {
        throw new RuntimeException("Handling for " + contentType + " not implemented");
      }
    }

    GranteeCapabilitiesType granteeCapabilities = objectFactory.createGranteeCapabilitiesType();
    // Same user-or-group rule as for the template payload: one of the two is set and other values
    // throw RuntimeException.
    switch (targetType)
    {
      case "user":
      {
        UserType user = objectFactory.createUserType();
        user.setId(targetId);
        granteeCapabilities.setUser(user);
      }
      break;
      case "group":
      {
        GroupType group = objectFactory.createGroupType();
        group.setId(targetId);
        granteeCapabilities.setGroup(group);
      }
      break;
      default:
      {
        throw new RuntimeException("Handling for " + targetType + " not implemented");
      }
    }

    CapabilityType capability = objectFactory.createCapabilityType();
    capability.setName(capabilityName);
    capability.setMode(capabilityMode);

    GranteeCapabilitiesType.Capabilities granteeCapability = objectFactory
      .createGranteeCapabilitiesTypeCapabilities();
    // One capability per request, holding the given name and mode strings unchanged.
    granteeCapability.getCapability().add(capability);

    granteeCapabilities.setCapabilities(granteeCapability);
    permissions.getGranteeCapabilities().add(granteeCapabilities);
    requestPayload.setPermissions(permissions);
    return requestPayload;
  }

  public InputStream downloadFlow(VizportalAuthInfo authInfo, String flowLuid)
  {
    // Returns the handler's stream for sites/{siteLuid}/flows/{flowLuid}/content directly; no
    // status check is made here.
    return vizportalRestApiHttpRequestHandler.downloadFromHttpRequest(UriBuilder.fromPath(authInfo.getInternalServerHost())
        .path("api")
        .path(API_VERSION)
        .path("sites/{siteLuid}/flows/{flowLuid}/content")
        .build(authInfo.getSiteLuid(), flowLuid).toString(),
      authInfo.getWorkgroupSessionId());
  }

  private QueryProjectsResponse<ProjectType> convertTsResponseToQueryProjectResponse(
      TsResponse tsResponse, VizportalAuthInfo authInfo) throws VizportalQueryException
  {
    // The total-available count returned with each page comes from pagination, so without it the
    // query aborts with VizportalQueryException naming the host and a resource-bundle message key.
    if (tsResponse.getPagination() == null)
    {
      ServerStatusInfo serverStatusInfo = new ServerStatusInfo(
          new TableauErrorCode(-840125383), TableauErrorSource.Content, TableauStatusCode.NOT_FOUND);
      m_logger.error("There is no pagination attribute in the response, abort further actions ({})", serverStatusInfo);
      throw new VizportalQueryException(
          serverStatusInfo,
          new I18nString("loomTableauServerResourceBundle", "queryTypeProjects"),
          authInfo.getInternalServerHost());
    }

    // Pairs this page's project list with the server's totalAvailable count.
    return new QueryProjectsResponse<>(
      tsResponse.getProjects().getProject(), tsResponse.getPagination().getTotalAvailable());
  }

  @Override
  protected TsRequest createPayloadToPublishDatasource(String datasourceName, String projectId, String description,
      Boolean useBridge) {
    // Delegates with no credentials and embed false, so no connection credentials element is
    // added.
    return createPayloadToPublishDatasource(datasourceName, projectId, description, null, null, false, useBridge);
  }

  @Override
  protected TsRequest createPayloadToPublishDatasource(String datasourceName, String projectId, String description,
      String connectionUsername, String connectionPassword, boolean connectionEmbed, Boolean useBridge) {
    ProjectType project = objectFactory.createProjectType();
    project.setId(projectId);

    DataSourceType datasource = objectFactory.createDataSourceType();
    datasource.setName(datasourceName);
    datasource.setProject(project);
    datasource.setDescription(description);

    // Credentials are attached only when both username and password are non-null; a username
    // without a password is ignored, and so is the embed flag.
    if (connectionUsername != null && connectionPassword != null)
    {
      ConnectionCredentialsType connectionCredentials = objectFactory.createConnectionCredentialsType();
      connectionCredentials.setName(connectionUsername);
      connectionCredentials.setPassword(connectionPassword);
      connectionCredentials.setEmbed(connectionEmbed);
      datasource.setConnectionCredentials(connectionCredentials);
    }
    // useBridge is unboxed here, so null throws NullPointerException. True flags the datasource to
    // use the remote query agent, while false leaves the flag unset instead of sending false.
    if (useBridge) {
      datasource.setUseRemoteQueryAgent(true);
    }

    TsRequest requestPayload = objectFactory.createTsRequest();
    requestPayload.setDatasource(datasource);

    return requestPayload;
  }

  @Override
  protected TsRequest createPayloadToPublishWorkbook(String workbookName, String projectId) {
    // Delegates with no credentials, so the workbook payload carries only name and project id.
    return createPayloadToPublishWorkbook(workbookName, projectId, null, null, false);
  }

  @Override
  protected TsRequest createPayloadToPublishWorkbook(String workbookName, String projectId, String connectionUsername,
      String connectionPassword, boolean connectionEmbed) {
    ProjectType project = objectFactory.createProjectType();
    project.setId(projectId);

    WorkbookType workbookType = objectFactory.createWorkbookType();
    workbookType.setName(workbookName);
    workbookType.setProject(project);

    // Same rule as for datasources: credentials are added only when both username and password are
    // non-null.
    if (connectionUsername != null && connectionPassword != null)
    {
      ConnectionCredentialsType connectionCredentialsType = objectFactory.createConnectionCredentialsType();
      connectionCredentialsType.setName(connectionUsername);
      connectionCredentialsType.setPassword(connectionPassword);
      connectionCredentialsType.setEmbed(connectionEmbed);
      workbookType.setConnectionCredentials(connectionCredentialsType);
    }

    TsRequest requestPayload = objectFactory.createTsRequest();
    requestPayload.setWorkbook(workbookType);

    return requestPayload;
  }

  static
  {
    try {
      // One context covers both root classes. A JAXBException becomes a RuntimeException, which
      // the JVM wraps in ExceptionInInitializerError, so class initialization fails and the class
      // cannot be used.
      jaxbContext = JAXBContext.newInstance(TsRequest.class, TsResponse.class);
    } catch (JAXBException e) {
      throw new RuntimeException("Failed to initialized JAXBContext");
    }
  }

  public static UriBuilder getApiUriBuilder(String serverHost)
  {
    // Joins host, /api/ and the version as plain text rather than path segments, so host srv
    // yields srv/api/3.5, to which callers add resource paths.
    return UriBuilder.fromPath(new StringBuilder().append(serverHost).append("/api/").append(API_VERSION).toString());
  }

  public SiteType createSiteWithExtractEncryptionOption(VizportalAuthInfo authInfo, String siteName, String contentUrl,
      Boolean enableFlow, final Boolean enableExtractEncryption) throws VizportalApiException {
    // POSTs to the sites collection, so the new site's id comes from the server's reply.
    String url = getApiUriBuilder(authInfo.getInternalServerHost()).path("sites").build().toString();
    TsRequest requestPayload = objectFactory.createTsRequest();
    SiteType siteType = new SiteType();
    siteType.setName(siteName);
    siteType.setContentUrl(contentUrl);
    siteType.setFlowsEnabled(enableFlow);
    // enableExtractEncryption is unboxed, so null throws NullPointerException; true sends enabled
    // and false sends disabled. enableFlow is passed on as given.
    if (enableExtractEncryption) {
      siteType.setExtractEncryptionMode(EXTRACT_ENCRYPTION_MODE_ENABLED);
    } else {
      siteType.setExtractEncryptionMode(EXTRACT_ENCRYPTION_MODE_DISABLED);
    }
    requestPayload.setSite(siteType);

    m_logger.info("Sending request to create a site with extract encryption option.");
    VizportalRestApiResponseInfo<TsResponse> responseInfo = getRequestHandler().sendHttpRequest(HttpVerb.POST, url, authInfo.getWorkgroupSessionId(), requestPayload);
    // An invalid response raises VizportalApiException carrying the raw response XML; exceptions
    // from the handler are not caught and reach the caller.
    if (responseInfo.isInvalid()) {
      final ServerStatusInfo
        serverStatusInfo =
        new ServerStatusInfo(new TableauErrorCode(-316403306), TableauErrorSource.NeedsClassification, TableauStatusCode.UNKNOWN);
      m_logger.error("Fails to create a site with extract encryption option ({})", serverStatusInfo);
      throw new VizportalApiException(
          serverStatusInfo,
          "Fails to create a site with extract encryption option with the response: " + responseInfo.getRawResponseXml());
    }
    // The reply's site element is returned as parsed.
    return responseInfo.getUnmarshalledResponse().getSite();
  }

  private VizportalRestApiResponseInfo<TsResponse> addDataQualityWarningRequest(
          VizportalAuthInfo authInfo,
          String contentLuid,
          DataQualityContentType contentType,
          DataQualityIndicatorType warningType,
          String message,
          boolean isActive)
  {
    // Guava preconditions: a null argument throws NullPointerException and a null or empty
    // contentLuid throws IllegalArgumentException, all before any request is built.
    checkNotNull(authInfo);
    checkArgument(!Strings.isNullOrEmpty(contentLuid));
    checkNotNull(contentType);
    checkNotNull(warningType);
    checkNotNull(message);

    ObjectFactory factory = new ObjectFactory();
    TsRequest payload = factory.createTsRequest();

    DataQualityWarningType warning = factory.createDataQualityWarningType();
    // The warning type's string form becomes the type field; the content type is lowercased into
    // the URL path.
    warning.setType(warningType.toString());
    warning.setMessage(message);
    warning.setIsActive(isActive);
    payload.setDataQualityWarning(warning);

    VizportalRestApiResponseInfo<TsResponse> responseInfo;

    // POSTs to
    // /sites/{siteLuid}/dataQualityWarnings/contentType/{contentType}/contentLuid/{contentLuid},
    // with placeholders filled in order; client errors, server errors and bad arguments become
    // null.
    try
    {
      // Send the request and get a response from Tableau Server.
      responseInfo = vizportalRestApiHttpRequestHandler.sendHttpRequestGetFullResponse(
              HttpVerb.POST,
              UriBuilder.fromPath(authInfo.getInternalServerHost())
                      .path("api")
                      .path(API_VERSION)
                      .path("/sites/{siteLuid}/dataQualityWarnings/contentType/{contentType}/contentLuid/{contentLuid}")
                      .build(authInfo.getSiteLuid(), contentType.toString().toLowerCase(), contentLuid)
                      .toString(),
              authInfo.getWorkgroupSessionId(),
              payload);
      return responseInfo;
    }
    catch(HttpClientErrorException | HttpServerErrorException | IllegalArgumentException e)
    {
      return null;
    }
  }

  public String addDataQualityWarning(
          VizportalAuthInfo authInfo,
          String contentLuid,
          DataQualityContentType contentType,
          DataQualityIndicatorType warningType,
          String message,
          boolean isActive) throws VizportalApiException, NullPointerException, IllegalArgumentException
  {
    VizportalRestApiResponseInfo<TsResponse> responseInfo = addDataQualityWarningRequest(
            authInfo,
            contentLuid,
            contentType,
            warningType,
            message,
            isActive);

    // Unlike the status twin, a null or invalid response is an error here and raises
    // VizportalApiException with the warning details logged.
    if(responseInfo == null || responseInfo.isInvalid())
    {
      final ServerStatusInfo serverStatusInfo = new ServerStatusInfo(new TableauErrorCode(2010770492), TableauErrorSource.NeedsClassification, TableauStatusCode.UNKNOWN);
      m_logger.error("Failed to add the data quality warning. Warning type: {}. Message: {}. IsActive: {}.\n\nResponse: {}.\n({})", warningType, message, isActive, responseInfo,
              serverStatusInfo);
      throw new VizportalApiException(serverStatusInfo,
              "The response was invalid");
    }

    // Returns the new warning's id, read from the reply's field.
    return responseInfo.getUnmarshalledResponse().getDataQualityWarning().id;
  }

  public int addDataQualityWarningResponseStatus(
          VizportalAuthInfo authInfo,
          String contentLuid,
          DataQualityContentType contentType,
          DataQualityIndicatorType warningType,
          String message,
          boolean isActive)
  {
    // Performs the POST again independently, so calling this and addDataQualityWarning creates two
    // warnings; -1 means sending threw.
    VizportalRestApiResponseInfo<TsResponse> responseInfo = addDataQualityWarningRequest(
            authInfo,
            contentLuid,
            contentType,
            warningType,
            message,
            isActive);
    if (responseInfo == null)
      return -1;
    return responseInfo.getResponseStatus();
  }

  public String updateDataQualityIndicator(VizportalAuthInfo authInfo,
                                           String dataQualityWarningLuid,
                                           DataQualityIndicatorType warningType,
                                           String message,
                                           boolean isActive) throws VizportalApiException, NullPointerException, IllegalArgumentException {
    // Same precondition checks as for adding a warning, with the warning LUID instead of content
    // type and LUID.
    checkNotNull(authInfo);
    checkArgument(!Strings.isNullOrEmpty(dataQualityWarningLuid));
    checkNotNull(warningType);
    checkNotNull(message);

    ObjectFactory factory = new ObjectFactory();
    TsRequest payload = factory.createTsRequest();

    DataQualityWarningType warning = factory.createDataQualityWarningType();
    warning.setType(warningType.toString());
    warning.setMessage(message);
    warning.setIsActive(isActive);
    payload.setDataQualityWarning(warning);

    // PUTs type, message and active flag to the warning's own URL, so all three are sent on every
    // update; exceptions from the handler reach the caller.
    VizportalRestApiResponseInfo<TsResponse> responseInfo = vizportalRestApiHttpRequestHandler.sendHttpRequest(
            HttpVerb.PUT,
            UriBuilder.fromPath(authInfo.getInternalServerHost())
                    .path("api")
                    .path(API_VERSION)
                    .path("/sites/{siteLuid}/dataQualityWarnings/{dataQualityWarningLuid}")
                    .build(authInfo.getSiteLuid(), dataQualityWarningLuid)
                    .toString(),
            authInfo.getWorkgroupSessionId(),
            payload);

    // An invalid response raises VizportalApiException; otherwise the id echoed back in the reply
    // is returned.
    if(responseInfo.isInvalid())
    {
      final ServerStatusInfo serverStatusInfo = new ServerStatusInfo(new TableauErrorCode(-62526802), TableauErrorSource.NeedsClassification, TableauStatusCode.UNKNOWN);
      m_logger.error("Failed to add the data quality warning. Warning type: {}. Message: {}. IsActive: {}.\n\nResponse: {}.\n({})", warningType, message, isActive, responseInfo,
              serverStatusInfo);
      throw new VizportalApiException(serverStatusInfo,
              "The response was invalid");
    }

    return responseInfo.getUnmarshalledResponse().getDataQualityWarning().id;
  }

  public boolean deleteDataQualityWarning(VizportalAuthInfo authInfo,
                                          String dataQualityWarningLuid)
    throws VizportalApiException, NullPointerException, IllegalArgumentException
  {
    checkNotNull(authInfo);
    checkArgument(!Strings.isNullOrEmpty(dataQualityWarningLuid));

    // DELETEs one warning by its LUID; exceptions from the handler are not caught here.
    VizportalRestApiResponseInfo<TsResponse> responseInfo =
      vizportalRestApiHttpRequestHandler.sendHttpRequest(
        HttpVerb.DELETE,
        UriBuilder.fromPath(authInfo.getInternalServerHost())
          .path("api")
          .path(API_VERSION)
          .path("/sites/{siteLuid}/dataQualityWarnings/{dataQualityWarningLuid}")
          .build(authInfo.getSiteLuid(), dataQualityWarningLuid)
          .toString(),
        authInfo.getWorkgroupSessionId());

    // Failure is logged and reported as false instead of thrown.
    if(!responseInfo.isValid())
    {
      m_logger.error("Failed to delete data quality warning with LUID '{}'\n\nResponse: {}", dataQualityWarningLuid, responseInfo);
      return false;
    }

    return true;
  }

  public boolean deleteDataQualityWarnings(VizportalAuthInfo authInfo,
                                           DataQualityContentType contentType,
                                           String contentLuid)
    throws NullPointerException, IllegalArgumentException
  {
    checkNotNull(authInfo);
    checkNotNull(contentType);
    checkArgument(!Strings.isNullOrEmpty(contentLuid));

    // DELETEs every warning on one content item; the content type's string form is placed in the
    // path as is.
    VizportalRestApiResponseInfo<TsResponse> responseInfo =
      vizportalRestApiHttpRequestHandler.sendHttpRequest(
        HttpVerb.DELETE,
        UriBuilder.fromPath(authInfo.getInternalServerHost())
          .path("api")
          .path(API_VERSION)
          .path("/sites/{siteLuid}/dataQualityWarnings/contentType/{contentType}/contentLuid/{contentLuid}")
          .build(authInfo.getSiteLuid(), contentType.toString(), contentLuid)
          .toString(),
        authInfo.getWorkgroupSessionId());

    if(!responseInfo.isValid())
    {
      m_logger.error("Failed to delete data quality warning on contentType '{}' and content LUID '{}'.\n\nResponse: {}", contentType, contentLuid, responseInfo);
      return false;
    }

    return true;
  }

  public DataQualityWarningType getDataQualityWarning(VizportalAuthInfo authInfo,
                                                      String dataQualityWarningLuid) throws NullPointerException, IllegalArgumentException {
    checkNotNull(authInfo);
    checkArgument(!Strings.isNullOrEmpty(dataQualityWarningLuid));

    // GETs one warning by its LUID.
    VizportalRestApiResponseInfo<TsResponse> responseInfo = vizportalRestApiHttpRequestHandler.sendHttpRequest(
            HttpVerb.GET,
            UriBuilder.fromPath(authInfo.getInternalServerHost())
                    .path("api")
                    .path(API_VERSION)
                    .path("/sites/{siteLuid}/dataQualityWarnings/{dataQualityWarningLuid}")
                    .build(authInfo.getSiteLuid(), dataQualityWarningLuid).toString(),
            authInfo.getWorkgroupSessionId());

    // An invalid response is logged and yields null, so callers must null-check.
    if(responseInfo.isInvalid())
    {
      m_logger.error("Failed to get data quality warning with LUID '{}'.\n\nResponse: {}", dataQualityWarningLuid, responseInfo);
      return null;
    }

    return responseInfo.getUnmarshalledResponse().getDataQualityWarning();
  }

  public List<DataQualityWarningType> getDataQualityWarnings(VizportalAuthInfo authInfo,
                                                             DataQualityContentType contentType,
                                                             String contentLuid) throws NullPointerException, IllegalArgumentException
  {
    checkNotNull(authInfo);
    checkNotNull(contentType);
    checkArgument(!Strings.isNullOrEmpty(contentLuid));

    // GETs every warning on one content item, with the content type's string form placed in the
    // path as is.
    VizportalRestApiResponseInfo<TsResponse> responseInfo =
      vizportalRestApiHttpRequestHandler.sendHttpRequest(
        HttpVerb.GET,
        UriBuilder.fromPath(authInfo.getInternalServerHost())
          .path("api")
          .path(API_VERSION)
          .path("/sites/{siteLuid}/dataQualityWarnings/contentType/{contentType}/contentLuid/{contentLuid}")
          .build(authInfo.getSiteLuid(), contentType.toString(), contentLuid)
          .toString(),
        authInfo.getWorkgroupSessionId());

    // Null on an invalid response; a valid reply gives the list inside the reply's warning-list
    // element.
    if(responseInfo.isInvalid())
    {
      m_logger.error("Failed to get data quality warning on contentType '{}' and content LUID '{}'.\n\nResponse: {}", contentType, contentLuid, responseInfo);
      return null;
    }

    return responseInfo.getUnmarshalledResponse().getDataQualityWarningList().getDataQualityWarning();
  }

  public boolean deleteDatabase(VizportalAuthInfo authInfo, String databaseLuid)
  {
    checkNotNull(authInfo);
    checkArgument(!Strings.isNullOrEmpty(databaseLuid));

    // Uses the two-argument builder with getApiVersion(), which returns 3.5 here, and leaves the
    // DELETE and its outcome to the base class's deleteContentByUrl.
    final String url = getApiUriBuilder(authInfo.getInternalServerHost(), getApiVersion())
      .path("/sites/{siteLuid}/databases/{databaseLuid}")
      .build(authInfo.getSiteLuid(), databaseLuid)
      .toString();

    return deleteContentByUrl(authInfo, url);
  }

  public VizportalRestApiResponseInfo deleteDatabaseGetResponse(VizportalAuthInfo authInfo, String databaseLuid)
  {
    checkNotNull(authInfo);
    checkArgument(!Strings.isNullOrEmpty(databaseLuid));

    final String url = getApiUriBuilder(authInfo.getInternalServerHost(), getApiVersion())
        .path("/sites/{siteLuid}/databases/{databaseLuid}")
        .build(authInfo.getSiteLuid(), databaseLuid)
        .toString();

    // Same URL as deleteDatabase, but returns the base class's full response so callers can
    // inspect the status themselves.
    return deleteContentByUrlGetResponse(authInfo, url);
  }

  public boolean deleteTable(VizportalAuthInfo authInfo, String tableLuid)
  {
    checkNotNull(authInfo);
    checkArgument(!Strings.isNullOrEmpty(tableLuid));

    // Same pattern as deleteDatabase, on the tables path.
    final String url = getApiUriBuilder(authInfo.getInternalServerHost(), getApiVersion())
      .path("/sites/{siteLuid}/tables/{tableLuid}")
      .build(authInfo.getSiteLuid(), tableLuid)
      .toString();

    return deleteContentByUrl(authInfo, url);
  }

  public boolean setContentCertification(
    VizportalAuthInfo authInfo,
    CertifiableContentType contentType,
    String contentLuid,
    boolean isCertified,
    String certificationNote)
    throws NullPointerException, IllegalArgumentException
  {
    checkNotNull(authInfo);
    checkNotNull(contentType);
    checkArgument(!Strings.isNullOrEmpty(contentLuid));
    ObjectFactory factory = new ObjectFactory();
    TsRequest payload = factory.createTsRequest();

    // Only the element matching contentType gets the note and flag; the content id travels in the
    // URL, not the payload, and any other constant leaves the payload empty.
    switch(contentType)
    {
      case DATABASES:
        DatabaseType database = factory.createDatabaseType();
        database.setCertificationNote(certificationNote);
        database.setIsCertified(isCertified);
        payload.setDatabase(database);
        break;
      case TABLES:
        TableType table = factory.createTableType();
        table.setCertificationNote(certificationNote);
        table.setIsCertified(isCertified);
        payload.setTable(table);
        break;
      case DATASOURCES:
        DataSourceType datasource = factory.createDataSourceType();
        datasource.setCertificationNote(certificationNote);
        datasource.setIsCertified(isCertified);
        payload.setDatasource(datasource);
        break;
      default:
        break;
    }

    // The constant's lowercased string form is the plural path segment, so a constant whose string
    // form is TABLES gives /sites/{siteLuid}/tables/{contentLuid}.
    VizportalRestApiResponseInfo<TsResponse> responseInfo =
      vizportalRestApiHttpRequestHandler.sendHttpRequest(
        HttpVerb.PUT,
        UriBuilder.fromPath(authInfo.getInternalServerHost())
          .path("api")
          .path(API_VERSION)
          .path("/sites/{siteLuid}/{pluralContentType}/{contentLuid}")
          .build(authInfo.getSiteLuid(), contentType.toString().toLowerCase(), contentLuid)
          .toString(),
        authInfo.getWorkgroupSessionId(),
        payload);

    // Failure is logged and reported as false; exceptions from the handler are not caught here.
    if(!responseInfo.isValid())
    {
      m_logger.error("Failed to update the certifcation on '{}' with LUID '{}'.\n\nResponse: {}", contentType, contentLuid, responseInfo);
      return false;
    }

    return true;
  }

    public boolean updateSite(VizportalAuthInfo authInfo, String settingName, boolean settingValue) {
        TsRequest requestPayload = objectFactory.createTsRequest();
        SiteType siteType = new SiteType();
        // Only derivedPermissionsEnabled is supported; any other name throws RuntimeException
        // before a request is sent, and the payload's site carries just that one setting.
        switch (settingName) {
            case "derivedPermissionsEnabled":
                siteType.setDerivedPermissionsEnabled(settingValue);
                break;
            default:
                throw new RuntimeException("Handling for " + settingName + " not implemented");
        }

        requestPayload.setSite(siteType);

        m_logger.info("Sending request to update site setting.");
        // PUTs the partial site to /sites/{siteLuid}; the site id comes from the auth info, not
        // the payload.
        VizportalRestApiResponseInfo<TsResponse> responseInfo =
                vizportalRestApiHttpRequestHandler.sendHttpRequest(
                        HttpVerb.PUT,
                        UriBuilder.fromPath(authInfo.getInternalServerHost())
                                .path("api")
                                .path(API_VERSION)
                                .path("/sites/{siteLuid}")
                                .build(authInfo.getSiteLuid())
                                .toString(),
                        authInfo.getWorkgroupSessionId(),
                        requestPayload);

        // An invalid response is logged and yields false rather than an exception.
        if (responseInfo.isInvalid()) {
            m_logger.error("Failed to update site setting '{}'\n\nResponse: {}", settingName, responseInfo);
            return false;
        }

        return true;

    }
}
