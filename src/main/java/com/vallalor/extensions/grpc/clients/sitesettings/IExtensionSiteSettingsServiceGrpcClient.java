/*
 * Declares the create, read, update and delete calls for per-site extension settings on the
 * "extensions" service. Every call names the site by both site_luid and site_id. The write calls
 * send three flags and a list of gRPC SafeListItem messages. Each returns the resulting
 * SiteSettings, except delete, which returns Empty. RemoteExtensionSiteSettingsService converts
 * domain objects to and from these message types around each call.
 */
package com.vallalor.extensions.grpc.clients.sitesettings;

import com.vallalor.extensions.sitesettings.ExtensionsSiteSettingsServiceGrpc;
import com.vallalor.extensions.sitesettings.ExtensionsSiteSettingsServiceOuterClass;
import com.vallalor.grpc.clientbuilder.GrpcRemotableMethod;
import com.vallalor.grpc.clientbuilder.GrpcRemotableParam;
import com.vallalor.grpc.clientbuilder.GrpcRemotableService;

import java.util.List;

@GrpcRemotableService(
        serviceName = "extensions",
        grpcServiceClass = ExtensionsSiteSettingsServiceGrpc.class)
public interface IExtensionSiteSettingsServiceGrpcClient {

    /**
     * siteId is a primitive int here, so it cannot be null.
     */
    @GrpcRemotableMethod(requestName = "getSiteSettings")
    ExtensionsSiteSettingsServiceOuterClass.SiteSettings getSiteSettings(@GrpcRemotableParam(value = "site_luid") String siteLuid,
                                                                         @GrpcRemotableParam(value = "site_id") int siteId);

    /**
     * The remote field for the domain useDefaultSettings flag is named use_default, and the
     * converter reads it back with getUseDefault. safe_list takes gRPC SafeListItem messages, not
     * ExtensionSafeListItem objects.
     */
    @GrpcRemotableMethod(requestName = "updateSiteSettings")
    ExtensionsSiteSettingsServiceOuterClass.SiteSettings updateSiteSettings(@GrpcRemotableParam(value = "extensions_enabled") boolean extensionsEnabled,
                                                         @GrpcRemotableParam(value = "use_default") boolean useDefaultSettings,
                                                         @GrpcRemotableParam(value = "allow_sandboxed") boolean allowSandboxed,
                                                         @GrpcRemotableParam(value = "safe_list") List<ExtensionsSiteSettingsServiceOuterClass.SafeListItem> safeList,
                                                         @GrpcRemotableParam(value = "site_luid") String siteLuid,
                                                         @GrpcRemotableParam(value = "site_id") int siteId);

    /**
     * Same parameters and field names as updateSiteSettings; only the request name differs.
     */
    @GrpcRemotableMethod(requestName = "createSiteSettings")
    ExtensionsSiteSettingsServiceOuterClass.SiteSettings createSiteSettings(@GrpcRemotableParam(value = "extensions_enabled") boolean extensionsEnabled,
                                                                            @GrpcRemotableParam(value = "use_default") boolean useDefaultSettings,
                                                                            @GrpcRemotableParam(value = "allow_sandboxed") boolean allowSandboxed,
                                                                            @GrpcRemotableParam(value = "safe_list") List<ExtensionsSiteSettingsServiceOuterClass.SafeListItem> safeList,
                                                                            @GrpcRemotableParam(value = "site_luid") String siteLuid,
                                                                            @GrpcRemotableParam(value = "site_id") int siteId);

    /**
     * Returns Empty, so a caller cannot read back what was deleted.
     */
    @GrpcRemotableMethod(requestName = "deleteSiteSettings")
    ExtensionsSiteSettingsServiceOuterClass.Empty deleteSiteSettings(@GrpcRemotableParam(value = "site_luid") String siteLuid,
                                                                     @GrpcRemotableParam(value = "site_id") int siteId);
}
