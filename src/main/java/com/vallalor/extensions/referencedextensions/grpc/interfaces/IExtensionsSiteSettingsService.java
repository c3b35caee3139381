/*
 * Declares the client contract for per-site extension settings, with calls to get, update, create
 * and delete a SiteSettings record for a site luid. Unlike the versioned interfaces, these methods
 * take loose arguments rather than a prebuilt request message. Each argument is tagged by
 * GrpcRemotableParam with a snake_case name.
 */
package com.vallalor.extensions.referencedextensions.grpc.interfaces;

import com.vallalor.extensions.sitesettings.ExtensionsSiteSettingsServiceGrpc;
import com.vallalor.extensions.sitesettings.ExtensionsSiteSettingsServiceOuterClass;
import com.vallalor.grpc.clientbuilder.GrpcRemotableMethod;
import com.vallalor.grpc.clientbuilder.GrpcRemotableParam;
import com.vallalor.grpc.clientbuilder.GrpcRemotableService;

import java.util.List;

@GrpcRemotableService(serviceName = "extensions", grpcServiceClass = ExtensionsSiteSettingsServiceGrpc.class)
public interface IExtensionsSiteSettingsService {

    /**
     * The site id is tagged luid here and in delete, but site_luid in update and create. The tag
     * strings must stay as written, because they, not the Java parameter names, are what the
     * annotations carry.
     */
    @GrpcRemotableMethod(requestName = "getSiteSettings")
    ExtensionsSiteSettingsServiceOuterClass.SiteSettings getSiteSettings(@GrpcRemotableParam("luid") String siteLuid);

    /**
     * The two flags are primitive booleans, so unlike the list and string arguments they can never
     * be null.
     */
    @GrpcRemotableMethod(requestName = "updateSiteSettings")
    ExtensionsSiteSettingsServiceOuterClass.SiteSettings updateSiteSettings(@GrpcRemotableParam("extensions_enabled") boolean extensionsEnabled,
                                                              @GrpcRemotableParam("use_default") boolean useDefault,
                                                              @GrpcRemotableParam("safe_list") List<ExtensionsSiteSettingsServiceOuterClass.SafeListItem> safeList,
                                                              @GrpcRemotableParam("site_luid") String siteLuid);

    /**
     * Create takes the same four tagged arguments in the same order as update; only the
     * requestName differs.
     */
    @GrpcRemotableMethod(requestName = "createSiteSettings")
    ExtensionsSiteSettingsServiceOuterClass.SiteSettings createSiteSettings(@GrpcRemotableParam("extensions_enabled") boolean extensionsEnabled,
                                                              @GrpcRemotableParam("use_default") boolean useDefault,
                                                              @GrpcRemotableParam("safe_list") List<ExtensionsSiteSettingsServiceOuterClass.SafeListItem> safeList,
                                                              @GrpcRemotableParam("site_luid") String siteLuid);

    @GrpcRemotableMethod(requestName = "deleteSiteSettings")
    ExtensionsSiteSettingsServiceOuterClass.Empty deleteSiteSettings(@GrpcRemotableParam("luid")String siteLuid);
}
