/*
 * Supplies the gRPC server factory with per-service settings. Only the service named SERVICE_NAME
 * is enabled, and its port comes from PortConfiguration.
 */
package com.vallalor.tabcontentprovider.grpc;

import com.vallalor.grpc.channels.IServerConfiguration;
import com.vallalor.grpc.channels.monolithforked.PortConfiguration;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

@Component
public class GrpcServerConfig implements IServerConfiguration {
    static final String SERVICE_NAME = "tableau_content_provider";

    private final PortConfiguration portConfiguration;
    /**
     * This is injected from a property, so startup fails if the property is missing or not an
     * integer.
     */
    private final int numThreads;

    @Autowired
    public GrpcServerConfig(PortConfiguration portConfiguration,
                            @Value("${metadata.tableaucontentprovider.numThreads}") int numThreads) {
        this.portConfiguration = portConfiguration;
        this.numThreads = numThreads;
    }

    @Override
    public boolean isServiceEnabled(String serviceName) {
        // Any other service name is reported as disabled.
        return SERVICE_NAME.equals(serviceName);
    }

    @Override
    public int getThreadCount(String serviceName) {
        // The same count is returned whatever service name is passed.
        return numThreads;
    }

    @Override
    public int getPort(String serviceName) {
        return portConfiguration.getServicePort(serviceName);
    }

    @Override
    public int getMaxInboundMessageSize(String serviceName) {
        return -1;
    }
}
