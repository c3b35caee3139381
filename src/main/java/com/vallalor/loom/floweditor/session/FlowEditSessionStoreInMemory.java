/*
 * Keeps sessions in a process-local ConcurrentHashMap keyed by
 * FlowEditSessionStore.deriveStorageKey. Every read and write also locks the map itself, so
 * compound check-then-act steps run as one unit. Reaping is disabled: isReapNecessary is always
 * false and getReapCandidate always null, so the service's reap loop never runs against this
 * store. Reap and timeout both just delete the entry, so get only ever reports not-found.
 */
package com.vallalor.loom.floweditor.session;

import com.google.common.annotations.VisibleForTesting;
import com.vallalor.loom.common.FlowEditSession;
import com.vallalor.loom.floweditor.exceptions.FlowEditSessionNotFoundByStorageKeyException;
import com.vallalor.loom.floweditor.exceptions.FlowEditSessionNotFoundException;
import com.elverel.server.status.reporting.ServerStatusInfo;
import com.elverel.server.status.reporting.TableauErrorCode;
import com.elverel.server.status.reporting.TableauErrorSource;
import com.elverel.server.status.reporting.TableauStatusCode;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.commons.lang3.tuple.ImmutablePair;

/**
 * FlowEditSessionStore that retains its state in memory.
 */
public class FlowEditSessionStoreInMemory  implements FlowEditSessionStore {

    private final Map<String, FlowEditSession> sessionMap;

    public FlowEditSessionStoreInMemory() {

        sessionMap = new ConcurrentHashMap<>();

    }

    @Override
    public FlowEditSession insert(FlowEditSession flowEditSession) {
        String storageKey = FlowEditSessionStore.deriveStorageKey(flowEditSession);

        synchronized (sessionMap) {
            // An existing entry under the same key is kept, and the argument is returned either
            // way.
            sessionMap.putIfAbsent(storageKey, flowEditSession);
        }

        return flowEditSession;
    }

    @Override
    public boolean isReapNecessary(int userId, String siteLuid) {
        return false;
    }

    @Override
    public synchronized void update(FlowEditSession flowEditSession) throws FlowEditSessionNotFoundException {
        String storageKey = FlowEditSessionStore.deriveStorageKey(flowEditSession);
        synchronized (sessionMap) {
            if (sessionMap.get(storageKey) != null) {
                sessionMap.put(storageKey, flowEditSession);
            } else {
                throw new FlowEditSessionNotFoundException(new ServerStatusInfo(new TableauErrorCode(-203510362),
                        TableauErrorSource.Client, TableauStatusCode.NOT_FOUND), flowEditSession.getSessionId());
            }
        }
    }

    @Override
    public synchronized void reap(FlowEditSession flowEditSession) throws FlowEditSessionNotFoundException {
        String storageKey = FlowEditSessionStore.deriveStorageKey(flowEditSession);
        synchronized (sessionMap) {
            if (sessionMap.get(storageKey) != null) {
                sessionMap.remove(storageKey);
            } else {
                throw new FlowEditSessionNotFoundException(new ServerStatusInfo(new TableauErrorCode(1782748636),
                        TableauErrorSource.Client, TableauStatusCode.NOT_FOUND), flowEditSession.getSessionId());
            }
        }
    }

    @Override
    public synchronized void timeout(FlowEditSession flowEditSession) throws FlowEditSessionNotFoundException {
        // Delegates to reap, so a timed-out session is deleted exactly like a reaped one and
        // leaves no marker behind.
        reap(flowEditSession);
    }

    @Override
    public FlowEditSession getReapCandidate(int userId, String siteLuid) {
        return null;
    }

    @Override
    public ImmutablePair<Integer, List<FlowEditSession>> getBatch(Integer cursor) {
        // Returns every session in a single batch with cursor 0, whatever cursor is passed in.
        return new ImmutablePair<>(0, getAll());
    }

    @Override
    public FlowEditSession get(String draftId, String wgSessionId, String siteLuid)
            throws FlowEditSessionNotFoundByStorageKeyException {

        FlowEditSession session;
        // siteLuid is not part of the key; only draftId and wgSessionId select the entry.
        String storageKey = FlowEditSessionStore.deriveStorageKey(draftId, wgSessionId);

        synchronized (sessionMap) {
            session = sessionMap.get(storageKey);
            if (session == null) {
                throw new FlowEditSessionNotFoundByStorageKeyException(new ServerStatusInfo(new TableauErrorCode(-528090457),
                        TableauErrorSource.Client, TableauStatusCode.NOT_FOUND), storageKey);
            }
        }

        return session;
    }

    @VisibleForTesting
    @Override
    public List<FlowEditSession> getAll() {
        synchronized (sessionMap) {
            // Copies the values under the lock so callers can iterate without holding it.
            return new ArrayList<>(sessionMap.values());
        }
    }
}
