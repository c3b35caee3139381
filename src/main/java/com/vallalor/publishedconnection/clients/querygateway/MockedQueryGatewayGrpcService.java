/*
 * Stands in for the query gateway gRPC service using in-memory state. Session and connection ids
 * come from two counters. Describe-columns answers are looked up by resource string in a map that
 * tests fill through loadDescribeColumnsResponse before calling describeColumnsWithSession. That
 * resource string is the table name or the custom SQL text carried by the request, so a preloaded
 * key has to match it exactly. clearMockData empties the map but leaves the counters running.
 */
package com.vallalor.publishedconnection.clients.querygateway;

import com.vallalor.datacomposition.querygateway.v1.QueryGatewayServiceProtobuf.CreateConnectionRequest;
import com.vallalor.datacomposition.querygateway.v1.QueryGatewayServiceProtobuf.CreateConnectionResponse;
import com.vallalor.datacomposition.querygateway.v1.QueryGatewayServiceProtobuf.CreateSessionRequest;
import com.vallalor.datacomposition.querygateway.v1.QueryGatewayServiceProtobuf.CreateSessionResponse;
import com.vallalor.datacomposition.querygateway.v1.QueryGatewayServiceProtobuf.DeleteConnectionRequest;
import com.vallalor.datacomposition.querygateway.v1.QueryGatewayServiceProtobuf.DeleteSessionRequest;
import com.vallalor.datacomposition.querygateway.v1.QueryGatewayServiceProtobuf.DescribeColumnsWithSessionRequest;
import com.vallalor.datacomposition.querygateway.v1.QueryGatewayServiceProtobuf.DescribeColumnsWithSessionRequest.ResourceCase;
import com.vallalor.datacomposition.querygateway.v1.QueryGatewayServiceProtobuf.DescribeColumnsWithSessionResponse;
import com.vallalor.publishedconnection.clients.mockutil.ProtobufClasspathResourceLoader;
import com.vallalor.publishedconnection.clients.mockutil.StatefulMockedClient;

import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Mock gRPC service for the qgw
 */
public class MockedQueryGatewayGrpcService implements QueryGatewayGrpcService, StatefulMockedClient {
    private final Logger logger = LoggerFactory.getLogger(MockedQueryGatewayGrpcService.class);
    private final Map<String, DescribeColumnsWithSessionResponse> mockDescribeColumnsResponsesByTable;

    /**
     * Each counter is incremented before use, so the first session and the first connection each
     * get id "1", then "2" and so on; the delete methods never reset them.
     */
    private long nextSessionId = 0;
    private long nextConnectionId = 0;

    public MockedQueryGatewayGrpcService() {
        mockDescribeColumnsResponsesByTable = new HashMap<>();
    }

    @Override
    public CreateSessionResponse createSession(CreateSessionRequest request) {
        nextSessionId++;
        return CreateSessionResponse.newBuilder().setSessionId(String.valueOf(nextSessionId)).build();
    }

    @Override
    public void deleteSession(DeleteSessionRequest request) {
        /* no-op in the mock */
    }

    @Override
    public CreateConnectionResponse createConnection(CreateConnectionRequest request) {
        nextConnectionId++;
        return CreateConnectionResponse.newBuilder().setConnectionId(String.valueOf(nextConnectionId)).build();
    }

    @Override
    public void deleteConnection(DeleteConnectionRequest request) {
        /* no-op in the mock */
    }


    @Override
    public DescribeColumnsWithSessionResponse describeColumnsWithSession(DescribeColumnsWithSessionRequest request) {
        // A request whose resource case is unset or unknown throws from getResource before any
        // lookup is made.
        String resource = getResource(request);

        DescribeColumnsWithSessionResponse describeColumnsWithSessionResponse = mockDescribeColumnsResponsesByTable.get(resource);

        // A resource that was never loaded, or was cleared since, ends the call with a
        // RuntimeException naming that resource.
        if (describeColumnsWithSessionResponse == null) {
            throw new RuntimeException("No mock metadata found for resource " + resource);
        }

        return describeColumnsWithSessionResponse;
    }

    /**
     * Gets unique resource data from request object.
     * @param request pass incoming unmodified request object
     * @return resource name
     */
    private String getResource(DescribeColumnsWithSessionRequest request) {
        final ResourceCase resourceCase = request.getResourceCase();
        // Only the TABLE and CUSTOM_SQL cases yield a key, and both share one map, so a table name
        // equal to a custom SQL string would hit the same entry.
        switch (resourceCase) {
            case TABLE:
                return request.getTable();
            case CUSTOM_SQL:
                return request.getCustomSql();
            case RESOURCE_NOT_SET:
                throw new IllegalArgumentException("Resource case value should be set");
            default:
                throw new UnsupportedOperationException("Unsupported resource case " + resourceCase);
        }
    }

    /**
     * Loads a mock DescribeColumnsResponse, as preparation for a
     * describeColumnsWithSession() call with the same resource.
     */
    public DescribeColumnsWithSessionResponse loadDescribeColumnsResponse(String resource, String resourcePath, ClassLoader classLoader) {
        ProtobufClasspathResourceLoader resourceLoader = new ProtobufClasspathResourceLoader(classLoader);

        // The map is updated only after the response has been built, and a second load for the
        // same resource replaces the earlier answer.
        DescribeColumnsWithSessionResponse response = resourceLoader.loadProtobufJsonIntoBuilder(resourcePath, DescribeColumnsWithSessionResponse.newBuilder()).build();

        logger.info("Loaded mock DescribeColumnsResponse for resource {} from {}: {}", resource, resourcePath, response);
        mockDescribeColumnsResponsesByTable.put(resource, response);
        return response;
    }

    @Override
    public void clearMockData() {
        mockDescribeColumnsResponsesByTable.clear();
    }

    /**
     * Returns null, not an exception, for a resource with no loaded answer.
     */
    public DescribeColumnsWithSessionResponse getDescribeColumnsResponse(String table) {
        return mockDescribeColumnsResponsesByTable.get(table);
    }
}
