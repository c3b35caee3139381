/*
 * Spring Data derives most of these queries from the method names: results of one extract by
 * version descending, the newest one only, one exact version, and pages of rows above an id.
 * getAll streams rows through JPQL, and deleteResultsWithIds removes a list of ids in one
 * statement.
 */
package com.vallalor.extract.engine.persist.dao;

import com.vallalor.extract.entity.Extract;
import com.vallalor.extract.entity.Result;

import java.util.List;
import java.util.Optional;
import java.util.stream.Stream;

import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.transaction.annotation.Transactional;

/**
 * The repository for the extract result table.
 */
public interface ResultJpaRepository extends JpaRepository<Result, Long> {
    List<Result> findByExtractOrderByVersionDesc(Extract extract);

    Optional<Result> findFirstByExtractOrderByVersionDesc(Extract extract);

    Optional<Result> findByExtractAndVersion(Extract extract, int version);

    /**
     * Passing the last id seen, with a pageable sorted by id, walks the table in batches and
     * visits each row once.
     */
    List<Result> findByIdGreaterThan(long id, Pageable pageable);

    /**
     * Streams every result; the caller reads it inside a transaction.
     */
    @Query("SELECT res FROM Result res")
    Stream<Result> getAll();

    @Transactional
    @Modifying
    @Query("DELETE FROM Result res WHERE res.id IN ?1")
    void deleteResultsWithIds(List<Long> ids);
}
