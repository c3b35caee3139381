package com.vallalor.contentexploration.client;

import com.google.common.base.Preconditions;
import com.google.common.io.CharStreams;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.vallalor.contentexploration.client.data.AnnotationFieldNamingStrategy;
import com.vallalor.contentexploration.client.data.Autocomplete;
import com.vallalor.contentexploration.client.data.AutocompleteResults;
import com.vallalor.contentexploration.client.data.Browse;
import com.vallalor.contentexploration.client.data.BrowseResults;
import com.vallalor.contentexploration.client.data.ContentCollectionPage;
import com.vallalor.contentexploration.client.data.ContentResponse;
import com.vallalor.contentexploration.client.data.ContentType;
import com.vallalor.contentexploration.client.data.Facets;
import com.vallalor.contentexploration.client.data.FacetsResults;
import com.vallalor.contentexploration.client.data.Paginator;
import com.vallalor.contentexploration.client.data.Replica;
import com.vallalor.contentexploration.client.data.Search;
import com.vallalor.contentexploration.client.data.SearchApiMediaType;
import com.vallalor.contentexploration.client.data.SearchResults;
import com.vallalor.contentexploration.client.data.ServiceVersion;
import com.vallalor.contentexploration.client.exception.ContentExplorationResponseException;
import com.vallalor.contentexploration.client.exception.ContentExplorationSerializationException;
import com.vallalor.contentexploration.client.exception.ContentExplorationUriException;
import com.vallalor.contentexploration.client.exception.UnknownFieldException;
import com.vallalor.voltron.types.ISearchableContent;
import com.vallalor.voltron.types.registration.IContentRegistration;
import com.vallalor.voltron.types.registration.ReflectionContentRegistrationFactory;

import java.io.IOException;
import java.io.Reader;
import java.lang.reflect.Type;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import java.util.stream.Collectors;

import org.apache.http.client.utils.URIBuilder;
import org.apache.http.client.utils.URIUtils;

/**
 * This class is the client for making requests to the content exploration service.<br>
 * To use this client in code call the static nested class Builder:
 * {@link ContentExplorationClient.Builder}
 */
//TODO extract an ICEClient interface and expose a builder than can return that interface
public class ContentExplorationClient {

    // HTTP header constants for X-XSRF-TOKEN
    private static final String COOKIE_HEADER = "Cookie";
    private static final String XSRF_COOKIE = "XSRF-TOKEN=";
    private static final String SESSION_COOKIE = "workgroup_session_id=";
    private static final String XSRF_TOKEN = "REPLACE_WITH_XSRF_TOKEN";
    private static final String XSRF_TOKEN_HEADER = "X-XSRF-TOKEN";

    // HTTP header constant for REQUEST_SECRET
    private static final String REQUEST_SECRET_HEADER = "REQUEST_SECRET";

    // HTTP header constants for request-trace
    private static final String GLOBAL_REQUEST_ID = "trace-id";
    private static final String PARENT_SERVICE_REQUEST_ID = "parent-id";
    private static final String PARENT_SERVICE_NAME = "client-name";

    public static final String CLIENT_VERSION_HEADER_NAME = "Search-Client-Version";
    public static final String MISSING_VERSION_INFO = "Version info missing.";

    /**
     * This is computed once during class initialisation. MISSING_VERSION_INFO is a compile-time
     * constant, so it is already usable while this initialiser runs.
     */
    public static final String VERSION = getClientVersion(); // read from version-info.properties on the classpath

    /**
     * One Gson instance serves every request of this client, and Gson is thread-safe once built.
     * JSON member names follow AnnotationFieldNamingStrategy both for request bodies and for
     * parsed responses.
     */
    private final Gson gson = new GsonBuilder().setFieldNamingStrategy(new AnnotationFieldNamingStrategy()).create();
    private String scheme;
    private String basePath;
    private ICompletableHttpClient httpClient;
    private String host;
    private Integer port;
    /**
     * These headers go unchanged with every request, and only the constructor and the builder
     * write to this map.
     */
    private final Map<String, String> headers = new HashMap<>();

    private String userId;
    private String siteId;
    private boolean isAdmin;

    /**
     * This lock guards only the lazy creation of the shared default registration.
     */
    private static final Object REGISTRATION_LOCK = new Object();

    /**
     * This builder should be used when creating an instance of a content exploration client. If passing contents into
     * this client, the full type hierarchy of that content must currently be registered. The tableau voltron content
     * types are registered via the annotated magic in {@link com.vallalor.voltron.types.registration}. This should cover
     * most use cases by default. When using this library in a non-tableau context, or when non-Voltron content type is
     * indexed, a different implementation of {@link IContentRegistration} may be supplied to
     * {@link #withRegistration}.
     */
    public static class Builder {

        /**
         * The builder makes one client up front, and every with* call writes straight into it.
         * build returns this same instance each time, so with* calls made after build still change
         * a client that is already in use.
         */
        private final ContentExplorationClient client = new ContentExplorationClient();
        private boolean sessionTokenSpecified = false;
        private boolean requestSecretSpecified = false;

        /**
         * Instantiates the {@link ContentExplorationClient} using the fields specified in the builder object. If the
         * registration instance has not been set, a singleton instance will be instantiated with the default
         * registration. By default the registration will register all content types annotated in
         * {@link com.vallalor.voltron.types}. An example of usage follows:
         * <pre><code>
         *     ContentExplorationClient client = new ContentExplorationClient.Builder()
         *         .withScheme("https")
         *         .withHost("content-exploration-service.example")
         *         .withPort(443)
         *         .withHttpClient(new DefaultCompletableHttpClient(HttpClients.createDefault()))
         *         .build();
         * </code></pre>
         *
         * @return an instance of the content exploration client
         */
        public ContentExplorationClient build() {
            // Validation runs first, so a misconfigured builder fails before the default
            // registration is created.
            assertValid();

            // The lock keeps concurrent builds from each creating a default registration. A
            // registration already set through withRegistration is kept, and no package scan runs.
            synchronized (REGISTRATION_LOCK) {
                if (registration == null) {
                    registration = ReflectionContentRegistrationFactory.create("com.vallalor.voltron.types");
                }
            }

            return client;
        }

        public void assertValid() {
            if (client.scheme == null) {
                throw new IllegalStateException("scheme must be specified");
            }
            if (client.host == null) {
                throw new IllegalStateException("host must be specified");
            }
            if (client.port == null) {
                throw new IllegalStateException("port must be specified");
            }
            if (client.httpClient == null) {
                throw new IllegalStateException("http client must be specified");
            }
            // A session token and a request secret cannot both be set. Either may be left out, as
            // may basePath, userId, siteId and admin.
            if (sessionTokenSpecified && requestSecretSpecified) {
                throw new IllegalStateException("both session token and request secret can not be specified together");
            }
        }

        /**
         * Sets the scheme to be used when making a request to the content exploration service. e.g. "https"
         *
         * @param scheme to be used when making a request. e.g. "https"
         * @return this builder
         */
        public Builder withScheme(String scheme) {
            client.scheme = scheme;
            return this;
        }

        /**
         * Sets the host to be used when making a request to the content exploration service.
         *
         * @param host to be used when making a request. e.g. "localhost"
         * @return this builder
         */
        public Builder withHost(String host) {
            client.host = host;
            return this;
        }

        /**
         * Sets the port to be used when making a request to the content exploration service.
         *
         * @param port to be used when making a request. e.g. "80"
         * @return this builder
         */
        public Builder withPort(int port) {
            client.port = port;
            return this;
        }

        public Builder withBasePath(String basePath) {
            client.basePath = basePath;
            return this;
        }

        /**
         * Sets the http client instance to be used when making http requests.
         *
         * @param httpClient to be used when making http requests
         * @return this builder
         */
        public Builder withHttpClient(ICompletableHttpClient httpClient) {
            this.client.httpClient = httpClient;
            return this;
        }

        public Builder withRegistration(IContentRegistration contentRegistration) {
            registration = contentRegistration;
            return this;
        }


        public Builder withSessionToken(String sessionToken) {
            // This builds a Cookie such as "workgroup_session_id=<token>;XSRF-TOKEN=<constant>",
            // and the next header sends that same constant, so cookie and header always match. A
            // second call overwrites both headers and adds no extra cookie.
            client.headers.put(COOKIE_HEADER, String.join(";", SESSION_COOKIE + sessionToken, XSRF_COOKIE + XSRF_TOKEN));
            client.headers.put(XSRF_TOKEN_HEADER, XSRF_TOKEN);
            sessionTokenSpecified = true;
            return this;
        }

        /**
         * Sets the map of request-trace parameters to be used when making http requests.
         *
         * @param requestTraceMap the request-trace parameter map
         * @return this builder
         */
        public Builder withRequestTraceHeaders(final Map<String, String> requestTraceMap) {
            // A key missing from requestTraceMap is stored with a null value rather than skipped.
            // Calling again replaces all three entries.
            client.headers.put(GLOBAL_REQUEST_ID, requestTraceMap.get(GLOBAL_REQUEST_ID));
            client.headers.put(PARENT_SERVICE_REQUEST_ID, requestTraceMap.get(PARENT_SERVICE_REQUEST_ID));
            client.headers.put(PARENT_SERVICE_NAME, requestTraceMap.get(PARENT_SERVICE_NAME));
            return this;
        }


        public Builder withRequestSecret(String requestSecret) {
            // The secret goes as a plain header on every request this client makes.
            client.headers.put(REQUEST_SECRET_HEADER, requestSecret);
            requestSecretSpecified = true;
            return this;
        }

        /**
         * Sets the user id to add as a query param to every query request and to be used as the "user" field in the the
         * recommend endpoint
         *
         * @param userId to use for user specific results
         * @return this builder
         */
        public Builder withUserId(String userId) {
            client.userId = userId;
            return this;
        }

        /**
         * Sets the site id to add as a query param to every query request and to be used as the "site" field in the the
         * recommend endpoint
         *
         * @param siteId to use for site specific results
         * @return this builder
         */
        public Builder withSiteId(String siteId) {
            client.siteId = siteId;
            return this;
        }

        /**
         * When performing content query whether to run the request as an admin
         *
         * @param isAdmin whether to run the request as an admin (vs as the user)
         * @return this builder
         */
        public Builder withAdmin(boolean isAdmin) {
            client.isAdmin = isAdmin;
            return this;
        }
    }

    private ContentExplorationClient() {
        // Every request carries the client version header. Its value is MISSING_VERSION_INFO when
        // the file cannot be read, and null when the file lacks a version entry.
        this.headers.put(CLIENT_VERSION_HEADER_NAME, VERSION);
    }

    /**
     * Get the content from the content exploration service. e.g. The tableau-content:uri is something like
     * "/content/&lt;site&gt;:&lt;type&gt;:&lt;id&gt;"
     *
     * @param contentUri the content exploration uri, it is generally something like:
     *                   tableau-content:/content/&lt;site&gt;:&lt;type&gt;:&lt;id&gt;
     * @return the future which will complete with the content, or completeExceptionally if an error occurs.
     * ContentExplorationExceptions.
     */
    // TODO: Default sites? Use request context to specify site, otherwise we need to pass the site on all these methods.
    public CompletableFuture<ContentResponse> getContent(URI contentUri) {
        // URI construction errors throw ContentExplorationUriException synchronously. Status and
        // parsing errors surface only through the returned future.
        Preconditions.checkNotNull(contentUri);

        return httpClient.getJson(getAbsoluteURL(contentUri), headers)
                .thenApply((response) -> assertStatusCode(response, 200))
                .thenApply((response) -> fromJson(response, ContentResponse.class))
                .thenApply(response -> response.populateContent(registration));
    }

    /**
     * Build a URI pointing to the object represented by the TRI
     * <p>
     * This method is a convenience method. There is no requirement to call it. The following snippet is quivalent to
     * calling the method:
     * <pre><code>
     * String siteLuid = "siteId";
     * String type = "workbook";
     * String objectLuid = "wb-luid"
     * URI uri = new URI(String.format("/content/%s:%s:%s", siteLuid, type, objectLuid);
     *</code></pre>
     *
     * @param siteLuid    the site luid to be included in the URI
     * @param contentType the content type to be included in the URI
     * @param contentLuid the id to be included in the URI
     * @throws NullPointerException if argument is null
     */
    public static URI buildContentURIFromTri(final String siteLuid, final String contentType, final String contentLuid)
            throws URISyntaxException {
        Preconditions.checkNotNull(siteLuid);
        Preconditions.checkNotNull(contentType);
        Preconditions.checkNotNull(contentLuid);

        final String id = String.format("%s:%s:%s", siteLuid, contentType, contentLuid);
        // No encoding is done. "s1", "workbook" and "wb1" give "/content/s1:workbook:wb1", and any
        // character not allowed in a URI makes this throw URISyntaxException.
        return new URI("/content/" + id);
    }

    /**
     * Post passed in content to the content exploration service and return a response after it is successfully
     * submitted. The content exploration service generates the relative URL to uniquely identify this content.
     *
     * @param content the content to be stored in the content exploration service.
     * @param owners  the owners of the content represented as a set of Long, the owners of the objects.
     * @return the future which will complete with the content, or completeExceptionally if an error occurs.
     * ContentExplorationExceptions.
     */
    @Deprecated
    public CompletableFuture<ContentResponse> newRootContent(final ISearchableContent content, Set<Long> owners, Set<Long> permissionSets) {
        Preconditions.checkNotNull(content);
        try {
            // This posts to the collection path and expects 201, since the service assigns the
            // URI. permissionSets is never sent.
            final URI uri = getRootUriBuilder().setPath(includeBasePath("/content/")).build();
            return httpClient.postJson(uri, toJson(content, owners), this.headers, SearchApiMediaType.INGESTIBLE, SearchApiMediaType.SEARCH_RESULT)
                    .thenApply((response) -> assertStatusCode(response, 201))
                    .thenApply((response) -> fromJson(response, ContentResponse.class))
                    .thenApply(response -> response.populateContent(registration));
        } catch (URISyntaxException e) {
            throw new ContentExplorationUriException("Constructed URI is invalid", e);
        }
    }

    @Deprecated
    public CompletableFuture<ContentResponse> newRootContent(final ISearchableContent content) {
        return newRootContent(content, null, null);
    }

    /**
     * Upsert passed in content at a specified relative URI to the content exploration service.
     *
     * @param contentUri the TRI to be stored in the content exploration service.
     * @param content    the content to be stored in the content exploration service.
     * @param owners     the owners of the content represented as a set of Long, the owners of the objects.
     * @return the future which will complete with the content, or completeExceptionally if an error occurs.
     * ContentExplorationExceptions.
     */
    @Deprecated
    public CompletableFuture<ContentResponse> upsertContent(final URI contentUri, final ISearchableContent content, Set<Long> owners, Set<Long> permissionSets) {
        // permissionSets is dropped here, and only owners is sent.
        return upsertContent(contentUri, content, owners);
    }

    public CompletableFuture<ContentResponse> upsertContent(final URI contentUri, final ISearchableContent content, Set<Long> owners) {
        Preconditions.checkNotNull(contentUri);
        Preconditions.checkNotNull(content);

        // This PUTs to the given URI and accepts only 200, not 201.
        return httpClient.putJson(getAbsoluteURL(contentUri), toJson(content, owners), headers, SearchApiMediaType.INGESTIBLE, SearchApiMediaType.SEARCH_RESULT)
                .thenApply((response) -> assertStatusCode(response, 200))
                .thenApply((response) -> fromJson(response, ContentResponse.class))
                .thenApply(response -> response.populateContent(registration));
    }


    /**
     * Upsert batch of contents
     * @param upsertContentDataBatch Batch in list format
     * @return A list of grouped ContentResponse back and the type of this call is CompletableFuture since it is async call.
     */
    public CompletableFuture<List<ContentResponse>> upsertContentBatch(List<UpsertContentData> upsertContentDataBatch) {
        Preconditions.checkNotNull(upsertContentDataBatch);
        // An empty batch is rejected with IllegalArgumentException. Each item's content must be
        // non-null, while its uri and owners are not checked.
        Preconditions.checkArgument(upsertContentDataBatch.size() > 0);

        for (UpsertContentData content : upsertContentDataBatch) {
            Preconditions.checkNotNull(content.content);
        }

        final URI uri;
        try {
            uri = getRootUriBuilder()
                    .setPath(includeBasePath("/content/"))
                    .build();
        } catch (URISyntaxException e) {
            throw new ContentExplorationUriException("Constructed URI is invalid", e);
        }

        // The body is a JSON array holding one {content, uri, owners} object per item, in list
        // order.
        String jsonBody = toJson(upsertContentDataBatch);
        CompletableFuture<List<ContentResponse>> contentResponseCompletableFuture =
                httpClient.putJson(
                        uri,
                        jsonBody,
                        headers,
                        SearchApiMediaType.INGESTIBLE, SearchApiMediaType.SEARCH_RESULT)
                        .thenApply((response) -> assertStatusCode(response, 200))
                        .thenApply((response) -> responseListFromJson(response))
                        .thenApply(response -> {
                            for (ContentResponse contentResponse : response) {
                                // Each returned item is populated in place, and the list itself is
                                // what the future yields.
                                contentResponse.populateContent(registration);
                            }
                            return response;
                        });
        return contentResponseCompletableFuture;
    }

    /**
     * Update the content at the supplied URI with the provided content.
     *
     * @param contentUri the TRI for the content to be updated.
     * @param content    the content.
     * @param owners     the owners of the content represented as a set of Long, the owners of the objects.
     * @return the future which will complete with the content, or completeExceptionally if an error occurs.
     */
    @Deprecated
    public CompletableFuture<ContentResponse> updateContent(final URI contentUri, final ISearchableContent content, Set<Long> owners, Set<Long> permissionSets) {
        return upsertContent(contentUri, content, owners, permissionSets);
    }

    /**
     * Update the content at the supplied URI with the provided content, without owners.
     *
     * @param contentUri the URI for the content to be updated.
     * @return the future which will complete with the content, or completeExceptionally if an error occurs.
     */
    @Deprecated
    public CompletableFuture<ContentResponse> updateContent(final URI contentUri, final ISearchableContent content) {
        return upsertContent(contentUri, content, null, null);
    }

    /**
     * Delete the content at the supplied URI.
     *
     * @param contentUri the URI for the content to be deleted.
     */
    public CompletableFuture<Void> deleteContent(final URI contentUri) {
        Preconditions.checkNotNull(contentUri);

        // Only 204 is accepted. Any other status, including a missing item, fails the future.
        return httpClient.deleteJson(getAbsoluteURL(contentUri), headers)
                .thenAccept((response) -> assertStatusCode(response, 204));
    }

    /**
     * Delete all content matching the filter.
     *
     * @param filter the content filter.
     */
    public CompletableFuture<Void> deleteContentByFilter(ContentFilter filter) {
        Preconditions.checkNotNull(filter);

        final URIBuilder uriBuilder = getRootUriBuilder().setPath(includeBasePath("/content"));
        try {
            // The filter travels in the DELETE body as {"filter": expression}, not in the query
            // string. Only 204 is accepted.
            return httpClient.deleteJson(uriBuilder.build(), toJson(filter), headers)
                    .thenAccept((response) -> assertStatusCode(response, 204));
        } catch (URISyntaxException e) {
            throw new ContentExplorationUriException("Constructed content filter is invalid", e);
        }
    }

    /**
     * Returns contents that satisfy the provided filter.
     *
     * @param query describe the set of requested results.
     * @param page  the page number.
     * @param limit the maximum number of items on a page.
     * @return the future result.
     */
    @Deprecated
    public CompletableFuture<ContentCollectionPage<ContentResponse>> findContent(ContentQuery query, int page, int limit) {
        return findContent(query.getFilter(), ContentSearch.unspecified(), ContentSort.unspecified(), page, limit);
    }

    /**
     * Returns contents that satisfy the provided filter.
     *
     * @param query describe the set of requested results.
     * @param page  the page number.
     * @param limit the maximum number of items on a page.
     * @return the future result.
     */
    @Deprecated
    public CompletableFuture<ContentCollectionPage<ContentResponse>> findContent(ContentQuery query, ContentSort sort, int page, int limit) {
        return findContent(query.getFilter(), ContentSearch.unspecified(), sort, page, limit);
    }

    /**
     * Returns contents that satisfy the provided filter.
     *
     * @param filter the filter.
     * @param page   the page number.
     * @param limit  the maximum number of items on a page.
     * @return the future result.
     */
    @Deprecated
    public CompletableFuture<ContentCollectionPage<ContentResponse>> findContent(ContentFilter filter, int page, int limit) {
        return findContent(filter, ContentSearch.unspecified(), page, limit);
    }

    /**
     * Returns contents that satisfy the provided filter.
     *
     * @param filter the filter.
     * @param search search options
     * @param page   the page number.
     * @param limit  the maximum number of items on a page.
     * @return the future result.
     */
    @Deprecated
    public CompletableFuture<ContentCollectionPage<ContentResponse>> findContent(ContentFilter filter, ContentSearch search, int page, int limit) {
        return findContent(filter, search, ContentSort.unspecified(), page, limit);
    }

    /**
     * Returns contents that satisfy the provided filter.
     *
     * @param search the search options.
     * @param page   the page number.
     * @param limit  the maximum number of items on a page.
     * @return the future result.
     */
    @Deprecated
    public CompletableFuture<ContentCollectionPage<ContentResponse>> findContent(ContentSearch search, int page, int limit) {
        return findContent(ContentFilter.unspecified(), search, ContentSort.unspecified(), page, limit);
    }

    /**
     * Returns contents that satisfy the provided filter.
     *
     * @param filter the filter.
     * @param search the search options.
     * @param sort   the sort options.
     * @param page   the page number.
     * @param limit  the maximum number of items on a page.
     * @return the future result.
     */
    @Deprecated
    public CompletableFuture<ContentCollectionPage<ContentResponse>> findContent(ContentFilter filter, ContentSearch search, ContentSort sort, int page, int limit) {
        Preconditions.checkNotNull(filter);
        Preconditions.checkNotNull(search);
        Preconditions.checkNotNull(sort);

        try {
            // page and limit are always sent. filter, search and order_by are sent only when
            // specified, user and site only when set on the builder, and admin only when true.
            URIBuilder uriBuilder = getRootUriBuilder().setPath(includeBasePath("/content/"))
                    .addParameter("page", Integer.toString(page))
                    .addParameter("limit", Integer.toString(limit));

            if (filter.isSpecified()) {
                uriBuilder.addParameter("filter", filter.toExpression());
            }

            if (search.isSpecified()) {
                uriBuilder.addParameter("search", search.getQuery());
            }

            if (sort.isSpecified()) {
                uriBuilder.addParameter("order_by", sort.toQueryString());
            }

            if (userId != null) {
                uriBuilder.addParameter("user", userId);
            }

            if (siteId != null) {
                uriBuilder.addParameter("site", siteId);
            }

            if (isAdmin) {
                uriBuilder.addParameter("admin", "yes");
            }

            final URI uri = uriBuilder.build();

            // Unlike browse and search, the items of this page are returned without
            // populateContent.
            return httpClient.getJson(uri, headers)
                    .thenApply((response) -> assertStatusCode(response, 200))
                    .thenApply((response) -> fromJson(response, ContentResponsePage.class));
        } catch (URISyntaxException e) {
            throw new ContentExplorationUriException("Constructed content query is invalid", e);
        }
    }

    /**
     * Browse over the contents satisfying the filter and order by sort
     *
     * @param browse the browse request
     * @return result containing the hits, with the next path set to be used by the next call to get the next
     * page of browse results
     */
    public CompletableFuture<BrowseResults> browse(Browse browse) {
        try {
            URIBuilder uriBuilder = getRootUriBuilder()
                    .setPath(includeBasePath("/browse"));

            if (browse.getLimit() != null) {
                uriBuilder.addParameter("limit", browse.getLimit().toString());
            }

            // search_after is sent as one JSON array in a query parameter and left out when null
            // or empty. The whole Browse object is also sent as the request body.
            if (browse.getSearchAfter() != null && browse.getSearchAfter().size() > 0) {
                uriBuilder.addParameter("search_after", gson.toJson(browse.getSearchAfter()));
            }

            if (userId != null) {
                uriBuilder.addParameter("user", userId);
            }

            if (siteId != null) {
                uriBuilder.addParameter("site", siteId);
            }

            if (isAdmin) {
                uriBuilder.addParameter("admin", "yes");
            }

            final URI uri = uriBuilder.build();
            final String requestBody = gson.toJson(browse);

            return httpClient.postJson(uri, requestBody, headers, SearchApiMediaType.BROWSE, SearchApiMediaType.BROWSE_RESULTS)
                    .thenApply((response) -> assertStatusCode(response, 200))
                    .thenApply((response) -> fromJson(response, BrowseResults.class))
                    .thenApply((response) -> populateBrowseContent(response, registration));
        } catch (URISyntaxException e) {
            throw new ContentExplorationUriException("Constructed content query is invalid", e);
        }
    }

    public CompletableFuture<BrowseResults> getNextPage(BrowseResults browseResults) {
        ContentCollectionPage<ContentResponse> page = browseResults.getHits();

        // A missing or empty next link gives a future already completed with null, not an
        // exception, so callers must check for null.
        if (page.getNext() == null || page.getNext().isEmpty()) {
            return CompletableFuture.completedFuture(null);
        }

        try {
            // The link is appended to the bare root URI, so it must already hold the whole path,
            // including any base path, and its query.
            return httpClient.getJson(new URI(getRootUriBuilder().build() + page.getNext()), headers)
                    .thenApply((response) -> assertStatusCode(response, 200))
                    .thenApply((response) -> fromJson(response, BrowseResults.class))
                    .thenApply(response -> populateBrowseContent(response, registration));
        } catch (URISyntaxException e) {
            throw new ContentExplorationUriException("Browse result's next page uri is invalid", e);
        }
    }

    public CompletableFuture<BrowseResults> getPrevPage(BrowseResults browseResults) {
        ContentCollectionPage<ContentResponse> page = browseResults.getHits();

        if (page.getPrev() == null || page.getPrev().isEmpty()) {
            return CompletableFuture.completedFuture(null);
        }

        try {
            // The previous link follows the same rules as the next link: appended to the bare
            // root, and null when absent.
            return httpClient.getJson(new URI(getRootUriBuilder().build() + page.getPrev()), headers)
                    .thenApply((response) -> assertStatusCode(response, 200))
                    .thenApply((response) -> fromJson(response, BrowseResults.class))
                    .thenApply(response -> populateBrowseContent(response, registration));
        } catch (URISyntaxException e) {
            throw new ContentExplorationUriException("Browse result's previous page uri is invalid", e);
        }
    }

    private BrowseResults populateBrowseContent(BrowseResults response, IContentRegistration registration) {
        // Each item is populated in place, and the same response object is returned.
        List<ContentResponse> contentResponses = response.getHits().getItems();
        for (ContentResponse content : contentResponses) {
            content.populateContent(registration);
        }
        return response;
    }

    public CompletableFuture<FacetsResults> facets(Facets facets) {
        try {
            URIBuilder uriBuilder = getRootUriBuilder()
                    .setPath(includeBasePath("/facets"));

            // Facets are always requested as page 0 with a limit of 9999 values, so no further
            // pages are fetched.
            uriBuilder.addParameter("limit", "9999");

            uriBuilder.addParameter("page", "0");

            // facet is always added, even when null. filter and terms are added only when
            // non-null.
            uriBuilder.addParameter("facet", facets.getFacet());

            if (userId != null) {
                uriBuilder.addParameter("user", userId);
            }

            if (siteId != null) {
                uriBuilder.addParameter("site", siteId);
            }

            if (isAdmin) {
                uriBuilder.addParameter("admin", "yes");
            }

            if (facets.getFilter() != null) {
                uriBuilder.addParameter("filter", facets.getFilter());
            }

            if (facets.getTerms() != null) {
                uriBuilder.addParameter("terms", facets.getTerms());
            }

            final URI uri = uriBuilder.build();

            return httpClient.getJson(uri, headers, SearchApiMediaType.Facets_RESULTS)
                    .thenApply((response) -> assertStatusCode(response, 200))
                    .thenApply((response) -> fromJson(response, FacetsResults.class))
                    .thenApply(response -> populateFacestContent(response, registration));
        } catch (URISyntaxException e) {
            throw new ContentExplorationUriException("Constructed content query is invalid", e);
        }
    }

    public CompletableFuture<SearchResults> search(Search search) {
        try {
            URIBuilder uriBuilder = getRootUriBuilder()
                    .setPath(includeBasePath("/search"));

            // user, site and admin follow the builder settings. Every search field is optional,
            // and null ones are left out.
            if (userId != null) {
                uriBuilder.addParameter("user", userId);
            }

            if (siteId != null) {
                uriBuilder.addParameter("site", siteId);
            }

            if (isAdmin) {
                uriBuilder.addParameter("admin", "yes");
            }

            if (null != search.getTerms()) {
                uriBuilder.addParameter("terms", search.getTerms());
            }

            if (null != search.getLimit()) {
                uriBuilder.addParameter("limit", search.getLimit().toString());
            }

            if (null != search.getPage()) {
                uriBuilder.addParameter("page", search.getPage().toString());
            }

            if (search.getOrderBy() != null) {
                uriBuilder.addParameter("order_by", search.getOrderBy());
            }

            if (search.getFilter() != null) {
                uriBuilder.addParameter("filter", search.getFilter());
            }

            final URI uri = uriBuilder.build();

            return httpClient.getJson(uri, headers, SearchApiMediaType.SEARCH_RESULTS)
                    .thenApply((response) -> assertStatusCode(response, 200))
                    .thenApply((response) -> fromJson(response, SearchResults.class))
                    .thenApply(response -> populateSearchContent(response, registration));
        } catch (URISyntaxException e) {
            throw new ContentExplorationUriException("Constructed content query is invalid", e);
        }
    }

    private SearchResults populateSearchContent(SearchResults response, IContentRegistration registration) {
        List<ContentResponse> contentResponses = response.getHits().getItems();
        for (ContentResponse content : contentResponses) {
            content.populateContent(registration);
        }
        return response;
    }

    public CompletableFuture<AutocompleteResults> autocomplete(Autocomplete autocomplete) {
        try {
            URIBuilder uriBuilder = getRootUriBuilder()
                    .setPath(includeBasePath("/autocomplete"));

            // Unlike search, this adds no user, site or admin parameters, and the results are not
            // passed through populateContent.
            if (null != autocomplete.getLimit()) {
                uriBuilder.addParameter("limit", autocomplete.getLimit().toString());
            }

            if (null != autocomplete.getTerms()) {
                uriBuilder.addParameter("terms", autocomplete.getTerms());
            }

            final URI uri = uriBuilder.build();

            return httpClient.getJson(uri, headers, SearchApiMediaType.AUTOCOMPLETE_RESULTS)
                .thenApply((response) -> assertStatusCode(response, 200))
                .thenApply((response) -> fromJson(response, AutocompleteResults.class));
        } catch (URISyntaxException e) {
            throw new ContentExplorationUriException("Constructed autocomplete query is invalid", e);
        }
    }

    private FacetsResults populateFacestContent(FacetsResults response, IContentRegistration registration) {
        List<ContentResponse> contentResponses = response.getHits().getItems();
        for (ContentResponse content : contentResponses) {
            content.populateContent(registration);
        }
        return response;
    }

    /**
     * Returns the next results page specified in the given page result.
     *
     * @param page the current request page
     * @return the next results page for the given query
     * <p>
     * The response page next property is not intended to be used to construct search result pages to /browse endpoint.
     * If the page has a next property pointing to the browse endpoint, an IllegalArgumentException will be thrown.
     */
    @Deprecated
    public CompletableFuture<ContentCollectionPage<ContentResponse>> getNextPage(ContentCollectionPage<ContentResponse> page) {
        if (page.getNext() == null || page.getNext().isEmpty()) {
            return CompletableFuture.completedFuture(null);
        }

        // This is a plain substring test on the whole link, query included, so "browse" anywhere
        // in it is rejected. The exception is thrown synchronously, not through the future.
        if (page.getNext().contains("browse")) {
            throw new IllegalArgumentException("Pages containing a next path to the browse endpoint are not permitted.");
        }

        try {
            return httpClient.getJson(new URI(getRootUriBuilder().build() + page.getNext()), headers)
                    .thenApply((response) -> assertStatusCode(response, 200))
                    .thenApply((response) -> fromJson(response, ContentResponsePage.class));
        } catch (URISyntaxException e) {
            throw new ContentExplorationUriException("Next page uri is invalid", e);
        }
    }

    /**
     * Returns the previous results page as specified in the given page result.
     *
     * @param page the current request page
     * @return the previous results page for the given query
     * <p>
     * The response page prev property is not intended to be used to construct search result pages to /browse endpoint.
     * If the page has a prev property pointing to the browse endpoint, an IllegalArgumentException will be thrown.
     */
    @Deprecated
    public CompletableFuture<ContentCollectionPage<ContentResponse>> getPrevPage(ContentCollectionPage<ContentResponse> page) {
        if (page.getPrev() == null || page.getPrev().isEmpty()) {
            return CompletableFuture.completedFuture(null);
        }

        // As with the next link, this substring test covers the whole previous link, query
        // included.
        if (page.getPrev().contains("browse")) {
            throw new IllegalArgumentException("Pages containing a prev path to the browse endpoint are not permitted.");
        }

        try {
            return httpClient.getJson(new URI(getRootUriBuilder().build() + page.getPrev()), headers)
                    .thenApply((response) -> assertStatusCode(response, 200))
                    .thenApply((response) -> fromJson(response, ContentResponsePage.class));
        } catch (URISyntaxException e) {
            throw new ContentExplorationUriException("Previous page uri is invalid", e);
        }
    }

    /**
     * Get all content representations from a provided start index and of a provided type.
     *
     * @param contentType type of the replicas to retrieve
     * @param startId     the index at which to begin retrieving replicas.
     * @param pageSize    the size of the replica page to request
     * @return a page of replicas
     */
    // TODO consider returning Paginator<Replica> instead of this
    @Deprecated
    public CompletableFuture<ContentCollectionPage<Replica>> getReplicas(String contentType, int startId, int pageSize) {
        Preconditions.checkNotNull(contentType);

        try {
            URI uri = getRootUriBuilder()
                    .setPath(includeBasePath("/replicas"))
                    .addParameter("type", contentType)
                    .addParameter("startId", Integer.toString(startId))
                    .addParameter("pageSize", Integer.toString(pageSize))
                    .build();

            return httpClient.getJson(uri, headers, SearchApiMediaType.REPLICAS)
                    .thenApply((response) -> assertStatusCode(response, 200))
                    .thenApply((response) -> fromJson(response, ReplicaCollectionPage.class));
        } catch (URISyntaxException e) {
            throw new ContentExplorationUriException("Constructed content query is invalid", e);
        }
    }

    /**
     * Get the representations of the first page of a sequence of pages of replicas
     *
     * @param contentType type of the replicas to retrieve
     * @param pageSize    the size of the page to return
     * @return a page of replicas
     */
    @Deprecated
    public CompletableFuture<Paginator<Replica>> getReplicas(String contentType, int pageSize) {
        // contentType and pageSize are concatenated without encoding. "workbook" and 100 give
        // "/replicas/workbook/iteration?size=100", and the Paginator starts at page index 0.
        return getReplicasByPath("/replicas/" + contentType + "/iteration?size=" + pageSize, 0);
    }

    /**
     * Get the representations of the first page of a sequence of pages of replicas
     *
     * @param contentType type of replicas to retrieve
     * @param siteLuid    site of the replicas to retrieve
     * @param pageSize    the size of the page to return
     * @return a page of replicas
     */
    public CompletableFuture<Paginator<Replica>> getReplicas(String contentType, String siteLuid, int pageSize) {
        // The site becomes an extra path segment, for example
        // "/replicas/s1/workbook/iteration?size=100".
        return getReplicasByPath("/replicas/" + siteLuid + "/" + contentType + "/iteration?size=" + pageSize, 0);
    }

    private CompletableFuture<Paginator<Replica>> getReplicasByPath(String path, int pageIndex) {
        try {
            URIBuilder uriBuilder = getRootUriBuilder();
            URI uri = URIUtils.resolve(uriBuilder.build(), includeBasePath(path));
            return httpClient.getJson(uri, headers, SearchApiMediaType.REPLICAS)
                    .thenApply(r -> assertStatusCode(r, 200))
                    .thenApply(r -> fromJson(r, ReplicaCollectionPage.class))
                    .thenApply(collection -> {
                        Paginator.Builder<Replica> builder = new Paginator.Builder<Replica>()
                                .withPageIndex(pageIndex)
                                .withItems(collection.getItems())
                                .withTotal(collection.getTotal())
                                .withLimit(collection.getLimit());
                        // Without a next link, the Paginator ends at this page.
                        if (collection.getNext() != null) {
                            builder.withNext(() -> {
                                try {
                                    // The next link goes back through includeBasePath, so it is
                                    // taken as relative to the base path. Calling the supplier
                                    // blocks until that page arrives, and interruption or request
                                    // failure is rethrown as an unchecked RuntimeException.
                                    return getReplicasByPath(collection.getNext(), pageIndex + 1).get();
                                } catch (InterruptedException | ExecutionException e) {
                                    throw new RuntimeException("Request for page " + pageIndex + " of replicas at " + path + " failed.", e);
                                }
                            });
                        }
                        return builder.build();
                    });
        } catch (URISyntaxException e) {
            throw new ContentExplorationUriException("Constructed content query is invalid", e);
        }
    }

    /**
     * Delete a list of replicas of a certain type
     *
     * @param contentType type of replicas to delete
     * @param idList      list of legacy ids of replicas to delete
     * @return future containing nothing, or a failure reason
     */
    public CompletableFuture<Void> deleteReplicas(String contentType, List<Long> idList) {
        Preconditions.checkNotNull(contentType);
        Preconditions.checkNotNull(idList);

        try {
            URI uri = getRootUriBuilder()
                    .setPath(includeBasePath("/replicas"))
                    .addParameter("type", contentType)
                    .build();

            // The ids travel as a JSON array in the DELETE body, for example [1,2,3], while the
            // type is a query parameter.
            return httpClient.deleteJson(uri, gson.toJson(idList), headers)
                    .thenAccept((response) -> assertStatusCode(response, 204));
        } catch (URISyntaxException e) {
            throw new ContentExplorationUriException("Constructed content query is invalid", e);
        }
    }

    /**
     * Get information about the running service version
     *
     * @return service version
     */
    public CompletableFuture<ServiceVersion> getServiceVersion() {
        try {
            URI uri = getRootUriBuilder()
                    .setPath(includeBasePath("/ready"))
                    .build();

            // This uses an OPTIONS request on /ready, and the body is read as ServiceVersion.
            return httpClient.optionsJson(uri, headers)
                    .thenApply((response) -> assertStatusCode(response, 200))
                    .thenApply((response) -> fromJson(response, ServiceVersion.class));
        } catch (URISyntaxException e) {
            throw new ContentExplorationUriException("Invalid content type uri.", e);
        }

    }

    /**
     * Get the ContentType for a given value of ISearchableContent.getType()
     *
     * @param contentType the content type name
     * @return the future which will complete with the content type
     */
    public CompletableFuture<ContentType> getContentType(String contentType) {
        Preconditions.checkNotNull(contentType);
        try {
            // URIBuilder encodes the path when it builds, so contentType needs no pre-encoding.
            URI contentTypeUri = getRootUriBuilder().setPath(includeBasePath("/content-type/" + contentType)).build();
            return httpClient.getJson(contentTypeUri, headers).thenApply(r -> assertStatusCode(r, 200)).thenApply(r -> fromJson(r, ContentType.class));
        } catch (URISyntaxException e) {
            throw new ContentExplorationUriException("Invalid content type uri.", e);
        }
    }

    /**
     * This reads version-info.properties from the classpath. Any read failure falls back to
     * MISSING_VERSION_INFO rather than failing class initialisation.
     */
    private static String getClientVersion() {
        Properties properties = new Properties();
        try {
            URL url = ContentExplorationClient.class.getClassLoader().getResource("version-info.properties");
            // A file missing from the classpath is treated like an unreadable one.
            if (url == null) {
                return MISSING_VERSION_INFO;
            }
            properties.load(url.openStream());
        } catch (IOException e) {
            // Fallback case if the version file can't be read.
            return MISSING_VERSION_INFO;
        }
        // If the file exists but has no "version" entry, this returns null.
        return properties.getProperty("version");
    }

    private URIBuilder getRootUriBuilder() {
        return new URIBuilder().setScheme(scheme).setHost(host).setPort(port);
    }

    private String toJson(ISearchableContent content, Set<Long> owners) {
        Map<String, Object> data = new HashMap<>();
        // The registration turns the content into a map, so the content's whole type hierarchy
        // must be registered.
        data.put("content", registration.getContentData(content));
        data.put("owners", owners);
        return gson.toJson(data);
    }

    private String toJson(List<UpsertContentData> upsertContentDataBatch) {
        ArrayList<Map<String, Object>> batchList = new ArrayList<>();
        for (UpsertContentData contentData : upsertContentDataBatch) {
            Map<String, Object> map = new HashMap<>();
            map.put("content", registration.getContentData(contentData.content));
            map.put("uri", contentData.contentUri);
            map.put("owners", contentData.owners);
            batchList.add(map);
        }
        return gson.toJson(batchList);
    }

    private String toJson(ContentFilter filter) {
        Map<String, Object> data = new HashMap<>();
        // This is the same expression string that findContent sends as its filter query parameter.
        data.put("filter", filter.toExpression());
        return gson.toJson(data);
    }

    private <T> T fromJson(IHttpResponse response, Class<T> clazz) {
        // The whole body is read into a string first, so it can be quoted in the exception when
        // parsing fails.
        String responseMessage = getResponseMessage(ReaderFactory.fromResponse(response));
        try {
            return gson.fromJson(responseMessage, clazz);
        } catch (Exception ex) {
            throw new ContentExplorationSerializationException(String.format("Error during deserialization of "
                    + "content exploration service response for %s with message %s", clazz, responseMessage), ex);
        }
    }

    private String getResponseMessage(Reader response) {
        try {
            return CharStreams.toString(response);
        } catch (IOException ex) {
            throw new ContentExplorationSerializationException("Error getting response message.", ex);
        }
    }

    private List<ContentResponse> responseListFromJson(IHttpResponse response) {
        // The anonymous TypeToken subclass keeps the ArrayList<ContentResponse> type that erasure
        // would otherwise drop, so the elements are read as ContentResponse.
        Type listOfMyClassObject = new TypeToken<ArrayList<ContentResponse>>() {
        }.getType();
        try {
            return gson.fromJson(ReaderFactory.fromResponse(response), listOfMyClassObject);
        } catch (Exception ex) {
            throw new ContentExplorationSerializationException("Error during deserialization of "
                    + "content exploration service response for " + listOfMyClassObject, ex);
        }
    }

    /**
     * A concrete subclass fixes the type argument, so Gson builds Replica items. With
     * ContentCollectionPage.class alone the element type would be lost to erasure.
     */
    private static class ReplicaCollectionPage extends ContentCollectionPage<Replica> {
    }

    /**
     * Error body returned by the service, checked for an unknown field error.
     */
    private static class ErrorResponse {
        private String errorCode;

        public String getErrorCode() {
            return errorCode;
        }

        public void setErrorCode(String errorCode) {
            this.errorCode = errorCode;
        }
    }

    /**
     * This runs inside thenApply, so an exception thrown here completes the returned future
     * exceptionally, wrapped in CompletionException, and does not reach the caller directly. An
     * errorCode of exactly "UNKNOWN_FIELD_ERROR" becomes UnknownFieldException. Any other
     * unexpected status becomes ContentExplorationResponseException, carrying the status and the
     * body.
     */
    private IHttpResponse assertStatusCode(IHttpResponse response, int desiredStatus) {
        if (response.getStatus() != desiredStatus) {
            String responseBody = getResponseMessage(ReaderFactory.fromResponse(response));
            ErrorResponse errorResponse = fromJson(response, ErrorResponse.class);

            if (errorResponse != null && errorResponse.errorCode != null && errorResponse.errorCode.equals("UNKNOWN_FIELD_ERROR")) {
                throw new UnknownFieldException(MessageFormat.format(
                        "Unexpected response from content exploration service: expected:{0} got:{1}", desiredStatus, response.getStatus()), responseBody, null);
            }

            throw new ContentExplorationResponseException(MessageFormat.format(
                    "Unexpected response from content exploration service: expected:{0} got:{1}", desiredStatus, response.getStatus()), responseBody, response.getStatus(), null);
        }
        return response;
    }

    /**
     * This concrete subclass fixes the item type to ContentResponse for Gson, as
     * ReplicaCollectionPage does for Replica.
     */
    private static class ContentResponsePage extends ContentCollectionPage<ContentResponse> {
    }

    private URI getAbsoluteURL(URI relativeURI) {
        try {
            // basePath is joined to the relative URI exactly as given, with no separator added.
            // For example, "/api" and "/content/s1:workbook:wb1" give
            // "/api/content/s1:workbook:wb1".
            String absoluteURI = (basePath == null || basePath.isEmpty()) ? "" : basePath;
            return getRootUriBuilder().setPath(absoluteURI + relativeURI.toString()).build();
        } catch (URISyntaxException e) {
            throw new ContentExplorationUriException("Constructed URI is invalid", e);
        }
    }

    private String includeBasePath(String path) {
        // An empty basePath is treated like a null one.
        if (basePath != null && !basePath.isEmpty()) {
            // The leading slash is added here. A basePath of "api" with "/search" gives
            // "/api/search", and "/api" would give "//api/search".
            return MessageFormat.format("/{0}{1}", basePath, path);
        }
        return path;
    }

    /**
     * registration is static, so every client in the JVM shares it, and withRegistration on any
     * builder replaces it for clients already built. Only Builder.build and
     * Builder.withRegistration assign it, so it stays null until one of them has run.
     */
    private static IContentRegistration registration;

    /**
     * Static method to generate sync token
     *
     * @param content the content whose fields are hashed, used to determine if content is unchanged.
     * @return encoding hash which, conceptually, represents "last-modified"
     */
    public static String generateSyncToken(final ISearchableContent content) {
        // This reads the static registration, which is null until some Builder.build or
        // withRegistration has run. The returned map is changed in place by the next line.
        Map<String, Object> data = registration.getContentData(content, "syncToken");
        data.values().removeIf(Objects::isNull);
        // Nulls are removed first, so an absent field and a null field hash the same. Objects.hash
        // wraps the single list in an array, giving 31 + list.hashCode(). For one value "a" that
        // is 31 + (31 + 97) = 159. The result is an int written as text, can be negative, and
        // changes when any value's toString or the value order changes.
        return String.valueOf(Objects.hash(data.values().stream().map(Object::toString).collect(Collectors.toList())));
    }
}
