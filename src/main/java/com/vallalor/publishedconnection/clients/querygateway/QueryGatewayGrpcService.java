/*
 * Declares the query gateway calls as a plain Java interface whose annotations name the remote
 * service and its generated QueryGatewayServiceGrpc class, so the same methods can be served by a
 * remote client or by MockedQueryGatewayGrpcService. Sessions and connections are created first,
 * and their string ids are what a describe-columns request carries.
 */
package com.vallalor.publishedconnection.clients.querygateway;

import com.vallalor.datacomposition.querygateway.v1.QueryGatewayServiceGrpc;
import com.vallalor.datacomposition.querygateway.v1.QueryGatewayServiceProtobuf.CreateConnectionRequest;
import com.vallalor.datacomposition.querygateway.v1.QueryGatewayServiceProtobuf.CreateConnectionResponse;
import com.vallalor.datacomposition.querygateway.v1.QueryGatewayServiceProtobuf.CreateSessionRequest;
import com.vallalor.datacomposition.querygateway.v1.QueryGatewayServiceProtobuf.CreateSessionResponse;
import com.vallalor.datacomposition.querygateway.v1.QueryGatewayServiceProtobuf.DeleteConnectionRequest;
import com.vallalor.datacomposition.querygateway.v1.QueryGatewayServiceProtobuf.DeleteSessionRequest;
import com.vallalor.datacomposition.querygateway.v1.QueryGatewayServiceProtobuf.DescribeColumnsWithSessionRequest;
import com.vallalor.datacomposition.querygateway.v1.QueryGatewayServiceProtobuf.DescribeColumnsWithSessionResponse;
import com.vallalor.grpc.clientbuilder.GrpcRemotableMethod;
import com.vallalor.grpc.clientbuilder.GrpcRemotableService;

/**
 * GRPC service facade definition for QueryGateway
 */
@GrpcRemotableService(serviceName = "query_gateway_service",
        grpcServiceClass = QueryGatewayServiceGrpc.class)
public interface QueryGatewayGrpcService {

    @GrpcRemotableMethod(requestName = "createSession")
    CreateSessionResponse createSession(CreateSessionRequest request);

    @GrpcRemotableMethod(requestName = "deleteSession")
    void deleteSession(DeleteSessionRequest request);

    @GrpcRemotableMethod(requestName = "createConnection")
    CreateConnectionResponse createConnection(CreateConnectionRequest request);

    @GrpcRemotableMethod(requestName = "deleteConnection")
    void deleteConnection(DeleteConnectionRequest request);

    /**
     * Takes a request that names one resource, a table or custom SQL, as built by
     * MetadataRequestGenerator from a ConnectionInfo's session and connection ids.
     */
    @GrpcRemotableMethod(requestName = "describeColumnsWithSession")
    DescribeColumnsWithSessionResponse describeColumnsWithSession(DescribeColumnsWithSessionRequest request);
}
