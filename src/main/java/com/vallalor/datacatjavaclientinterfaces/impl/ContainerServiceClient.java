/*
 * Wraps a remote container lookup so that a missing container comes back as an empty Optional
 * instead of an exception. The constructor asks the proxy factory once for an IContainerService
 * client, and every lookup goes through that one instance.
 */
package com.vallalor.datacatjavaclientinterfaces.impl;

import com.vallalor.container.v1.ContainerOuterClass;
import com.vallalor.datacatjavaclientinterfaces.IContainerService;
import com.vallalor.grpc.clientbuilder.ProxyClientFactory;

import io.grpc.Status;
import io.grpc.StatusRuntimeException;

import java.util.Optional;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class ContainerServiceClient {
    private final IContainerService containerService;

    @Autowired
    public ContainerServiceClient(ProxyClientFactory proxyClientFactory) {
        this.containerService = proxyClientFactory.createClient(IContainerService.class);
    }

    /**
     * The three arguments go to the remote call unchanged and in the same order. A found container
     * is wrapped with Optional.of, which throws NullPointerException if the service ever returns
     * null.
     */
    public Optional<ContainerOuterClass.Container> getContainerForContent(String contentLuid,
                                                                          String contentType,
                                                                          String siteLuid) {
        try {
            final ContainerOuterClass.Container container = containerService.getContainerForContent(contentLuid, contentType, siteLuid);
            return Optional.of(container);
        } catch (final StatusRuntimeException e) {
            // Only a status with code NOT_FOUND becomes empty. Every other gRPC failure
            // reaches the caller unchanged.
            if (e.getStatus().getCode() == Status.Code.NOT_FOUND) {
                return Optional.empty();
            } else {
                throw e;
            }
        }
    }
}
