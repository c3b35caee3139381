/*
 * Session store that puts an optional cache in front of a persistent store, with both behind the
 * same FlowEditSessionStore interface. Inserts go to the persistent store first and then to the
 * cache, and cache failures on insert are tolerated. Update, reap and timeout change the cache
 * before the persistent store. Reads try the cache and fall back to the persistent store on a
 * miss, refilling the cache. Reap checks, expiry sweeps, counts and deletes use only the
 * persistent store, and batch and full listing throw.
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
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FlowEditSessionPersistentStoreWithCache implements FlowEditSessionStore {
    private static final Logger LOGGER = LoggerFactory.getLogger(FlowEditSessionPersistentStoreWithCache.class);

    /**
     * May be null, in which case every operation uses the persistent store alone; persistentStore
     * is used without a null check.
     */
    private FlowEditSessionStore cache;
    private FlowEditSessionStore persistentStore;

    public FlowEditSessionPersistentStoreWithCache(FlowEditSessionStore cache,
                                                   FlowEditSessionStore persistentStore) {
        this.cache = cache;
        this.persistentStore = persistentStore;
    }

    /**
     * Delegated to the persistent store only, with no cache involvement.
     */
    @Override
    public boolean isReapNecessary(int userId, String siteLuid) {
        return persistentStore.isReapNecessary(userId, siteLuid);
    }

    @Override
    public FlowEditSession insert(FlowEditSession flowEditSession) {
        // The returned persisted object, not the argument, is cached and returned, so the cache
        // holds whatever the persistent store filled in.
        FlowEditSession persistedFlowEditSession = persistentStore.insert(flowEditSession);
        if (cache != null) {
            // A cache failure is logged and swallowed because the session is already persisted; a
            // later get that misses the cache reloads it from the persistent store.
            try {
                cache.insert(persistedFlowEditSession);
            } catch (Exception e) {
                LOGGER.warn("Insert session to cache failed for floweditsession: {}, draftid: {} failed ",
                        persistedFlowEditSession.getSessionId(), persistedFlowEditSession.getDraftId(), e);
            }
        }

        return persistedFlowEditSession;
    }

    @Override
    public void update(FlowEditSession flowEditSession) throws FlowEditSessionNotFoundException {
        // Cache first: if the cache throws, the persistent store is untouched; if the persistent
        // store then throws, the cache already holds the new state.
        if (cache != null) {
            cache.update(flowEditSession);
        }
        persistentStore.update(flowEditSession);
    }

    @Override
    public void reap(FlowEditSession flowEditSession) throws FlowEditSessionNotFoundException {
        LOGGER.info("Reaping session:{}, draftID:{}, wgSessionId:{}", flowEditSession.getSessionId(),
                    flowEditSession.getDraftId(), flowEditSession.getWorkgroupSessionId());
        // Same order as update, so a persistent-store failure leaves the cache already reaped.
        if (cache != null) {
            cache.reap(flowEditSession);
        }
        persistentStore.reap(flowEditSession);
    }

    @Override
    public void timeout(FlowEditSession flowEditSession) throws FlowEditSessionNotFoundException {
        LOGGER.info("Timeout session:{}, draftID:{}, wgSessionId:{}", flowEditSession.getSessionId(),
                    flowEditSession.getDraftId(), flowEditSession.getWorkgroupSessionId());
        // Same cache-first order; a persistent-store failure leaves the cached session already
        // timed out.
        if (cache != null) {
            cache.timeout(flowEditSession);
        }
        persistentStore.timeout(flowEditSession);
    }

    @Override
    public FlowEditSession get(String draftId, String wgSessionId, String siteLuid)
            throws FlowEditSessionNotFoundByStorageKeyException,
            FlowEditSessionReapedStorageKeyException,
            FlowEditSessionTimeoutStorageKeyException {
        LOGGER.info("Get flow edit session for draft: {} and wgSessionId: {}", draftId, wgSessionId);
        FlowEditSession session = null;

        // Only the cache's not-found exception is handled here; reaped or timed-out exceptions
        // from the cache propagate without asking the persistent store.
        try {
            // try to find the session in the cache
            if (cache != null) {
                session = cache.get(draftId, wgSessionId, siteLuid);
            }
        } catch (FlowEditSessionNotFoundByStorageKeyException e) {
            LOGGER.info("Session for draft:{} and wgSessionId: {} not found in Redis Cache", draftId, wgSessionId);
        }

        // Reached both when the cache returned null and when it threw not-found; persistent-store
        // exceptions propagate and nothing is cached for them.
        if (session == null) {
            // if not found in the cache, try and find it in the db
            session = persistentStore.get(draftId, wgSessionId, siteLuid);
            // and if found there, save it to the cache
            if (cache != null) {
                // An exception from this cache insert is not caught, so it propagates out of get.
                cache.insert(session);
            }
        }

        return session;
    }

    @Override
    public FlowEditSession getReapCandidate(int userId, String siteLuid) {
        return persistentStore.getReapCandidate(userId, siteLuid);
    }

    @Override
    public List<FlowEditSession> updateAndGetExpiredSessions(Timestamp cutOffTime) {
        return persistentStore.updateAndGetExpiredSessions(cutOffTime);
    }

    @Override
    public int deleteExpiredAndReapedSessions(Timestamp cutOffTime) {
        return persistentStore.deleteExpiredAndReapedSessions(cutOffTime);
    }

    @Override
    public Map<Integer, Integer> getActiveSessionCountByUserId() {
        return persistentStore.getActiveSessionCountByUserId();
    }

    @Override
    public ImmutablePair<Integer, List<FlowEditSession>> getBatch(Integer cursor) {
        // Always throws NotImplementedException.
        throw new NotImplementedException("getBatch not implemented");
    }

    @Override
    public List<FlowEditSession> getAll() {
        // Always throws NotImplementedException.
        throw new NotImplementedException("getBatch not implemented");
    }
}
