/*
 * Opens blocking gRPC stubs to graphlet-provider services and makes two calls: a streaming fetch
 * whose response iterator is wrapped in a Graphlet, and a refresh that returns the provider's
 * queued flag. At construction one stub factory is registered per configured service name, so
 * every later call picks its target by the serviceName argument. Each call gets a fresh stub with
 * its own timeout from GrpcClientConfig, builds a request from the identifier's content type and
 * id, and sends it.
 */
package com.vallalor.datacat.ingestor.grpc.client;

import com.google.common.collect.ImmutableMap;
import com.vallalor.cms.metrics.timers.MetricsContext;
import com.vallalor.datacat.commons.client.GrpcClientConfig;
import com.vallalor.datacat.commons.graphlet.GraphletIdentifier;
import com.vallalor.datacat.commons.providerconfig.ContentServiceConfiguration;
import com.vallalor.datacat.commons.providerconfig.IContentServiceConfigurationSupplier;
import com.vallalor.datacat.commons.schema.DataCatTypeRegistry;
import com.vallalor.datacat.commons.vertex.VertexKeyFactory;
import com.vallalor.datacat.graphletprovider.v2.GetGraphletRequest;
import com.vallalor.datacat.graphletprovider.v2.GraphletProviderGrpc;
import com.vallalor.datacat.graphletprovider.v2.RefreshGraphletRequest;
import com.vallalor.datacat.graphletprovider.v2.RefreshGraphletResponse;
import com.vallalor.datacat.ingestor.graphlet.Graphlet;
import com.vallalor.grpc.channels.GrpcClientFactory;
import com.vallalor.grpc.channels.IClientStubFactory;
import com.elverel.instrumentation.Instrumented;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class GraphletProviderServiceClient {
    private final IContentServiceConfigurationSupplier contentServiceConfigurationSupplier;
    private final DataCatTypeRegistry dataCatTypeRegistry;
    /**
     * Immutable after construction, so it holds only the services the configuration supplier
     * listed when this bean was built; configurations added later are not reachable through this
     * client.
     */
    private final Map<String, IClientStubFactory<GraphletProviderGrpc.GraphletProviderBlockingStub>> clientStubFactoryMap;
    private final GrpcClientConfig grpcClientConfig;
    private final VertexKeyFactory vertexKeyFactory;

    @Autowired
    public GraphletProviderServiceClient(GrpcClientFactory grpcClientFactory,
            IContentServiceConfigurationSupplier contentServiceConfigurationSupplier,
            DataCatTypeRegistry dataCatTypeRegistry,
            GrpcClientConfig grpcClientConfig,
            VertexKeyFactory vertexKeyFactory) {
        this.dataCatTypeRegistry = dataCatTypeRegistry;
        this.contentServiceConfigurationSupplier = contentServiceConfigurationSupplier;
        this.grpcClientConfig = grpcClientConfig;
        this.vertexKeyFactory = vertexKeyFactory;
        List<ContentServiceConfiguration> configurationList = this.contentServiceConfigurationSupplier.getConfigs();

        ImmutableMap.Builder<String, IClientStubFactory<GraphletProviderGrpc.GraphletProviderBlockingStub>> builder = ImmutableMap.builder();
        for (ContentServiceConfiguration contentServiceConfiguration : configurationList) {
            IClientStubFactory<GraphletProviderGrpc.GraphletProviderBlockingStub> stubFactory = grpcClientFactory.createStubFactory(
                contentServiceConfiguration.getServiceName(), GraphletProviderGrpc.GraphletProviderBlockingStub.class);

            // Keys are service names; Guava's builder rejects duplicate keys when build() runs, so
            // two configurations with the same service name make construction throw.
            builder.put(contentServiceConfiguration.getServiceName(), stubFactory);
        }
        clientStubFactoryMap = builder.build();
    }

    /**
     * Calls the graphlet-provider service to produce a graphlet
     * @param serviceName the service that can produce the graphlet
     * @param identifier the identifier of the root vertex of the graphlet
     * @param contentIdContainsLuids whether the identifier's id is sent as an id with LUIDs
     * @param metricsContext timers for methods
     * @return a graphlet built from the stream of responses returned by the service
     */
    @Instrumented("microservice.datacat.graphlet-ingestor.getGraphlet")
    public Graphlet getGraphlet(String serviceName, GraphletIdentifier identifier, boolean contentIdContainsLuids,
            MetricsContext metricsContext) {
        // serviceName must be one of the configured names, because the map holds an entry for no
        // other name.
        IClientStubFactory<GraphletProviderGrpc.GraphletProviderBlockingStub> serviceStubFactory =
            clientStubFactoryMap.get(serviceName);
        // The graphlet timeout is used here, while the refresh call uses the service-client
        // timeout, so the two calls can be tuned separately.
        GraphletProviderGrpc.GraphletProviderBlockingStub clientStub =
            serviceStubFactory.getClientStub(
                grpcClientConfig.getGetGraphletTimeout());
        GetGraphletRequest.Builder getGraphletRequestBuilder = GetGraphletRequest.newBuilder().setType(identifier.getContentType());
        // The identifier's id goes into exactly one of two request fields: idWithLuids when the
        // caller says the id carries LUIDs, and the plain id field otherwise.
        if (contentIdContainsLuids) {
            getGraphletRequestBuilder.setIdWithLuids(identifier.getId());
        } else {
            getGraphletRequestBuilder.setId(identifier.getId());
        }
        // The call returns the server's stream of responses as an iterator, which is passed unread
        // to Graphlet along with the registry, key factory and metrics context.
        Iterator resultIterator = clientStub.getGraphlet(getGraphletRequestBuilder.build());
        return new Graphlet(identifier, resultIterator, dataCatTypeRegistry, vertexKeyFactory, metricsContext);
    }

    @Instrumented("microservice.datacat.graphlet-ingestor.refreshGraphlet")
    public boolean refreshGraphlet(String serviceName, GraphletIdentifier identifier) {
        IClientStubFactory<GraphletProviderGrpc.GraphletProviderBlockingStub> serviceStubFactory =
            clientStubFactoryMap.get(serviceName);

        GraphletProviderGrpc.GraphletProviderBlockingStub clientStub =
            serviceStubFactory.getClientStub(
                grpcClientConfig.getServiceClientTimeout());

        // Unlike getGraphlet, refresh always sends the id in the plain id field and has no LUID
        // variant.
        RefreshGraphletRequest refreshGraphletRequest = RefreshGraphletRequest.newBuilder().setType(identifier.getContentType())
            .setId(identifier.getId()).build();

        RefreshGraphletResponse response = clientStub.refreshGraphlet(refreshGraphletRequest);
        // Only the response's queued flag is read, and it is returned as is.
        return response.getQueued();
    }
}
