/*
 * Declares the V2 client contract for server settings and the block list, bound to the generated
 * ExtensionsServerSettingsServiceGrpc of the v2 package under the service name extensions. Each
 * requestName here repeats its Java method name, unlike V1.
 */
package com.vallalor.extensions.referencedextensions.grpc.interfaces;

import com.vallalor.extensions.serversettings.v2.ExtensionsServerSettingsServiceGrpc;
import com.vallalor.extensions.serversettings.v2.ExtensionsServerSettingsV2Protobuf;
import com.vallalor.grpc.clientbuilder.GrpcRemotableMethod;
import com.vallalor.grpc.clientbuilder.GrpcRemotableService;

/**
 * Shares the simple class name ExtensionsServerSettingsServiceGrpc with the unversioned interface;
 * only the v2 package in the imports tells the two apart.
 */
@GrpcRemotableService(serviceName = "extensions", grpcServiceClass = ExtensionsServerSettingsServiceGrpc.class)
public interface IExtensionsServerSettingsServiceV2 {

    @GrpcRemotableMethod(requestName = "getServerSettings")
    ExtensionsServerSettingsV2Protobuf.ServerSettings getServerSettings(ExtensionsServerSettingsV2Protobuf.Empty request);

    @GrpcRemotableMethod(requestName = "updateServerSettings")
    ExtensionsServerSettingsV2Protobuf.ServerSettings updateServerSettings(ExtensionsServerSettingsV2Protobuf.ServerSettings request);

    @GrpcRemotableMethod(requestName = "getBlockList")
    ExtensionsServerSettingsV2Protobuf.BlockList getBlockList(ExtensionsServerSettingsV2Protobuf.Empty request);

    @GrpcRemotableMethod(requestName = "getBlockListItem")
    ExtensionsServerSettingsV2Protobuf.BlockListItem getBlockListItem(ExtensionsServerSettingsV2Protobuf.GetBlockListItemRequest request);

    /**
     * Create sends a bare BlockListItem, whereas get and delete wrap their input in dedicated
     * request messages.
     */
    @GrpcRemotableMethod(requestName = "createBlockListItem")
    ExtensionsServerSettingsV2Protobuf.BlockListItem createBlockListItem(ExtensionsServerSettingsV2Protobuf.BlockListItem request);

    @GrpcRemotableMethod(requestName = "deleteBlockListItem")
    ExtensionsServerSettingsV2Protobuf.Empty deleteBlockListItem(ExtensionsServerSettingsV2Protobuf.DeleteBlockListItemRequest request);
}
