/*
 * Declares the client contract for the dashboard V1 server settings API: reading and updating
 * server settings, and listing, fetching, creating and deleting block list items. Each requestName
 * carries a DashboardExtensions wording that the Java method name drops, so the annotation
 * strings, not the method names, carry the remote call names. Calls that need no input take
 * com.google.protobuf.Empty rather than a package-local Empty.
 */
package com.vallalor.extensions.referencedextensions.grpc.interfaces;

import com.google.protobuf.Empty;
import com.vallalor.extensions.dashboard.v1.DashboardExtensionsServerSettingsServiceGrpc;
import com.vallalor.extensions.dashboard.v1.ExtensionsServerSettingsProtobuf;
import com.vallalor.grpc.clientbuilder.GrpcRemotableMethod;
import com.vallalor.grpc.clientbuilder.GrpcRemotableService;

@GrpcRemotableService(serviceName = "extensions", grpcServiceClass = DashboardExtensionsServerSettingsServiceGrpc.class)
public interface IExtensionsServerSettingsServiceV1 {

    // Server Setting endpoints
    @GrpcRemotableMethod(requestName = "getDashboardExtensionsServerSettings")
    ExtensionsServerSettingsProtobuf.ServerSettings getServerSettings(Empty request);

    /**
     * Unlike the unversioned and V2 interfaces, the update takes a dedicated request message
     * rather than a ServerSettings.
     */
    @GrpcRemotableMethod(requestName = "updateDashboardExtensionsServerSettings")
    ExtensionsServerSettingsProtobuf.ServerSettings updateServerSettings(ExtensionsServerSettingsProtobuf.UpdateDashboardExtensionsServerSettingsRequest request);

    // Block List endpoints
    @GrpcRemotableMethod(requestName = "getDashboardExtensionsBlockListItems")
    ExtensionsServerSettingsProtobuf.BlockListItems getBlockListItems(Empty request);

    @GrpcRemotableMethod(requestName = "getDashboardExtensionsBlockListItem")
    ExtensionsServerSettingsProtobuf.BlockListItem getBlockListItem(ExtensionsServerSettingsProtobuf.GetDashboardExtensionsBlockListItemRequest request);

    @GrpcRemotableMethod(requestName = "createDashboardExtensionsBlockListItem")
    ExtensionsServerSettingsProtobuf.BlockListItem createBlockListItem(ExtensionsServerSettingsProtobuf.CreateDashboardExtensionsBlockListItemRequest request);

    /**
     * Delete returns the protobuf Empty, so the caller gets nothing back about the removed item.
     */
    @GrpcRemotableMethod(requestName = "deleteDashboardExtensionsBlockListItem")
    Empty deleteBlockListItem(ExtensionsServerSettingsProtobuf.DeleteDashboardExtensionsBlockListItemRequest request);
}
