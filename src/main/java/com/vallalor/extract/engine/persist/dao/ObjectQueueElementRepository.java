/*
 * Spring Data repository over the elements of an object queue; ordering by sequence lets callers
 * fetch the highest-sequence element (Desc) or the lowest (Asc) of a queue, or an empty Optional
 * when the queue has none.
 */
package com.vallalor.extract.engine.persist.dao;

import com.vallalor.extract.entity.EROQueue;
import com.vallalor.extract.entity.EROQueueElement;

import java.util.List;
import java.util.Optional;
import java.util.UUID;

import org.springframework.data.jpa.repository.JpaRepository;

/**
 * The repository for element of Extractable Resource Object's queue
 *
 */
public interface ObjectQueueElementRepository extends JpaRepository<EROQueueElement, Long> {
    Optional<EROQueueElement> findFirstByQueueOrderBySequenceDesc(EROQueue queue);

    Optional<EROQueueElement> findFirstByQueueOrderBySequenceAsc(EROQueue queue);

    List<EROQueueElement> findByQueue(EROQueue queue);

    /**
     * Declared to return a single element, so two elements sharing one payload id make this query
     * fail rather than pick one of them.
     */
    Optional<EROQueueElement> findByPayloadId(UUID payloadId);

    long countByQueue(EROQueue queue);
}
