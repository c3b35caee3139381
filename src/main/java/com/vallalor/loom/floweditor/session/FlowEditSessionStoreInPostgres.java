/*
 * Keeps flow edit sessions in a database table through the DAO, converting each FlowEditSession to
 * and from its entity form on every read and write. Every method marked @Transactional joins any
 * transaction the caller already has, or starts one, and rolls back on any exception. Per-user
 * limits come from comparing a user's active session count on one site with the configured
 * maximum: the same test decides whether a reap is needed and whether an oldest-session candidate
 * is returned. Timeout is a state change saved through update, which finds the existing row first.
 * Expired sessions are found and then bulk-marked using one shared cutoff time.
 */
package com.vallalor.loom.floweditor.session;

import com.google.common.annotations.VisibleForTesting;
import com.vallalor.loom.common.FlowEditSession;
import com.vallalor.loom.common.telemetry.LoomEmitter;
import com.vallalor.loom.common.telemetry.LtEventType;
import com.vallalor.loom.floweditor.exceptions.FlowEditSessionNotFoundByStorageKeyException;
import com.vallalor.loom.floweditor.exceptions.FlowEditSessionNotFoundException;
import com.vallalor.loom.floweditor.session.repository.dao.FlowEditSessionDao;
import com.vallalor.loom.floweditor.session.repository.entity.FlowEditSessionEntity;
import com.elverel.server.status.reporting.ServerStatusInfo;
import com.elverel.server.status.reporting.TableauErrorCode;
import com.elverel.server.status.reporting.TableauErrorSource;
import com.elverel.server.status.reporting.TableauStatusCode;

import java.sql.Timestamp;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;

import org.apache.commons.lang3.NotImplementedException;
import org.apache.commons.lang3.tuple.ImmutablePair;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

public class FlowEditSessionStoreInPostgres implements FlowEditSessionStore {

    private static final Logger LOGGER =
            LoggerFactory.getLogger(FlowEditSessionPersistentStoreWithCache.class);
    private final FlowEditSessionDao flowEditSessionDao;
    /**
     * Upper bound on active sessions per user and site; both limit checks use a strict
     * greater-than, so a count equal to this value still counts as within the limit.
     */
    private final int maxConcurrentSessionPerUser;

    public FlowEditSessionStoreInPostgres(final FlowEditSessionDao flowEditSessionDao,
            final int maxConcurrentSessionPerUser) {
        this.flowEditSessionDao = flowEditSessionDao;
        this.maxConcurrentSessionPerUser = maxConcurrentSessionPerUser;
    }

    @Override
    @Transactional(rollbackFor = {Exception.class},
            propagation = Propagation.REQUIRED)
    public FlowEditSession insert(final FlowEditSession newFlowEditSession) {
        LOGGER.info("Insert flow edit session: {}", newFlowEditSession.getSessionId());
        // Insert does not check for an existing row with the same session id; it persists the
        // converted entity and hands back the very object it was given.
        FlowEditSessionEntity newFlowEditSessionEntity =
                convertSessionToEntity(newFlowEditSession);
        this.flowEditSessionDao.persist(newFlowEditSessionEntity);
        return newFlowEditSession;
    }

    // Return true if this user+site should reap one of its flow edit sessions before
    // creating a new one
    @Override
    @Transactional(rollbackFor = {Exception.class},
            propagation = Propagation.REQUIRED)
    public boolean isReapNecessary(int userId, String siteLuid) {
        Long sessionCountByUserIdAndSiteId =
                this.flowEditSessionDao
                        .getActiveSessionCountByUserIdAndSiteLuid(userId,
                                siteLuid);
        // With a maximum of 2, a count of 3 returns true and a count of 2 returns false.
        if (sessionCountByUserIdAndSiteId > this.maxConcurrentSessionPerUser) {
            return true;
        }
        return false;
    }

    @Override
    @Transactional(rollbackFor = {Exception.class},
            propagation = Propagation.REQUIRED)
    public void update(final FlowEditSession flowEditSession) throws
            FlowEditSessionNotFoundException {
        LOGGER.info("Update flow edit session: {}", flowEditSession.getSessionId());
        // The row is found by session id plus site luid, so a session id known on another site is
        // treated as missing here.
        Optional<FlowEditSessionEntity> flowEditSessionEntity =
                this.flowEditSessionDao.getBySessionIdandSiteLuid(flowEditSession
                        .getSessionId(), flowEditSession.getSiteLuid());
        if (flowEditSessionEntity.isPresent() && flowEditSessionEntity.get() != null) {
            long targetSessionId = flowEditSessionEntity.get().getId();
            FlowEditSessionEntity sessionEntityToPersist =
                    convertSessionToEntity(flowEditSession);
            // The converter sets no database id, so the id of the found row is copied over; this
            // makes the DAO update rewrite that row rather than treat the entity as new.
            sessionEntityToPersist.setId(targetSessionId);
            this.flowEditSessionDao.update(sessionEntityToPersist);
        } else {
            // Reaching this branch means no row matched, and the caller gets a NOT_FOUND status
            // with a client error source that carries the session id.
            throw new FlowEditSessionNotFoundException(new ServerStatusInfo(
                    new TableauErrorCode(208137602),
                    TableauErrorSource.Client, TableauStatusCode.NOT_FOUND),
                    flowEditSession.getSessionId());
        }
    }

    @Override
    @Transactional(rollbackFor = {Exception.class},
            propagation = Propagation.REQUIRED)
    public void reap(FlowEditSession flowEditSession) {
        LOGGER.info("Reap flow edit session: {}", flowEditSession.getSessionId());
        // Deletion is keyed by session id and the numeric site id, unlike update and get, which
        // use the site luid.
        this.flowEditSessionDao.delete(flowEditSession.getSessionId(),
                flowEditSession.getSiteId());
    }

    @Override
    @Transactional(rollbackFor = {Exception.class},
            propagation = Propagation.REQUIRED)
    public void timeout(FlowEditSession flowEditSession) throws
            FlowEditSessionNotFoundException {
        LOGGER.info("Timeout flow edit session: {}", flowEditSession.getSessionId());
        // The state is set on the caller's own object before saving, so it stays EXPIRED even if
        // update throws because the row is gone; a rollback does not undo this change.
        flowEditSession.setState(FlowEditSession.State.EXPIRED);
        // This is a call on the same object, so it runs inside the transaction that timeout
        // already opened, and a not-found exception from update passes straight out.
        this.update(flowEditSession);
    }

    @Override
    @Transactional(rollbackFor = {Exception.class},
            propagation = Propagation.REQUIRED)
    public FlowEditSession get(String draftId, String wgSessionId, String siteLuid)
            throws FlowEditSessionNotFoundByStorageKeyException {
        LOGGER.info("Get flow edit session for draft: {} and wgSessionId: {}", draftId,
                wgSessionId);

        FlowEditSession flowEditSession = null;
        LOGGER.debug("Getting session for draft:{} and wgSessionId: {} from postgres",
                draftId, wgSessionId);
        // The lookup uses draft id, workgroup session id and site luid, but the error built below
        // reports only the storage key derived from the draft id and workgroup session id.
        Optional<FlowEditSessionEntity> flowEditSessionEntity =
                flowEditSessionDao.getByDraftIdAndWgSessionId(draftId, wgSessionId, siteLuid);

        if (!flowEditSessionEntity.isPresent() || flowEditSessionEntity.get() == null) {
            throw new FlowEditSessionNotFoundByStorageKeyException(
                    new ServerStatusInfo(new TableauErrorCode(-1250372719),
                            TableauErrorSource.Client,
                            TableauStatusCode.NOT_FOUND),
                    FlowEditSessionStore.deriveStorageKey(draftId, wgSessionId));
        }

        flowEditSession = convertEntityToSession(flowEditSessionEntity.get());

        return flowEditSession;
    }

    @Override
    @Transactional(rollbackFor = {Exception.class},
            propagation = Propagation.REQUIRED)
    public FlowEditSession getReapCandidate(final int userId, final String siteLuid) {
        FlowEditSession sessionToReap = null;
        long numberOfSessions = this.flowEditSessionDao.
                getActiveSessionCountByUserIdAndSiteLuid(userId, siteLuid);
        // Uses the same threshold as isReapNecessary: with a maximum of 2, a count of 2 returns
        // null and a count of 3 goes on to pick a candidate.
        if (numberOfSessions <= this.maxConcurrentSessionPerUser) {
            return sessionToReap;
        }

        // The oldest active session is chosen and a SessionReaped telemetry event is emitted for
        // it, but its row is not changed here; reap is what deletes it.
        sessionToReap = convertEntityToSession(this.flowEditSessionDao.
                findOldestActiveSessionByUserIdAndSiteLuid(userId, siteLuid).get());
        LoomEmitter.getInstance().emit(LtEventType.SessionReaped, null, sessionToReap);
        return sessionToReap;
    }

    @Transactional(rollbackFor = {Exception.class},
            propagation = Propagation.REQUIRED)
    @Override
    public List<FlowEditSession> updateAndGetExpiredSessions(Timestamp cutOffTime) {
        LOGGER.info("Getting expired flow edit sessions and updating the status");

        // Sessions are read before the bulk status update, and both steps use the same cutoff, so
        // the returned list holds the rows the update targets. The entities were converted from
        // the read, so their state is the value from before the update.
        List<FlowEditSessionEntity> timedOutSessions =
                this.flowEditSessionDao.getActiveTimedOutSessions(cutOffTime);
        // An empty result skips the bulk update, so nothing is written when no session timed out.
        if (timedOutSessions.size() > 0) {
            this.flowEditSessionDao.updateExpiredFlowEditSessionsStatus(cutOffTime);
        }

        return timedOutSessions.stream()
                .map(entity -> convertEntityToSession(entity))
                .collect(Collectors.toList());
    }

    @Override
    public List<FlowEditSession> getAll() {
        throw new NotImplementedException("getAll not implemented");
    }

    @Override
    public ImmutablePair<Integer, List<FlowEditSession>> getBatch(Integer cursor) {
        throw new NotImplementedException("getBatch not implemented");
    }

    @Transactional(rollbackFor = {Exception.class},
            propagation = Propagation.REQUIRED)
    @Override
    public int deleteExpiredAndReapedSessions(Timestamp cutOffTime) {
        return flowEditSessionDao.deleteExpiredAndReapedSessions(cutOffTime);
    }

    @Override
    public Map<Integer, Integer> getActiveSessionCountByUserId() {
        return flowEditSessionDao.getActiveSessionCountByUserId();
    }

    @VisibleForTesting
    public FlowEditSessionEntity convertSessionToEntity(FlowEditSession flowEditSession) {
        if (flowEditSession == null) {
            return null;
        }

        FlowEditSessionEntity flowEditSessionEntity = new FlowEditSessionEntity(
                flowEditSession.getVersion(),
                flowEditSession.getSessionId(),
                flowEditSession.getDraftId(),
                flowEditSession.getSiteId(),
                flowEditSession.getSiteLuid(),
                flowEditSession.getUserId(),
                flowEditSession.getWorkgroupSessionId(),
                flowEditSession.getLastAccessTime(),
                flowEditSession.getLanguage(),
                flowEditSession.getCurrentSessionDbName(),
                flowEditSession.getState(),
                flowEditSession.getServerConfig(),
                flowEditSession.getUserAgent(),
                flowEditSession.noNeedCacheDb()
        );
        return flowEditSessionEntity;
    }

    @VisibleForTesting
    public FlowEditSession convertEntityToSession(FlowEditSessionEntity flowEditSessionEntity) {
        if (flowEditSessionEntity == null) {
            return null;
        }

        FlowEditSession flowEditSession = new FlowEditSession(
                flowEditSessionEntity.getVersion(),
                flowEditSessionEntity.getSessionId(),
                flowEditSessionEntity.getDraftId(),
                flowEditSessionEntity.getSiteId(),
                flowEditSessionEntity.getSiteLuid(),
                flowEditSessionEntity.getUserId(),
                flowEditSessionEntity.getWorkgroupSessionId(),
                flowEditSessionEntity.getLastAccessTime(),
                flowEditSessionEntity.getLanguage(),
                flowEditSessionEntity.getCurrentSessionDbName(),
                FlowEditSession.State.valueOf(
                        flowEditSessionEntity.getState()),
                flowEditSessionEntity.getServerConfig(),
                flowEditSessionEntity.getUserAgent(),
                flowEditSessionEntity.isNoNeedCacheDb()
        );
        return flowEditSession;
    }
}
