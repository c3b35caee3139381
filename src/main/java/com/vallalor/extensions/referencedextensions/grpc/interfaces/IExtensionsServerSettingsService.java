/*
 * Declares a client contract for server-wide extension settings: two calls that read and replace a
 * ServerSettings message. The interface is bound through annotations to the generated gRPC class
 * ExtensionsServerSettingsServiceGrpc under the service name extensions.
 */
package com.vallalor.extensions.referencedextensions.grpc.interfaces;

import com.vallalor.extensions.serversettings.ExtensionsServerSettingsServiceGrpc;
import com.vallalor.extensions.serversettings.ExtensionsServerSettingsServiceOuterClass;
import com.vallalor.grpc.clientbuilder.GrpcRemotableMethod;
import com.vallalor.grpc.clientbuilder.GrpcRemotableService;

@GrpcRemotableService(serviceName = "extensions", grpcServiceClass = ExtensionsServerSettingsServiceGrpc.class)
public interface IExtensionsServerSettingsService {

    /**
     * Takes the Empty message of this same generated package, not the protobuf library's Empty
     * that the V1 interface uses.
     */
    @GrpcRemotableMethod(requestName = "getServerSettings")
    ExtensionsServerSettingsServiceOuterClass.ServerSettings getServerSettings(ExtensionsServerSettingsServiceOuterClass.Empty emptyRequest);

    @GrpcRemotableMethod(requestName = "updateServerSettings")
    ExtensionsServerSettingsServiceOuterClass.ServerSettings updateServerSettings(ExtensionsServerSettingsServiceOuterClass.ServerSettings request);
}
