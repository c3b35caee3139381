package com.vallalor.extract.engine.persist.service;

import com.vallalor.extract.entity.EROQueuePayload;
import com.vallalor.extract.entity.ExtractableResourceObject;

import java.util.List;
import java.util.UUID;

/**
 * The service to handle extractable resource object queue.
 * An extractable resource object has one queue to store the incoming requests for it.
 */
public interface ObjectQueueService {
    EROQueuePayload enqueueRequest(ExtractableResourceObject object, EROQueuePayload payload);

    /**
     * The object and the request id together select the payload to remove.
     */
    EROQueuePayload dequeueRequest(ExtractableResourceObject object, UUID requestId);

    /**
     * Returns the payloads that were removed.
     */
    List<EROQueuePayload> removeAllElementsForObject(ExtractableResourceObject object);

    List<EROQueuePayload> getAllElementsForObject(ExtractableResourceObject object);

    long getElementCountForObject(ExtractableResourceObject resourceObject);

    EROQueuePayload getElementByID(UUID id);

    /**
     * Removes by element id alone, with no object needed.
     */
    EROQueuePayload removeElementByID(UUID id);

}
