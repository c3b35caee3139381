/*
 * Keeps flow edit sessions in Redis, each as a hash of string fields under a prefixed storage key,
 * plus one Redis list per user id that holds the full hash keys of that user's sessions. Jackson
 * turns a session into a field map and back through JSON. insert writes the hash and the list
 * entry; reap and timeout rewrite the state field and drop the list entry, but leave the hash so
 * get can report why the session ended. The user lists drive the per-user limit checks and the
 * reap choice, while getBatch and getActiveSessionCountByUserId walk the hashes with SCAN and keep
 * only ACTIVE ones. Every call first selects the configured database on a pooled connection.
 */
package com.vallalor.loom.floweditor.session;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.common.annotations.VisibleForTesting;
import com.vallalor.loom.common.FlowEditSession;
import com.vallalor.loom.common.FlowEditSession.State;
import com.vallalor.loom.common.JedisPoolWithLogging;
import com.vallalor.loom.common.JedisWithLogging;
import com.vallalor.loom.common.telemetry.LoomEmitter;
import com.vallalor.loom.common.telemetry.LtEventType;
import com.vallalor.loom.floweditor.exceptions.FlowEditSessionNotFoundByStorageKeyException;
import com.vallalor.loom.floweditor.exceptions.FlowEditSessionNotFoundException;
import com.vallalor.loom.floweditor.exceptions.FlowEditSessionReapedStorageKeyException;
import com.vallalor.loom.floweditor.exceptions.FlowEditSessionTimeoutStorageKeyException;
import com.elverel.server.status.reporting.ServerStatusInfo;
import com.elverel.server.status.reporting.TableauErrorCode;
import com.elverel.server.status.reporting.TableauErrorSource;
import com.elverel.server.status.reporting.TableauStatusCode;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import net.jodah.failsafe.Failsafe;
import net.jodah.failsafe.RetryPolicy;

import org.apache.commons.lang3.tuple.ImmutablePair;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import redis.clients.jedis.ScanParams;
import redis.clients.jedis.ScanResult;
import redis.clients.jedis.Transaction;

public class FlowEditSessionStoreInRedis implements FlowEditSessionStore {
    private static final Logger LOGGER = LoggerFactory.getLogger(FlowEditSessionStoreInRedis.class);

    /**
     * Prefix of each session hash key; the rest is the storage key derived from the draft id and
     * the session id.
     */
    private static final String KEY_PREFIX = "pwa.floweditsession:";
    /**
     * Prefix of each per-user list key, followed by the numeric user id; the list elements are
     * full session hash keys, prefix included.
     */
    private static final String USER_KEY_PREFIX = "pwa.floweditsessionuser:";
    /**
     * Shared by all instances; the constructor turns off failing on unknown properties, so hash
     * fields with no matching session property are skipped on read.
     */
    private static final ObjectMapper OBJECT_MAPPER = new ObjectMapper();

    private final JedisPoolWithLogging jedisPool;
    private final int redisDatabase;
    /**
     * Limit compared against the length of a user's session list by isReapNecessary and
     * getReapCandidate.
     */
    private final int maxConcurrentSessionPerUser;
    /**
     * Up to three retries, one second apart, after a failed first attempt; used by insert's list
     * update and by getBatch.
     */
    private final RetryPolicy retryPolicy = new RetryPolicy().withDelay(1, TimeUnit.SECONDS).withMaxRetries(3);

    public FlowEditSessionStoreInRedis(
            JedisPoolWithLogging jedisPool,
            int redisDatabase,
            int maxConcurrentSessionPerUser) {
        this.jedisPool = jedisPool;
        this.redisDatabase = redisDatabase;
        this.maxConcurrentSessionPerUser = maxConcurrentSessionPerUser;
        // This changes the static mapper, so once any instance is constructed the setting holds
        // for every instance.
        OBJECT_MAPPER.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
    }

    private String getUserKey(FlowEditSession flowEditSession) {
        return USER_KEY_PREFIX + flowEditSession.getUserId();
    }

    private String getUserKey(int userId) {
        return USER_KEY_PREFIX + userId;
    }

    /**
     * Insert the flow edit session to the session store.
     *
     * @param flowEditSession
     * @return The inserted flow edit session.
     */
    @Override
    public FlowEditSession insert(FlowEditSession flowEditSession) {
        String key = KEY_PREFIX + FlowEditSessionStore.deriveStorageKey(flowEditSession);
        String userKey = getUserKey(flowEditSession);

        Map<String, String> redisValues = convertFlowEditSessionIntoRedisValues(flowEditSession);

        try (JedisWithLogging jedis = jedisPool.getResource()) {
            jedis.select(redisDatabase);

            // HMSET writes or overwrites each field in the map; fields already in the hash but
            // absent from the map stay as they were.
            jedis.hmset(key, redisValues);

            // Only adding the key to the user list is retried. The contains check stops a repeated
            // insert of the same session from adding a duplicate entry, and it looks only at list
            // indexes 0 to 100.
            Failsafe.with(retryPolicy)
                    .onRetriesExceeded(e -> LOGGER.error("Failed to insert FlowEditSession", e))
                    .run(() -> {
                        jedis.watch(userKey);
                        List<String> activeSessionKeys = jedis.lrange(userKey, 0, 100);
                        if (!activeSessionKeys.contains(key)) {
                            jedis.rpush(userKey, key);
                        }
                    });
        }
        // The caller's object is returned as given.
        return flowEditSession;
    }

    @Override
    public boolean isReapNecessary(int userId, String siteLuid) {
        String userKey = getUserKey(userId);

        try (JedisWithLogging jedis = jedisPool.getResource()) {
            jedis.select(redisDatabase);

            // LRANGE 0 to 100 is inclusive, so at most 101 entries are counted. With a limit of 3,
            // three listed sessions already return true.
            List<String> activeUserSessions = jedis.lrange(userKey, 0, 100);
            if (activeUserSessions.size() >= maxConcurrentSessionPerUser) {
                return true;
            }
            return false;
        }
    }

    /**
     * If the flow edit session already exists, update it. Otherwise, report error.
     *
     * @param flowEditSession The flow edit session to be updated.
     * @throws FlowEditSessionNotFoundException
     */
    @Override
    public void update(FlowEditSession flowEditSession) throws FlowEditSessionNotFoundException {
        // Same key derivation as insert, so this targets the hash that insert wrote for the same
        // draft and session ids.
        String key = KEY_PREFIX + FlowEditSessionStore.deriveStorageKey(flowEditSession);
        Map<String, String> redisValues = convertFlowEditSessionIntoRedisValues(flowEditSession);

        try (JedisWithLogging jedis = jedisPool.getResource()) {
            jedis.select(redisDatabase);

            // WATCH comes before the existence check. If another client changes the hash between
            // here and EXEC, Redis discards the MULTI block and nothing is written.
            jedis.watch(key);
            if (jedis.exists(key)) {
                Transaction multi = jedis.multi();
                multi.hmset(key, redisValues);
                multi.exec();
            } else {
                // A hash that is absent, for example one never inserted, is reported as not found
                // with the session id.
                throw new FlowEditSessionNotFoundException(
                        new ServerStatusInfo(
                                new TableauErrorCode(-592925181), TableauErrorSource.Client, TableauStatusCode.NOT_FOUND),
                        flowEditSession.getSessionId());
            }
        }
    }

    /**
     * Remove an active session of a user.
     *
     * @param flowEditSession
     */
    private void removeSessionForUser(FlowEditSession flowEditSession) {
        try (JedisWithLogging jedis = jedisPool.getResource()) {
            jedis.select(redisDatabase);
            // LREM with count 0 removes every occurrence of the session key from the user's list;
            // the session hash itself is left in place.
            jedis.lrem(getUserKey(flowEditSession), 0, KEY_PREFIX + FlowEditSessionStore.deriveStorageKey(flowEditSession));
        }
    }


/**
     * Reap a flow edit session.
     *
     * @param flowEditSession
     */
    @Override
    public void reap(FlowEditSession flowEditSession) {
        // The hash stays, marked REAPED, so later get calls for it throw the reaped error, and the
        // user's list entry is removed.
        updateSessionStateAndRemoveUserSession(flowEditSession, State.REAPED);
    }

    /**
     * Timeout a flow edit session.
     *
     * @param flowEditSession
     */
    @Override
    public void timeout(FlowEditSession flowEditSession) {
        // The hash stays, marked EXPIRED, so later get calls for it throw the timeout error, and
        // the user's list entry is removed.
        updateSessionStateAndRemoveUserSession(flowEditSession, State.EXPIRED);

    }

    /**
     * Get a flow edit session based on draft id and session id.
     *
     * @param draftId
     * @param wgSessionId
     * @param siteLuid
     * @return
     * @throws FlowEditSessionNotFoundByStorageKeyException
     * @throws FlowEditSessionReapedStorageKeyException
     * @throws FlowEditSessionTimeoutStorageKeyException
     */
    @Override
    public FlowEditSession get(String draftId,
            String wgSessionId,
            String siteLuid)
            throws FlowEditSessionNotFoundByStorageKeyException, FlowEditSessionReapedStorageKeyException,
            FlowEditSessionTimeoutStorageKeyException {
        String storageKey = FlowEditSessionStore.deriveStorageKey(draftId, wgSessionId);
        String key = KEY_PREFIX + storageKey;

        Map<String, String> redisValues;
        try (JedisWithLogging jedis = jedisPool.getResource()) {
            jedis.select(redisDatabase);
            // HGETALL on a missing key yields an empty map, which the conversion turns into an
            // empty Optional and so into the not-found error below.
            redisValues = jedis.hgetAll(key);
        }

        Optional<FlowEditSession> flowEditSession = convertRedisValuesIntoFlowEditSession(redisValues);
        if (flowEditSession.isPresent()) {
            // Hashes are kept after reap or timeout, so the stored state chooses between the
            // reaped and timeout errors; any other state returns the session.
            if (flowEditSession.get().getState() == State.REAPED) {
                throw new FlowEditSessionReapedStorageKeyException(
                        new ServerStatusInfo(
                                new TableauErrorCode(-911740797), TableauErrorSource.Client, TableauStatusCode.DEADLINE_EXCEEDED),
                        storageKey);
            } else if (flowEditSession.get().getState() == State.EXPIRED) {
                throw new FlowEditSessionTimeoutStorageKeyException(
                        new ServerStatusInfo(
                                new TableauErrorCode(-1299600510), TableauErrorSource.Client, TableauStatusCode.DEADLINE_EXCEEDED),
                        storageKey);
            }
            return flowEditSession.get();
        } else {
            throw new FlowEditSessionNotFoundByStorageKeyException(
                    new ServerStatusInfo(
                            new TableauErrorCode(697574381), TableauErrorSource.Client, TableauStatusCode.NOT_FOUND),
                    storageKey);
        }
    }

    @Override
    public FlowEditSession getReapCandidate(int userId, String siteLuid) {
        try (JedisWithLogging jedis = jedisPool.getResource()) {
            jedis.select(redisDatabase);

            String userKey = getUserKey(userId);
            jedis.watch(userKey);
            // Only the first 101 listed keys are read.
            List<String> activeSessionKeys = jedis.lrange(userKey, 0, 100);

            // Only pick a candidate when the number of sessions exceeds the limit.
            if (activeSessionKeys.size() <= maxConcurrentSessionPerUser) {
                // Stricter than isReapNecessary. With a limit of 3, three listed sessions make
                // that method return true but this one return null; a candidate is chosen only at
                // four or more.
                return null;
            }

            // Loads each listed hash, drops keys whose hash is missing or unreadable, and picks
            // the session with the earliest last access time, the least recently used one.
            FlowEditSession flowEditSession = activeSessionKeys.stream()
                    .map(k -> {
                        final Map<String, String> redisValues = jedis.hgetAll(k);
                        return convertRedisValuesIntoFlowEditSession(redisValues);}

                    )
                    .filter(Optional::isPresent)
                    .min(Comparator.comparing(s -> s.get().getLastAccessTime()))
                    .get()
                    .get();
            // The reaped event is emitted when the candidate is chosen; this method itself changes
            // neither the session's state nor its list entry.
            LoomEmitter.getInstance().emit(LtEventType.SessionReaped, null, flowEditSession);
            LOGGER.info("Session: {} draft: {} last access time: {} is chosen as reap candidate",
                    flowEditSession.getSessionId(), flowEditSession.getDraftId(), flowEditSession.getLastAccessTime());
            return flowEditSession;
        }
    }

    /**
     * Get a batch of flow edit sessions. Filter the returned sessions to keep only active ones.
     *
     * @param cursor Starting cursor position.
     * @return A list of flow edit sessions and the new/ending cursor position if there are more
     * sessions to be read.
     */
    @Override
    public ImmutablePair<Integer, List<FlowEditSession>> getBatch(Integer cursor) {
        LOGGER.debug("Get a batch of FlowEditSession from cursor position {}", cursor);
        // SCAN visits only keys with the session prefix; COUNT is a hint, so a batch can hold more
        // or fewer keys than BATCH_SIZE.
        ScanParams scanParams = new ScanParams();
        scanParams.match(KEY_PREFIX + "*");
        scanParams.count(BATCH_SIZE);

        // The whole scan step, connection included, is retried on failure, and each failed attempt
        // is logged.
        return Failsafe.with(retryPolicy)
                .onRetriesExceeded(e -> LOGGER.error("Failed to get FlowEditSession batch", e))
                .onFailedAttempt(e -> LOGGER.warn("Attempt to get FlowEditSession batch failed", e))
                .<ImmutablePair>get(() -> {
                    try (JedisWithLogging jedis = jedisPool.getResource()) {
                        jedis.select(redisDatabase);
                        ScanResult<String> result = jedis.scan(cursor.toString(), scanParams);
                        List<FlowEditSession> flowEditSessions = result.getResult().stream()
                                .map(
                                        key -> {
                                            // A key deleted between SCAN and HGETALL comes back
                                            // empty and maps to null. The filter drops it along
                                            // with non-ACTIVE sessions, so a batch can be empty
                                            // while the cursor is not yet 0.
                                            Optional<FlowEditSession> flowEditSession = convertRedisValuesIntoFlowEditSession(jedis.hgetAll(key));
                                            return flowEditSession.orElseGet(() -> null);
                                        }
                                )
                                .filter(flowEditSession -> flowEditSession != null && flowEditSession.getState() == State.ACTIVE)
                                .collect(Collectors.toList());

                        LOGGER.debug("Return a batch of FlowEditSessions. Batch size: {}", flowEditSessions.size());
                        // A returned cursor of 0 means the scan has finished; any other value is
                        // passed to the next call.
                        return new ImmutablePair<>(Integer.valueOf(result.getCursor()), flowEditSessions);
                    }
                });
    }

    @VisibleForTesting
    @Override
    public List<FlowEditSession> getAll() {
        List<FlowEditSession> flowEditSessions = new ArrayList<>();
        try (JedisWithLogging jedis = jedisPool.getResource()) {
            jedis.select(redisDatabase);
            // KEYS reads the whole keyspace in one command, unlike the paged SCAN in getBatch.
            Set<String> keys = jedis.keys(KEY_PREFIX + "*");
            keys.forEach(key -> {
                Optional<FlowEditSession> flowEditSession = convertRedisValuesIntoFlowEditSession(jedis.hgetAll(key));
                if (flowEditSession.isPresent()) {
                    flowEditSessions.add(flowEditSession.get());
                }
            });
        }
        return flowEditSessions.stream()
                .filter(flowEditSession -> flowEditSession.getState() == State.ACTIVE)
                .collect(Collectors.toList());
    }

    private Map<String, String> convertFlowEditSessionIntoRedisValues(FlowEditSession flowEditSession) {
        // Jackson maps each session property to a map entry keyed by the property name.
        Map<String, Object> mapFromFlowEditSession = OBJECT_MAPPER.convertValue(flowEditSession, Map.class);

        // Jedis does not accept value of other types. Convert to Map<String, String>.
        Map<String, String> redisValues = mapFromFlowEditSession.entrySet().stream()
                .collect(Collectors.toMap(
                        Map.Entry::getKey,
                        e -> e.getValue() != null? e.getValue().toString() : "null"));
        return redisValues;
    }

    private Optional<FlowEditSession> convertRedisValuesIntoFlowEditSession(Map<String, String> redisValues) {
        // HGETALL returns an empty map for a missing key.
        if (redisValues.isEmpty()) {
            return Optional.empty();
        }

        // Convert to Json and then to FlowEditSession.
        try {
            // The round trip through JSON lets Jackson turn the string fields back into typed
            // properties; a parse failure is reported the same way as a missing hash.
            String jsonValue = OBJECT_MAPPER.writeValueAsString(redisValues);
            FlowEditSession flowEditSession = OBJECT_MAPPER.readValue(jsonValue, FlowEditSession.class);
            return Optional.of(flowEditSession);
        } catch (IOException ex) {
            return Optional.empty();
        }
    }

    /**
     * Update the session state to REAPED/EXPIRED and remove the session from the user's active session list.
     */
    private void updateSessionStateAndRemoveUserSession(FlowEditSession flowEditSession, State state) {
        try {
            // setState changes the caller's object before it is written.
            flowEditSession.setState(state);
            update(flowEditSession);
        } catch (FlowEditSessionNotFoundException e) {
            LOGGER.info("Session {} not found. Failed to update status to {}", flowEditSession.getSessionId(), state);
        }
        // Runs even when the hash was not found, so a list entry pointing at a missing hash is
        // still removed.
        removeSessionForUser(flowEditSession);
    }


    /**
     * Get the current set of active user sessions and count how many sessions for each active user.
     *
     */
    @Override
    public Map<Integer, Integer> getActiveSessionCountByUserId() {
        Integer cursor = 0;
        Map<Integer, Integer> sessionsPerUser = new HashMap<>();
        // Pages through getBatch until the cursor returns to 0 and counts ACTIVE hashes per user
        // id. For example, two ACTIVE sessions of user 7 seen in different batches give {7: 2}.
        // The counts come from the hashes, not from the per-user lists.
        do {
            ImmutablePair<Integer, List<FlowEditSession>> result = getBatch(cursor);
            result.right.forEach( s-> {
                int userId = s.getUserId();
                Integer numSessions = sessionsPerUser.getOrDefault(userId, 0);
                sessionsPerUser.put(userId, numSessions + 1);
            });
            cursor = result.left;
        } while (cursor != 0);
        return sessionsPerUser;
    }
}
