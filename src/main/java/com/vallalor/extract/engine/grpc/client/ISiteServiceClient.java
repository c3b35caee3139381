/*
 * Declares a client bound by annotation to SiteServiceGrpc under the service name monolith_grpc.
 * Unlike the future-returning clients, getSite returns the Site itself, so the caller waits for
 * the reply.
 */
package com.vallalor.extract.engine.grpc.client;

import com.vallalor.domain.content.v1.SiteOuterClass;
import com.vallalor.domain.content.v1.SiteServiceGrpc;
import com.vallalor.domain.content.v1.SiteServiceOuterClass;
import com.vallalor.grpc.clientbuilder.GrpcRemotableMethod;
import com.vallalor.grpc.clientbuilder.GrpcRemotableService;

@GrpcRemotableService(serviceName = "monolith_grpc", grpcServiceClass = SiteServiceGrpc.class)
public interface ISiteServiceClient {

    @GrpcRemotableMethod(requestName = "getSite")
    SiteOuterClass.Site getSite(SiteServiceOuterClass.GetSiteRequest request);

}
