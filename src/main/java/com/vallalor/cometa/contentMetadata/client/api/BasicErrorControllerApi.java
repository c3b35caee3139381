/*
 * Calls the service's /error endpoint with each of seven HTTP verbs (DELETE, GET, HEAD, OPTIONS,
 * PATCH, POST and PUT) through the ApiClient held in the single field. Every verb has four
 * methods: a raw one that builds the URL and executes the request, a raw one that also turns a map
 * into query parameters, and two typed ones that call the matching raw method and read the
 * response body into a ModelAndView with the client's ObjectMapper. The URL is built from the
 * client's base path at call time, so replacing the client through the setter redirects every
 * later call. GET, DELETE, HEAD and OPTIONS send no content, while PATCH, POST and PUT send a JSON
 * content object wrapping a null body.
 */
package com.vallalor.cometa.contentMetadata.client.api;

import com.fasterxml.jackson.core.type.TypeReference;
import com.google.api.client.http.GenericUrl;
import com.google.api.client.http.HttpContent;
import com.google.api.client.http.HttpResponse;
import com.vallalor.cometa.contentMetadata.client.ApiClient;
import com.vallalor.cometa.contentMetadata.client.model.ModelAndView;

import java.io.IOException;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import javax.ws.rs.core.UriBuilder;

/**
 * Holds no state besides the client, and each call builds its own URI builder and request, so
 * nothing carries over from one call to the next.
 */
public class BasicErrorControllerApi  {

    /**
     * Supplies the base path, the request factory and the ObjectMapper for every call, and is read
     * anew each time rather than cached.
     */
    private ApiClient apiClient;

    /**
     * Uses a fresh ApiClient with whatever defaults its no-argument constructor sets, so the base
     * path and transport come from there.
     */
    public BasicErrorControllerApi() {
        this(new ApiClient());
    }

    /**
     * The client is stored as given with no null check, so a null client only fails at the first
     * call, when getBasePath is reached.
     */
    public BasicErrorControllerApi(ApiClient apiClient) {
        this.apiClient = apiClient;
    }

    public ApiClient getApiClient() {
        return apiClient;
    }

    /**
     * Takes effect for calls made afterwards, because every method reads the field when it builds
     * its URL and request.
     */
    public void setApiClient(ApiClient apiClient) {
        this.apiClient = apiClient;
    }

    /**
     * 
     * 
     * @return ModelAndView
     * @throws IOException if an error occurs while attempting to invoke the API
     */
     public ModelAndView errorHtmlUsingDELETE() throws IOException {
        // Delegates URL building and sending to the raw variant, so any transport or status
        // exception propagates before parsing starts.
        HttpResponse response = errorHtmlUsingDELETEForHttpResponse();
        // The anonymous subclass keeps ModelAndView as its generic argument, so Jackson can learn
        // the target type at runtime despite erasure.
        TypeReference typeRef = new TypeReference<ModelAndView>() {};
        // Reads the whole response stream as JSON. The cast is unchecked because typeRef is a raw
        // TypeReference, and a body that does not map to ModelAndView raises a Jackson exception,
        // which is itself an IOException.
        return (ModelAndView) apiClient.getObjectMapper().readValue(response.getContent(), typeRef);
    }

    /**
     * Suppresses the warning for the raw TypeReference cast below; params reach the raw variant
     * unchanged, and it is there that null keys and values are dropped.
     */
    @SuppressWarnings("unchecked")
    public ModelAndView errorHtmlUsingDELETE(Map<String, Object> params) throws IOException {
        HttpResponse response = errorHtmlUsingDELETEForHttpResponse(params);
        TypeReference typeRef = new TypeReference<ModelAndView>() {};
        return (ModelAndView) apiClient.getObjectMapper().readValue(response.getContent(), typeRef);
    }
    /**
     * 
     * 
     * @return HttpResponse
     * @throws IOException if an error occurs while attempting to invoke the API
     */
    
    public HttpResponse errorHtmlUsingDELETEForHttpResponse() throws IOException {
      UriBuilder uriBuilder = UriBuilder.fromUri(apiClient.getBasePath() + "/error");

      // build() is called without template values, and the resulting string is then handed to
      // GenericUrl, which parses it into scheme, host, path and query parts for the HTTP library.
      String url = uriBuilder.build().toString();
      GenericUrl genericUrl = new GenericUrl(url);

      // DELETE is built with null content, so no request body is attached.
      HttpContent content = null;
      // execute() blocks until a response arrives; under the library's default settings a
      // non-success status code throws HttpResponseException instead of returning a response.
      return apiClient
        .getHttpRequestFactory()
        .buildRequest("DELETE", genericUrl, content)
        .execute();
    }
	
	/**
	 * Sends the same request as the no-argument DELETE, plus query parameters taken from params.
	 */
	@SuppressWarnings("unchecked")
public HttpResponse errorHtmlUsingDELETEForHttpResponse(Map<String, Object> params) throws IOException {
	    UriBuilder uriBuilder = UriBuilder.fromUri(apiClient.getBasePath() + "/error");

		 	    // Copying into a new HashMap leaves the caller's map untouched and turns a null
		 	    // map into an empty one, so passing null yields the same URL as the no-argument
		 	    // variant.
		 	    Map<String, Object> allParams = (params == null) ? new HashMap<String, Object>()
        : new HashMap<String, Object>(params);

// HashMap gives no fixed iteration order, so the order of parameters in the query string need not
// match the order of the caller's map.
final Set<HashMap.Entry<String, Object>> allParamSet = allParams.entrySet();
            for(HashMap.Entry<String, Object> param : allParamSet){
            	final String key = param.getKey();
            	final Object value = param.getValue();

            	// Entries with a null key or value are skipped rather than sent, so a map of
            	// a=null and b=1 produces only b=1 in the query.
            	if (key == null || value == null){
            	  continue;
            	}

            	// Multi-valued input repeats the key: a List of x and y under tags gives
            	// tags=x&tags=y, and an Object[] is used as the value list directly. Anything
            	// else, including a primitive array, is not a Collection or Object[] and is
            	// wrapped as one single value.
            	if (value instanceof Collection)
                  uriBuilder = uriBuilder.queryParam(key, ((Collection<?>)value).toArray());
            	else if (value instanceof Object[])
                  uriBuilder = uriBuilder.queryParam(key, (Object[])value);
            	else
                  uriBuilder = uriBuilder.queryParam(key, new Object[]{value});
            }

			    	
	    // UriBuilder encodes the query values when the URI is built, so callers pass the values
	    // unencoded.
	    String url = uriBuilder.build().toString();
	    GenericUrl genericUrl = new GenericUrl(url);
	    
	    HttpContent content = null;
	    			

		    return apiClient
		    .getHttpRequestFactory()
		    .buildRequest("DELETE", genericUrl, content)
		    .execute();
	}
    /**
     * 
     * 
     * @return ModelAndView
     * @throws IOException if an error occurs while attempting to invoke the API
     */
     public ModelAndView errorHtmlUsingGET() throws IOException {
        // Same shape as the DELETE variant: the raw GET response is fetched first, then its body
        // is parsed into ModelAndView.
        HttpResponse response = errorHtmlUsingGETForHttpResponse();
        TypeReference typeRef = new TypeReference<ModelAndView>() {};
        return (ModelAndView) apiClient.getObjectMapper().readValue(response.getContent(), typeRef);
    }

    @SuppressWarnings("unchecked")
    public ModelAndView errorHtmlUsingGET(Map<String, Object> params) throws IOException {
        HttpResponse response = errorHtmlUsingGETForHttpResponse(params);
        TypeReference typeRef = new TypeReference<ModelAndView>() {};
        return (ModelAndView) apiClient.getObjectMapper().readValue(response.getContent(), typeRef);
    }
    /**
     * 
     * 
     * @return HttpResponse
     * @throws IOException if an error occurs while attempting to invoke the API
     */
    
    public HttpResponse errorHtmlUsingGETForHttpResponse() throws IOException {
      // The base path is read again here, so a setApiClient call between two requests changes
      // where the next one goes.
      UriBuilder uriBuilder = UriBuilder.fromUri(apiClient.getBasePath() + "/error");

      String url = uriBuilder.build().toString();
      GenericUrl genericUrl = new GenericUrl(url);

      HttpContent content = null;
      // The response is returned with its content stream still unread, leaving reading and
      // handling to the caller.
      return apiClient
        .getHttpRequestFactory()
        .buildRequest("GET", genericUrl, content)
        .execute();
    }
	
	/**
	 * Handles parameters exactly like the DELETE variant; only the verb passed to buildRequest
	 * differs.
	 */
	@SuppressWarnings("unchecked")
public HttpResponse errorHtmlUsingGETForHttpResponse(Map<String, Object> params) throws IOException {
	    UriBuilder uriBuilder = UriBuilder.fromUri(apiClient.getBasePath() + "/error");

		 	    Map<String, Object> allParams = (params == null) ? new HashMap<String, Object>()
        : new HashMap<String, Object>(params);

final Set<HashMap.Entry<String, Object>> allParamSet = allParams.entrySet();
            for(HashMap.Entry<String, Object> param : allParamSet){
            	final String key = param.getKey();
            	final Object value = param.getValue();

            	if (key == null || value == null){
            	  continue;
            	}

            	// For example, a value of new Object[]{1, 2} under id yields id=1&id=2, while a
            	// plain String under id yields a single id entry.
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
    /**
     * 
     * 
     * @return ModelAndView
     * @throws IOException if an error occurs while attempting to invoke the API
     */
     public ModelAndView errorHtmlUsingHEAD() throws IOException {
        // Parses the HEAD response content the same way the other verbs do, by reading the body
        // stream with the client's ObjectMapper.
        HttpResponse response = errorHtmlUsingHEADForHttpResponse();
        TypeReference typeRef = new TypeReference<ModelAndView>() {};
        return (ModelAndView) apiClient.getObjectMapper().readValue(response.getContent(), typeRef);
    }

    @SuppressWarnings("unchecked")
    public ModelAndView errorHtmlUsingHEAD(Map<String, Object> params) throws IOException {
        HttpResponse response = errorHtmlUsingHEADForHttpResponse(params);
        TypeReference typeRef = new TypeReference<ModelAndView>() {};
        return (ModelAndView) apiClient.getObjectMapper().readValue(response.getContent(), typeRef);
    }
    /**
     * 
     * 
     * @return HttpResponse
     * @throws IOException if an error occurs while attempting to invoke the API
     */
    
    public HttpResponse errorHtmlUsingHEADForHttpResponse() throws IOException {
      UriBuilder uriBuilder = UriBuilder.fromUri(apiClient.getBasePath() + "/error");

      String url = uriBuilder.build().toString();
      GenericUrl genericUrl = new GenericUrl(url);

      // HEAD, like GET, is built with null content.
      HttpContent content = null;
      return apiClient
        .getHttpRequestFactory()
        .buildRequest("HEAD", genericUrl, content)
        .execute();
    }
	
	/**
	 * Query parameters are the only caller input a HEAD request carries here, because no content
	 * object is built.
	 */
	@SuppressWarnings("unchecked")
public HttpResponse errorHtmlUsingHEADForHttpResponse(Map<String, Object> params) throws IOException {
	    UriBuilder uriBuilder = UriBuilder.fromUri(apiClient.getBasePath() + "/error");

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
		    .buildRequest("HEAD", genericUrl, content)
		    .execute();
	}
    /**
     * 
     * 
     * @return ModelAndView
     * @throws IOException if an error occurs while attempting to invoke the API
     */
     public ModelAndView errorHtmlUsingOPTIONS() throws IOException {
        // Only the body is read here, so response headers and the status are available only from
        // the raw variant.
        HttpResponse response = errorHtmlUsingOPTIONSForHttpResponse();
        TypeReference typeRef = new TypeReference<ModelAndView>() {};
        return (ModelAndView) apiClient.getObjectMapper().readValue(response.getContent(), typeRef);
    }

    @SuppressWarnings("unchecked")
    public ModelAndView errorHtmlUsingOPTIONS(Map<String, Object> params) throws IOException {
        HttpResponse response = errorHtmlUsingOPTIONSForHttpResponse(params);
        TypeReference typeRef = new TypeReference<ModelAndView>() {};
        return (ModelAndView) apiClient.getObjectMapper().readValue(response.getContent(), typeRef);
    }
    /**
     * 
     * 
     * @return HttpResponse
     * @throws IOException if an error occurs while attempting to invoke the API
     */
    
    public HttpResponse errorHtmlUsingOPTIONSForHttpResponse() throws IOException {
      UriBuilder uriBuilder = UriBuilder.fromUri(apiClient.getBasePath() + "/error");

      String url = uriBuilder.build().toString();
      GenericUrl genericUrl = new GenericUrl(url);

      // OPTIONS is built with null content, like DELETE, GET and HEAD.
      HttpContent content = null;
      return apiClient
        .getHttpRequestFactory()
        .buildRequest("OPTIONS", genericUrl, content)
        .execute();
    }
	
	/**
	 * The map is copied before iterating, so changes the caller makes to params after this call do
	 * not affect the request.
	 */
	@SuppressWarnings("unchecked")
public HttpResponse errorHtmlUsingOPTIONSForHttpResponse(Map<String, Object> params) throws IOException {
	    UriBuilder uriBuilder = UriBuilder.fromUri(apiClient.getBasePath() + "/error");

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
		    .buildRequest("OPTIONS", genericUrl, content)
		    .execute();
	}
    /**
     * 
     * 
     * @return ModelAndView
     * @throws IOException if an error occurs while attempting to invoke the API
     */
     public ModelAndView errorHtmlUsingPATCH() throws IOException {
        // Same delegation as the other verbs; the PATCH request is sent with a content object
        // before the response body is parsed.
        HttpResponse response = errorHtmlUsingPATCHForHttpResponse();
        TypeReference typeRef = new TypeReference<ModelAndView>() {};
        return (ModelAndView) apiClient.getObjectMapper().readValue(response.getContent(), typeRef);
    }

    @SuppressWarnings("unchecked")
    public ModelAndView errorHtmlUsingPATCH(Map<String, Object> params) throws IOException {
        HttpResponse response = errorHtmlUsingPATCHForHttpResponse(params);
        TypeReference typeRef = new TypeReference<ModelAndView>() {};
        return (ModelAndView) apiClient.getObjectMapper().readValue(response.getContent(), typeRef);
    }
    /**
     * 
     * 
     * @return HttpResponse
     * @throws IOException if an error occurs while attempting to invoke the API
     */
    
    public HttpResponse errorHtmlUsingPATCHForHttpResponse() throws IOException {
      UriBuilder uriBuilder = UriBuilder.fromUri(apiClient.getBasePath() + "/error");

      String url = uriBuilder.build().toString();
      GenericUrl genericUrl = new GenericUrl(url);

      // No caller input feeds postBody, so it is null on every call, yet it is still wrapped in a
      // content object rather than left out.
      Object postBody = null;
      // apiClient.new creates the inner JacksonJsonHttpContent bound to this client; this wrapper
      // is what sets PATCH, POST and PUT apart from the bodiless verbs.
      HttpContent content = apiClient.new JacksonJsonHttpContent(postBody);
      return apiClient
        .getHttpRequestFactory()
        .buildRequest("PATCH", genericUrl, content)
        .execute();
    }
	
	/**
	 * Same parameter handling as the other verbs; parameters go into the query string, not into
	 * the request body.
	 */
	@SuppressWarnings("unchecked")
public HttpResponse errorHtmlUsingPATCHForHttpResponse(Map<String, Object> params) throws IOException {
	    UriBuilder uriBuilder = UriBuilder.fromUri(apiClient.getBasePath() + "/error");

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
	    
	    Object postBody = null;
	    			
	    // The content wrapper is created only after the URL is complete, and its body stays null
	    // whatever params holds.
	    HttpContent content = apiClient.new JacksonJsonHttpContent(postBody); 
	    			

		    return apiClient
		    .getHttpRequestFactory()
		    .buildRequest("PATCH", genericUrl, content)
		    .execute();
	}
    /**
     * 
     * 
     * @return ModelAndView
     * @throws IOException if an error occurs while attempting to invoke the API
     */
     public ModelAndView errorHtmlUsingPOST() throws IOException {
        // Typed POST: the raw response comes from the no-argument raw variant and its body is
        // mapped to ModelAndView.
        HttpResponse response = errorHtmlUsingPOSTForHttpResponse();
        TypeReference typeRef = new TypeReference<ModelAndView>() {};
        return (ModelAndView) apiClient.getObjectMapper().readValue(response.getContent(), typeRef);
    }

    @SuppressWarnings("unchecked")
    public ModelAndView errorHtmlUsingPOST(Map<String, Object> params) throws IOException {
        HttpResponse response = errorHtmlUsingPOSTForHttpResponse(params);
        TypeReference typeRef = new TypeReference<ModelAndView>() {};
        return (ModelAndView) apiClient.getObjectMapper().readValue(response.getContent(), typeRef);
    }
    /**
     * 
     * 
     * @return HttpResponse
     * @throws IOException if an error occurs while attempting to invoke the API
     */
    
    public HttpResponse errorHtmlUsingPOSTForHttpResponse() throws IOException {
      UriBuilder uriBuilder = UriBuilder.fromUri(apiClient.getBasePath() + "/error");

      String url = uriBuilder.build().toString();
      GenericUrl genericUrl = new GenericUrl(url);

      // As with PATCH, the POST body is a null value wrapped in JSON content.
      Object postBody = null;
      HttpContent content = apiClient.new JacksonJsonHttpContent(postBody);
      return apiClient
        .getHttpRequestFactory()
        .buildRequest("POST", genericUrl, content)
        .execute();
    }
	
	/**
	 * Builds the query from params in the same way as every other parameterised variant before
	 * attaching the null-body content.
	 */
	@SuppressWarnings("unchecked")
public HttpResponse errorHtmlUsingPOSTForHttpResponse(Map<String, Object> params) throws IOException {
	    UriBuilder uriBuilder = UriBuilder.fromUri(apiClient.getBasePath() + "/error");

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
	    
	    Object postBody = null;
	    			
	    HttpContent content = apiClient.new JacksonJsonHttpContent(postBody); 
	    			

		    return apiClient
		    .getHttpRequestFactory()
		    .buildRequest("POST", genericUrl, content)
		    .execute();
	}
    /**
     * 
     * 
     * @return ModelAndView
     * @throws IOException if an error occurs while attempting to invoke the API
     */
     public ModelAndView errorHtmlUsingPUT() throws IOException {
        // Typed PUT, the last of the seven verbs; it parses the response the same way as the
        // others.
        HttpResponse response = errorHtmlUsingPUTForHttpResponse();
        TypeReference typeRef = new TypeReference<ModelAndView>() {};
        return (ModelAndView) apiClient.getObjectMapper().readValue(response.getContent(), typeRef);
    }

    @SuppressWarnings("unchecked")
    public ModelAndView errorHtmlUsingPUT(Map<String, Object> params) throws IOException {
        HttpResponse response = errorHtmlUsingPUTForHttpResponse(params);
        TypeReference typeRef = new TypeReference<ModelAndView>() {};
        return (ModelAndView) apiClient.getObjectMapper().readValue(response.getContent(), typeRef);
    }
    /**
     * 
     * 
     * @return HttpResponse
     * @throws IOException if an error occurs while attempting to invoke the API
     */
    
    public HttpResponse errorHtmlUsingPUTForHttpResponse() throws IOException {
      UriBuilder uriBuilder = UriBuilder.fromUri(apiClient.getBasePath() + "/error");

      String url = uriBuilder.build().toString();
      GenericUrl genericUrl = new GenericUrl(url);

      // The PUT body is a null value wrapped in JSON content, the same as for PATCH and POST.
      Object postBody = null;
      HttpContent content = apiClient.new JacksonJsonHttpContent(postBody);
      return apiClient
        .getHttpRequestFactory()
        .buildRequest("PUT", genericUrl, content)
        .execute();
    }
	
	/**
	 * Skips null keys and values, expands collections and arrays into repeated keys, then sends
	 * PUT with null-body content.
	 */
	@SuppressWarnings("unchecked")
public HttpResponse errorHtmlUsingPUTForHttpResponse(Map<String, Object> params) throws IOException {
	    UriBuilder uriBuilder = UriBuilder.fromUri(apiClient.getBasePath() + "/error");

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
	    
	    Object postBody = null;
	    			
	    HttpContent content = apiClient.new JacksonJsonHttpContent(postBody); 
	    			

		    // Returns the raw response; any status or transport failure surfaces as an IOException
		    // from execute().
		    return apiClient
		    .getHttpRequestFactory()
		    .buildRequest("PUT", genericUrl, content)
		    .execute();
	}


}
