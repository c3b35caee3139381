/*
 * Spring Data repository for Extract rows, with a lookup by site id and luid and a cleanup query
 * for stale extracts.
 */
package com.vallalor.extract.engine.persist.dao;

import com.vallalor.extract.entity.Extract;

import java.time.OffsetDateTime;
import java.util.Optional;
import java.util.UUID;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;

/**
 * The repository for the extract table.
 *
 */
public interface ExtractJpaRepository extends JpaRepository<Extract, Long> {
    Optional<Extract> findBySiteIdAndLuid(int idSite, UUID luid);

    /**
     * Removes only extracts last updated before the cutoff that no Result references, so an
     * extract still holding any result survives regardless of its age.
     */
    @Modifying
    @Query ("DELETE FROM Extract ext WHERE ext.updatedAt < ?1 AND NOT EXISTS (SELECT 1 FROM Result res WHERE res.extract = ext)")
    int deleteEmptyExtract(OffsetDateTime before);
}
