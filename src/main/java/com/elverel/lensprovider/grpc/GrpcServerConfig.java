package com.elverel.lensprovider.grpc;

import com.vallalor.grpc.channels.IServerConfiguration;
import com.vallalor.grpc.channels.monolithforked.PortConfiguration;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

/**
 * Per-service server configuration: only this service is enabled, the thread count
 * comes from the application properties and the port from the port configuration.
 */
@Component
public class GrpcServerConfig implements IServerConfiguration {
    /**
     * Must match the name given to buildGrpcServer and to each StatusServerFactory.
     * isServiceEnabled compares against it.
     */
    static final String SERVICE_NAME = "lens_provider";
    private final PortConfiguration portConfiguration;
    private final int numThreads;

    @Autowired
    public GrpcServerConfig(PortConfiguration portConfiguration,
        @Value("${metadata.lensprovider.numThreads}") int numThreads) {
        this.portConfiguration = portConfiguration;
        this.numThreads = numThreads;
    }

    @Override
    public boolean isServiceEnabled(String serviceName) {
        return SERVICE_NAME.equals(serviceName); // only enable ourselves
    }

    @Override
    public int getThreadCount(String serviceName) {
        // The same thread count is returned whatever service name is asked for.
        return numThreads;
    }

    @Override
    public int getPort(String serviceName) {
        // The port is looked up by service name in the shared port configuration.
        return portConfiguration.getServicePort(serviceName);
    }
}
