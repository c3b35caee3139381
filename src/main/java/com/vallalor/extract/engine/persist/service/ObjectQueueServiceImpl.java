/*
 * Keeps one FIFO queue of pending payloads for each extractable resource object in the database. A
 * queue row's existence marks the object as busy: the first enqueue only creates an empty queue
 * and hands the payload back so the caller can run it at once, while later enqueues are stored as
 * elements with rising sequence numbers. Each dequeue removes and returns the lowest-sequence
 * element, or deletes the queue once nothing is waiting, which frees the object again. Other
 * methods read, count or drop elements by object or by payload id.
 */
package com.vallalor.extract.engine.persist.service;

import com.vallalor.extract.engine.persist.dao.ObjectQueueElementRepository;
import com.vallalor.extract.engine.persist.dao.ObjectQueueRepository;
import com.vallalor.extract.entity.EROQueue;
import com.vallalor.extract.entity.EROQueueElement;
import com.vallalor.extract.entity.EROQueuePayload;
import com.vallalor.extract.entity.ExtractableResourceObject;

import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.UUID;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.dao.DataIntegrityViolationException;
import org.springframework.retry.annotation.Retryable;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * The class-level annotation runs each public method in a transaction, so a method's reads and
 * deletes commit together; the query methods override it with read-only transactions.
 */
@Service
@Transactional
public class ObjectQueueServiceImpl implements ObjectQueueService {
    private static final Logger LOGGER = LoggerFactory.getLogger(ObjectQueueServiceImpl.class);

    private final ObjectQueueRepository queueRepository;
    private final ObjectQueueElementRepository queueElementRepository;

    @Autowired
    public ObjectQueueServiceImpl(final ObjectQueueRepository queueRepository,
            final ObjectQueueElementRepository queueElementRepository) {
        this.queueRepository = queueRepository;
        this.queueElementRepository = queueElementRepository;
    }

    /**
     * If a write fails with DataIntegrityViolationException, the whole method is rerun, so the
     * queue lookup and the last sequence are read again before retrying.
     */
    @Override
    @Retryable(include = {DataIntegrityViolationException.class})
    public EROQueuePayload enqueueRequest(final ExtractableResourceObject object,
            final EROQueuePayload payload) {
        Objects.requireNonNull(object, "Extractable resource object is mandatory.");
        Objects.requireNonNull(payload, "Payload is mandatory.");
        LOGGER.info("Enqueuing payload with luid: {} for object: {}", payload.getId(), object);
        EROQueue queue = queueRepository.findByObject(object);
        // No pending requests for the given object. Create a queue and return.
        if (queue == null) {
            LOGGER.debug("Queue for object {} not exist, create one.", object);
            queue = new EROQueue(object);
            queueRepository.save(queue);
            // Returning the payload rather than null tells the caller nothing was stored and the
            // request should be processed now; the new queue starts with no elements.
            return payload;
        }

        // Find the last element in the queue and enqueue the new payload at the end.
        final Optional<EROQueueElement> element =
                queueElementRepository.findFirstByQueueOrderBySequenceDesc(queue);
        // The next sequence is one past the current highest. For example, elements with sequences
        // 1, 2 and 5 give 6, and an existing but empty queue gives 1. Gaps from removals do not
        // matter because only ordering is used.
        int order = 1;
        if (element.isPresent()) {
            LOGGER.debug("Found existing element: {}.", element.get());
            order = element.get().getSequence() + 1;
        } else {
            LOGGER.debug("No existing element, add as first");
        }
        final EROQueueElement e = new EROQueueElement(queue, order, payload);
        LOGGER.debug("Creating new element: {}", e);
        queueElementRepository.save(e);
        // Indicates the payload enqueued.
        return null;
    }

    @Override
    @Retryable(include = {DataIntegrityViolationException.class})
    public EROQueuePayload dequeueRequest(final ExtractableResourceObject object, final UUID payloadId) {
        Objects.requireNonNull(object, "Extractable resource object is mandatory.");
        Objects.requireNonNull(payloadId, "Payload ID is mandatory.");
        LOGGER.info("Dequeuing payload with luid: {} for object: {}", payloadId, object);

        final EROQueue queue = queueRepository.findByObject(object);
        if (queue == null) {
            LOGGER.debug("Cannot found queue for object: {}", object);
            throw new IllegalArgumentException("Cannot find queue for object " + object);
        }

        // The smallest sequence is the oldest remaining element, which keeps removal in FIFO
        // order.
        Optional<EROQueueElement> element = queueElementRepository.findFirstByQueueOrderBySequenceAsc(queue);
        // Remove the element we get.
        if (element.isPresent()) {
            LOGGER.debug("Found next element, remove it from queue.");
            queueElementRepository.delete(element.get());
        } else {
            // Queue is empty. Remove it from the database as well.
            LOGGER.debug("No more element, remove the queue.");
            queueRepository.delete(queue);
        }

        // A null result together with the deleted queue means the object is idle, so the next
        // enqueue will again return its payload for immediate processing.
        return element.map(EROQueueElement::getPayload).orElse(null);
    }

    @Override
    @Retryable(include = {DataIntegrityViolationException.class})
    public List<EROQueuePayload> removeAllElementsForObject(final ExtractableResourceObject object) {
        final EROQueue queue = queueRepository.findByObject(object);
        if (queue == null) {
            return Collections.emptyList();
        }

        // Elements are deleted before their queue, and the queue is removed even when it had no
        // elements.
        final List<EROQueueElement> elements = queueElementRepository.findByQueue(queue);
        if (!elements.isEmpty()) {
            queueElementRepository.deleteAll(elements);
        }
        queueRepository.delete(queue);
        // The payloads come from entities that have already been deleted, so callers get back the
        // requests that will no longer run.
        return elements.stream().map(EROQueueElement::getPayload).collect(Collectors.toList());
    }

    @Override
    @Transactional(readOnly = true)
    public List<EROQueuePayload> getAllElementsForObject(final ExtractableResourceObject object) {
        final EROQueue queue = queueRepository.findByObject(object);
        if (queue == null) {
            return Collections.emptyList();
        }

        // Results follow the order of findByQueue, which does not sort by sequence here.
        return queueElementRepository.findByQueue(queue)
                .stream()
                .map(EROQueueElement::getPayload)
                .collect(Collectors.toList());

    }

    @Override
    @Transactional(readOnly = true)
    public long getElementCountForObject(final ExtractableResourceObject object) {
        final EROQueue queue = queueRepository.findByObject(object);
        if (queue == null) {
            // A missing queue counts as zero, the same as an existing queue with no elements.
            return 0;
        }
        return queueElementRepository.countByQueue(queue);
    }

    @Override
    @Transactional(readOnly = true)
    public EROQueuePayload getElementByID(final UUID payloadId) {
        return queueElementRepository.findByPayloadId(payloadId)
                .map(EROQueueElement::getPayload)
                .orElse(null);
    }

    @Override
    @Retryable(include = {DataIntegrityViolationException.class})
    public EROQueuePayload removeElementByID(final UUID payloadId) {
        // Removing an element by payload id leaves its queue and the other sequences unchanged,
        // even if it was the last element. Null is returned when no element holds that payload.
        final Optional<EROQueueElement> element = queueElementRepository.findByPayloadId(payloadId);
        element.ifPresent(ele -> {
            LOGGER.debug("Find queue element for payload id: {}, delete it.", payloadId);
            queueElementRepository.delete(ele);
        });
        return element.map(EROQueueElement::getPayload).orElse(null);
    }
}
