/*
 * Fetches a user's capabilities from the vizportal web API by posting a JSON method call over HTTP
 * with the caller's session cookie. getUserCapabilities resolves the service location and builds
 * the URI and headers from it. It sends the request through the injected NetworkRequestWrapper,
 * then runs the asynchronous reply through a fixed chain: status check, body extraction, error
 * validation and mapping to a RequiredCapability set. The caller blocks until that chain finishes.
 * constructRestTemplate supplies a pooled client with cookie storage turned off, because cookies
 * are set by hand on each request.
 */
package com.vallalor.voltron.capabilities.vizportal;

import com.google.common.collect.Sets;
import com.vallalor.grpc.discovery.IServiceLocation;
import com.vallalor.voltron.capabilities.CapabilityProviderException;
import com.vallalor.voltron.capabilities.IProvideCapabilities;
import com.vallalor.voltron.types.annotations.RequiredCapability;

import java.io.Serializable;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutionException;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.inject.Provider;

import org.apache.http.client.utils.URIBuilder;
import org.apache.http.impl.nio.client.HttpAsyncClientBuilder;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.ResponseEntity;
import org.springframework.http.client.HttpComponentsAsyncClientHttpRequestFactory;
import org.springframework.util.concurrent.ListenableFuture;
import org.springframework.web.client.AsyncRestTemplate;

public class VizportalCapabilityProvider implements IProvideCapabilities {
    private static final String REQUEST_PATH = "/vizportal/api/web/v1/getUserCapabilities";
    private static final String WG_SESSION_KEY = "workgroup_session_id";
    private static final String XSRF_SESSION_KEY = "XSRF-TOKEN";
    private static final String XSRF_HEADER_KEY = "X-XSRF-TOKEN";
    private static final String CAPABILITIES_METHOD_NAME = "getUserCapabilities";
    /**
     * The same constant is sent both as the XSRF-TOKEN cookie and as the X-XSRF-TOKEN header, so
     * the two values always match.
     */
    private static final String REST_AUTHENTICATION_XSRF_TOKEN = "default-token";
    private static final String SERVER_HOST_HEADER = "SERVER_HOST";
    private static final String SERVER_PORT_HEADER = "SERVER_PORT";

    private final AsyncRestTemplate restTemplate;
    /**
     * Queried on every getUserCapabilities call rather than once at construction.
     */
    private final Provider<IServiceLocation> locationProvider;
    private final String scheme;
    private NetworkRequestWrapper networkRequestWrapper;

    /**
     * Request body: method names the remote call, and params is never set by this class.
     */
    private static class AuthenticatedUserInfoRequest implements Serializable {
        public String method;
        public Object params;

        public AuthenticatedUserInfoRequest(String method) {
            this.method = method;
        }
    }

    /**
     * Mirrors the reply shape: a result holding canQueryOtherUsers and an optional errors array.
     */
    private static class AuthenticatedUserInfoResponse implements Serializable {
        public AuthenticatedUserInfoResult result;
    }

    private static class AuthenticatedUserInfoResult implements Serializable {
        public Boolean canQueryOtherUsers;
        public VizportalError[] errors;
    }

    private static class VizportalError implements Serializable {
        public int code;
        public String message;
    }

    public VizportalCapabilityProvider(String scheme, Provider<IServiceLocation> locationProvider, NetworkRequestWrapper networkRequestWrapper, AsyncRestTemplate restTemplate) {
        this.scheme = scheme;
        this.restTemplate = restTemplate;
        this.locationProvider = locationProvider;
        this.networkRequestWrapper = networkRequestWrapper;
    }

    @Override
    public Set<RequiredCapability> getUserCapabilities(String sessionToken) {
        IServiceLocation serviceLocation = locationProvider.get();
        URI uri = buildUri(serviceLocation);
        HttpEntity<AuthenticatedUserInfoRequest> requestEntity = new HttpEntity<>(
                new AuthenticatedUserInfoRequest(CAPABILITIES_METHOD_NAME), getSessionHeaders(sessionToken, serviceLocation));

        // The wrapper's return value is cast unchecked to this future type, so wrapRequest must
        // hand back the future that the exchange thunk returns.
        ListenableFuture<ResponseEntity<AuthenticatedUserInfoResponse>> responseFuture =
                (ListenableFuture<ResponseEntity<AuthenticatedUserInfoResponse>>) networkRequestWrapper.wrapRequest(
                        () -> restTemplate.exchange(uri, HttpMethod.POST, requestEntity, AuthenticatedUserInfoResponse.class));

        try {
            // The stages run in order, and a CapabilityProviderException thrown by any stage skips
            // the rest. get blocks until the chain ends and reports such a failure as an
            // ExecutionException, which is then rewrapped in a RuntimeException.
            return ListenableConvert.toCompletable(responseFuture)
                    .thenApply((responseEntity) -> {
                        return assertStatusResponse(200, responseEntity);
                    })
                    .thenApply(this::extractBody)
                    .thenApply(this::validateResponse)
                    .thenApply(this::buildCapabilitySet).get();
        } catch (InterruptedException | ExecutionException e) {
            throw new RuntimeException(e);
        }
    }

    private URI buildUri(IServiceLocation serviceLocation) {
        URIBuilder uriBuilder = new URIBuilder();
        uriBuilder.setScheme(scheme);
        uriBuilder.setHost(serviceLocation.getHost());
        uriBuilder.setPort(serviceLocation.getPort());
        uriBuilder.setPath(REQUEST_PATH);

        try {
            return uriBuilder.build();
        } catch (URISyntaxException e) {
            // if we've improperly built the uri at this point, something is squirrely
            throw new RuntimeException("Invalid uri built for vizportal capability provider", e);
        }
    }

    /**
     * Example: token abc gives the cookie workgroup_session_id=abc; XSRF-TOKEN=default-token. The
     * token is inserted without encoding, and host and port come from the same location used to
     * build the URI.
     */
    private HttpHeaders getSessionHeaders(String sessionToken, IServiceLocation serviceLocation) {
        HttpHeaders headers = new HttpHeaders();
        headers.add("Content-Type", "application/json");
        headers.add(XSRF_HEADER_KEY, REST_AUTHENTICATION_XSRF_TOKEN);
        headers.add("Cookie", WG_SESSION_KEY + "=" + sessionToken + "; " +
                XSRF_SESSION_KEY + "=" + REST_AUTHENTICATION_XSRF_TOKEN);
        headers.add(SERVER_HOST_HEADER, serviceLocation.getHost());
        headers.add(SERVER_PORT_HEADER, Integer.toString(serviceLocation.getPort()));

        return headers;
    }

    /**
     * Only UserVisibility can result; a null or false canQueryOtherUsers yields an empty set, and
     * the null check avoids unboxing a null Boolean.
     */
    private Set<RequiredCapability> buildCapabilitySet(AuthenticatedUserInfoResponse response) {
        Set<RequiredCapability> capabilities = Sets.newHashSet();
        if (response.result.canQueryOtherUsers != null && response.result.canQueryOtherUsers) {
            capabilities.add(RequiredCapability.UserVisibility);
        }

        return capabilities;
    }

    /**
     * Rejects a reply that has no result or has a non-empty errors array, joining each error as
     * code:message. For example, codes 1 and 2 with messages a and b give ...:[1:a, 2:b]. An empty
     * errors array passes.
     */
    private AuthenticatedUserInfoResponse validateResponse(AuthenticatedUserInfoResponse authenticatedUserInfoResponse) {
        if (authenticatedUserInfoResponse.result == null) {
            throw new CapabilityProviderException("no result in response from vizportal capability provider", null);
        }
        if (authenticatedUserInfoResponse.result.errors != null && authenticatedUserInfoResponse.result.errors.length > 0) {
            List<String> errors = Stream.of(authenticatedUserInfoResponse.result.errors)
                    .map(x -> x.code + ":" + x.message)
                    .collect(Collectors.toList());
            throw new CapabilityProviderException(
                    "errors in response from vizportal capability provider:[" + String.join(", ", errors) + "]", null);
        }
        return authenticatedUserInfoResponse;
    }

    private AuthenticatedUserInfoResponse extractBody(HttpEntity<AuthenticatedUserInfoResponse> responseEntity) {
        return responseEntity.getBody();
    }

    /**
     * Only the exact code passed in is accepted, so with 200 any other status, including 204,
     * fails.
     */
    private HttpEntity<AuthenticatedUserInfoResponse> assertStatusResponse(int code, ResponseEntity<AuthenticatedUserInfoResponse> responseEntity) {
        if (responseEntity.getStatusCode().value() != code) {
            throw new CapabilityProviderException("failed to retrieve successful result from vizportal capability provider, status:" + responseEntity.getStatusCode().value(), null);
        }
        return responseEntity;
    }

    /**
     * Allows up to 100 pooled connections per route and 100 in total. Cookie management is
     * disabled, so cookies from one reply are not replayed on another request, and each call
     * carries only the Cookie header built in getSessionHeaders.
     */
    public static AsyncRestTemplate constructRestTemplate() {
        return new AsyncRestTemplate(new HttpComponentsAsyncClientHttpRequestFactory(HttpAsyncClientBuilder.create()
                .setMaxConnPerRoute(100)
                .setMaxConnTotal(100)
                .disableCookieManagement()
                .build()));
    }

    @FunctionalInterface
    public interface NetworkRequest {
        Object doRequest();
    }

    /**
     * wrapRequest receives the request unsent as a NetworkRequest; whatever it returns is what
     * getUserCapabilities casts to the response future.
     */
    @FunctionalInterface
    public interface NetworkRequestWrapper {
        Object wrapRequest(NetworkRequest r);
    }
}
