/*
 * Implements the Zeus client interface by turning each typed request into an HTTP call through one
 * shared RestTemplate, then turning the reply back into the matching typed response. Each public
 * operation picks the REST or RPC base and fills path placeholders and optional query parameters
 * through getURI. It then attaches a JSON or multipart form entity carrying the credential headers
 * and hands the exchange to makeRequest as a supplier. Because the template's error handler does
 * nothing, every HTTP status reaches makeRequest. makeRequest builds the response reflectively
 * through the response's nested Builder and turns client or parse failures into responses that
 * carry errors. The base URI strings and header maps are set once in the constructor and only read
 * afterwards.
 */
package com.vallalor.zeus.impl;

import com.vallalor.zeus.Zeus;
import com.vallalor.zeus.ZeusException;
import com.vallalor.zeus.ZeusVersion;
import com.vallalor.zeus.domain.ZeusError;
import com.vallalor.zeus.message.Request;
import com.vallalor.zeus.message.Response;
import com.vallalor.zeus.message.instance.GetInstanceRequest;
import com.vallalor.zeus.message.instance.GetInstanceResponse;
import com.vallalor.zeus.message.instance.ListInstancesRequest;
import com.vallalor.zeus.message.instance.ListInstancesResponse;
import com.vallalor.zeus.message.ondemandsamples.OnDemandSamplesRequest;
import com.vallalor.zeus.message.ondemandsamples.OnDemandSamplesResponse;
import com.vallalor.zeus.message.site.CreateSiteRequest;
import com.vallalor.zeus.message.site.CreateSiteResponse;
import com.vallalor.zeus.message.site.GetSiteRequest;
import com.vallalor.zeus.message.site.GetSiteResponse;
import com.vallalor.zeus.message.site.ListSitesRequest;
import com.vallalor.zeus.message.site.ListSitesResponse;
import com.vallalor.zeus.message.site.SyncSiteRequest;
import com.vallalor.zeus.message.site.SyncSiteResponse;
import com.vallalor.zeus.message.site.UpdateSiteRequest;
import com.vallalor.zeus.message.site.UpdateSiteResponse;
import com.vallalor.zeus.message.site.delete.CreateDeleteSiteRequest;
import com.vallalor.zeus.message.site.delete.CreateDeleteSiteResponse;
import com.vallalor.zeus.message.site.delete.GetDeleteSiteRequest;
import com.vallalor.zeus.message.site.delete.GetDeleteSiteResponse;
import com.vallalor.zeus.message.site.delete.ListDeleteSitesRequest;
import com.vallalor.zeus.message.site.delete.ListDeleteSitesResponse;
import com.vallalor.zeus.message.site.delete.UpdateDeleteSiteRequest;
import com.vallalor.zeus.message.site.delete.UpdateDeleteSiteResponse;
import com.vallalor.zeus.message.site.invitation.ActivateSiteRequest;
import com.vallalor.zeus.message.site.invitation.ActivateSiteResponse;
import com.vallalor.zeus.message.site.invitation.CreateSiteInvitationRequest;
import com.vallalor.zeus.message.site.invitation.CreateSiteInvitationResponse;
import com.vallalor.zeus.message.site.invitation.GetSiteInvitationRequest;
import com.vallalor.zeus.message.site.invitation.GetSiteInvitationResponse;
import com.vallalor.zeus.message.site.invitation.ListSiteInvitationsRequest;
import com.vallalor.zeus.message.site.invitation.ListSiteInvitationsResponse;
import com.vallalor.zeus.message.site.resourcenotification.CreateResourceNotificationRequest;
import com.vallalor.zeus.message.site.resourcenotification.CreateResourceNotificationResponse;
import com.vallalor.zeus.message.test.TestRequest;
import com.vallalor.zeus.message.test.TestResponse;
import com.vallalor.zeus.message.user.CreateUserRequest;
import com.vallalor.zeus.message.user.CreateUserResponse;
import com.vallalor.zeus.message.user.DeleteUserRequest;
import com.vallalor.zeus.message.user.DeleteUserResponse;
import com.vallalor.zeus.message.user.GetUserRequest;
import com.vallalor.zeus.message.user.GetUserResponse;
import com.vallalor.zeus.message.user.ListUsersRequest;
import com.vallalor.zeus.message.user.ListUsersResponse;
import com.vallalor.zeus.message.user.UpdateUserRequest;
import com.vallalor.zeus.message.user.UpdateUserResponse;
import com.vallalor.zeus.message.user.invitation.ActivateUserRequest;
import com.vallalor.zeus.message.user.invitation.ActivateUserResponse;
import com.vallalor.zeus.message.user.invitation.CreateUserInvitationRequest;
import com.vallalor.zeus.message.user.invitation.CreateUserInvitationResponse;
import com.vallalor.zeus.message.user.invitation.GetUserInvitationRequest;
import com.vallalor.zeus.message.user.invitation.GetUserInvitationResponse;
import com.vallalor.zeus.message.user.invitation.ListUserInvitationsRequest;
import com.vallalor.zeus.message.user.invitation.ListUserInvitationsResponse;
import com.vallalor.zeus.message.user.notification.CreateUserNotificationRequest;
import com.vallalor.zeus.message.user.notification.CreateUserNotificationResponse;
import com.vallalor.zeus.message.user.notification.DeleteUserNotificationRequest;
import com.vallalor.zeus.message.user.notification.DeleteUserNotificationResponse;
import com.vallalor.zeus.message.user.notification.UpdateUserNotificationRequest;
import com.vallalor.zeus.message.user.notification.UpdateUserNotificationResponse;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.net.URI;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.function.Supplier;

import static java.util.Arrays.asList;
import static java.util.Collections.singletonList;
import static java.util.Collections.singletonMap;

import org.apache.http.entity.ContentType;
import org.springframework.boot.web.client.RestTemplateBuilder;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.http.client.ClientHttpResponse;
import org.springframework.http.client.HttpComponentsClientHttpRequestFactory;
import org.springframework.http.converter.HttpMessageNotReadableException;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;
import org.springframework.web.client.DefaultResponseErrorHandler;
import org.springframework.web.client.RestClientException;
import org.springframework.web.client.RestTemplate;
import org.springframework.web.util.UriComponentsBuilder;

/**
 * The constructor is package-private, so instances can only be created from within this package.
 */
public final class HTTPZeus implements Zeus {
    /**
     * Response header whose first value getRequestID copies into each built response as its
     * request ID.
     */
    final static String REQUEST_ID_HEADER = "X-Tableau-Request-Id";
    /**
     * Both credential headers are added to both header maps in the constructor, so they go out
     * with every request, including bodiless GETs.
     */
    final static String USERNAME_HEADER = "X-Tableau-Auth-Username";
    final static String PASSWORD_HEADER = "X-Tableau-Auth-Password";

    /**
     * The format strings take the base URI and the version's API string with nothing inserted
     * between them, so the base must end with a slash; for example, base "B/" and API string "v"
     * give "B/rest/v/" and "B/rpc/v/".
     */
    private static final String
        REST_URI_FMT = "%srest/%s/",
        RPC_URI_FMT = "%srpc/%s/",
        TEST_PATH = "test";

    /**
     * These are relative segments appended to the chosen base; placeholders such as {siteUuid} are
     * added at each call site, not here.
     */
    private static final String
        INSTANCE_PATH = "instance",
        SITE_PATH = "site",
        SYNC_PATH = "sync";
    private static final String
        USER_PATH = "user",
        USER_INVITATION_PATH = "user/invitation",
        ACTIVATE_SITE_USER_PATH = "activateSiteUser";
    private static final String
        ACTIVATE_SITE_PATH = "activateSite",
        SITE_INVITATION_PATH = "siteInvitation";
    private static final String
        DELETE_SITE_PATH = "deleteSiteRequest";
    private static final String
        ON_DEMAND_SAMPLES_PATH = "onDemandSamples",
        RESOURCE_NOTIFICATION_PATH = "resourceNotification";

    private static final String
        USER_NOTIFICATION_PATH = "userNotification";

    /**
     * Shared by all calls and set up in the constructor with the HttpComponents request factory
     * and the no-op error handler; the extra converters are added afterwards.
     */
    private final RestTemplate restTemplate;
    /**
     * headers serves JSON bodies and bodiless calls, while formEncodedHeaders serves the two
     * activation calls that send form fields; both carry the same credentials.
     */
    private final MultiValueMap<String, String> headers, formEncodedHeaders;
    /**
     * Fixed bases ending in "rest/<api>/" and "rpc/<api>/", which getURI joins with a relative
     * path.
     */
    private final String restURIString, rpcURIString;

    /**
     * Initializes a new HTTPZeus instance to interact with Zeus over HTTP.
     * @param baseURIString The URI at which Zeus can be found.
     * @param version The version of the Zeus API to use.
     *
     */
    HTTPZeus(
        final String baseURIString, final ZeusVersion version, final String username, final String password
    ) {
        // Both bases use the same version string, so REST and RPC calls always target one API
        // version.
        this.restURIString = String.format(REST_URI_FMT, baseURIString, version.toAPIString());
        this.rpcURIString = String.format(RPC_URI_FMT, baseURIString, version.toAPIString());
        // Several calls use PATCH, which the JDK HttpURLConnection-based default factory cannot
        // send, so the Apache HttpComponents factory is installed through a customizer.
        final HttpComponentsClientHttpRequestFactory requestFactory = new HttpComponentsClientHttpRequestFactory();
        // With the no-op handler, exchange does not throw on 4xx or 5xx, which lets makeRequest
        // read the status and body of failed calls.
        this.restTemplate = new RestTemplateBuilder()
            .additionalCustomizers((RestTemplate t) -> t.setRequestFactory(requestFactory))
            .additionalCustomizers((RestTemplate t) -> t.setErrorHandler(NoOpResponseErrorHandler.INSTANCE))
            .build();
        // Linked maps keep insertion order, and each header here holds a single value.
        this.headers = new LinkedMultiValueMap<String, String>();
        this.headers.add(HttpHeaders.CONTENT_TYPE, ContentType.APPLICATION_JSON.toString());
        this.headers.add(USERNAME_HEADER, username);
        this.headers.add(PASSWORD_HEADER, password);
        // Form calls differ only in content type; with a MultiValueMap body and
        // multipart/form-data, Spring's form converter writes each field as a multipart part.
        this.formEncodedHeaders = new LinkedMultiValueMap<String, String>();
        this.formEncodedHeaders.add(HttpHeaders.CONTENT_TYPE, ContentType.MULTIPART_FORM_DATA.toString());
        this.formEncodedHeaders.add(USERNAME_HEADER, username);
        this.formEncodedHeaders.add(PASSWORD_HEADER, password);
        // This runs after build, so the added converters land after the template's defaults.
        this.registerMessageConverters();
    }

    /**
     * Returns null when the entity is null or lacks the header; when the header repeats, only the
     * first value is used.
     */
    private static String getRequestID(final ResponseEntity<?> responseEntity) {
        return
            Optional.ofNullable(responseEntity)
                .map(HttpEntity::getHeaders)
                .map(h -> h.getFirst(REQUEST_ID_HEADER))
                .orElseGet(() -> null);
    }

    /**
     * The RPC overloads fill in an empty list or map for whichever of path variables or query
     * parameters is absent, so every variant goes through getURI against rpcURIString.
     */
    private URI getRpcURI(final String path) {
        return getURI(this.rpcURIString, path, List.of(), Map.of());
    }

    private URI getRpcURI(final String path, final List<String> pathVariables) {
        return getURI(this.rpcURIString, path, pathVariables, Map.of());
    }

    private URI getRpcURI(final String path, final Map<String, Object> queryParameters) {
        return getURI(this.rpcURIString, path, List.of(), queryParameters);
    }

    /**
     * These are the same overloads against restURIString; only the REST side has a variant taking
     * both path variables and query parameters.
     */
    private URI getRestURI(final String path) {
        return getURI(this.restURIString, path, List.of(), Map.of());
    }

    private URI getRestURI(final String path, final List<String> pathVariables) {
        return getURI(this.restURIString, path, pathVariables, Map.of());
    }

    private URI getRestURI(final String path, final Map<String, Object> queryParameters) {
        return getURI(this.restURIString, path, List.of(), queryParameters);
    }

    private URI getRestURI(final String path, final List<String> pathVariables, final Map<String, Object> queryParameters) {
        return getURI(this.restURIString, path, pathVariables, queryParameters);
    }

    /**
     * Path variables fill the placeholders in order of appearance, followed by one value for each
     * non-null query parameter, and all are expanded positionally. For example, path
     * "site/{uuid}", variables ["u1"] and query {name: "n", page: null} give template
     * "site/{uuid}?name={name}", values ["u1", "n"], and a URI ending "site/u1?name=n"; page is
     * dropped.
     */
    private static URI getURI(
        final String baseURIString, final String path, final List<String> pathVariables,
        final Map<String, Object> queryParameters
    ) {
        // The list is copied into a mutable one because callers pass immutable lists from List.of
        // or singletonList, and query values are appended to it below.
        final var variables = new LinkedList<String>(pathVariables);
        final UriComponentsBuilder builder =
            UriComponentsBuilder.fromUriString(baseURIString).path(path);
        // Each placeholder and its value are added in the same step, so values follow the map's
        // iteration order in step with their placeholders; a parameter whose value is null appears
        // neither in the query nor in the values.
        queryParameters.entrySet().stream()
            .filter(e -> Objects.nonNull(e.getValue()))
            .forEach(e -> {
                builder.queryParam(e.getKey(), "{" + e.getKey() + "}");
                variables.add(String.valueOf(e.getValue()));
            });
        // With no values there is nothing to expand, so the built components are converted
        // directly.
        return
                variables.isEmpty() ?
                builder.build().toUri() :
                builder.build().expand(variables.toArray()).toUri();
    }

    /**
     * Turns one HTTP exchange into a typed response. The response class must declare a nested
     * Builder with one constructor taking the response type and one taking ZeusError[]. The
     * Builder is looked up by binary name ("Outer$Builder"), so a missing Builder surfaces as a
     * ZeusException. A 5xx reply with no body becomes a response holding one error built from the
     * status; 503, for example, gives code "503" and the reason phrase "Service Unavailable".
     * Converter failures and RestClientException, which also covers I/O failures, become a
     * response holding one formatting error.
     */
    static <
        T extends Response<?>,
        B extends Response.Builder<?, T, Response.Builder<?, T, Response.Builder<?, T, ?>>>
    > T makeRequest(
        final Supplier<ResponseEntity<T>> responseSupplier, final Class<T> responseClass
    ) throws ZeusException {
        try {
            // Each response class is expected to declare a nested Builder class.
            @SuppressWarnings("unchecked")
            final Class<B> responseBuilder = (Class<B>) Class.forName(responseClass.getName() + "$Builder");
            try {
                // The supplier runs inside the inner try, so only its client and parse failures
                // become error responses; anything else it throws reaches the outer catches.
                final ResponseEntity<T> response = responseSupplier.get();
                final HttpStatus status = response.getStatusCode();
                // A 5xx reply that has a body still takes the normal path below, so the server's
                // own error payload is kept.
                if (status.is5xxServerError() && !response.hasBody()) {
                    final ZeusError error = new ZeusError(String.valueOf(status.value()), status.getReasonPhrase());
                    // The cast to Object makes the array a single constructor argument, rather
                    // than having newInstance spread it as its varargs list.
                    return responseBuilder.getConstructor(ZeusError[].class).newInstance((Object) new ZeusError[]{error}).build();
                }
                // For every other status, including 4xx, the deserialized body seeds the builder
                // and the request ID and status are added on top; when the reply has no body, null
                // is passed to the constructor.
                return
                    responseBuilder
                        .getConstructor(responseClass)
                        .newInstance(response.getBody())
                        .withRequestID(getRequestID(response))
                        .withHttpStatus(status)
                        .build();
            } catch(final HttpMessageNotReadableException | RestClientException e) {
                // The exception's message is appended so the caller can see why conversion or the
                // exchange failed.
                final ZeusError error = new ZeusError("Zeus returned an incorrectly formatted response. " + e.getMessage());
                return responseBuilder.getConstructor(ZeusError[].class).newInstance((Object)new ZeusError[]{ error }).build();
            }
        } catch (final InvocationTargetException e) {
            // Reflection wraps anything a Builder constructor throws, so the cause is unwrapped to
            // let the ZeusException carry the constructor's own error.
            throw
            new ZeusException(
                "Construction of the Zeus Response object " + responseClass.getSimpleName() + " failed.",
                e.getCause()
            );
        } catch (final Exception e) {
            // This covers ClassNotFoundException, NoSuchMethodException and other reflection
            // failures, as well as any runtime exception from the supplier not caught above, such
            // as a NullPointerException inside an operation's lambda.
            throw
            new ZeusException(
                "Construction of the Zeus Response object " + responseClass.getSimpleName() + " failed.",
                e
            );
        }
    }

    /**
     * A headers-only entity for calls without a body; it still declares a JSON content type.
     */
    private HttpEntity<Object> getJSONHttpEntity() {
        return new HttpEntity<Object>(this.headers);
    }

    /**
     * The request object itself is the body and is written by whichever converter accepts it under
     * the JSON content type.
     */
    private HttpEntity<Request> getJSONHttpEntity(final Request request) {
        return new HttpEntity<Request>(request, this.headers);
    }

    /**
     * Used where the body is the request's field map instead of the request object, so only those
     * entries are serialized.
     */
    private HttpEntity<Map<?, ?>> getJSONHttpEntity(final Map<?, ?> map) {
        return new HttpEntity<Map<?, ?>>(map, this.headers);
    }

    /**
     * Each field value is turned to text with toString, so every value must be non-null. Because
     * this runs inside the supplier lambda of the activation calls, a null value throws
     * NullPointerException there, and makeRequest reports it as a ZeusException.
     */
    private HttpEntity<MultiValueMap<String, String>> getFormEncodedHttpEntity(final Request request) {
        final MultiValueMap<String, String> params = new LinkedMultiValueMap<>();
        request.fieldsAndValuesAsMap().entrySet().stream().forEach(e -> params.add(e.getKey(), e.getValue().toString()));
        return new HttpEntity<MultiValueMap<String, String>>(params, this.formEncodedHeaders);
    }

    /**
     * Exposes the shared template to code in the same package.
     */
    RestTemplate getRestTemplate() { return this.restTemplate; }

    @Override
    public TestResponse test(final TestRequest request) throws ZeusException {
        // The request argument is ignored; this sends a bodiless GET to the RPC test path.
        return
        makeRequest(() ->
            this.restTemplate.exchange(
                getRpcURI(TEST_PATH), HttpMethod.GET, getJSONHttpEntity(), TestResponse.class
            ), TestResponse.class);
    }

    @Override
    public GetInstanceResponse getInstance(
        final GetInstanceRequest request
    ) throws ZeusException {
        // The URI is built outside makeRequest, so a null instance UUID throws
        // NullPointerException straight from this method instead of being wrapped in a
        // ZeusException.
        final URI uri =
            getRpcURI(
                INSTANCE_PATH + "/{instanceUuid}",
                singletonList(request.getInstanceUUID().toString())
            );
        return
            makeRequest(() ->
                this.restTemplate.exchange(uri, HttpMethod.GET, getJSONHttpEntity(), GetInstanceResponse.class),
                GetInstanceResponse.class
            );
    }

    @Override
    public ListInstancesResponse listInstances(
        final ListInstancesRequest request
    ) throws ZeusException {
        // The request argument is unused; all instances are fetched with a bodiless GET on the RPC
        // instance path.
        return
            makeRequest(() ->
                this.restTemplate.exchange(getRpcURI(INSTANCE_PATH), HttpMethod.GET, getJSONHttpEntity(), ListInstancesResponse.class),
                ListInstancesResponse.class
            );
    }

    @Override
    public CreateSiteResponse createSite(
        final CreateSiteRequest request
    ) throws ZeusException {
        // POSTs the request object as JSON to the REST site path.
        return
            makeRequest(() ->
                this.restTemplate.exchange(getRestURI(SITE_PATH), HttpMethod.POST, getJSONHttpEntity(request), CreateSiteResponse.class),
                CreateSiteResponse.class
            );
    }

    @Override
    public GetSiteResponse getSite(
        final GetSiteRequest request
    ) throws ZeusException {
        final URI uri;
        // The UUID is preferred; otherwise the site is addressed by server instance ID and server
        // site ID, which fill the two placeholders in that order. In both cases the request's
        // field map is also sent as query parameters, minus any null values.
        if (request.getUUID() != null) {
            uri = getRestURI(SITE_PATH + "/{uuid}", singletonList(request.getUUID().toString()), request.fieldsAndValuesAsMap());
        } else {
            uri =
                getRestURI(
                    SITE_PATH + "/serverInstanceId/{serverInstanceId}/serverSiteId/{serverSiteId}",
                    asList(request.getInstanceServerInstanceID(), request.getServerSiteID()), request.fieldsAndValuesAsMap()
                );
        }
        return
            makeRequest(() -> this.restTemplate.exchange(uri, HttpMethod.GET, getJSONHttpEntity(), GetSiteResponse.class),
                GetSiteResponse.class
            );
    }

    @Override
    public ListSitesResponse listSites(
        final ListSitesRequest request
    ) throws ZeusException {
        // The request's fields become query filters on the site list, and null fields are dropped
        // by getURI.
        return
            makeRequest(() ->
                this.restTemplate.exchange(getRestURI(SITE_PATH, request.fieldsAndValuesAsMap()), HttpMethod.GET, getJSONHttpEntity(), ListSitesResponse.class),
                ListSitesResponse.class
            );
    }

    @Override
    public UpdateSiteResponse updateSite(
        final UpdateSiteRequest request
    ) throws ZeusException {
        // The site UUID goes into the path while the whole request is also sent as the PATCH body.
        final URI uri = getRestURI(SITE_PATH + "/{siteUuid}", singletonList(request.getSiteUUID().toString()));
        return
            makeRequest(() -> this.restTemplate.exchange(uri, HttpMethod.PATCH, getJSONHttpEntity(request), UpdateSiteResponse.class),
                UpdateSiteResponse.class
            );
    }

    @Override
    public SyncSiteResponse syncSite(
        final SyncSiteRequest request
    ) throws ZeusException {
        // The sync segment follows the site UUID; UUID u gives a URI ending
        // "rest/<api>/site/u/sync", with the request POSTed as JSON.
        final URI uri = getRestURI(SITE_PATH + "/{siteUuid}/" + SYNC_PATH, singletonList(request.getSiteUUID().toString()));
        return
            makeRequest(() -> this.restTemplate.exchange(uri, HttpMethod.POST, getJSONHttpEntity(request), SyncSiteResponse.class),
                SyncSiteResponse.class
            );
    }

    @Override
    public ActivateSiteResponse activateSite(
        final ActivateSiteRequest request
    ) throws ZeusException {
        // The request is sent as multipart form fields rather than JSON, to the RPC activateSite
        // path.
        return
            makeRequest(() ->
                this.restTemplate.exchange(getRpcURI(ACTIVATE_SITE_PATH), HttpMethod.POST, getFormEncodedHttpEntity(request), ActivateSiteResponse.class),
                ActivateSiteResponse.class
            );
    }

    @Override
    public CreateSiteInvitationResponse createSiteInvitation(
        final CreateSiteInvitationRequest request
    ) throws ZeusException {
        // POSTs the request as JSON to the REST siteInvitation path.
        return
            makeRequest(() ->
                this.restTemplate.exchange(getRestURI(SITE_INVITATION_PATH), HttpMethod.POST, getJSONHttpEntity(request), CreateSiteInvitationResponse.class),
                CreateSiteInvitationResponse.class
            );
    }

    @Override
    public GetSiteInvitationResponse getSiteInvitation(
        final GetSiteInvitationRequest request
    ) throws ZeusException {
        // The single invitation is read from the list endpoint, filtered by the request's fields
        // as query parameters, and the first record becomes the result; when several records
        // match, the later ones are ignored.
        return
            makeRequest(() -> {
                // The request is also attached as a body even though this call is a GET.
                final ResponseEntity<ListSiteInvitationsResponse> response =
                    this.restTemplate.exchange(
                        getRestURI(SITE_INVITATION_PATH, request.fieldsAndValuesAsMap()), HttpMethod.GET,
                        getJSONHttpEntity(request), ListSiteInvitationsResponse.class
                    );
                // A null or empty record list is mapped to a synthetic 404 holding "Invitation not
                // found." plus any errors the server returned; a reply with no body throws
                // NullPointerException here, which makeRequest reports as a ZeusException.
                if (
                    Objects.isNull(response.getBody().getRecord()) ||
                    response.getBody().getRecord().isEmpty()
                ) {
                    final GetSiteInvitationResponse.Builder gsirb =
                        new GetSiteInvitationResponse.Builder(new ZeusError("404", "Invitation not found."))
                            .withRequestID(getRequestID(response))
                            .withHttpStatus(HttpStatus.NOT_FOUND);
                    if (Objects.nonNull(response.getBody().getErrors())) {
                        gsirb.addErrors(response.getBody().getErrors());
                    }
                    // The returned entity already holds the built response. makeRequest rebuilds
                    // it through the Builder constructor that takes a GetSiteInvitationResponse
                    // and sets the same request ID and status again. Because the status is 404,
                    // the 5xx branch never applies to this entity.
                    return new ResponseEntity<GetSiteInvitationResponse>(gsirb.build(), response.getHeaders(), HttpStatus.NOT_FOUND);
                } else {
                    // The first record, the server's errors, the request ID and the list call's
                    // own status are carried over.
                    final ListSiteInvitationsResponse lsir = response.getBody();
                    final GetSiteInvitationResponse.Builder gsirb =
                        new GetSiteInvitationResponse.Builder(lsir.getRecord().get(0))
                            .addErrors(lsir.getErrors())
                            .withRequestID(getRequestID(response))
                            .withHttpStatus(response.getStatusCode());
                    return new ResponseEntity<GetSiteInvitationResponse>(gsirb.build(), response.getHeaders(), response.getStatusCode());
                }
            }, GetSiteInvitationResponse.class);
    }

    @Override
    public ListSiteInvitationsResponse listSiteInvitations(
        final ListSiteInvitationsRequest request
    ) throws ZeusException {
        // The request's fields become query filters, and the request is also attached as a GET
        // body.
        return
            makeRequest(() ->
                this.restTemplate.exchange(getRestURI(SITE_INVITATION_PATH, request.fieldsAndValuesAsMap()), HttpMethod.GET, getJSONHttpEntity(request), ListSiteInvitationsResponse.class),
                ListSiteInvitationsResponse.class
            );
    }

    @Override
    public CreateDeleteSiteResponse createDeleteSiteRequest(
        final CreateDeleteSiteRequest request
    ) throws ZeusException {
        // The immediate flag travels as a query parameter while the request goes as the JSON body;
        // true gives a URI ending "deleteSiteRequest?immediate=true".
        return
            makeRequest(() ->
                this.restTemplate.exchange(getRpcURI(DELETE_SITE_PATH, singletonMap("immediate", request.isImmediate())), HttpMethod.POST, getJSONHttpEntity(request), CreateDeleteSiteResponse.class),
                CreateDeleteSiteResponse.class
            );
    }

    @Override
    public GetDeleteSiteResponse getDeleteSiteRequest(
        final GetDeleteSiteRequest request
    ) throws ZeusException {
        // A GET by UUID on the RPC delete-request path; the URI is built before makeRequest, so a
        // null UUID throws here.
        final URI uri = getRpcURI(DELETE_SITE_PATH + "/{uuid}", singletonList(request.getUUID().toString()));
        return
            makeRequest(() ->
                this.restTemplate.exchange(uri, HttpMethod.GET, getJSONHttpEntity(), GetDeleteSiteResponse.class),
                GetDeleteSiteResponse.class
            );
    }

    @Override
    public ListDeleteSitesResponse listDeleteSiteRequests(
        final ListDeleteSitesRequest request
    ) throws ZeusException {
        // Filters go as query parameters on the RPC base, unlike site listing, which uses the REST
        // base.
        return
            makeRequest(() ->
                this.restTemplate.exchange(getRpcURI(DELETE_SITE_PATH, request.fieldsAndValuesAsMap()), HttpMethod.GET, getJSONHttpEntity(), ListDeleteSitesResponse.class),
                ListDeleteSitesResponse.class
            );
    }

    @Override
    public UpdateDeleteSiteResponse updateDeleteSiteRequest(
        final UpdateDeleteSiteRequest request
    ) throws ZeusException {
        // PATCHes the delete request addressed by UUID, with the request as the JSON body.
        final URI uri = getRpcURI(DELETE_SITE_PATH + "/{uuid}", singletonList(request.getUUID().toString()));
        return
            makeRequest(() ->
                this.restTemplate.exchange(uri, HttpMethod.PATCH, getJSONHttpEntity(request), UpdateDeleteSiteResponse.class),
                UpdateDeleteSiteResponse.class
            );
    }

    @Override
    public CreateUserResponse createUser(
        final CreateUserRequest request
    ) throws ZeusException {
        // Users are nested under their site, so the site UUID fills {siteUuid} and the request is
        // POSTed as JSON.
        final URI uri = getRestURI(SITE_PATH + "/{siteUuid}/" + USER_PATH, singletonList(request.getSiteUUID().toString()));
        return
            makeRequest(() ->
                this.restTemplate.exchange(uri, HttpMethod.POST, getJSONHttpEntity(request), CreateUserResponse.class),
                CreateUserResponse.class
            );
    }

    @Override
    public GetUserResponse getUser(
        final GetUserRequest request
    ) throws ZeusException {
        // The URI is the users list under the site, with the request's fields as query filters;
        // the single user is then picked from the list below.
        final URI uri = getRestURI(SITE_PATH + "/{siteUuid}/" + USER_PATH, singletonList(request.getSiteUUID().toString()), request.fieldsAndValuesAsMap());
        return
            makeRequest(() -> {
                final ResponseEntity<ListUsersResponse> response =
                    this.restTemplate.exchange(uri, HttpMethod.GET, getJSONHttpEntity(), ListUsersResponse.class);
                // Same rules as getSiteInvitation: a null or empty list gives a synthetic 404
                // holding "User not found." plus any server errors, and otherwise the first record
                // is used.
                if (
                    Objects.isNull(response.getBody().getRecord()) ||
                    response.getBody().getRecord().isEmpty()
                ) {
                    final GetUserResponse.Builder gurb =
                        new GetUserResponse.Builder(new ZeusError("404", "User not found."))
                            .withRequestID(getRequestID(response))
                            .withHttpStatus(HttpStatus.NOT_FOUND);
                    if (Objects.nonNull(response.getBody().getErrors())) {
                        gurb.addErrors(response.getBody().getErrors());
                    }
                    return
                        new ResponseEntity<GetUserResponse>(gurb.build(), response.getHeaders(), HttpStatus.NOT_FOUND);
                } else {
                    final ListUsersResponse lur = response.getBody();
                    final GetUserResponse.Builder gurb =
                        new GetUserResponse.Builder(lur.getRecord().get(0))
                            .addErrors(lur.getErrors())
                            .withRequestID(getRequestID(response))
                            .withHttpStatus(response.getStatusCode());
                    return
                        new ResponseEntity<GetUserResponse>(gurb.build(), response.getHeaders(), response.getStatusCode());
                }
            }, GetUserResponse.class);
    }

    @Override
    public ListUsersResponse listUsers(
        final ListUsersRequest request
    ) throws ZeusException {
        // The site UUID fills the path, and the request's non-null fields become query filters.
        final URI uri = getRestURI(SITE_PATH + "/{siteUuid}/" + USER_PATH, singletonList(request.getSiteUUID().toString()), request.fieldsAndValuesAsMap());
        return
            makeRequest(() ->
                this.restTemplate.exchange(uri, HttpMethod.GET, getJSONHttpEntity(), ListUsersResponse.class),
                ListUsersResponse.class
            );
    }

    @Override
    public UpdateUserResponse updateUser(
        final UpdateUserRequest request
    ) throws ZeusException {
        // The two placeholders are filled in order, site UUID first and then user UUID.
        final URI uri =
            getRestURI(
                SITE_PATH + "/{siteUuid}/" + USER_PATH + "/{userUuid}",
                asList(request.getSiteUUID().toString(), request.getUUID().toString())
            );
        return
            makeRequest(() ->
                this.restTemplate.exchange(uri, HttpMethod.PATCH, getJSONHttpEntity(request), UpdateUserResponse.class),
                UpdateUserResponse.class
            );
    }

    @Override
    public DeleteUserResponse deleteUser(
        final DeleteUserRequest request
    ) throws ZeusException {
        final URI uri =
            getRestURI(
                SITE_PATH + "/{siteUuid}/" + USER_PATH + "/{userUuid}",
                asList(request.getSiteUUID().toString(), request.getUUID().toString())
            );
        // A DELETE that still sends the request as a JSON body.
        return
            makeRequest(() ->
                this.restTemplate.exchange(uri, HttpMethod.DELETE, getJSONHttpEntity(request), DeleteUserResponse.class),
                DeleteUserResponse.class
            );
    }

    @Override
    public ActivateUserResponse activateUser(
        final ActivateUserRequest request
    ) throws ZeusException {
        // Form-encoded like activateSite, but posted to the RPC activateSiteUser path.
        return
            makeRequest(() ->
                this.restTemplate.exchange(getRpcURI(ACTIVATE_SITE_USER_PATH), HttpMethod.POST, getFormEncodedHttpEntity(request), ActivateUserResponse.class),
                ActivateUserResponse.class
            );
    }

    @Override
    public CreateUserInvitationResponse createUserInvitation(
        final CreateUserInvitationRequest request
     ) throws ZeusException {
        // The noEmail flag is sent as a query parameter, and the whole request is also sent as the
        // body.
        final URI uri =
            getRestURI(
                SITE_PATH + "/{siteUuid}/" + USER_INVITATION_PATH, singletonList(request.getSiteUUID().toString()),
                singletonMap("noEmail", request.isNoEmail())
            );
        return
            makeRequest(() ->
                this.restTemplate.exchange(uri, HttpMethod.POST, getJSONHttpEntity(request), CreateUserInvitationResponse.class),
                CreateUserInvitationResponse.class
            );
    }

    @Override
    public GetUserInvitationResponse getUserInvitation(
        final GetUserInvitationRequest request
    ) throws ZeusException {
        // Site UUID and invitation UUID fill the two placeholders in that order.
        final URI uri = getRestURI(SITE_PATH + "/{siteUuid}/" + USER_INVITATION_PATH + "/{invitationUuid}", asList(request.getSiteUUID().toString(), request.getInvitationUUID().toString()));
        return
            makeRequest(() -> this.restTemplate.exchange(uri, HttpMethod.GET, getJSONHttpEntity(), GetUserInvitationResponse.class), GetUserInvitationResponse.class);
    }

    @Override
    public ListUserInvitationsResponse listUserInvitations(
        final ListUserInvitationsRequest request
    ) throws ZeusException {
        // The single-element asList acts like singletonList here, and the request's fields are
        // added as query filters.
        final URI uri = getRestURI(SITE_PATH + "/{siteUuid}/" + USER_INVITATION_PATH, asList(request.getSiteUUID().toString()), request.fieldsAndValuesAsMap());
        return
            makeRequest(() -> this.restTemplate.exchange(uri, HttpMethod.GET, getJSONHttpEntity(), ListUserInvitationsResponse.class), ListUserInvitationsResponse.class);
    }

    @Override
    public OnDemandSamplesResponse onDemandSamples(final OnDemandSamplesRequest request) throws ZeusException {
        // The body is the request's field map rather than the request object, so the serialized
        // body holds exactly those entries.
        return
            makeRequest(() ->
                this.restTemplate.exchange(getRpcURI(ON_DEMAND_SAMPLES_PATH), HttpMethod.POST, getJSONHttpEntity(request.fieldsAndValuesAsMap()), OnDemandSamplesResponse.class),
                OnDemandSamplesResponse.class
            );
    }

    @Override
    public CreateResourceNotificationResponse resourceNotification(final CreateResourceNotificationRequest request) throws ZeusException {
        // As in onDemandSamples, the field map is POSTed to the RPC path instead of the request
        // object.
        return
            makeRequest(() ->
                this.restTemplate.exchange(getRpcURI(RESOURCE_NOTIFICATION_PATH), HttpMethod.POST, getJSONHttpEntity(request.fieldsAndValuesAsMap()), CreateResourceNotificationResponse.class),
                CreateResourceNotificationResponse.class
            );
    }

    @Override
    public CreateUserNotificationResponse createUserNotification(CreateUserNotificationRequest request) throws ZeusException {
        // The user notification is addressed by server site ID rather than by site UUID.
        final URI uri = getRestURI(SITE_PATH + "/{serverSiteId}/" + USER_NOTIFICATION_PATH, singletonList(request.getServerSiteId().toString()));
        return
            makeRequest(() ->
                this.restTemplate.exchange(uri, HttpMethod.POST, getJSONHttpEntity(request), CreateUserNotificationResponse.class),
                CreateUserNotificationResponse.class
            );
    }

    @Override
    public UpdateUserNotificationResponse updateUserNotification(UpdateUserNotificationRequest request) throws ZeusException {
        // Server site ID and server site user ID fill the two placeholders in that order.
        final URI uri =
            getRestURI(
                SITE_PATH + "/{serverSiteId}/" + USER_NOTIFICATION_PATH + "/{serverSiteUserId}",
                asList(request.getServerSiteId().toString(), request.getServerSiteUserId().toString())
            );
        return
            makeRequest(() ->
                this.restTemplate.exchange(uri, HttpMethod.PATCH, getJSONHttpEntity(request), UpdateUserNotificationResponse.class),
                UpdateUserNotificationResponse.class
            );
    }

    @Override
    public DeleteUserNotificationResponse deleteUserNotification(DeleteUserNotificationRequest request) throws ZeusException {
        // A DELETE that still sends the request as a JSON body.
        final URI uri =
            getRestURI(
                SITE_PATH + "/{serverSiteId}/" + USER_NOTIFICATION_PATH + "/{serverSiteUserId}",
                asList(request.getServerSiteId().toString(), request.getServerSiteUserId().toString())
            );
        return
            makeRequest(() ->
                    this.restTemplate.exchange(uri, HttpMethod.DELETE, getJSONHttpEntity(request), DeleteUserNotificationResponse.class),
                    DeleteUserNotificationResponse.class
            );
    }

    /**
     * Appends ZeusErrorHttpMessageConverter instances to the end of the template's converter list.
     * RestTemplate tries converters in list order, so these are reached only for types the earlier
     * converters cannot read or write. The method is public, and each call appends after whatever
     * is already present.
     */
    public void registerMessageConverters() {
        this.restTemplate.getMessageConverters().add(new ZeusErrorHttpMessageConverter());
        this.restTemplate.getMessageConverters().add(new ZeusErrorHttpMessageConverter());
        this.restTemplate.getMessageConverters().add(new ZeusErrorHttpMessageConverter());
        this.restTemplate.getMessageConverters().add(new ZeusErrorHttpMessageConverter());
        this.restTemplate.getMessageConverters().add(new ZeusErrorHttpMessageConverter());
        this.restTemplate.getMessageConverters().add(new ZeusErrorHttpMessageConverter());
        this.restTemplate.getMessageConverters().add(new ZeusErrorHttpMessageConverter());
        this.restTemplate.getMessageConverters().add(new ZeusErrorHttpMessageConverter());
        this.restTemplate.getMessageConverters().add(new ZeusErrorHttpMessageConverter());
        this.restTemplate.getMessageConverters().add(new ZeusErrorHttpMessageConverter());
        this.restTemplate.getMessageConverters().add(new ZeusErrorHttpMessageConverter());
        this.restTemplate.getMessageConverters().add(new ZeusErrorHttpMessageConverter());
        this.restTemplate.getMessageConverters().add(new ZeusErrorHttpMessageConverter());
        this.restTemplate.getMessageConverters().add(new ZeusErrorHttpMessageConverter());
        this.restTemplate.getMessageConverters().add(new ZeusErrorHttpMessageConverter());
        this.restTemplate.getMessageConverters().add(new ZeusErrorHttpMessageConverter());
        this.restTemplate.getMessageConverters().add(new ZeusErrorHttpMessageConverter());
        this.restTemplate.getMessageConverters().add(new ZeusErrorHttpMessageConverter());
        this.restTemplate.getMessageConverters().add(new ZeusErrorHttpMessageConverter());
        this.restTemplate.getMessageConverters().add(new ZeusErrorHttpMessageConverter());
        this.restTemplate.getMessageConverters().add(new ZeusErrorHttpMessageConverter());
        this.restTemplate.getMessageConverters().add(new ZeusErrorHttpMessageConverter());
        this.restTemplate.getMessageConverters().add(new ZeusErrorHttpMessageConverter());
        this.restTemplate.getMessageConverters().add(new ZeusErrorHttpMessageConverter());
        this.restTemplate.getMessageConverters().add(new ZeusErrorHttpMessageConverter());
        this.restTemplate.getMessageConverters().add(new ZeusErrorHttpMessageConverter());
        this.restTemplate.getMessageConverters().add(new ZeusErrorHttpMessageConverter());
    }

    /**
     * Keeps DefaultResponseErrorHandler's hasError check but handles errors by doing nothing, so
     * exchange returns a ResponseEntity for 4xx and 5xx instead of throwing
     * HttpClientErrorException or HttpServerErrorException; a single stateless instance is shared.
     */
    private static final class NoOpResponseErrorHandler
        extends DefaultResponseErrorHandler {
        public static final NoOpResponseErrorHandler INSTANCE = new NoOpResponseErrorHandler();

        @Override
        public void handleError(final ClientHttpResponse response) throws IOException { }
    }
}
