/*
 * Declares a gRPC client contract for reading one published connection, bound to
 * PublishedConnectionPersistenceSystemServiceGrpc under monolith_grpc.
 */
package com.vallalor.datacatjavaclientinterfaces;

import com.vallalor.grpc.clientbuilder.GrpcRemotableMethod;
import com.vallalor.grpc.clientbuilder.GrpcRemotableParam;
import com.vallalor.grpc.clientbuilder.GrpcRemotableService;
import com.vallalor.publishedconnection.v1.PublishedConnectionPersistenceSystemServiceGrpc;
import com.vallalor.publishedconnection.v1.PublishedConnectionProtobuf;

@GrpcRemotableService(
        serviceName = "monolith_grpc",
        grpcServiceClass = PublishedConnectionPersistenceSystemServiceGrpc.class)
public interface IPublishedConnectionPersistenceSystemService {
    /**
     * Needs both the site luid and the connection luid; both are strings, so swapping them still
     * compiles.
     */
    @GrpcRemotableMethod(requestName = "getPublishedConnection")
    PublishedConnectionProtobuf.PublishedConnection getPublishedConnection(@GrpcRemotableParam("site_luid") String siteLuid, @GrpcRemotableParam("pconn_luid") String pconnLuid);
}
