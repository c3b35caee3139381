package com.vallalor.loom.floweditor.session.repository.dao;

import com.vallalor.loom.common.FlowEditSession;
import com.vallalor.loom.floweditor.session.repository.entity.FlowEditSessionEntity;

import java.sql.Timestamp;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;

import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.PersistenceContext;
import javax.persistence.Tuple;

import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.stereotype.Repository;

/**
 * Dao Repository class for flowEditSession store operations
 *
 */
@Repository
@ConditionalOnProperty(value = "maestro.floweditor.sessionStorage",
        havingValue = "POSTGRES", matchIfMissing = false)
public class FlowEditSessionDao {

    /**
     * This bean exists only when maestro.floweditor.sessionStorage is POSTGRES. If the property
     * has any other value or is missing, nothing can autowire this DAO.
     */
    @PersistenceContext
    private EntityManager entityManager;

    /**
     * Persists flowEditSessionEntity
     * @param sessionEntity
     */
    public void persist(FlowEditSessionEntity sessionEntity) {
        // Needs an active transaction. The id is assigned by the database on insert (IDENTITY), so
        // pass a new entity, not one that already has a row.
        entityManager.persist(sessionEntity);
    }

    /**
     * Updates FlowEditSessionEntity for changed attributes
     * @param sessionEntity
     */
    public void update(FlowEditSessionEntity sessionEntity) {
        // merge copies the state onto a managed instance and leaves the passed object detached.
        // Changes made to that object afterwards are not saved.
        entityManager.merge(sessionEntity);
    }

    /**
     * Delete session from session store
     * @param sessionId, session id
     * @param siteId, site id.
     */
    public void delete(String sessionId, int siteId) {
        // Bulk JPQL deletes bypass the persistence context. Pending inserts and merges are flushed
        // first so the delete sees them. Entities already loaded in this context are not removed
        // from memory.
        entityManager.flush();
        // Both site id and session id must match. If no row matches, executeUpdate returns 0,
        // which is ignored here.
        String jpqlString = "DELETE FROM FlowEditSessionEntity d WHERE d.siteId= :siteId and d.sessionId= :sessionId";
        entityManager.createQuery(jpqlString).setParameter("siteId", siteId)
                .setParameter("sessionId", sessionId).executeUpdate();
    }

    /**
     * Delete expired and reaped session entities
     * @param cutOffTime, expiration time.
     * @return
     */
    public int deleteExpiredAndReapedSessions(Timestamp cutOffTime) {
        // Flushed first for the same reason as in delete: the bulk statement does not see
        // unflushed changes.
        entityManager.flush();
        // Only EXPIRED or REAPED rows are removed, so ACTIVE rows survive whatever their age. The
        // comparison is strict, so a row exactly at the cutoff is kept.
        String jpqlString = "DELETE FROM FlowEditSessionEntity session WHERE session.lastAccessTime < :cutOffTime "
                + "AND (session.state= :expiredState OR session.state= :reapedState)";
        // Returns the number of deleted rows. States are compared as enum toString values, which
        // is the form the entity stores.
        return entityManager.createQuery(jpqlString).setParameter("cutOffTime", cutOffTime)
                .setParameter("expiredState", FlowEditSession.State.EXPIRED.toString())
                .setParameter("reapedState", FlowEditSession.State.REAPED.toString())
                .executeUpdate();
    }

    /**
     * Fetches flowEditSession by sessionId and siteLuid
     * @param sessionId, session id
     * @param siteLuid, site luid
     * @return
     */
    public Optional<FlowEditSessionEntity> getBySessionIdandSiteLuid(String sessionId, String siteLuid) {
        try {
            // A missing pair gives Optional.empty. More than one matching row makes
            // getSingleResult throw NonUniqueResultException, which is not caught.
            String jpqlString = "SELECT session FROM FlowEditSessionEntity session WHERE session.siteLuid = :siteLuid" +
                    " AND session.sessionId= :sessionId";
            FlowEditSessionEntity flowEditSessionEntity = entityManager.createQuery(jpqlString, FlowEditSessionEntity.class)
                    .setParameter("siteLuid", siteLuid)
                    .setParameter("sessionId", sessionId).getSingleResult();
            return Optional.of(flowEditSessionEntity);
        } catch (NoResultException e) {
            return Optional.empty();
        }
    }

    /**
     * Fetches FlowEditSession that is oldest in order of lastAccessTime and active, for given userId and siteLuid
     * @param userId, userId.
     * @param siteLuid, site LUID.
     * @return
     */
    public Optional<FlowEditSessionEntity> findOldestActiveSessionByUserIdAndSiteLuid(int userId, String siteLuid) {
        try {
            // Results are sorted oldest first, and setMaxResults(1) keeps getSingleResult from
            // failing when the user has several active sessions. When lastAccessTime values are
            // equal, which row comes back is not fixed.
            String jpqlString = "SELECT session FROM FlowEditSessionEntity session WHERE session.userId = :userId " +
                    "AND session.siteLuid= :siteLuid AND session.state= :state ORDER BY session.lastAccessTime ASC";
            FlowEditSessionEntity flowEditSessionEntity =
                    entityManager.createQuery(jpqlString, FlowEditSessionEntity.class)
                            .setParameter("siteLuid", siteLuid).setParameter("userId", userId)
                            .setParameter("state", FlowEditSession.State.ACTIVE.toString()).setMaxResults(1)
                            .getSingleResult();
            return Optional.of(flowEditSessionEntity);
        } catch (NoResultException e) {
            return Optional.empty();
        }
    }

    /**
     * Returns the count of active sessions for given userId and siteLuid
     * @param userId, user id
     * @param siteLuid, site LUID
     * @return
     */
    public long getActiveSessionCountByUserIdAndSiteLuid(int userId, String siteLuid) {
        // count always yields one row, 0 when nothing matches, so NoResultException cannot occur.
        String jpqlString = "SELECT count(session) FROM FlowEditSessionEntity session WHERE session.userId = :userId" +
                " AND session.siteLuid= :siteLuid AND session.state= :state";
        long sessionCount = entityManager.createQuery(jpqlString, Long.class).setParameter("siteLuid", siteLuid)
                .setParameter("userId", userId).setParameter("state", FlowEditSession.State.ACTIVE.toString())
                .getSingleResult();
        return sessionCount;
    }

    /**
     * Returns session entity by draftId, workgroupSessionId and siteLuid.
     * @param draftId, draft id
     * @param wgSessionId, workgroup session id
     * @param siteLuid, Site LUID
     * @return
     */
    public Optional<FlowEditSessionEntity> getByDraftIdAndWgSessionId(String draftId, String wgSessionId,
                                                                      String siteLuid) {
        try {
            // Same rules as getBySessionIdandSiteLuid: empty when absent, and an uncaught
            // NonUniqueResultException when duplicated.
            String jpqlString = "SELECT session FROM FlowEditSessionEntity session WHERE session.siteLuid = :siteLuid"
                    + " AND session.workgroupSessionId= :wgSessionId AND session.draftId= :draftId";
            FlowEditSessionEntity flowEditSessionEntity =
                    entityManager.createQuery(jpqlString, FlowEditSessionEntity.class).setParameter
                            ("siteLuid", siteLuid).setParameter("wgSessionId", wgSessionId)
                            .setParameter("draftId", draftId).getSingleResult();
            return Optional.of(flowEditSessionEntity);
        } catch (NoResultException e) {
            return Optional.empty();
        }
    }

    /**
     * Fetches active sessions that lastAccessTime is less than input cutOff time.
     * @param cutOffTime, expiration time.
     * @return
     */
    public List<FlowEditSessionEntity> getActiveTimedOutSessions(Timestamp cutOffTime) {
        // The comparison is strict, so a session exactly at the cutoff is not returned. The
        // returned entities are managed, so changes to them inside the transaction are written on
        // flush.
        String jpqlString = "SELECT session FROM FlowEditSessionEntity session WHERE session.lastAccessTime < "
                + ":cutOffTime AND session.state= :state";
        List<FlowEditSessionEntity> flowEditSessionEntityList =
                entityManager.createQuery(jpqlString, FlowEditSessionEntity.class)
                        .setParameter("cutOffTime", cutOffTime)
                        .setParameter("state", FlowEditSession.State.ACTIVE.toString()).getResultList();
        return flowEditSessionEntityList;
    }

    /**
     * Update FlowEditSession statuses to expired, if their lastAccessTime is before the cutOff time.
     * @param cutOffTime, expiration time.
     * @return
     */
    public int updateExpiredFlowEditSessionsStatus(Timestamp cutOffTime) {
        // Every row older than the cutoff is set to EXPIRED, whatever its current state. Entities
        // already loaded keep their old state in memory.
        String jpqlString = "UPDATE FlowEditSessionEntity s SET s.state= :state WHERE s.lastAccessTime< :cutOffTime";
        int numberOfRowsUpdated = entityManager.createQuery(jpqlString)
                .setParameter("state", FlowEditSession.State.EXPIRED.toString())
                .setParameter("cutOffTime", cutOffTime)
                .executeUpdate();
        return numberOfRowsUpdated;
    }

    /**
     * Get map with key: userId value: no of active sessions per userId.
     * @return
     */
    public Map<Integer, Integer> getActiveSessionCountByUserId() {
        // Rows are grouped by userId, so each key appears once and toMap cannot hit a duplicate
        // key. The count comes back as a Long and is narrowed with intValue. With no active
        // sessions the map is empty.
        Map<Integer, Integer> sessionCountByUserId =
                entityManager.createQuery("Select session.userId as userid, count(session) as" +
                 " sessioncount from FlowEditSessionEntity session where session.state= :state group by " +
                                "session.userId", Tuple.class)
                        .setParameter("state", FlowEditSession.State.ACTIVE.toString())
                        .getResultList().stream()
                            .collect(Collectors.toMap(tuple ->
                                            ((Number) tuple.get("userid")).intValue(),
                                    tuple -> ((Number) tuple.get("sessioncount")).intValue()));
        return sessionCountByUserId;
    }
}
