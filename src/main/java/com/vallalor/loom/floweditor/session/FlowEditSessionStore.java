/*
 * Defines storage for flow edit sessions, keyed by a draft id joined with a workgroup session id.
 * FlowEditSessionService calls get first; on a hit it calls update, and on a miss it calls insert.
 * It then asks isReapNecessary and, if that is true, calls getReapCandidate repeatedly, and it
 * ends each session with reap or timeout. The default methods throw NotImplementedException unless
 * an implementation overrides them.
 */
package com.vallalor.loom.floweditor.session;

import com.vallalor.loom.common.FlowEditSession;
import com.vallalor.loom.floweditor.exceptions.FlowEditSessionNotFoundByStorageKeyException;
import com.vallalor.loom.floweditor.exceptions.FlowEditSessionNotFoundException;
import com.vallalor.loom.floweditor.exceptions.FlowEditSessionReapedStorageKeyException;
import com.vallalor.loom.floweditor.exceptions.FlowEditSessionTimeoutStorageKeyException;

import java.sql.Timestamp;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.NotImplementedException;
import org.apache.commons.lang3.tuple.ImmutablePair;

/**
 * Access object for flow edit session storage.
 */
public interface FlowEditSessionStore {

    static Integer BATCH_SIZE = 100;

    /**
     * FlowEditSessionService keeps the returned session rather than its argument, and falls back
     * to get when this throws PersistenceException.
     */
    FlowEditSession insert(FlowEditSession flowEditSession);

    /**
     * When this is true, FlowEditSessionService keeps calling getReapCandidate and removing
     * sessions until it gets null or hits its retry limit.
     */
    boolean isReapNecessary(int userId, String siteLuid);

    /**
     * Update access time of a flow edit session
     * @param flowEditSession the existing flow edit session.
     */
    void update(FlowEditSession flowEditSession) throws FlowEditSessionNotFoundException;

    /**
     * Remove a flow edit session that has been reaped.
     * @param flowEditSession the existing flow edit session.
     */
    void reap(FlowEditSession flowEditSession) throws FlowEditSessionNotFoundException;

    void timeout(FlowEditSession flowEditSession) throws FlowEditSessionNotFoundException;

    /**
     * FlowEditSessionService treats not-found as a signal to create a new session; for reaped or
     * timed-out it creates one and then rethrows.
     */
    FlowEditSession get(String draftId, String wgSessionId, String siteLuid)
            throws FlowEditSessionNotFoundByStorageKeyException,
                   FlowEditSessionReapedStorageKeyException,
                   FlowEditSessionTimeoutStorageKeyException;

    List<FlowEditSession> getAll();

    FlowEditSession getReapCandidate(int userId, String siteLuid);

    static String deriveStorageKey(FlowEditSession flowEditSession) {
        return deriveStorageKey(flowEditSession.getDraftId(), flowEditSession.getWorkgroupSessionId());
    }

    /**
     * The two ids are concatenated with no separator, e.g. draft "d1" and session "ws9" give key
     * "d1ws9".
     */
    static String deriveStorageKey(String draftId, String workgroupSessionid) {
        return draftId + workgroupSessionid;
    }

    /**
     * Implementations that do not override these defaults fail when called, not when compiled.
     */
    default List<FlowEditSession> updateAndGetExpiredSessions(Timestamp cutOffTime) {
        throw new NotImplementedException("updateAndGetExpiredSessions method not implemented");
    }

    default int deleteExpiredAndReapedSessions(Timestamp cutOffTime) {
        throw new NotImplementedException("deleteExpiredAndReapedSessions method not implemented");
    }

    default Map<Integer, Integer> getActiveSessionCountByUserId() {
        throw new NotImplementedException("getActiveSessionCountByUserId method not implemented");
    }

    /**
     * The pair holds a cursor and a list of sessions.
     */
    ImmutablePair<Integer, List<FlowEditSession>> getBatch(Integer cursor);

}
