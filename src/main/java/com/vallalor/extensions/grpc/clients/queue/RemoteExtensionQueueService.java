/*
 * Adapts the queue gRPC client to the IReferencedExtensionsQueueService interface. The Spring
 * constructor builds the proxy once and keeps it in a final field. Each call is then forwarded to
 * that proxy.
 */
package com.vallalor.extensions.grpc.clients.queue;

import com.vallalor.extensions.grpc.interfaces.queue.IReferencedExtensionsQueueService;
import com.vallalor.grpc.clientbuilder.ProxyClientFactory;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Primary;
import org.springframework.stereotype.Component;

@Component
@Primary
public class RemoteExtensionQueueService implements IReferencedExtensionsQueueService {

    private final IExtensionsQueueServiceGrpcClient m_remoteClient;

    @Autowired
    public RemoteExtensionQueueService(ProxyClientFactory proxyClientFactory) {
        // The factory returns an object implementing the annotated interface, and every later call
        // goes through it.
        m_remoteClient = proxyClientFactory.createClient(IExtensionsQueueServiceGrpcClient.class);
    }

    @Override
    public void enqueueWorkbookEvent(String workbookLuid, String siteLuid, Integer siteId) {
        // The EnqueueEventResponse is discarded, so callers learn nothing from the remote side
        // beyond any exception the proxy throws.
        m_remoteClient.enqueue(workbookLuid, siteLuid, siteId);
    }
}
