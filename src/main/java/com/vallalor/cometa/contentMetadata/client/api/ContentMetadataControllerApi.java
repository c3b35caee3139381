package com.vallalor.cometa.contentMetadata.client.api;

import com.fasterxml.jackson.core.type.TypeReference;
import com.google.api.client.http.GenericUrl;
import com.google.api.client.http.HttpContent;
import com.google.api.client.http.HttpResponse;
import com.vallalor.cometa.contentMetadata.client.ApiClient;
import com.vallalor.cometa.contentMetadata.client.model.IContentDraft;

import java.io.IOException;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.ws.rs.core.UriBuilder;

/**
 * Client for the workbook draft endpoints under "/api/3.9/sites/{siteLuid}/workbookdrafts". Each
 * operation comes in four forms: a typed or raw HttpResponse result, combined with either named
 * optional parameters or a free map of extra query parameters.
 */
public class ContentMetadataControllerApi {
  /**
   * This field is read on every call, so replacing it through setApiClient affects only requests
   * started afterwards. It supplies the base path, the JSON mapper and the request factory.
   */
  private ApiClient apiClient;

  public ContentMetadataControllerApi() {
    this(new ApiClient());
  }

  /**
   * The given client is stored as-is, not copied. A null client fails only on the first request,
   * with a NullPointerException.
   */
  public ContentMetadataControllerApi(ApiClient apiClient) {
    this.apiClient = apiClient;
  }

  public ApiClient getApiClient() {
    return apiClient;
  }

  public void setApiClient(ApiClient apiClient) {
    this.apiClient = apiClient;
  }

  /**
   * API used to create a new draft of an existing content.
   * 
   * @param parentContentLuid The LUID of the existing content.
   * @param siteLuid The LUID of the site.
   * @param parentContentRevisionId The revision ID of the existing content.
   * @return IContentDraft
   * @throws IOException if an error occurs while attempting to invoke the API
   */
  public IContentDraft createDraftForExistingWorkbookUsingPUT(String parentContentLuid, String siteLuid, String parentContentRevisionId) throws IOException {
    HttpResponse httpResponse = createDraftForExistingWorkbookUsingPUTForHttpResponse(parentContentLuid, siteLuid, parentContentRevisionId);
    TypeReference<IContentDraft> typeRef = new TypeReference<IContentDraft>() {};
    // The body is read as JSON into IContentDraft with the client's mapper. A body that doesn't
    // fit that type makes readValue throw, and Jackson's parse errors are IOExceptions.
    return apiClient.getObjectMapper().readValue(httpResponse.getContent(), typeRef);
  }

  /**
   * API used to create a new draft of an existing content.
   * 
   * @param parentContentLuid The LUID of the existing content.
   * @param siteLuid The LUID of the site.
   * @param additionalProperties additionalProperties to add as query parameters to the request 
   * @return IContentDraft
   * @throws IOException if an error occurs while attempting to invoke the API
   */
  public IContentDraft createDraftForExistingWorkbookUsingPUT(String parentContentLuid, String siteLuid, Map<String, Object> additionalProperties) throws IOException {
    // This overload has no named revision argument. A "parentContentRevisionId" entry in
    // additionalProperties sends the same query parameter as the other overload.
    HttpResponse httpResponse = createDraftForExistingWorkbookUsingPUTForHttpResponse(parentContentLuid, siteLuid, additionalProperties);
    TypeReference<IContentDraft> typeRef = new TypeReference<IContentDraft>() {};
    return apiClient.getObjectMapper().readValue(httpResponse.getContent(), typeRef);
  }

  /**
   * API used to create a new draft of an existing content.
   * 
   * @param parentContentLuid The LUID of the existing content.
   * @param siteLuid The LUID of the site.
   * @param parentContentRevisionId The revision ID of the existing content.
   * @return HttpResponse
   * @throws IOException if an error occurs while attempting to invoke the API
   */
  public HttpResponse createDraftForExistingWorkbookUsingPUTForHttpResponse(String parentContentLuid, String siteLuid, String parentContentRevisionId) throws IOException {
    // Required path values are checked before any URL is built, and a missing one fails with
    // IllegalArgumentException rather than IOException. Only null is rejected, so an empty
    // siteLuid still passes and yields "/sites//workbookdrafts/...".
    if (parentContentLuid == null)
      throw new IllegalArgumentException("Missing the required parameter 'parentContentLuid' when calling createDraftForExistingWorkbookUsingPUT");
    if (siteLuid == null)
      throw new IllegalArgumentException("Missing the required parameter 'siteLuid' when calling createDraftForExistingWorkbookUsingPUT");
    // create path and map variables
    Map<String, Object> uriVariables = new HashMap<String, Object>();
    uriVariables.put("parentContentLuid", parentContentLuid);
    uriVariables.put("siteLuid", siteLuid);
    // The placeholder names in this template must match the keys put into uriVariables exactly,
    // because buildFromMap throws IllegalArgumentException for any placeholder left without a
    // value. The base path is prepended by plain concatenation, so a base path ending in "/"
    // yields "//api".
    UriBuilder UriBuilder = javax.ws.rs.core.UriBuilder.fromUri( apiClient.getBasePath() + "/api/3.9/sites/{siteLuid}/workbookdrafts/{parentContentLuid}");
    // The revision ID is optional; when it is null no parentContentRevisionId parameter is added
    // at all.
    if (parentContentRevisionId != null) {
      Object value = parentContentRevisionId;
      if (value instanceof Collection)
        UriBuilder = UriBuilder.queryParam("parentContentRevisionId", ((Collection<?>)value).toArray());
      else if (value instanceof Object[]) 
        UriBuilder = UriBuilder.queryParam("parentContentRevisionId", (Object[])value);
      else 
        UriBuilder = UriBuilder.queryParam("parentContentRevisionId", value);
    }
    // Example: siteLuid "s1", parentContentLuid "w1" and revision "r2" build basePath +
    // "/api/3.9/sites/s1/workbookdrafts/w1?parentContentRevisionId=r2". Path values are
    // percent-encoded as they are substituted.
    String url = UriBuilder.buildFromMap(uriVariables).toString();
    GenericUrl genericUrl = new GenericUrl(url);
    // This PUT is sent with a JSON content wrapper holding no data, whereas the GET and DELETE
    // calls pass null content.
    HttpContent httpContent = apiClient.new JacksonJsonHttpContent(null); 
    // With the HTTP client's default settings, execute throws HttpResponseException (an
    // IOException) for a non-success status unless the request factory's initializer turns that
    // off. In that default case only successful responses come back. The caller owns the returned
    // response and its content stream.
    return 
      apiClient.getHttpRequestFactory()
      	.buildRequest("PUT", genericUrl, httpContent)
      	.execute();
  }

  /**
   * API used to create a new draft of an existing content.
   * 
   * @param parentContentLuid The LUID of the existing content.
   * @param siteLuid The LUID of the site.
   * @param additionalProperties additionalProperties to add as query parameters to the request 
   * @return HttpResponse
   * @throws IOException if an error occurs while attempting to invoke the API
   */
  public HttpResponse createDraftForExistingWorkbookUsingPUTForHttpResponse(String parentContentLuid, String siteLuid, Map<String, Object> additionalProperties) throws IOException {
    if (parentContentLuid == null)
      throw new IllegalArgumentException("Missing the required parameter 'parentContentLuid' when calling createDraftForExistingWorkbookUsingPUT");
    if (siteLuid == null)
      throw new IllegalArgumentException("Missing the required parameter 'siteLuid' when calling createDraftForExistingWorkbookUsingPUT");
    // create path and map variables
    Map<String, Object> uriVariables = new HashMap<String, Object>();
    uriVariables.put("parentContentLuid", parentContentLuid);
    uriVariables.put("siteLuid", siteLuid);
    UriBuilder UriBuilder = javax.ws.rs.core.UriBuilder.fromUri( apiClient.getBasePath() + "/api/3.9/sites/{siteLuid}/workbookdrafts/{parentContentLuid}");
    // Copying into a new map leaves the caller's map unchanged and turns a null map into no query
    // parameters. Entries come out in HashMap order, so the query string order need not match the
    // order the caller used.
    Map<String, Object> params = additionalProperties == null ? new HashMap<String, Object>() : new HashMap<String, Object>(additionalProperties);
    for(Map.Entry<String, Object> entry : params.entrySet()) {
    	String key = entry.getKey();
    	Object value = entry.getValue();
	    // Entries with a null key or value are dropped rather than sent as empty or as "null". A
	    // Collection or Object[] value becomes one repeated parameter per element, e.g. {"tag":
	    // ["a", "b"]} gives "?tag=a&tag=b". Any other value is sent once, through its string form.
	    if (key == null || value == null) 
	    	continue;
	    else if (value instanceof Collection)
	      UriBuilder = UriBuilder.queryParam(key, ((Collection<?>)value).toArray());
	    else if (value instanceof Object[]) 
	      UriBuilder = UriBuilder.queryParam(key, (Object[])value);
	    else 
	      UriBuilder = UriBuilder.queryParam(key, value);
	}
    // UriBuilder also reads "{...}" inside query values as template names. A value such as "x{y}"
    // therefore needs a "y" entry in uriVariables, and without one buildFromMap throws
    // IllegalArgumentException.
    String url = UriBuilder.buildFromMap(uriVariables).toString();
    GenericUrl genericUrl = new GenericUrl(url);
    HttpContent httpContent = apiClient.new JacksonJsonHttpContent(null); 
    return 
      apiClient.getHttpRequestFactory()
    	.buildRequest("PUT", genericUrl, httpContent)
    	.execute();
  }

  /**
   * API used to delete a draft using the parent’s workbook LUID.
   * 
   * @param parentContentLuid The LUID of the existing content.
   * @param siteLuid The LUID of the site.
   * @return void
   * @throws IOException if an error occurs while attempting to invoke the API
   */
  public void deleteDraftByParentWorkbookUsingDELETE(String parentContentLuid, String siteLuid) throws IOException {
    // The response itself is not returned; failures surface only as exceptions thrown by execute.
    deleteDraftByParentWorkbookUsingDELETEForHttpResponse(parentContentLuid, siteLuid);
  }

  /**
   * API used to delete a draft using the parent’s workbook LUID.
   * 
   * @param parentContentLuid The LUID of the existing content.
   * @param siteLuid The LUID of the site.
   * @param additionalProperties additionalProperties to add as query parameters to the request 
   * @return void
   * @throws IOException if an error occurs while attempting to invoke the API
   */
  public void deleteDraftByParentWorkbookUsingDELETE(String parentContentLuid, String siteLuid, Map<String, Object> additionalProperties) throws IOException {
    deleteDraftByParentWorkbookUsingDELETEForHttpResponse(parentContentLuid, siteLuid, additionalProperties);
  }

  /**
   * API used to delete a draft using the parent’s workbook LUID.
   * 
   * @param parentContentLuid The LUID of the existing content.
   * @param siteLuid The LUID of the site.
   * @return HttpResponse
   * @throws IOException if an error occurs while attempting to invoke the API
   */
  public HttpResponse deleteDraftByParentWorkbookUsingDELETEForHttpResponse(String parentContentLuid, String siteLuid) throws IOException {
    if (parentContentLuid == null)
      throw new IllegalArgumentException("Missing the required parameter 'parentContentLuid' when calling deleteDraftByParentWorkbookUsingDELETE");
    if (siteLuid == null)
      throw new IllegalArgumentException("Missing the required parameter 'siteLuid' when calling deleteDraftByParentWorkbookUsingDELETE");
    // create path and map variables
    Map<String, Object> uriVariables = new HashMap<String, Object>();
    uriVariables.put("parentContentLuid", parentContentLuid);
    uriVariables.put("siteLuid", siteLuid);
    // The parent content LUID picks the draft here under a separate deleteByParentWorkbook
    // segment. This keeps it apart from the draft-LUID path used by deleteUsingDELETE.
    UriBuilder UriBuilder = javax.ws.rs.core.UriBuilder.fromUri( apiClient.getBasePath() + "/api/3.9/sites/{siteLuid}/workbookdrafts/deleteByParentWorkbook/{parentContentLuid}");
    String url = UriBuilder.buildFromMap(uriVariables).toString();
    GenericUrl genericUrl = new GenericUrl(url);
    HttpContent httpContent = null; 
    return 
      apiClient.getHttpRequestFactory()
      	.buildRequest("DELETE", genericUrl, httpContent)
      	.execute();
  }

  /**
   * API used to delete a draft using the parent’s workbook LUID.
   * 
   * @param parentContentLuid The LUID of the existing content.
   * @param siteLuid The LUID of the site.
   * @param additionalProperties additionalProperties to add as query parameters to the request 
   * @return HttpResponse
   * @throws IOException if an error occurs while attempting to invoke the API
   */
  public HttpResponse deleteDraftByParentWorkbookUsingDELETEForHttpResponse(String parentContentLuid, String siteLuid, Map<String, Object> additionalProperties) throws IOException {
    if (parentContentLuid == null)
      throw new IllegalArgumentException("Missing the required parameter 'parentContentLuid' when calling deleteDraftByParentWorkbookUsingDELETE");
    if (siteLuid == null)
      throw new IllegalArgumentException("Missing the required parameter 'siteLuid' when calling deleteDraftByParentWorkbookUsingDELETE");
    // create path and map variables
    Map<String, Object> uriVariables = new HashMap<String, Object>();
    uriVariables.put("parentContentLuid", parentContentLuid);
    uriVariables.put("siteLuid", siteLuid);
    UriBuilder UriBuilder = javax.ws.rs.core.UriBuilder.fromUri( apiClient.getBasePath() + "/api/3.9/sites/{siteLuid}/workbookdrafts/deleteByParentWorkbook/{parentContentLuid}");
    // Same null handling and copying as the other map overloads. DELETE sends no body, so any
    // extra input goes only into the query string.
    Map<String, Object> params = additionalProperties == null ? new HashMap<String, Object>() : new HashMap<String, Object>(additionalProperties);
    for(Map.Entry<String, Object> entry : params.entrySet()) {
    	String key = entry.getKey();
    	Object value = entry.getValue();
	    if (key == null || value == null) 
	    	continue;
	    else if (value instanceof Collection)
	      UriBuilder = UriBuilder.queryParam(key, ((Collection<?>)value).toArray());
	    else if (value instanceof Object[]) 
	      UriBuilder = UriBuilder.queryParam(key, (Object[])value);
	    else 
	      UriBuilder = UriBuilder.queryParam(key, value);
	}
    String url = UriBuilder.buildFromMap(uriVariables).toString();
    GenericUrl genericUrl = new GenericUrl(url);
    HttpContent httpContent = null; 
    return 
      apiClient.getHttpRequestFactory()
    	.buildRequest("DELETE", genericUrl, httpContent)
    	.execute();
  }

  /**
   * API used to delete a draft using its LUID.
   * 
   * @param draftLuid The LUID of the draft.
   * @param siteLuid The LUID of the site.
   * @return void
   * @throws IOException if an error occurs while attempting to invoke the API
   */
  public void deleteUsingDELETE(String draftLuid, String siteLuid) throws IOException {
    // The response itself is not returned; failures surface only as exceptions thrown by execute.
    deleteUsingDELETEForHttpResponse(draftLuid, siteLuid);
  }

  /**
   * API used to delete a draft using its LUID.
   * 
   * @param draftLuid The LUID of the draft.
   * @param siteLuid The LUID of the site.
   * @param additionalProperties additionalProperties to add as query parameters to the request 
   * @return void
   * @throws IOException if an error occurs while attempting to invoke the API
   */
  public void deleteUsingDELETE(String draftLuid, String siteLuid, Map<String, Object> additionalProperties) throws IOException {
    deleteUsingDELETEForHttpResponse(draftLuid, siteLuid, additionalProperties);
  }

  /**
   * API used to delete a draft using its LUID.
   * 
   * @param draftLuid The LUID of the draft.
   * @param siteLuid The LUID of the site.
   * @return HttpResponse
   * @throws IOException if an error occurs while attempting to invoke the API
   */
  public HttpResponse deleteUsingDELETEForHttpResponse(String draftLuid, String siteLuid) throws IOException {
    if (draftLuid == null)
      throw new IllegalArgumentException("Missing the required parameter 'draftLuid' when calling deleteUsingDELETE");
    if (siteLuid == null)
      throw new IllegalArgumentException("Missing the required parameter 'siteLuid' when calling deleteUsingDELETE");
    // create path and map variables
    Map<String, Object> uriVariables = new HashMap<String, Object>();
    uriVariables.put("draftLuid", draftLuid);
    uriVariables.put("siteLuid", siteLuid);
    // Same path as findDraftUsingGET, so only the HTTP method decides whether the draft is read or
    // removed. Draft creation also uses "/workbookdrafts/{id}", but with PUT and a parent content
    // LUID in that segment.
    UriBuilder UriBuilder = javax.ws.rs.core.UriBuilder.fromUri( apiClient.getBasePath() + "/api/3.9/sites/{siteLuid}/workbookdrafts/{draftLuid}");
    String url = UriBuilder.buildFromMap(uriVariables).toString();
    GenericUrl genericUrl = new GenericUrl(url);
    HttpContent httpContent = null; 
    return 
      apiClient.getHttpRequestFactory()
      	.buildRequest("DELETE", genericUrl, httpContent)
      	.execute();
  }

  /**
   * API used to delete a draft using its LUID.
   * 
   * @param draftLuid The LUID of the draft.
   * @param siteLuid The LUID of the site.
   * @param additionalProperties additionalProperties to add as query parameters to the request 
   * @return HttpResponse
   * @throws IOException if an error occurs while attempting to invoke the API
   */
  public HttpResponse deleteUsingDELETEForHttpResponse(String draftLuid, String siteLuid, Map<String, Object> additionalProperties) throws IOException {
    if (draftLuid == null)
      throw new IllegalArgumentException("Missing the required parameter 'draftLuid' when calling deleteUsingDELETE");
    if (siteLuid == null)
      throw new IllegalArgumentException("Missing the required parameter 'siteLuid' when calling deleteUsingDELETE");
    // create path and map variables
    Map<String, Object> uriVariables = new HashMap<String, Object>();
    uriVariables.put("draftLuid", draftLuid);
    uriVariables.put("siteLuid", siteLuid);
    UriBuilder UriBuilder = javax.ws.rs.core.UriBuilder.fromUri( apiClient.getBasePath() + "/api/3.9/sites/{siteLuid}/workbookdrafts/{draftLuid}");
    Map<String, Object> params = additionalProperties == null ? new HashMap<String, Object>() : new HashMap<String, Object>(additionalProperties);
    for(Map.Entry<String, Object> entry : params.entrySet()) {
    	String key = entry.getKey();
    	Object value = entry.getValue();
	    if (key == null || value == null) 
	    	continue;
	    else if (value instanceof Collection)
	      UriBuilder = UriBuilder.queryParam(key, ((Collection<?>)value).toArray());
	    else if (value instanceof Object[]) 
	      UriBuilder = UriBuilder.queryParam(key, (Object[])value);
	    else 
	      UriBuilder = UriBuilder.queryParam(key, value);
	}
    String url = UriBuilder.buildFromMap(uriVariables).toString();
    GenericUrl genericUrl = new GenericUrl(url);
    HttpContent httpContent = null; 
    return 
      apiClient.getHttpRequestFactory()
    	.buildRequest("DELETE", genericUrl, httpContent)
    	.execute();
  }

  /**
   * API used to query an existing draft by parent’s workbook LUID.
   * 
   * @param parentContentLuid The LUID of the existing content.
   * @param siteLuid The LUID of the site.
   * @param parentContentRevisionId The revision ID of the existing content.
   * @return IContentDraft
   * @throws IOException if an error occurs while attempting to invoke the API
   */
  public IContentDraft findDraftByParentContentUsingGET(String parentContentLuid, String siteLuid, String parentContentRevisionId) throws IOException {
    HttpResponse httpResponse = findDraftByParentContentUsingGETForHttpResponse(parentContentLuid, siteLuid, parentContentRevisionId);
    TypeReference<IContentDraft> typeRef = new TypeReference<IContentDraft>() {};
    // The typed result is parsed from the body of the raw response, so any status or header
    // information is not kept.
    return apiClient.getObjectMapper().readValue(httpResponse.getContent(), typeRef);
  }

  /**
   * API used to query an existing draft by parent’s workbook LUID.
   * 
   * @param parentContentLuid The LUID of the existing content.
   * @param siteLuid The LUID of the site.
   * @param additionalProperties additionalProperties to add as query parameters to the request 
   * @return IContentDraft
   * @throws IOException if an error occurs while attempting to invoke the API
   */
  public IContentDraft findDraftByParentContentUsingGET(String parentContentLuid, String siteLuid, Map<String, Object> additionalProperties) throws IOException {
    HttpResponse httpResponse = findDraftByParentContentUsingGETForHttpResponse(parentContentLuid, siteLuid, additionalProperties);
    TypeReference<IContentDraft> typeRef = new TypeReference<IContentDraft>() {};
    return apiClient.getObjectMapper().readValue(httpResponse.getContent(), typeRef);
  }

  /**
   * API used to query an existing draft by parent’s workbook LUID.
   * 
   * @param parentContentLuid The LUID of the existing content.
   * @param siteLuid The LUID of the site.
   * @param parentContentRevisionId The revision ID of the existing content.
   * @return HttpResponse
   * @throws IOException if an error occurs while attempting to invoke the API
   */
  public HttpResponse findDraftByParentContentUsingGETForHttpResponse(String parentContentLuid, String siteLuid, String parentContentRevisionId) throws IOException {
    if (parentContentLuid == null)
      throw new IllegalArgumentException("Missing the required parameter 'parentContentLuid' when calling findDraftByParentContentUsingGET");
    if (siteLuid == null)
      throw new IllegalArgumentException("Missing the required parameter 'siteLuid' when calling findDraftByParentContentUsingGET");
    // create path and map variables
    Map<String, Object> uriVariables = new HashMap<String, Object>();
    uriVariables.put("parentContentLuid", parentContentLuid);
    uriVariables.put("siteLuid", siteLuid);
    // The parent content LUID is looked up under findDraftByParentContent. This keeps it apart
    // from the draft-LUID path used by findDraftUsingGET.
    UriBuilder UriBuilder = javax.ws.rs.core.UriBuilder.fromUri( apiClient.getBasePath() + "/api/3.9/sites/{siteLuid}/workbookdrafts/findDraftByParentContent/{parentContentLuid}");
    if (parentContentRevisionId != null) {
      Object value = parentContentRevisionId;
      if (value instanceof Collection)
        UriBuilder = UriBuilder.queryParam("parentContentRevisionId", ((Collection<?>)value).toArray());
      else if (value instanceof Object[]) 
        UriBuilder = UriBuilder.queryParam("parentContentRevisionId", (Object[])value);
      else 
        UriBuilder = UriBuilder.queryParam("parentContentRevisionId", value);
    }
    String url = UriBuilder.buildFromMap(uriVariables).toString();
    GenericUrl genericUrl = new GenericUrl(url);
    HttpContent httpContent = null; 
    return 
      apiClient.getHttpRequestFactory()
      	.buildRequest("GET", genericUrl, httpContent)
      	.execute();
  }

  /**
   * API used to query an existing draft by parent’s workbook LUID.
   * 
   * @param parentContentLuid The LUID of the existing content.
   * @param siteLuid The LUID of the site.
   * @param additionalProperties additionalProperties to add as query parameters to the request 
   * @return HttpResponse
   * @throws IOException if an error occurs while attempting to invoke the API
   */
  public HttpResponse findDraftByParentContentUsingGETForHttpResponse(String parentContentLuid, String siteLuid, Map<String, Object> additionalProperties) throws IOException {
    if (parentContentLuid == null)
      throw new IllegalArgumentException("Missing the required parameter 'parentContentLuid' when calling findDraftByParentContentUsingGET");
    if (siteLuid == null)
      throw new IllegalArgumentException("Missing the required parameter 'siteLuid' when calling findDraftByParentContentUsingGET");
    // create path and map variables
    Map<String, Object> uriVariables = new HashMap<String, Object>();
    uriVariables.put("parentContentLuid", parentContentLuid);
    uriVariables.put("siteLuid", siteLuid);
    UriBuilder UriBuilder = javax.ws.rs.core.UriBuilder.fromUri( apiClient.getBasePath() + "/api/3.9/sites/{siteLuid}/workbookdrafts/findDraftByParentContent/{parentContentLuid}");
    Map<String, Object> params = additionalProperties == null ? new HashMap<String, Object>() : new HashMap<String, Object>(additionalProperties);
    for(Map.Entry<String, Object> entry : params.entrySet()) {
    	String key = entry.getKey();
    	Object value = entry.getValue();
	    if (key == null || value == null) 
	    	continue;
	    else if (value instanceof Collection)
	      UriBuilder = UriBuilder.queryParam(key, ((Collection<?>)value).toArray());
	    else if (value instanceof Object[]) 
	      UriBuilder = UriBuilder.queryParam(key, (Object[])value);
	    else 
	      UriBuilder = UriBuilder.queryParam(key, value);
	}
    String url = UriBuilder.buildFromMap(uriVariables).toString();
    GenericUrl genericUrl = new GenericUrl(url);
    HttpContent httpContent = null; 
    return 
      apiClient.getHttpRequestFactory()
    	.buildRequest("GET", genericUrl, httpContent)
    	.execute();
  }

  /**
   * API used to query an existing draft by its LUID.
   * 
   * @param draftLuid The LUID of the draft.
   * @param siteLuid The LUID of the site.
   * @return IContentDraft
   * @throws IOException if an error occurs while attempting to invoke the API
   */
  public IContentDraft findDraftUsingGET(String draftLuid, String siteLuid) throws IOException {
    // The typed result is parsed from the body of the raw response, so any status or header
    // information is not kept.
    HttpResponse httpResponse = findDraftUsingGETForHttpResponse(draftLuid, siteLuid);
    TypeReference<IContentDraft> typeRef = new TypeReference<IContentDraft>() {};
    return apiClient.getObjectMapper().readValue(httpResponse.getContent(), typeRef);
  }

  /**
   * API used to query an existing draft by its LUID.
   * 
   * @param draftLuid The LUID of the draft.
   * @param siteLuid The LUID of the site.
   * @param additionalProperties additionalProperties to add as query parameters to the request 
   * @return IContentDraft
   * @throws IOException if an error occurs while attempting to invoke the API
   */
  public IContentDraft findDraftUsingGET(String draftLuid, String siteLuid, Map<String, Object> additionalProperties) throws IOException {
    HttpResponse httpResponse = findDraftUsingGETForHttpResponse(draftLuid, siteLuid, additionalProperties);
    TypeReference<IContentDraft> typeRef = new TypeReference<IContentDraft>() {};
    return apiClient.getObjectMapper().readValue(httpResponse.getContent(), typeRef);
  }

  /**
   * API used to query an existing draft by its LUID.
   * 
   * @param draftLuid The LUID of the draft.
   * @param siteLuid The LUID of the site.
   * @return HttpResponse
   * @throws IOException if an error occurs while attempting to invoke the API
   */
  public HttpResponse findDraftUsingGETForHttpResponse(String draftLuid, String siteLuid) throws IOException {
    if (draftLuid == null)
      throw new IllegalArgumentException("Missing the required parameter 'draftLuid' when calling findDraftUsingGET");
    if (siteLuid == null)
      throw new IllegalArgumentException("Missing the required parameter 'siteLuid' when calling findDraftUsingGET");
    // create path and map variables
    Map<String, Object> uriVariables = new HashMap<String, Object>();
    uriVariables.put("draftLuid", draftLuid);
    uriVariables.put("siteLuid", siteLuid);
    UriBuilder UriBuilder = javax.ws.rs.core.UriBuilder.fromUri( apiClient.getBasePath() + "/api/3.9/sites/{siteLuid}/workbookdrafts/{draftLuid}");
    String url = UriBuilder.buildFromMap(uriVariables).toString();
    GenericUrl genericUrl = new GenericUrl(url);
    HttpContent httpContent = null; 
    return 
      apiClient.getHttpRequestFactory()
      	.buildRequest("GET", genericUrl, httpContent)
      	.execute();
  }

  /**
   * API used to query an existing draft by its LUID.
   * 
   * @param draftLuid The LUID of the draft.
   * @param siteLuid The LUID of the site.
   * @param additionalProperties additionalProperties to add as query parameters to the request 
   * @return HttpResponse
   * @throws IOException if an error occurs while attempting to invoke the API
   */
  public HttpResponse findDraftUsingGETForHttpResponse(String draftLuid, String siteLuid, Map<String, Object> additionalProperties) throws IOException {
    if (draftLuid == null)
      throw new IllegalArgumentException("Missing the required parameter 'draftLuid' when calling findDraftUsingGET");
    if (siteLuid == null)
      throw new IllegalArgumentException("Missing the required parameter 'siteLuid' when calling findDraftUsingGET");
    // create path and map variables
    Map<String, Object> uriVariables = new HashMap<String, Object>();
    uriVariables.put("draftLuid", draftLuid);
    uriVariables.put("siteLuid", siteLuid);
    UriBuilder UriBuilder = javax.ws.rs.core.UriBuilder.fromUri( apiClient.getBasePath() + "/api/3.9/sites/{siteLuid}/workbookdrafts/{draftLuid}");
    // The draft-LUID lookup has no named query parameters, so this map is the only way to add any.
    Map<String, Object> params = additionalProperties == null ? new HashMap<String, Object>() : new HashMap<String, Object>(additionalProperties);
    for(Map.Entry<String, Object> entry : params.entrySet()) {
    	String key = entry.getKey();
    	Object value = entry.getValue();
	    if (key == null || value == null) 
	    	continue;
	    else if (value instanceof Collection)
	      UriBuilder = UriBuilder.queryParam(key, ((Collection<?>)value).toArray());
	    else if (value instanceof Object[]) 
	      UriBuilder = UriBuilder.queryParam(key, (Object[])value);
	    else 
	      UriBuilder = UriBuilder.queryParam(key, value);
	}
    String url = UriBuilder.buildFromMap(uriVariables).toString();
    GenericUrl genericUrl = new GenericUrl(url);
    HttpContent httpContent = null; 
    return 
      apiClient.getHttpRequestFactory()
    	.buildRequest("GET", genericUrl, httpContent)
    	.execute();
  }

  /**
   * API used to query all drafts in a site.
   * 
   * @param siteLuid The LUID of the site.
   * @param projectLuid The LUID of the project.
   * @return List&lt;IContentDraft&gt;
   * @throws IOException if an error occurs while attempting to invoke the API
   */
  public List<IContentDraft> getDraftsUsingGET(String siteLuid, String projectLuid) throws IOException {
    HttpResponse httpResponse = getDraftsUsingGETForHttpResponse(siteLuid, projectLuid);
    // The anonymous TypeReference keeps the element type, so Jackson builds IContentDraft
    // elements. A plain List.class would yield maps instead.
    TypeReference<List<IContentDraft>> typeRef = new TypeReference<List<IContentDraft>>() {};
    return apiClient.getObjectMapper().readValue(httpResponse.getContent(), typeRef);
  }

  /**
   * API used to query all drafts in a site.
   * 
   * @param siteLuid The LUID of the site.
   * @param additionalProperties additionalProperties to add as query parameters to the request 
   * @return List&lt;IContentDraft&gt;
   * @throws IOException if an error occurs while attempting to invoke the API
   */
  public List<IContentDraft> getDraftsUsingGET(String siteLuid, Map<String, Object> additionalProperties) throws IOException {
    // projectLuid has no named argument in this overload, so it can be supplied as a "projectLuid"
    // key in additionalProperties.
    HttpResponse httpResponse = getDraftsUsingGETForHttpResponse(siteLuid, additionalProperties);
    TypeReference<List<IContentDraft>> typeRef = new TypeReference<List<IContentDraft>>() {};
    return apiClient.getObjectMapper().readValue(httpResponse.getContent(), typeRef);
  }

  /**
   * API used to query all drafts in a site.
   * 
   * @param siteLuid The LUID of the site.
   * @param projectLuid The LUID of the project.
   * @return HttpResponse
   * @throws IOException if an error occurs while attempting to invoke the API
   */
  public HttpResponse getDraftsUsingGETForHttpResponse(String siteLuid, String projectLuid) throws IOException {
    // Only the site is required here. projectLuid narrows the listing when given and is left out
    // of the query when null.
    if (siteLuid == null)
      throw new IllegalArgumentException("Missing the required parameter 'siteLuid' when calling getDraftsUsingGET");
    // create path and map variables
    Map<String, Object> uriVariables = new HashMap<String, Object>();
    uriVariables.put("siteLuid", siteLuid);
    // Nothing follows workbookdrafts in this path; the listing is scoped by siteLuid in the path
    // and by optional query parameters.
    UriBuilder UriBuilder = javax.ws.rs.core.UriBuilder.fromUri( apiClient.getBasePath() + "/api/3.9/sites/{siteLuid}/workbookdrafts");
    if (projectLuid != null) {
      Object value = projectLuid;
      if (value instanceof Collection)
        UriBuilder = UriBuilder.queryParam("projectLuid", ((Collection<?>)value).toArray());
      else if (value instanceof Object[]) 
        UriBuilder = UriBuilder.queryParam("projectLuid", (Object[])value);
      else 
        UriBuilder = UriBuilder.queryParam("projectLuid", value);
    }
    String url = UriBuilder.buildFromMap(uriVariables).toString();
    GenericUrl genericUrl = new GenericUrl(url);
    HttpContent httpContent = null; 
    return 
      apiClient.getHttpRequestFactory()
      	.buildRequest("GET", genericUrl, httpContent)
      	.execute();
  }

  /**
   * API used to query all drafts in a site.
   * 
   * @param siteLuid The LUID of the site.
   * @param additionalProperties additionalProperties to add as query parameters to the request 
   * @return HttpResponse
   * @throws IOException if an error occurs while attempting to invoke the API
   */
  public HttpResponse getDraftsUsingGETForHttpResponse(String siteLuid, Map<String, Object> additionalProperties) throws IOException {
    if (siteLuid == null)
      throw new IllegalArgumentException("Missing the required parameter 'siteLuid' when calling getDraftsUsingGET");
    // create path and map variables
    Map<String, Object> uriVariables = new HashMap<String, Object>();
    uriVariables.put("siteLuid", siteLuid);
    UriBuilder UriBuilder = javax.ws.rs.core.UriBuilder.fromUri( apiClient.getBasePath() + "/api/3.9/sites/{siteLuid}/workbookdrafts");
    Map<String, Object> params = additionalProperties == null ? new HashMap<String, Object>() : new HashMap<String, Object>(additionalProperties);
    for(Map.Entry<String, Object> entry : params.entrySet()) {
    	String key = entry.getKey();
    	Object value = entry.getValue();
	    if (key == null || value == null) 
	    	continue;
	    else if (value instanceof Collection)
	      UriBuilder = UriBuilder.queryParam(key, ((Collection<?>)value).toArray());
	    else if (value instanceof Object[]) 
	      UriBuilder = UriBuilder.queryParam(key, (Object[])value);
	    else 
	      UriBuilder = UriBuilder.queryParam(key, value);
	}
    String url = UriBuilder.buildFromMap(uriVariables).toString();
    GenericUrl genericUrl = new GenericUrl(url);
    HttpContent httpContent = null; 
    return 
      apiClient.getHttpRequestFactory()
    	.buildRequest("GET", genericUrl, httpContent)
    	.execute();
  }

  /**
   * API used to change the name of a draft.
   * 
   * @param draftLuid The LUID of the draft.
   * @param name The name to rename to.
   * @param siteLuid The LUID of the site.
   * @return void
   * @throws IOException if an error occurs while attempting to invoke the API
   */
  public void renameUsingPUT(String draftLuid, String name, String siteLuid) throws IOException {
    // Nothing is read from the response; a failed rename is reported only through the exception
    // from execute.
    renameUsingPUTForHttpResponse(draftLuid, name, siteLuid);
  }

  /**
   * API used to change the name of a draft.
   * 
   * @param draftLuid The LUID of the draft.
   * @param name The name to rename to.
   * @param siteLuid The LUID of the site.
   * @param additionalProperties additionalProperties to add as query parameters to the request 
   * @return void
   * @throws IOException if an error occurs while attempting to invoke the API
   */
  public void renameUsingPUT(String draftLuid, String name, String siteLuid, Map<String, Object> additionalProperties) throws IOException {
    renameUsingPUTForHttpResponse(draftLuid, name, siteLuid, additionalProperties);
  }

  /**
   * API used to change the name of a draft.
   * 
   * @param draftLuid The LUID of the draft.
   * @param name The name to rename to.
   * @param siteLuid The LUID of the site.
   * @return HttpResponse
   * @throws IOException if an error occurs while attempting to invoke the API
   */
  public HttpResponse renameUsingPUTForHttpResponse(String draftLuid, String name, String siteLuid) throws IOException {
    // All three arguments are required, including name, which travels as a query parameter rather
    // than in the request body.
    if (draftLuid == null)
      throw new IllegalArgumentException("Missing the required parameter 'draftLuid' when calling renameUsingPUT");
    if (name == null)
      throw new IllegalArgumentException("Missing the required parameter 'name' when calling renameUsingPUT");
    if (siteLuid == null)
      throw new IllegalArgumentException("Missing the required parameter 'siteLuid' when calling renameUsingPUT");
    // create path and map variables
    Map<String, Object> uriVariables = new HashMap<String, Object>();
    uriVariables.put("draftLuid", draftLuid);
    uriVariables.put("siteLuid", siteLuid);
    UriBuilder UriBuilder = javax.ws.rs.core.UriBuilder.fromUri( apiClient.getBasePath() + "/api/3.9/sites/{siteLuid}/workbookdrafts/{draftLuid}/rename");
    if (name != null) {
      Object value = name;
      if (value instanceof Collection)
        UriBuilder = UriBuilder.queryParam("name", ((Collection<?>)value).toArray());
      else if (value instanceof Object[]) 
        UriBuilder = UriBuilder.queryParam("name", (Object[])value);
      else 
        UriBuilder = UriBuilder.queryParam("name", value);
    }
    String url = UriBuilder.buildFromMap(uriVariables).toString();
    GenericUrl genericUrl = new GenericUrl(url);
    // As with draft creation, the rename PUT carries a JSON content object with no data, and the
    // new name appears only in the query string.
    HttpContent httpContent = apiClient.new JacksonJsonHttpContent(null); 
    return 
      apiClient.getHttpRequestFactory()
      	.buildRequest("PUT", genericUrl, httpContent)
      	.execute();
  }

  /**
   * API used to change the name of a draft.
   * 
   * @param draftLuid The LUID of the draft.
   * @param name The name to rename to.
   * @param siteLuid The LUID of the site.
   * @param additionalProperties additionalProperties to add as query parameters to the request 
   * @return HttpResponse
   * @throws IOException if an error occurs while attempting to invoke the API
   */
  public HttpResponse renameUsingPUTForHttpResponse(String draftLuid, String name, String siteLuid, Map<String, Object> additionalProperties) throws IOException {
    // name is still required in this overload, even though other query parameters come from the
    // map.
    if (draftLuid == null)
      throw new IllegalArgumentException("Missing the required parameter 'draftLuid' when calling renameUsingPUT");
    if (name == null)
      throw new IllegalArgumentException("Missing the required parameter 'name' when calling renameUsingPUT");
    if (siteLuid == null)
      throw new IllegalArgumentException("Missing the required parameter 'siteLuid' when calling renameUsingPUT");
    // create path and map variables
    Map<String, Object> uriVariables = new HashMap<String, Object>();
    uriVariables.put("draftLuid", draftLuid);
    uriVariables.put("siteLuid", siteLuid);
    UriBuilder UriBuilder = javax.ws.rs.core.UriBuilder.fromUri( apiClient.getBasePath() + "/api/3.9/sites/{siteLuid}/workbookdrafts/{draftLuid}/rename");
    Map<String, Object> params = additionalProperties == null ? new HashMap<String, Object>() : new HashMap<String, Object>(additionalProperties);
    // The name argument is written into the copied map after the caller's entries, so a "name" key
    // in additionalProperties is always replaced by it. The null check above means this entry is
    // never dropped by the loop below.
    params.put("name", name);
    for(Map.Entry<String, Object> entry : params.entrySet()) {
    	String key = entry.getKey();
    	Object value = entry.getValue();
	    if (key == null || value == null) 
	    	continue;
	    else if (value instanceof Collection)
	      UriBuilder = UriBuilder.queryParam(key, ((Collection<?>)value).toArray());
	    else if (value instanceof Object[]) 
	      UriBuilder = UriBuilder.queryParam(key, (Object[])value);
	    else 
	      UriBuilder = UriBuilder.queryParam(key, value);
	}
    String url = UriBuilder.buildFromMap(uriVariables).toString();
    GenericUrl genericUrl = new GenericUrl(url);
    HttpContent httpContent = apiClient.new JacksonJsonHttpContent(null); 
    return 
      apiClient.getHttpRequestFactory()
    	.buildRequest("PUT", genericUrl, httpContent)
    	.execute();
  }
}
