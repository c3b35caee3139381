/*
 * Declares the remote site-settings lookup on monolith_grpc, and GrpcSiteSettingsServiceClient
 * obtains a proxy for it and calls it once per request.
 */
package com.vallalor.content.collections.grpc;

import com.vallalor.grpc.clientbuilder.GrpcRemotableMethod;
import com.vallalor.grpc.clientbuilder.GrpcRemotableService;
import com.vallalor.sitesettings.v1.GetSiteSettingsRequest;
import com.vallalor.sitesettings.v1.GetSiteSettingsResponse;
import com.vallalor.sitesettings.v1.SiteSettingsServiceGrpc;

/**
 * gRPC Client for getting site settings.
 *
 */
@GrpcRemotableService(serviceName = "monolith_grpc", grpcServiceClass = SiteSettingsServiceGrpc.class)
public interface ISiteSettingsService {
    /**
     * The response supplies the numeric site id and the public-collections setting.
     */
    @GrpcRemotableMethod(requestName = "getSiteSettings")
    GetSiteSettingsResponse getSiteSettings( GetSiteSettingsRequest request);
}
