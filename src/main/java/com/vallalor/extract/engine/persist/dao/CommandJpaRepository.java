/*
 * Spring Data repository for Command rows; the finders are derived from their method names, and
 * old finished commands are removed through a bulk JPQL delete.
 */
package com.vallalor.extract.engine.persist.dao;

import com.vallalor.extract.entity.Command;
import com.vallalor.extract.entity.CommandState;
import com.vallalor.extract.entity.ExtractableResourceObject;
import com.vallalor.extract.entity.Site;

import java.time.OffsetDateTime;
import java.util.Collection;
import java.util.List;
import java.util.Optional;
import java.util.UUID;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;

/**
 * The repository for the extract command table.
 *
 */
public interface CommandJpaRepository extends JpaRepository<Command, Long> {
    Optional<Command> findByLuidAndSite(UUID luid, Site site);
    List<Command> findByObjectOrderByUpdatedAtDesc(ExtractableResourceObject object);

    /**
     * Deletes rows updated strictly before the cutoff whose state is in the given collection,
     * without loading the entities, and returns how many rows went; like any modifying query it
     * must run inside a transaction.
     */
    @Modifying
    @Query ("DELETE FROM Command WHERE updatedAt < ?1 AND state in (?2)")
    int deleteOldFinishedCommands(OffsetDateTime before, Collection<CommandState> states);
}
