/*
 * Declares a client contract that reads and writes an ExtensionsMonolithSettings message through
 * the service registered as monolith_grpc, bound to ExtensionsMonolithSettingsServiceGrpc.
 */
package com.vallalor.extensions.referencedextensions.grpc.interfaces;

import com.vallalor.extensions.monolith.settings.ExtensionsMonolithSettingsServiceGrpc;
import com.vallalor.extensions.monolith.settings.MonolithExtensionSettingService;
import com.vallalor.grpc.clientbuilder.GrpcRemotableMethod;
import com.vallalor.grpc.clientbuilder.GrpcRemotableService;

@GrpcRemotableService(serviceName = "monolith_grpc", grpcServiceClass = ExtensionsMonolithSettingsServiceGrpc.class)
public interface IMonolithExtensionsSettingsService {

    /**
     * The Java name speaks of an enabled flag while the requestName is getMonolithServerSettings;
     * both the read and the write exchange the whole ExtensionsMonolithSettings message.
     */
    @GrpcRemotableMethod(requestName ="getMonolithServerSettings")
    MonolithExtensionSettingService.ExtensionsMonolithSettings getExtensionsEnabledFlag(MonolithExtensionSettingService.Empty request);

    @GrpcRemotableMethod(requestName ="setMonolithServerSettings")
    MonolithExtensionSettingService.ExtensionsMonolithSettings setExtensionsEnabledFlag(MonolithExtensionSettingService.ExtensionsMonolithSettings request);
}
