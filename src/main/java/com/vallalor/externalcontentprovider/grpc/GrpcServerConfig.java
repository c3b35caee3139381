/*
 * Supplies the gRPC server settings that the server factory asks for by service name. It enables
 * only this service's name, uses one configured thread count for every name, and delegates port
 * lookup to PortConfiguration.
 */
package com.vallalor.externalcontentprovider.grpc;

import com.vallalor.grpc.channels.IServerConfiguration;
import com.vallalor.grpc.channels.monolithforked.PortConfiguration;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

/**
 * Simple configuration that returns values from local/default configs.
 */
@Component
public class GrpcServerConfig implements IServerConfiguration {
    /**
     * Shared with ExternalContentProviderServer, which builds the server under this same name.
     */
    static final String SERVICE_NAME = "external_content_provider";
    private final PortConfiguration portConfiguration;
    private final int numThreads;

    @Autowired
    public GrpcServerConfig(PortConfiguration portConfiguration, @Value("${metadata.externalcontentprovider.numThreads}")  int numThreads) {
        this.portConfiguration = portConfiguration;
        this.numThreads = numThreads;
    }
    @Override
    public boolean isServiceEnabled(String s) {
        // Only an exact, case-sensitive match of the service name counts as enabled; any other
        // name is disabled.
        return SERVICE_NAME.equals(s);
    }

    @Override
    public int getThreadCount(String s) {
        // The thread count comes from a required property, and the service name argument is
        // ignored.
        return numThreads;
    }

    @Override
    public int getPort(String s) {
        return this.portConfiguration.getServicePort(s);
    }

    @Override
    public int getMaxInboundMessageSize(String s) {
        // The fixed value -1 is returned for every service name.
        return -1;
    }
}
