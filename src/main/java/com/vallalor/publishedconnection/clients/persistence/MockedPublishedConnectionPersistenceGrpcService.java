package com.vallalor.publishedconnection.clients.persistence;

import com.google.common.annotations.VisibleForTesting;
import com.google.common.collect.ImmutableMap;
import com.vallalor.microservices.status.client.RemoteResourceNotFoundException;
import com.vallalor.publishedconnection.clients.mockutil.ProtobufClasspathResourceLoader;
import com.vallalor.publishedconnection.clients.mockutil.StatefulMockedClient;
import com.vallalor.publishedconnection.publishedconnectionprovider.PublishedConnectionDataCatalogInfo;
import com.vallalor.publishedconnection.v1.PublishedConnectionPersistenceServiceProtobuf;
import com.vallalor.publishedconnection.v1.PublishedConnectionProtobuf;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Mocked version of PublishedConnectionPersistenceServiceGrpc intended for unit tests
 * This version allows test code to preprogram data to be return
 *
 * Loads defaults from resources/mock-persistence/*.json
 *
 * Clients of this class who want to preprogram certain data are expected to use APIs such as
 * loadPublishedConnectionFromResource() or loadListColumnsResponse() to set up the data the test needs
 */
@SuppressWarnings("checkstyle:LineLength")
public class MockedPublishedConnectionPersistenceGrpcService implements PublishedConnectionPersistenceGrpcService, StatefulMockedClient {
    private final Logger logger = LoggerFactory.getLogger(MockedPublishedConnectionPersistenceGrpcService.class);

    // These maps allow unit tests to set up pconns to return from grpc calls
    private Map<String, PublishedConnectionProtobuf.PublishedConnection> pconnsByLuid = new HashMap<>();
    /**
     * pconnsByLuid holds only ACTIVE revisions, while this map holds every saved revision. Saving
     * the same luid or revision luid again overwrites the earlier entry.
     */
    private Map<String, PublishedConnectionProtobuf.PublishedConnection> pconnsByRevLuid = new HashMap<>();

    // This map holds a mapping from table ids to ListColumns responses.
    private final Map<String, PublishedConnectionPersistenceServiceProtobuf.ListColumnsResponse> mockListColumnsResponsesByTable = new HashMap<>();

    /**
     * This is a one-shot error, consumed by the next lookup by luid or revision luid. listColumns,
     * the count and the id listing never throw it.
     */
    private RuntimeException throwMeOnGet;

    //
    // "public" service interface
    //

    public MockedPublishedConnectionPersistenceGrpcService() {
        // Preloads a default published connection and corresponding listcolumn responses
        logger.info("Loading default pconn mocks...");
        // Note: Important that this is deterministic - keep using the same pconn luid in all test files that load this mock,
        //       as opposed to auto-generating a luid every single time this is run
        loadPublishedConnectionFromResource("mock-persistence/pconn-mysql-TestV1.json",
                getClass().getClassLoader(),
                ImmutableMap.of(
                        // These are the data catalog table LUIDs of the pconn's tables
                        "e68123f1-5e6e-4bdb-bcb2-2bd7628dea57", "mock-persistence/listcolumns-responses/listColumnsResponse-mysql-TestV1-Staples.json",
                        "bfaa8299-38b4-4b3b-bbca-c3f42c4c0d59", "mock-persistence/listcolumns-responses/listColumnsResponse-mysql-TestV1-Rei.json",
                        "7e6e51b6-ef3d-47f2-9283-c14cc0fdbc89", "mock-persistence/listcolumns-responses/listColumnsResponse-mysql-TestV1-Batters.json"
                ));

        // Load another pconn, mysql-TestV1-Inflight
        // This is an "in flight" version of the pconn above
        loadPublishedConnectionFromResource("mock-persistence/pconn-mysql-TestV1-inflight.json",
                getClass().getClassLoader(),
                ImmutableMap.of(
                        "ea9de10d-b02f-47b2-acf2-dfecdf56554e", "mock-persistence/listcolumns-responses/listColumnsResponse-mysql-TestV1-Staples.json",
                        "7e6e51b6-ef3d-47f2-9283-c14cc0fdbc89", "mock-persistence/listcolumns-responses/listColumnsResponse-mysql-TestV1-Batters.json"
                ));

        // Load another pconn, rlstestdb, which contains row-level security tables
        loadPublishedConnectionFromResource("mock-persistence/pconn-rlstestdb.json",
                getClass().getClassLoader(),
                ImmutableMap.of(
                        // These are the data catalog table LUIDs of the rlstestdb tables
                        "b458276d-f4fe-4df4-9ff2-f2a1d736b8e6", "mock-persistence/listcolumns-responses/listColumnsResponse-mysql-crlsTest-Orders.json",
                        "998d4b9c-56c6-11eb-ae93-0242ac130002", "mock-persistence/listcolumns-responses/listColumnsResponse-mysql-crlsTest-Employees.json"
                ));
    }

    @Override
    public PublishedConnectionProtobuf.PublishedConnection getPublishedConnection(PublishedConnectionPersistenceServiceProtobuf.GetPublishedConnectionRequest request) {
        return getPublishedConnection(request.getPconnLuid());
    }

    @Override
    public PublishedConnectionProtobuf.PublishedConnection getPublishedConnectionRevision(PublishedConnectionPersistenceServiceProtobuf.GetPublishedConnectionRevisionRequest request) {
        return getPublishedConnectionByRevisionLuid(request.getRevisionLuid());
    }

    PublishedConnectionProtobuf.PublishedConnection getPublishedConnectionByRevisionLuid(final String revLuid) {
        // The pending error is checked before the lookup, so it is thrown even when the revision
        // exists.
        maybeThrowPreprogrammedError();
        PublishedConnectionProtobuf.PublishedConnection pconn = pconnsByRevLuid.get(revLuid);
        if(pconn == null) {
            // A missing revision is reported the same way a remote not-found would be, not as a
            // null.
            throw new RemoteResourceNotFoundException.Builder().withResourceId(revLuid).withMessage("could not find pconn with revision luid " + revLuid).build();
        }
        return pconn;
    }

    @VisibleForTesting
    public PublishedConnectionProtobuf.PublishedConnection getPublishedConnection(final String luid) {
        // This runs before the lookup, so a preprogrammed error wins over stored data.
        maybeThrowPreprogrammedError();
        PublishedConnectionProtobuf.PublishedConnection pconn = pconnsByLuid.get(luid);
        if (pconn == null) {
            throw new RemoteResourceNotFoundException.Builder().withResourceId(luid).withMessage("could not find pconn " + luid).build();
        }
        return pconn;
    }

    public Integer getTotalPublishedConnectionCount(final UUID siteId) {
        // siteId is ignored. The count covers all ACTIVE pconns in the mock regardless of site.
        return pconnsByLuid.size();
    }

    /**
     * mirrors the grpc call of the same name for use by MockedPublishedConnectionPersistenceSystemGrpcService
     **/
    public PublishedConnectionDataCatalogInfo getAllPublishedConnectionIds(final UUID siteId) {
        // siteId is ignored. Every active luid comes back in one page with a fixed next-page token
        // of "1".
        return new PublishedConnectionDataCatalogInfo("1", pconnsByLuid.keySet());
    }

    /**
     * Enables test code to test the code path where the next call to grpc throws an error,
     * such as a timeout
     **/
    private void maybeThrowPreprogrammedError() {
        if (throwMeOnGet != null) {
            // The field is cleared before throwing so the error fires exactly once and the
            // following call behaves normally.
            final RuntimeException throwThis = throwMeOnGet;
            throwMeOnGet = null;
            throw throwThis;
        }
    }

    //
    // Unit-test-friendly APIs to pre-program pconns for the mocked grpc clients
    //

    /**
     * Adds a pconn to the maps of pconns that are returned by the mocked grpc calls
     *
     * @param classLoader the classloader to use pull the resources from
     * @param listColumnsResponseResourcePaths provides a mapping from table id's to paths for the ListColumnsResponses.
     * @param resourcePath resource path for the pconn, either a JSON or a textpb file
     * @return publishedconnection that was loaded, so tests can use the loaded data
     */
    public PublishedConnectionProtobuf.PublishedConnection loadPublishedConnectionFromResource(final String resourcePath,
                                                                                               final ClassLoader classLoader,
                                                                                               final Map<String, String> listColumnsResponseResourcePaths) {
        final ProtobufClasspathResourceLoader resourceLoader = new ProtobufClasspathResourceLoader(classLoader);

        // Support both JSON and textpb files
        final PublishedConnectionProtobuf.PublishedConnection pconn;
        // The suffix check is case-sensitive. Any other name, including ".JSON", is parsed as
        // text-format protobuf.
        if (resourcePath.endsWith(".json")) {
            pconn = resourceLoader.loadProtobufJsonIntoBuilder(
                    resourcePath, PublishedConnectionProtobuf.PublishedConnection.newBuilder()).build();
        } else {
            pconn = resourceLoader.loadProtobuf(resourcePath, PublishedConnectionProtobuf.PublishedConnection.class);
        }

        // Load listColumns responses from the specified paths for the static underlying tables that back the columns
        listColumnsResponseResourcePaths.entrySet()
                .stream()
                .forEach(entry -> loadListColumnsResponse(entry.getKey(), entry.getValue(), classLoader));
        // The list-columns responses are registered before the pconn is saved. If one of them
        // fails to load, earlier ones stay registered but the pconn is not saved.
        logger.info("Loaded mock pconn from {} with luid {}", resourcePath, pconn.getLuid());
        return savePublishedConnection(pconn);
    }

    /**
     * Adds a pconn to the maps of pconns that are returned by the mocked grpc calls
     *
     * Active revisions are also registered by pconn luid; every revision is registered by revision luid
     */
    public PublishedConnectionProtobuf.PublishedConnection savePublishedConnection(PublishedConnectionProtobuf.PublishedConnection pconn) {
        logger.info("Saved mock pconn {}", pconn.getLuid());
        // Non-active revisions, such as in-flight ones, can be found only by revision luid. A
        // lookup by pconn luid will not return them.
        if (PublishedConnectionProtobuf.PublishedConnection.RevisionType.ACTIVE == pconn.getRevisionType()) {
            pconnsByLuid.put(pconn.getLuid(), pconn);
        }
        pconnsByRevLuid.put(pconn.getRevisionLuid(), pconn);
        return pconn;
    }

    @Override
    public PublishedConnectionPersistenceServiceProtobuf.ListColumnsResponse listColumns(PublishedConnectionPersistenceServiceProtobuf.ListColumnsRequest listColumnsRequest) {
        // Despite the variable name, this is the table luid. Responses are keyed by the table ids
        // given when they were loaded.
        String tableName = listColumnsRequest.getTableLuid();
        PublishedConnectionPersistenceServiceProtobuf.ListColumnsResponse response = mockListColumnsResponsesByTable.get(tableName);
        if (response == null) {
            // This is a plain RuntimeException, not a not-found error, and it is thrown regardless
            // of any preprogrammed error.
            throw new RuntimeException("No mock metadata found for table " + tableName);
        }
        return response;
    }

    /**
     * Loads and registers a static ListColumnsResponse for a table.
     *
     * @param tableName name of the table whose listColumns response we are loading.
     * @param resourcePath resource path of the JSON file holding the ListColumnsResponse for that table.
     * @return loaded listColumnsResponse
     */
    public PublishedConnectionPersistenceServiceProtobuf.ListColumnsResponse loadListColumnsResponse(final String tableName,
                                    final String resourcePath,
                                    final ClassLoader classLoader) {
        final ProtobufClasspathResourceLoader resourceLoader = new ProtobufClasspathResourceLoader(classLoader);
        final PublishedConnectionPersistenceServiceProtobuf.ListColumnsResponse response = resourceLoader.loadProtobufJsonIntoBuilder(
                resourcePath, PublishedConnectionPersistenceServiceProtobuf.ListColumnsResponse.newBuilder()).build();
        logger.info("Loaded mock ListColumnsResponse for table {} from {}: {}", tableName, resourcePath, response);
        // A later load for the same table id replaces the earlier response, so pconns that share a
        // table id share its response.
        mockListColumnsResponsesByTable.put(tableName, response);
        return response;
    }

    /**
     * Makes it so that the next call to getPublishedConnection()
     * throws a preprogrammed exception, instead of returning data
     *
     * Never need to call clearError - error auto-clears
     **/
    public void throwOnNextGet(RuntimeException t) {
        // This replaces any error still pending. Passing null cancels it.
        this.throwMeOnGet = t;
    }

    @Override
    public void clearMockData() {
        // Only the pconn maps are emptied, including the defaults loaded at construction.
        // List-columns responses and a pending error survive a clear.
        pconnsByLuid.clear();
        pconnsByRevLuid.clear();
    }
}
