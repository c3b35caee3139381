/*
 * Spring Data repository for per-object queues, looked up by the object they belong to.
 */
package com.vallalor.extract.engine.persist.dao;

import com.vallalor.extract.entity.EROQueue;
import com.vallalor.extract.entity.ExtractableResourceObject;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.lang.Nullable;

/**
 * The repository for Extractable Resource Object's queue
 *
 */
public interface ObjectQueueRepository extends JpaRepository<EROQueue, Long> {
    /**
     * Returns null rather than an Optional when the object has no queue, so callers must check the
     * result.
     */
    @Nullable
    EROQueue findByObject(ExtractableResourceObject object);
}
