/*
 * Defines the contract for queueing a workbook event with its site identifiers.
 */
package com.vallalor.extensions.grpc.interfaces.queue;

public interface IReferencedExtensionsQueueService {

    void enqueueWorkbookEvent(final String workbookLuid, final String siteLuid, final Integer siteId);
}
