/*
 * A Spring component that creates one ContentEventServiceClient per content service configuration.
 * The configured service name is used both to create the gRPC blocking-stub factory and as the
 * client's name in its log messages. The same pipeline properties are passed to every client it
 * creates.
 */
package com.vallalor.datacat.eventing.grcp.client;

import com.vallalor.datacat.commons.providerconfig.ContentServiceConfiguration;
import com.vallalor.datacat.eventing.configuration.EventingPipelineProperties;
import com.vallalor.datacat.eventstream.v1.ContentEventStreamGrpc;
import com.vallalor.grpc.channels.GrpcClientFactory;
import com.vallalor.grpc.channels.IClientStubFactory;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Factory to spin up stub-factories and the contentservice client
 */
@Component
public class ContentEventServiceClientFactory {
    private final GrpcClientFactory grpcClientFactory;
    private final EventingPipelineProperties eventingPipelineProperties;

    @Autowired
    public ContentEventServiceClientFactory(GrpcClientFactory grpcClientFactory,
            EventingPipelineProperties eventingPipelineProperties) {
        this.grpcClientFactory = grpcClientFactory;
        this.eventingPipelineProperties = eventingPipelineProperties;
    }

    /**
     * Each call creates a new stub factory and client; nothing is cached here, so repeated calls
     * for one configuration give separate instances.
     */
    public ContentEventServiceClient create(ContentServiceConfiguration contentServiceConfiguration) {
        IClientStubFactory<ContentEventStreamGrpc.ContentEventStreamBlockingStub> stubFactory = grpcClientFactory
                .createStubFactory(contentServiceConfiguration.getServiceName(),
                                   ContentEventStreamGrpc.ContentEventStreamBlockingStub.class);
        return new ContentEventServiceClient(contentServiceConfiguration.getServiceName(), stubFactory,
                eventingPipelineProperties);
    }
}
