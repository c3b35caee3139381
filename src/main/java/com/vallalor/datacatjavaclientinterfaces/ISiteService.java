/*
 * Declares the gRPC client contract for sites, bound to SiteServiceGrpc under monolith_grpc. It
 * looks up a site by uri or by luid and lists sites page by page.
 */
package com.vallalor.datacatjavaclientinterfaces;

import com.vallalor.domain.content.v1.SiteOuterClass;
import com.vallalor.domain.content.v1.SiteServiceGrpc;
import com.vallalor.domain.content.v1.SiteServiceOuterClass;
import com.vallalor.grpc.clientbuilder.GrpcRemotableMethod;
import com.vallalor.grpc.clientbuilder.GrpcRemotableParam;
import com.vallalor.grpc.clientbuilder.GrpcRemotableService;

@GrpcRemotableService(
        serviceName = "monolith_grpc",
        grpcServiceClass = SiteServiceGrpc.class)
public interface ISiteService {
    @GrpcRemotableMethod(requestName = "getSite")
    SiteOuterClass.Site getSite(@GrpcRemotableParam("uri") String uri);

    /**
     * Sends the same getSite request as the method above but fills luid instead of uri, so one
     * request type serves both lookups.
     */
    @GrpcRemotableMethod(requestName = "getSite")
    SiteOuterClass.Site getSiteByLuid(@GrpcRemotableParam("luid") String luid);

    /**
     * Takes only page_size and page_token, with no site parameter.
     */
    @GrpcRemotableMethod(requestName = "listSites")
    SiteServiceOuterClass.ListSitesResponse getSites(
            @GrpcRemotableParam("page_size") int pageSize,
            @GrpcRemotableParam("page_token") String pageToken
    );
}
