/*
 * Fetches one published connection, identified by a site LUID and a connection LUID, through a
 * proxy client that the constructor obtains once from the factory. A found record is wrapped in an
 * Optional. A NOT_FOUND status becomes an empty Optional, and every other gRPC failure propagates
 * unchanged to the caller.
 */
package com.vallalor.datacatjavaclientinterfaces.impl;

import com.vallalor.datacatjavaclientinterfaces.IPublishedConnectionPersistenceSystemService;
import com.vallalor.grpc.clientbuilder.ProxyClientFactory;
import com.vallalor.publishedconnection.v1.PublishedConnectionProtobuf;

import io.grpc.Status;
import io.grpc.StatusRuntimeException;

import java.util.Optional;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class PublishedConnectionPersistenceSystemServiceClient {
    private static final Logger LOGGER = LoggerFactory.getLogger(PublishedConnectionPersistenceSystemServiceClient.class);
    private final IPublishedConnectionPersistenceSystemService publishedConnectionPersistenceSystemService;

    @Autowired
    public PublishedConnectionPersistenceSystemServiceClient(ProxyClientFactory proxyClientFactory) {
        // Each client bean holds its own proxy, created when Spring builds the bean, and the
        // factory is not consulted again afterwards.
        this.publishedConnectionPersistenceSystemService  = proxyClientFactory.createClient(IPublishedConnectionPersistenceSystemService.class);
    }

    /**
     * Both LUIDs are passed through as given. A status with code NOT_FOUND yields an empty
     * Optional.
     */
    public Optional<PublishedConnectionProtobuf.PublishedConnection> getPublishedConnection(String siteLuid, String pconnLuid) {
        try {
            final PublishedConnectionProtobuf.PublishedConnection publishedConnection = publishedConnectionPersistenceSystemService.getPublishedConnection(siteLuid, pconnLuid);
            return Optional.of(publishedConnection);
        } catch (final StatusRuntimeException e) {
            // Only the status code is compared, so the description and trailers of a NOT_FOUND
            // error are dropped along with the exception.
            if (e.getStatus().getCode() == Status.Code.NOT_FOUND) {
                return Optional.empty();
            } else {
                throw e;
            }
        }
    }
}
