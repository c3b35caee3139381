/*
 * Wraps a remote settings service that reads and writes a single extensions-enabled boolean. The
 * proxy is created once in the constructor and reused for every call. Each method builds the
 * protobuf request and returns the value from the reply.
 */
package com.vallalor.extensions.referencedextensions.grpc.clients;

import com.vallalor.extensions.monolith.settings.MonolithExtensionSettingService;
import com.vallalor.extensions.referencedextensions.grpc.interfaces.IMonolithExtensionsSettingsService;
import com.vallalor.grpc.clientbuilder.ProxyClientFactory;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * A gRPC client for the monolith server for retrieving/updating the extensions enabled setting
 */

@Component
public class GrpcMonolithExtensionsSettingsServiceClient {
    private final IMonolithExtensionsSettingsService m_monolithSettingsService;

    @Autowired
    public GrpcMonolithExtensionsSettingsServiceClient(ProxyClientFactory proxyClientFactory) {
        // Created once at injection time, so all calls share this single proxy.
        m_monolithSettingsService = proxyClientFactory.createClient(IMonolithExtensionsSettingsService.class);
    }

    public MonolithExtensionSettingService.ExtensionsMonolithSettings getExtensionsEnabledFlag() {
        // The read call takes an empty request message; the whole settings message comes back, not
        // only the boolean.
        return m_monolithSettingsService.getExtensionsEnabledFlag(MonolithExtensionSettingService.Empty.newBuilder().build());
    }

    /**
     * Returns the enabled value that the server echoes back, which can differ from the value
     * requested if the server refuses or adjusts it.
     */
    public boolean setExtensionsEnabledFlag(boolean extensionsEnabled) {
        MonolithExtensionSettingService.ExtensionsMonolithSettings request = MonolithExtensionSettingService.ExtensionsMonolithSettings.newBuilder().setEnabled(extensionsEnabled).build();
        MonolithExtensionSettingService.ExtensionsMonolithSettings response = m_monolithSettingsService.setExtensionsEnabledFlag(request);
        return response.getEnabled();
    }
}
