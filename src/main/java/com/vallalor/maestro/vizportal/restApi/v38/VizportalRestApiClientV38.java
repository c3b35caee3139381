package com.vallalor.maestro.vizportal.restApi.v38;

import com.google.common.base.Preconditions;
import com.google.common.base.Strings;
import com.vallalor.loom.common.I18nString;
import com.vallalor.maestro.vizportal.VizportalAuthInfo;
import com.vallalor.maestro.vizportal.exceptions.VizportalApiException;
import com.vallalor.maestro.vizportal.exceptions.VizportalQueryException;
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
import java.util.List;

import javax.ws.rs.core.UriBuilder;
import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.web.client.HttpClientErrorException;
import org.springframework.web.client.HttpServerErrorException;

/**
 * Version 3.8 client. It binds the generic base client to the JAXB types of this package, so every
 * request and response here is a TsRequest or TsResponse.
 */
public class VizportalRestApiClientV38 extends VizportalRestApiClient<ProjectType, DataSourceType, WorkbookType, TsRequest, TsResponse>
{
   private final static Logger m_logger = LoggerFactory.getLogger(VizportalRestApiClientV38.class);
   private static final String API_VERSION = "3.8";
   private final ObjectFactory objectFactory = new ObjectFactory();
   // Take extra care to prevent problems while initializing.
   // Errors during static intialization cause problems resolving runtime dependencies.
   private static JAXBContext jaxbContext;
   /**
    * A static initializer cannot throw a checked exception, so a JAXBException is rethrown
    * unchecked. That makes loading this class fail rather than leaving jaxbContext null.
    */
   static
   {
      try
      {
         // One context holds both the request and response roots. The same handler marshals
         // outgoing payloads and unmarshals replies with it, so it is built once and shared by all
         // instances.
         jaxbContext = JAXBContext.newInstance(TsRequest.class, TsResponse.class);
      }
      catch (JAXBException e)
      {
         // JAXBExceptions rarely indicate a problem with the format of the XML message itself.
         // These errors could indicate that a resource (such as a schema or XML catalog file) was not found or was invalid.
         throw new RuntimeException("Failed to initialized JAXBContext");
      }
   }

   public VizportalRestApiClientV38()
   {
      // The default constructor uses the shared static context, so it depends on the static block
      // above having succeeded.
      super(new VizportalRestApiHttpRequestHandler<>(TsRequest.class, TsResponse.class, jaxbContext));
   }

   /**
    * Lets the caller supply the request handler instead of building one from the shared context.
    */
   public VizportalRestApiClientV38(VizportalRestApiHttpRequestHandler<TsRequest, TsResponse> requestHandler)
   {
      super(requestHandler);
   }

   @Override
   protected QueryProjectsResponse<ProjectType> getResponseForSinglePageProject(VizportalAuthInfo authInfo,
                                                                                int pageNumber)
         throws IOException, VizportalQueryException
   {
      // Fetches one page of projects. A reply without pagination is rejected in the conversion
      // step rather than returned.
      VizportalRestApiResponseInfo<TsResponse> responseInfo
            = sendRequestForSinglePageProject(authInfo, pageNumber);
      return convertTsResponseToQueryProjectResponse(responseInfo.getUnmarshalledResponse(), authInfo);
   }

   /**
    * Scans every project with no early exit. If names repeat, the last match wins. Returns null
    * when no name is equal by String.equals, which is exact and case-sensitive.
    */
   @Override public String getProjectId(VizportalAuthInfo authInfo, String projectName)
      throws VizportalQueryException
   {
      String projectId = null;

      List<ProjectType> projects = queryProjects(authInfo);
      for (ProjectType project: projects)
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
      // A null or invalid publish response yields null instead of an exception, so callers must
      // handle null.
      return response == null || response.isInvalid()? null : response.getUnmarshalledResponse().getDatasource();
   }

   @Override
   protected WorkbookType getWorkbookFromPublishWorkbookResponse(VizportalRestApiResponseInfo<TsResponse> response)
   {
      return response == null || response.isInvalid()? null : response.getUnmarshalledResponse().getWorkbook();
   }

   @Override
   protected String initiateFileUpdate(VizportalAuthInfo authInfo, String uploadUrl)
      throws HttpClientErrorException, HttpServerErrorException, IllegalArgumentException
   {
      // The predicate marks a reply as usable only if it has a fileUpload element. The session id
      // is then read straight from the returned value.
      return getRequestHandler().initiateFileUpload(uploadUrl, authInfo, (TsResponse o) -> o.getFileUpload() != null).
              getFileUpload().getUploadSessionId();
   }

   @Override
   protected TsRequest createPayloadToPublishDatasource(String datasourceName, String projectId, String description, Boolean useBridge)
   {
      // Passes null credentials, so no credentials element is added and the false embed flag has
      // no effect.
      return createPayloadToPublishDatasource(datasourceName, projectId, description, null, null, false, useBridge);
   }

   @Override
   protected TsRequest createPayloadToPublishDatasource(String datasourceName,
                                                        String projectId,
                                                        String description,
                                                        String connectionUsername,
                                                        String connectionPassword,
                                                        boolean connectionEmbed, Boolean useBridge)
   {
      ProjectType project = objectFactory.createProjectType();
      project.setId(projectId);

      DataSourceType datasource = objectFactory.createDataSourceType();
      datasource.setName(datasourceName);
      datasource.setProject(project);
      datasource.setDescription(description);

      // Credentials are attached only when both name and password are non-null. If only one is
      // given, both are dropped and connectionEmbed is ignored.
      if (connectionUsername != null && connectionPassword != null)
      {
         ConnectionCredentialsType connectionCredentials = objectFactory.createConnectionCredentialsType();
         connectionCredentials.setName(connectionUsername);
         connectionCredentials.setPassword(connectionPassword);
         connectionCredentials.setEmbed(connectionEmbed);
         datasource.setConnectionCredentials(connectionCredentials);
      }
      // useBridge is unboxed here, so it must not be null. When it is false the attribute stays
      // unset rather than being sent as false.
      if (useBridge)
         datasource.setUseRemoteQueryAgent(true);

      TsRequest requestPayload = objectFactory.createTsRequest();
      requestPayload.setDatasource(datasource);

      return requestPayload;
   }

   @Override
   protected TsRequest createPayloadToPublishWorkbook(String workbookName, String projectId)
   {
      // Same as the datasource overload: null credentials mean no credentials element is sent.
      return createPayloadToPublishWorkbook(workbookName, projectId, null, null, false);
   }

   @Override
   protected TsRequest createPayloadToPublishWorkbook(String workbookName, String projectId, String connectionUsername, String connectionPassword, boolean connectionEmbed)
   {
      ProjectType project = objectFactory.createProjectType();
      project.setId(projectId);

      WorkbookType workbookType = objectFactory.createWorkbookType();
      workbookType.setName(workbookName);
      workbookType.setProject(project);

      // Same rule as for datasources: credentials need both name and password, or none are sent.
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

   private QueryProjectsResponse<ProjectType> convertTsResponseToQueryProjectResponse(TsResponse tsResponse,
                                                                                      VizportalAuthInfo authInfo)
         throws VizportalQueryException
   {
      // Without pagination the total count is unknown, so the page is refused with a NOT_FOUND
      // status instead of being returned without a total.
      if (tsResponse.getPagination() == null)
      {
         ServerStatusInfo serverStatusInfo =
               new ServerStatusInfo(
                     new TableauErrorCode(1434721598),
                     TableauErrorSource.Content,
                     TableauStatusCode.NOT_FOUND);

         m_logger.error("There is no pagination attribute in the response, abort further actions ({})", serverStatusInfo);

         throw new VizportalQueryException(
               serverStatusInfo,
               new I18nString("loomTableauServerResourceBundle",
                              "queryTypeProjects"),
               authInfo.getInternalServerHost()
         );
      }

      // Pairs this page's projects with the server's total count of available projects.
      return new QueryProjectsResponse<>(tsResponse.getProjects().getProject(), tsResponse.getPagination().getTotalAvailable());
   }


   /**
    * Add a data quality warning to the content with the LUID {@param contentLuid} on server {@param authInfo}
    *
    * @param authInfo    authentication information
    * @param contentLuid LUID of the content on which a warning is to be added
    * @param contentType content type
    * @param warningType warning type as text
    * @param message     message as text
    * @param isActive    is the a user perception of the warning active
    * @param isSevere    the user perceiver warning severity
    * @return The ID of the added warning
    * @throws VizportalApiException    if the response was invalid
    * @throws NullPointerException     if any of the function's argument is null
    * @throws IllegalArgumentException if given string argument is empty
    */
   public String addDataQualityWarning(VizportalAuthInfo authInfo,
                                       String contentLuid,
                                       DataQualityContentType contentType,
                                       DataQualityIndicatorType warningType,
                                       String message,
                                       boolean isActive,
                                       boolean isSevere)
         throws VizportalApiException, NullPointerException, IllegalArgumentException
   {
      VizportalRestApiResponseInfo<TsResponse> responseInfo;

      // Only contentLuid is checked for emptiness. An empty message passes, and the fields inside
      // authInfo are not checked.
      Preconditions.checkNotNull(authInfo);
      Preconditions.checkArgument(!Strings.isNullOrEmpty(contentLuid));
      Preconditions.checkNotNull(contentType);
      Preconditions.checkNotNull(warningType);
      Preconditions.checkNotNull(message);

      ObjectFactory factory = new ObjectFactory();
      TsRequest payload = factory.createTsRequest();
      DataQualityWarningType warning = factory.createDataQualityWarningType();
      // The enum's toString() value is what goes into the request, so renaming an enum constant
      // changes what is sent.
      warning.setType(warningType.toString());
      warning.setMessage(message);
      warning.setIsActive(isActive);
      warning.setIsSevere(isSevere);
      payload.setDataQualityWarning(warning);

      // Builds
      // <host>/api/3.8/sites/{siteLuid}/dataQualityWarnings/contentType/{type}/contentLuid/{luid}.
      // Template values are substituted in order: site, lower-cased content type, content LUID.
      // For example, a type whose toString() is "Datasource" goes out as "datasource".
      responseInfo = vizportalRestApiHttpRequestHandler.sendHttpRequest(
            HttpVerb.POST,
            UriBuilder.fromPath(authInfo.getInternalServerHost())
                  .path("api")
                  .path(API_VERSION)
                  .path("/sites/{siteLuid}/dataQualityWarnings/contentType/{contentType}/contentLuid/{contentLuid}")
                  .build(authInfo.getSiteLuid(), contentType.toString().toLowerCase(), contentLuid).toString(),
            authInfo.getWorkgroupSessionId(), payload);

      // An invalid reply throws. Each method uses its own error code so the failing call can be
      // told apart in logs.
      if (responseInfo.isInvalid())
      {
         ServerStatusInfo serverStatusInfo =
               new ServerStatusInfo(
                     new TableauErrorCode(1332397103),
                     TableauErrorSource.NeedsClassification,
                     TableauStatusCode.UNKNOWN);

         m_logger.error(
               "Failed to add the data quality warning. Warning type: {}. Message: {}. IsActive: {}.\n\nResponse: {}.\n({})",
               warningType, message, isActive, responseInfo, serverStatusInfo);

         throw new VizportalApiException(serverStatusInfo, "The response was invalid");
      }

      // Returns only the id of the warning echoed back by the server.
      return responseInfo.getUnmarshalledResponse().getDataQualityWarning().id;

   }

   /**
    * Update the data quality warning {@param dataQualityWarningLuid} on server {@param authInfo}
    *
    * @param authInfo               authentication information
    * @param dataQualityWarningLuid LUID of the data quality warning to be updated
    * @param warningType            warning type as text
    * @param message                message as text
    * @param isActive               is the a user perception of the warning active
    * @param isSevere               the user perceiver warning severity
    * @return The ID of the updated data quality warning
    * @throws VizportalApiException    if the response was invalid
    * @throws NullPointerException     if any of the function's argument is null
    * @throws IllegalArgumentException if given string argument is empty
    */
   public String updateDataQualityIndicator(VizportalAuthInfo authInfo,
                                            String dataQualityWarningLuid,
                                            DataQualityIndicatorType warningType,
                                            String message,
                                            boolean isActive,
                                            boolean isSevere)
         throws VizportalApiException, NullPointerException, IllegalArgumentException
   {
      VizportalRestApiResponseInfo<TsResponse> responseInfo;

      Preconditions.checkNotNull(authInfo);
      // Same argument rules as for adding: only the warning LUID is checked for emptiness, and the
      // message may be empty.
      Preconditions.checkArgument(!Strings.isNullOrEmpty(dataQualityWarningLuid));
      Preconditions.checkNotNull(warningType);
      Preconditions.checkNotNull(message);

      ObjectFactory factory = new ObjectFactory();
      TsRequest payload = factory.createTsRequest();
      DataQualityWarningType warning = factory.createDataQualityWarningType();
      warning.setType(warningType.toString());
      warning.setMessage(message);
      warning.setIsActive(isActive);
      warning.setIsSevere(isSevere);
      payload.setDataQualityWarning(warning);

      // The PUT addresses the warning by its own LUID, so no content type or content LUID is
      // needed.
      responseInfo = vizportalRestApiHttpRequestHandler.sendHttpRequest(
            HttpVerb.PUT,
            UriBuilder.fromPath(authInfo.getInternalServerHost())
                  .path("api")
                  .path(API_VERSION)
                  .path("/sites/{siteLuid}/dataQualityWarnings/{dataQualityWarningLuid}")
                  .build(authInfo.getSiteLuid(), dataQualityWarningLuid).toString(),
            authInfo.getWorkgroupSessionId(), payload);

      if (responseInfo.isInvalid())
      {
         // Distinct error code from the add path. Only the update failure carries this one.
         ServerStatusInfo serverStatusInfo =
               new ServerStatusInfo(
                     new TableauErrorCode(-1894919005),
                     TableauErrorSource.NeedsClassification,
                     TableauStatusCode.UNKNOWN);

         m_logger.error(
               "Failed to add the data quality warning. Warning type: {}. Message: {}. IsActive: {}.\n\nResponse: {}.\n({})",
               warningType, message, isActive, responseInfo, serverStatusInfo);

         throw new VizportalApiException(serverStatusInfo, "The response was invalid");
      }

      return responseInfo.getUnmarshalledResponse().getDataQualityWarning().id;

   }

   /**
    * Delete the data quality warning {@param dataQualityWarningLuid} on server {@param authInfo)}
    *
    * @param authInfo               authentication information
    * @param dataQualityWarningLuid LUID of the data quality warning to be delete
    * @return true if deletion succedeed, false otherwise.
    */
   public boolean deleteDataQualityWarning(VizportalAuthInfo authInfo,
                                           String dataQualityWarningLuid)
         throws NullPointerException, IllegalArgumentException
   {
      VizportalRestApiResponseInfo<TsResponse> responseInfo;

      // Validation throws, but a failed request does not. Unlike add and update, delete reports
      // failure through its return value.
      Preconditions.checkNotNull(authInfo);
      Preconditions.checkArgument(!Strings.isNullOrEmpty(dataQualityWarningLuid));

      // DELETE sends no payload, so the body-less sendHttpRequest overload is used.
      responseInfo = vizportalRestApiHttpRequestHandler.sendHttpRequest(
            HttpVerb.DELETE,
            UriBuilder.fromPath(authInfo.getInternalServerHost())
                  .path("api")
                  .path(API_VERSION)
                  .path("/sites/{siteLuid}/dataQualityWarnings/{dataQualityWarningLuid}")
                  .build(authInfo.getSiteLuid(), dataQualityWarningLuid).toString(),
            authInfo.getWorkgroupSessionId());

      // An invalid reply is logged and reported as false rather than thrown.
      if (responseInfo.isInvalid())
      {
         m_logger.error("Failed to get data quality warning with LUID '{}'.\n\nResponse: {}",
                        dataQualityWarningLuid,
                        responseInfo);

         return false;
      }

      return true;
   }

   /**
    * @param authInfo       authentication information
    * @param dataQualityWarningLuid LUID of the data quality warning
    * @return A DataQualityWarningType object representing the warning, null if the response was invalid
    * @throws NullPointerException     if any of the function's argument is null
    * @throws IllegalArgumentException if given string argument is empty
    */
   public DataQualityWarningType getDataQualityWarning(VizportalAuthInfo authInfo,
                                                       String dataQualityWarningLuid)
         throws NullPointerException, IllegalArgumentException
   {
      VizportalRestApiResponseInfo<TsResponse> responseInfo;

      // Same argument rules as delete. A failed request yields null, not an exception.
      Preconditions.checkNotNull(authInfo);
      Preconditions.checkArgument(!Strings.isNullOrEmpty(dataQualityWarningLuid));

      responseInfo = vizportalRestApiHttpRequestHandler.sendHttpRequest(
            HttpVerb.GET,
            UriBuilder.fromPath(authInfo.getInternalServerHost())
                  .path("api")
                  .path(API_VERSION)
                  .path("/sites/{siteLuid}/dataQualityWarnings/{dataQualityWarningLuid}")
                  .build(authInfo.getSiteLuid(), dataQualityWarningLuid).toString(),
            authInfo.getWorkgroupSessionId());

      // Callers must treat null as "request failed", separate from any exception raised by the
      // argument checks.
      if (responseInfo.isInvalid())
      {
         m_logger.error("Failed to get data quality warning with LUID '{}'.\n\nResponse: {}",
                        dataQualityWarningLuid,
                        responseInfo);

         return null;
      }

      return responseInfo.getUnmarshalledResponse().getDataQualityWarning();
   }

   /**
    * @param authInfo       authentication information
    * @param contentType    type of the content associated to the warnings
    * @param contentLuid LUID of the associated content
    * @return The list of data quality warnings on the content, null if the response was invalid
    * @throws NullPointerException     if any of the function's argument is null
    * @throws IllegalArgumentException if given string argument is empty
    */
   public List<DataQualityWarningType> getDataQualityWarnings(VizportalAuthInfo authInfo,
                                                              DataQualityContentType contentType,
                                                              String contentLuid)
         throws NullPointerException, IllegalArgumentException
   {
      VizportalRestApiResponseInfo<TsResponse> responseInfo;

      Preconditions.checkNotNull(authInfo);
      Preconditions.checkNotNull(contentType);
      // Checked after contentType, so a null contentType is reported before an empty LUID.
      Preconditions.checkArgument(!Strings.isNullOrEmpty(contentLuid));

      responseInfo = vizportalRestApiHttpRequestHandler.sendHttpRequest(
            HttpVerb.GET,
            UriBuilder.fromPath(authInfo.getInternalServerHost())
                  .path("api")
                  .path(API_VERSION)
                  .path("/sites/{siteLuid}/dataQualityWarnings/contentType/{contentType}/contentLuid/{contentLuid}")
                  .build(authInfo.getSiteLuid(), contentType.toString(), contentLuid).toString(),
            authInfo.getWorkgroupSessionId());

      // An invalid reply returns null. A valid reply with no warnings is a different case from
      // this null.
      if (responseInfo.isInvalid())
      {
         m_logger.error("Failed to get data quality warning on contentType '{}' and content LUID '{}'.\n\nResponse: {}",
                        contentType,
                        contentLuid,
                        responseInfo);

         return null;
      }

      return responseInfo.getUnmarshalledResponse().getDataQualityWarningList().getDataQualityWarning();
   }
}
