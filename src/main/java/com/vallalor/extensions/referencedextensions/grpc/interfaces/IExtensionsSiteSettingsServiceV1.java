/*
 * Declares the client contract for the dashboard V1 site settings API: reading and updating site
 * settings, and listing, fetching, updating, creating and deleting safe list items. Requests are
 * passed as prebuilt protobuf messages, and calls that need no input take
 * com.google.protobuf.Empty. The requestName strings carry a Dashboard prefix that the Java method
 * names drop.
 */
package com.vallalor.extensions.referencedextensions.grpc.interfaces;

import com.google.protobuf.Empty;
import com.vallalor.extensions.dashboard.v1.DashboardExtensionsSiteSettingsServiceGrpc;
import com.vallalor.extensions.dashboard.v1.ExtensionsSiteSettingsProtobuf;
import com.vallalor.grpc.clientbuilder.GrpcRemotableMethod;
import com.vallalor.grpc.clientbuilder.GrpcRemotableService;

@GrpcRemotableService(serviceName = "extensions", grpcServiceClass = DashboardExtensionsSiteSettingsServiceGrpc.class)
public interface IExtensionsSiteSettingsServiceV1 {

    // Site Setting endpoints
    @GrpcRemotableMethod(requestName = "getDashboardExtensionsSiteSettings")
    ExtensionsSiteSettingsProtobuf.SiteSettings getSiteSettings(Empty request);

    @GrpcRemotableMethod(requestName = "updateDashboardExtensionsSiteSettings")
    ExtensionsSiteSettingsProtobuf.SiteSettings updateSiteSettings(ExtensionsSiteSettingsProtobuf.UpdateDashboardExtensionsSiteSettingsRequest request);

    // Safe List endpoints
    @GrpcRemotableMethod(requestName = "getDashboardExtensionsSafeListItems")
    ExtensionsSiteSettingsProtobuf.SafeListItems getSafeListItems(Empty request);

    @GrpcRemotableMethod(requestName = "getDashboardExtensionsSafeListItem")
    ExtensionsSiteSettingsProtobuf.SafeListItem getSafeListItem(ExtensionsSiteSettingsProtobuf.GetDashboardExtensionsSafeListItemRequest request);

    /**
     * Safe list items can be updated in place here, which the V1 server settings block list has no
     * call for.
     */
    @GrpcRemotableMethod(requestName = "updateDashboardExtensionsSafeListItem")
    ExtensionsSiteSettingsProtobuf.SafeListItem updateSafeListItem(ExtensionsSiteSettingsProtobuf.UpdateDashboardExtensionsSafeListItemRequest request);

    @GrpcRemotableMethod(requestName = "createDashboardExtensionsSafeListItem")
    ExtensionsSiteSettingsProtobuf.SafeListItem createSafeListItem(ExtensionsSiteSettingsProtobuf.CreateDashboardExtensionsSafeListItemRequest request);

    /**
     * Delete returns the protobuf Empty, so the caller gets nothing back about the removed item.
     */
    @GrpcRemotableMethod(requestName = "deleteDashboardExtensionsSafeListItem")
    Empty deleteSafeListItem(ExtensionsSiteSettingsProtobuf.DeleteDashboardExtensionsSafeListItemRequest request);
}
