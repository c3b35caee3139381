/*
 * Binds the site settings gRPC service to a Java interface with one call, which sends a site luid
 * in the request's luid field and returns the full settings response.
 */
package com.vallalor.loom.grpc;

import com.vallalor.grpc.clientbuilder.GrpcRemotableMethod;
import com.vallalor.grpc.clientbuilder.GrpcRemotableParam;
import com.vallalor.grpc.clientbuilder.GrpcRemotableService;
import com.vallalor.sitesettings.v1.GetSiteSettingsRequest;
import com.vallalor.sitesettings.v1.GetSiteSettingsResponse;

@GrpcRemotableService(
        serviceName = "monolith_grpc",
        grpcServiceClass = com.vallalor.sitesettings.v1.SiteSettingsServiceGrpc.class)
public interface SiteSettingsServiceGrpc {

    @GrpcRemotableMethod(requestMessageClass = GetSiteSettingsRequest.class)
    GetSiteSettingsResponse getSiteSettings(
            @GrpcRemotableParam(value = "luid") String siteLuid);
}
