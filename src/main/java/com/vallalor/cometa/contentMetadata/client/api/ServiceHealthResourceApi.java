package com.vallalor.cometa.contentMetadata.client.api;

import com.fasterxml.jackson.core.type.TypeReference;
import com.google.api.client.http.GenericUrl;
import com.google.api.client.http.HttpContent;
import com.google.api.client.http.HttpResponse;
import com.vallalor.cometa.contentMetadata.client.ApiClient;
import com.vallalor.cometa.contentMetadata.client.model.IHealthStatus;

import java.io.IOException;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import javax.ws.rs.core.UriBuilder;

/**
 * 
 * Methods to quickly determine health of the service.
 */
public class ServiceHealthResourceApi  {

    /**
     * This field is read at each call, so a client set later through setApiClient applies to all
     * later requests.
     */
    private ApiClient apiClient;

    public ServiceHealthResourceApi() {
        // Each instance built this way gets its own new ApiClient with default settings.
        this(new ApiClient());
    }

    public ServiceHealthResourceApi(ApiClient apiClient) {
        this.apiClient = apiClient;
    }

    public ApiClient getApiClient() {
        return apiClient;
    }

    public void setApiClient(ApiClient apiClient) {
        this.apiClient = apiClient;
    }

    /**
     * The basic healthcheck endpoint that determines if the service is available and running.
     * 
     * @return IHealthStatus
     * @throws IOException if an error occurs while attempting to invoke the API
     */
     public IHealthStatus healthcheckUsingGET() throws IOException {
        HttpResponse response = healthcheckUsingGETForHttpResponse();
        TypeReference typeRef = new TypeReference<IHealthStatus>() {};
        // The client's object mapper binds the body as JSON to IHealthStatus. A non-JSON or
        // mismatched body makes readValue throw.
        return (IHealthStatus) apiClient.getObjectMapper().readValue(response.getContent(), typeRef);
    }

    /**
     * The basic healthcheck endpoint that determines if the service is available and running.
     */
    @SuppressWarnings("unchecked")
    public IHealthStatus healthcheckUsingGET(Map<String, Object> params) throws IOException {
        HttpResponse response = healthcheckUsingGETForHttpResponse(params);
        TypeReference typeRef = new TypeReference<IHealthStatus>() {};
        return (IHealthStatus) apiClient.getObjectMapper().readValue(response.getContent(), typeRef);
    }
    /**
     * The basic healthcheck endpoint that determines if the service is available and running.
     * 
     * @return HttpResponse
     * @throws IOException if an error occurs while attempting to invoke the API
     */
    
    public HttpResponse healthcheckUsingGETForHttpResponse() throws IOException {
      // "/healthcheck" is appended to the base path as plain text, so a base path ending in "/"
      // gives "//healthcheck".
      UriBuilder uriBuilder = UriBuilder.fromUri(apiClient.getBasePath() + "/healthcheck");

      String url = uriBuilder.build().toString();
      GenericUrl genericUrl = new GenericUrl(url);

      // Null content means the GET carries no body.
      HttpContent content = null;
      // Under the Google HTTP client's default settings, a non-2xx status throws
      // HttpResponseException here. An unhealthy reply sent with such a status then surfaces as an
      // exception, not as a status object.
      return apiClient
        .getHttpRequestFactory()
        .buildRequest("GET", genericUrl, content)
        .execute();
    }
    /**
	 * The basic healthcheck endpoint that determines if the service is available and running.
	 */
	@SuppressWarnings("unchecked")
    public HttpResponse healthcheckUsingGETForHttpResponse(Map<String, Object> params) throws IOException {
	    UriBuilder uriBuilder = UriBuilder.fromUri(apiClient.getBasePath() + "/healthcheck");

		 	    // A null map means no parameters. Copying keeps the caller's map unchanged, and
		 	    // HashMap order makes the parameter order unspecified.
		 	    Map<String, Object> allParams = (params == null) ? new HashMap<String, Object>()
        : new HashMap<String, Object>(params);

final Set<HashMap.Entry<String, Object>> allParamSet = allParams.entrySet();
            for(HashMap.Entry<String, Object> param : allParamSet){
            	final String key = param.getKey();
            	final Object value = param.getValue();

            	// Null keys and null values are skipped, so they never reach the query string.
            	if (key == null || value == null){
            	  continue;
            	}

            	// Collections and Object[] values repeat the parameter once per element, so {"v":
            	// [1, 2]} gives ?v=1&v=2. Other values are sent once through toString.
            	if (value instanceof Collection)
                  uriBuilder = uriBuilder.queryParam(key, ((Collection<?>)value).toArray());
            	else if (value instanceof Object[])
                  uriBuilder = uriBuilder.queryParam(key, (Object[])value);
            	else
                  uriBuilder = uriBuilder.queryParam(key, new Object[]{value});
            }

			    	
	    // UriBuilder treats a value containing "{...}" as a URI template, and build() with no
	    // arguments then throws IllegalArgumentException.
	    String url = uriBuilder.build().toString();
	    GenericUrl genericUrl = new GenericUrl(url);
	    
	    HttpContent content = null;
	    			

		    return apiClient
		    .getHttpRequestFactory()
		    .buildRequest("GET", genericUrl, content)
		    .execute();
	}
    /**
     * The basic readiness check endpoint that determines if the service is available, running and able to service requests.
     * 
     * @return IHealthStatus
     * @throws IOException if an error occurs while attempting to invoke the API
     */
     public IHealthStatus readyUsingGET() throws IOException {
        HttpResponse response = readyUsingGETForHttpResponse();
        TypeReference typeRef = new TypeReference<IHealthStatus>() {};
        return (IHealthStatus) apiClient.getObjectMapper().readValue(response.getContent(), typeRef);
    }

    /**
     * The basic readiness check endpoint that determines if the service is available, running and able to service requests.
     */
    @SuppressWarnings("unchecked")
    public IHealthStatus readyUsingGET(Map<String, Object> params) throws IOException {
        // The body is bound to IHealthStatus as in healthcheckUsingGET.
        HttpResponse response = readyUsingGETForHttpResponse(params);
        TypeReference typeRef = new TypeReference<IHealthStatus>() {};
        return (IHealthStatus) apiClient.getObjectMapper().readValue(response.getContent(), typeRef);
    }
    /**
     * The basic readiness check endpoint that determines if the service is available, running and able to service requests.
     * 
     * @return HttpResponse
     * @throws IOException if an error occurs while attempting to invoke the API
     */
    
    public HttpResponse readyUsingGETForHttpResponse() throws IOException {
      // This is the same request as the healthcheck call, sent to "/ready" instead.
      UriBuilder uriBuilder = UriBuilder.fromUri(apiClient.getBasePath() + "/ready");

      String url = uriBuilder.build().toString();
      GenericUrl genericUrl = new GenericUrl(url);

      HttpContent content = null;
      return apiClient
        .getHttpRequestFactory()
        .buildRequest("GET", genericUrl, content)
        .execute();
    }
    /**
	 * The basic readiness check endpoint that determines if the service is available, running and able to service requests.
	 */
	@SuppressWarnings("unchecked")
    public HttpResponse readyUsingGETForHttpResponse(Map<String, Object> params) throws IOException {
	    // Parameters are handled exactly as in healthcheckUsingGETForHttpResponse(Map).
	    UriBuilder uriBuilder = UriBuilder.fromUri(apiClient.getBasePath() + "/ready");

		 	    Map<String, Object> allParams = (params == null) ? new HashMap<String, Object>()
        : new HashMap<String, Object>(params);

final Set<HashMap.Entry<String, Object>> allParamSet = allParams.entrySet();
            for(HashMap.Entry<String, Object> param : allParamSet){
            	final String key = param.getKey();
            	final Object value = param.getValue();

            	if (key == null || value == null){
            	  continue;
            	}

            	if (value instanceof Collection)
                  uriBuilder = uriBuilder.queryParam(key, ((Collection<?>)value).toArray());
            	else if (value instanceof Object[])
                  uriBuilder = uriBuilder.queryParam(key, (Object[])value);
            	else
                  uriBuilder = uriBuilder.queryParam(key, new Object[]{value});
            }

			    	
	    String url = uriBuilder.build().toString();
	    GenericUrl genericUrl = new GenericUrl(url);
	    
	    HttpContent content = null;
	    			

		    return apiClient
		    .getHttpRequestFactory()
		    .buildRequest("GET", genericUrl, content)
		    .execute();
	}
	


}
