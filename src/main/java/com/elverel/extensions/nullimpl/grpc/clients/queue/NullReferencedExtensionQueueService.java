/*
 * Registers a Spring component for the referenced-extensions queue interface whose workbook event
 * method accepts the arguments and has an empty body.
 */
package com.elverel.extensions.nullimpl.grpc.clients.queue;

import com.vallalor.extensions.grpc.interfaces.queue.IReferencedExtensionsQueueService;

import org.springframework.stereotype.Component;

@Component
public class NullReferencedExtensionQueueService implements IReferencedExtensionsQueueService {

    @Override
    public void enqueueWorkbookEvent(final String workbookLuid, final String siteLuid, final Integer siteId) {

    }
}
