package com.vallalor.loom.cache;

import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.vallalor.loom.common.FlowEditSession;
import com.vallalor.loom.common.JedisPoolWithLogging;

import java.util.UUID;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.apache.commons.pool2.impl.GenericObjectPoolConfig;
import org.junit.jupiter.api.Test;

/** Closing an edit session drops its session database's entries from the Redis cache, and no other. */
class MaterializationCacheTest {

    @Test
    void removingASessionDropsOnlyItsDatabasesEntries() {
        JedisPoolWithLogging pool = new JedisPoolWithLogging(new GenericObjectPoolConfig(), "127.0.0.1", 6379, 2000);
        // The same numeric settings are used in both tests; the assertions depend only on put,
        // get, remove and the write-tracking calls.
        MaterializationCache cache = new MaterializationCacheInRedis(null, pool, 0, 100, 3, 1000);
        FlowEditSession closed = new FlowEditSession("a", "loomdoc-a-" + UUID.randomUUID(), null);
        FlowEditSession open = new FlowEditSession("b", "loomdoc-b-" + UUID.randomUUID(), null);
        // Both sessions store key h1, so only the database name separates the two entries.
        cache.put(closed.getCurrentSessionDbName(), "h1", new CacheEntryImmutable("h1"));
        cache.put(open.getCurrentSessionDbName(), "h1", new CacheEntryImmutable("h1"));

        // remove takes the whole session and drops every entry under that session's current
        // database name.
        cache.remove(closed);

        assertNull(cache.get(closed.getCurrentSessionDbName(), "h1"));
        assertNotNull(cache.get(open.getCurrentSessionDbName(), "h1"));
        // Cleanup: removes the entry the assertions needed to stay alive.
        cache.remove(open);
    }

    @Test
    void aWriterFillingTwoEntriesOfOneDatabaseKeepsTheFirstAlive() {
        JedisPoolWithLogging pool = new JedisPoolWithLogging(new GenericObjectPoolConfig(), "127.0.0.1", 6379, 2000);
        MaterializationCache cache = new MaterializationCacheInRedis(null, pool, 0, 100, 3, 1000);
        FlowEditSession session = new FlowEditSession("a", "loomdoc-a-" + UUID.randomUUID(), null);
        String db = session.getCurrentSessionDbName();
        cache.put(db, "h1", new CacheEntryImmutable("h1"));
        cache.put(db, "h2", new CacheEntryImmutable("h2"));
        // A write can be started for each of the two hashes in one database; both calls return
        // true.
        assertTrue(cache.startWrite(db, "h1"));
        assertTrue(cache.startWrite(db, "h2"));
        // Completes the write of h1 after about one second on another thread. This means the
        // waitForWrite call below must still be waiting for h1, after h2's write also started,
        // when the completion arrives.
        CompletableFuture.runAsync(() -> cache.completeWrite(db, "h1", 10),
                CompletableFuture.delayedExecutor(1, TimeUnit.SECONDS));

        // Returns true once h1's write is completed, showing that starting a second write in the
        // same database did not drop the first.
        assertTrue(cache.waitForWrite(db, "h1"));
        cache.remove(session);
    }
}
