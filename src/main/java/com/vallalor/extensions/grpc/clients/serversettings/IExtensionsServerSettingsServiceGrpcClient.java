/*
 * Declares the gRPC calls for server-wide settings, which are read and written as one
 * ServerSettings message. Reads send an empty request message. Updates send a full ServerSettings
 * message and get one back.
 */
package com.vallalor.extensions.grpc.clients.serversettings;

import com.vallalor.extensions.serversettings.ExtensionsServerSettingsServiceGrpc;
import com.vallalor.extensions.serversettings.ExtensionsServerSettingsServiceOuterClass;
import com.vallalor.grpc.clientbuilder.GrpcRemotableMethod;
import com.vallalor.grpc.clientbuilder.GrpcRemotableService;

@GrpcRemotableService(
        serviceName = "extensions",
        grpcServiceClass = ExtensionsServerSettingsServiceGrpc.class)
public interface IExtensionsServerSettingsServiceGrpcClient {

    /**
     * Takes an Empty message because the read needs no input.
     */
    @GrpcRemotableMethod(requestName = "getServerSettings")
    ExtensionsServerSettingsServiceOuterClass.ServerSettings getServerSettings(ExtensionsServerSettingsServiceOuterClass.Empty request);

    /**
     * The whole ServerSettings message is sent, so the caller must supply the complete block list.
     */
    @GrpcRemotableMethod(requestName = "updateServerSettings")
    ExtensionsServerSettingsServiceOuterClass.ServerSettings updateServerSettings(ExtensionsServerSettingsServiceOuterClass.ServerSettings request);
}
