/*
 * Declares the V2 client contract for site settings and the safe list, bound under the service
 * name extensions to the generated ExtensionsSiteSettingsServiceGrpc of the sitesettings v2
 * package. Update and create of a safe list item both take a bare SafeListItem, while get and
 * delete take dedicated request messages. Both calls that need no input take the package's own
 * Empty.
 */
package com.vallalor.extensions.referencedextensions.grpc.interfaces;

import com.vallalor.extensions.sitesettings.v2.ExtensionsSiteSettingsServiceGrpc;
import com.vallalor.extensions.sitesettings.v2.ExtensionsSiteSettingsV2Protobuf;
import com.vallalor.grpc.clientbuilder.GrpcRemotableMethod;
import com.vallalor.grpc.clientbuilder.GrpcRemotableService;

/**
 * Shares its simple class name with the gRPC class of the unversioned site settings interface; the
 * v2 import decides which one is bound.
 */
@GrpcRemotableService(serviceName = "extensions", grpcServiceClass = ExtensionsSiteSettingsServiceGrpc.class)
public interface IExtensionsSiteSettingsServiceV2 {

    @GrpcRemotableMethod(requestName = "getSiteSettings")
    ExtensionsSiteSettingsV2Protobuf.SiteSettings getSiteSettings(ExtensionsSiteSettingsV2Protobuf.Empty request);

    @GrpcRemotableMethod(requestName = "updateSiteSettings")
    ExtensionsSiteSettingsV2Protobuf.SiteSettings updateSiteSettings(ExtensionsSiteSettingsV2Protobuf.SiteSettings request);

    @GrpcRemotableMethod(requestName = "getSafeList")
    ExtensionsSiteSettingsV2Protobuf.SafeList getSafeList(ExtensionsSiteSettingsV2Protobuf.Empty request);

    @GrpcRemotableMethod(requestName = "getSafeListItem")
    ExtensionsSiteSettingsV2Protobuf.SafeListItem getSafeListItem(ExtensionsSiteSettingsV2Protobuf.GetSafeListItemRequest request);

    @GrpcRemotableMethod(requestName = "updateSafeListItem")
    ExtensionsSiteSettingsV2Protobuf.SafeListItem updateSafeListItem(ExtensionsSiteSettingsV2Protobuf.SafeListItem request);

    @GrpcRemotableMethod(requestName = "createSafeListItem")
    ExtensionsSiteSettingsV2Protobuf.SafeListItem createSafeListItem(ExtensionsSiteSettingsV2Protobuf.SafeListItem request);

    @GrpcRemotableMethod(requestName = "deleteSafeListItem")
    ExtensionsSiteSettingsV2Protobuf.Empty deleteSafeListItem(ExtensionsSiteSettingsV2Protobuf.DeleteSafeListItemRequest request);
}
