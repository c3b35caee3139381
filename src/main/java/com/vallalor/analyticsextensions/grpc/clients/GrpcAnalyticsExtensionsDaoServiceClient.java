/*
 * Wraps each connection operation of the remote DAO service in a Spring component. Every method
 * asks the injected proxy factory for a fresh IAnalyticsExtensionsDaoGrpcService client and
 * forwards its arguments unchanged. Conversion between entities and protobuf messages happens in
 * that interface's static converters, not here. Only updateConnection translates a failure,
 * turning a ServiceUnknownErrorException into a not-found status exception.
 */
package com.vallalor.analyticsextensions.grpc.clients;

import com.vallalor.analyticsextensions.data.domain.AnalyticsExtensionsConnectionEntity;
import com.vallalor.analyticsextensions.exceptions.AnalyticsExtensionsStatusException;
import com.vallalor.analyticsextensions.grpc.interfaces.IAnalyticsExtensionsDaoGrpcService;
import com.vallalor.analyticsextensions.grpc.services.AnalyticsExtensionsV1GrpcService;
import com.vallalor.grpc.clientbuilder.ProxyClient;
import com.vallalor.grpc.clientbuilder.ProxyClientFactory;
import com.vallalor.microservices.status.service.ServiceUnknownErrorException;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class GrpcAnalyticsExtensionsDaoServiceClient {

    private static final Logger LOGGER = LoggerFactory.getLogger(AnalyticsExtensionsV1GrpcService.class);

    /**
     * Filled in by Spring after construction, so the methods only work on a container-managed
     * instance; on an object made with new this field stays null.
     */
    @Autowired
    private ProxyClientFactory m_clientFactory;

    public List<AnalyticsExtensionsConnectionEntity> getConnections() {
        IAnalyticsExtensionsDaoGrpcService client = m_clientFactory.createClient(new ProxyClient.Parameters<>(IAnalyticsExtensionsDaoGrpcService.class));
        return client.getConnections();
    }

    public AnalyticsExtensionsConnectionEntity getConnection(String connectionLuid) {
        IAnalyticsExtensionsDaoGrpcService client = m_clientFactory.createClient(new ProxyClient.Parameters<>(IAnalyticsExtensionsDaoGrpcService.class));
        return client.getConnection(connectionLuid);
    }

    /**
     * The overload is chosen at compile time: an Integer argument lands here and becomes a by-id
     * request, while a String lands on the luid overload above, and a bare null literal would not
     * compile because both overloads match.
     */
    public AnalyticsExtensionsConnectionEntity getConnection(Integer connectionId) {
        IAnalyticsExtensionsDaoGrpcService client = m_clientFactory.createClient(new ProxyClient.Parameters<>(IAnalyticsExtensionsDaoGrpcService.class));
        return client.getConnection(connectionId);
    }

    public AnalyticsExtensionsConnectionEntity addConnection(AnalyticsExtensionsConnectionEntity entity) {
        IAnalyticsExtensionsDaoGrpcService client = m_clientFactory.createClient(new ProxyClient.Parameters<>(IAnalyticsExtensionsDaoGrpcService.class));
        return client.addConnection(entity);
    }

    public AnalyticsExtensionsConnectionEntity updateConnection(AnalyticsExtensionsConnectionEntity entity) {
        // Client creation and the remote update share the try block, so a
        // ServiceUnknownErrorException from either is treated as a missing connection and rethrown
        // as resource-not-found; other exceptions pass through unchanged.
        try {
            IAnalyticsExtensionsDaoGrpcService client = m_clientFactory.createClient(new ProxyClient.Parameters<>(IAnalyticsExtensionsDaoGrpcService.class));
            return client.updateConnection(entity);
        } catch (ServiceUnknownErrorException e) {
            LOGGER.error("Update non existant message:" + e.getMessage());
            throw AnalyticsExtensionsStatusException.resourceNotFoundException("The connection you are accessing doesn't exist.");
        }
    }

    /**
     * Nothing comes back because the interface names no response converter for the delete request.
     */
    public void deleteConnection(String luid) {
        IAnalyticsExtensionsDaoGrpcService client = m_clientFactory.createClient(new ProxyClient.Parameters<>(IAnalyticsExtensionsDaoGrpcService.class));
        client.deleteConnection(luid);
    }

}
