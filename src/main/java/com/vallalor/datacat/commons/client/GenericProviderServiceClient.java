/*
 * Queries every configured graphlet provider for its version and collects the answers into one
 * map. The constructor builds one blocking-stub factory per service configuration, keyed by
 * service name, into a map fixed at construction. getProviderVersions then walks that map and
 * calls each provider in turn with the graphlet timeout. A failure from one provider is logged and
 * skipped, so the remaining providers are still asked.
 */
package com.vallalor.datacat.commons.client;

import com.google.common.collect.ImmutableMap;
import com.google.protobuf.Empty;
import com.vallalor.datacat.commons.providerconfig.ContentServiceConfiguration;
import com.vallalor.datacat.commons.providerconfig.IContentServiceConfigurationSupplier;
import com.vallalor.datacat.graphletprovider.v2.GetVersionResponse;
import com.vallalor.datacat.graphletprovider.v2.GraphletProviderGrpc.GraphletProviderBlockingStub;
import com.vallalor.grpc.channels.GrpcClientFactory;
import com.vallalor.grpc.channels.IClientStubFactory;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lombok.extern.slf4j.Slf4j;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
@Slf4j
public class GenericProviderServiceClient {
    /**
     * Maps each service name to its stub factory; built once in the constructor and never changed.
     * Duplicate service names in the configuration make ImmutableMap.Builder.build throw.
     */
    private final Map<String, IClientStubFactory<GraphletProviderBlockingStub>> clientStubFactoryMap;
    private final GrpcClientConfig grpcClientConfig;

    @Autowired
    public GenericProviderServiceClient(GrpcClientFactory grpcClientFactory,
                                        GrpcClientConfig grpcClientConfig,
                                        IContentServiceConfigurationSupplier contentServiceConfigurationSupplier) {
        this.grpcClientConfig = grpcClientConfig;
        final List<ContentServiceConfiguration> configList = contentServiceConfigurationSupplier.getConfigs();
        final ImmutableMap.Builder<String, IClientStubFactory<GraphletProviderBlockingStub>> builder = ImmutableMap.builder();
        for (final ContentServiceConfiguration config : configList) {
            final IClientStubFactory<GraphletProviderBlockingStub> stubFactory = grpcClientFactory
                    .createStubFactory(config.getServiceName(), GraphletProviderBlockingStub.class);
            builder.put(config.getServiceName(), stubFactory);
        }
        this.clientStubFactoryMap = builder.build();
    }

    public Map<String, String> getProviderVersions() {
        final Map<String, String> providerVersions = new HashMap<>();

        for (final Map.Entry<String, IClientStubFactory<GraphletProviderBlockingStub>> entry :
                clientStubFactoryMap.entrySet()) {
            try {
                // A stub is requested from the factory on each call, passing the graphlet timeout
                // rather than the general service timeout.
                final GetVersionResponse response =
                        entry.getValue()
                                .getClientStub(grpcClientConfig.getGetGraphletTimeout())
                                .getVersion(Empty.newBuilder().build());
                // Keyed by the service name the provider reports in its response, not by the map
                // key; if two providers report the same name, the later one overwrites the
                // earlier.
                providerVersions.put(response.getServiceName(), response.getVersion());
            } catch (Throwable e) {
                log.warn("Error getting version for {} ", entry.getKey(), e);
            }
        }
        return providerVersions;
    }
}
