/*
 * Keeps an in-memory map from hash to cache entries for materialized tables and tracks each entry
 * through not started, being filled, full, failed and dropped states. A writer claims an entry
 * with startWrite and finishes with completeWrite or failWrite, while other threads block in
 * waitForWrite on the entry's outstanding-writes latch until that writer finishes. When the policy
 * enables eviction, a daemon timer task periodically drops the backing tables of idle entries once
 * the tracked size exceeds the policy limit. Hit, miss, eviction and recreation counters are
 * shared with that task and written to the stats log.
 */
package com.vallalor.loom.cache;

import com.google.common.annotations.VisibleForTesting;
import com.google.common.base.Preconditions;
import com.vallalor.loom.cache.policy.CachePolicy;
import com.vallalor.loom.common.FlowEditSession;
import com.vallalor.loom.common.telemetry.LoomEmitter;
import com.vallalor.loom.common.telemetry.LtEventType;
import com.vallalor.loom.nativeapi.NativeQueryApi;
import com.vallalor.structuredlogging.EventType;
import com.vallalor.structuredlogging.StructuredLogAttributeMap;
import com.vallalor.structuredlogging.StructuredLogger;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicLong;
import java.util.stream.Collectors;

public class MaterializationCacheInMemory implements MaterializationCache {
  /**
   * Kept in nanoseconds so it can be compared directly with differences of System.nanoTime values.
   */
  private final long HALF_AN_HOUR = Duration.ofMinutes(30).toNanos();

  /**
   * Keyed by hash alone; the dbName argument of every method here is ignored.
   */
  private ConcurrentHashMap<String, CacheEntry> cache;

  private AtomicLong cacheSize;

  private CachePolicy policy;

  private Timer cacheEvictionTimer;

  private AtomicLong cacheMiss;

  private AtomicLong cacheHit;

  private AtomicLong cacheEvicted;

  private AtomicLong cacheRecreated;

  /**
   * Holds keys of evicted entries, filled only when tombstones are enabled, so a later recreation
   * of the same hash can be counted.
   */
  private Set<String> tombstoneCacheEntryKeySet;

  private StructuredLogger structuredLogger = StructuredLogger.getLogger(getClass());

  private NativeQueryApi nativeQueryApi;

  public MaterializationCacheInMemory(CachePolicy policy,
                                      NativeQueryApi nativeQueryApi) {
    this.cacheSize = new AtomicLong(0);
    this.policy = policy;
    this.cache = new ConcurrentHashMap<>();
    this.cacheMiss = new AtomicLong(0);
    this.cacheHit = new AtomicLong(0);
    this.cacheEvicted = new AtomicLong(0);
    this.cacheRecreated = new AtomicLong(0);
    this.tombstoneCacheEntryKeySet = ConcurrentHashMap.newKeySet();
    this.nativeQueryApi = nativeQueryApi;
    // The timer is created as a daemon, so it does not keep the JVM alive; without eviction
    // enabled, no timer exists and entries are only removed through remove or clear.
    if (policy.isCacheEvictionEnabled()) {
      this.cacheEvictionTimer = new Timer(policy.getCacheEvictionTimerName(), true);
      this.cacheEvictionTimer.schedule(new CacheEvictionTask(),
        policy.getScheduleDelay(),
        policy.getSchedulePeriod());
    }
  }

  @Override
  public CacheEntryImmutable get(String dbName, String hash) {
    CacheEntry cacheEntry = cache.get(hash);
    if (cacheEntry == null) {
      return null;
    }
    // Refreshing the last reference time keeps a read entry out of eviction for the next half
    // hour.
    cacheEntry.setLastAddRefTime(System.nanoTime());
    return new CacheEntryImmutable(cacheEntry);
  }

  @Override
  public void put(String dbName, String hash, CacheEntryImmutable cacheEntry) {
    cache.put(hash, new CacheEntry(cacheEntry));
  }

  @Override
  public void remove(String dbName, String hash) {
    cache.remove(hash);
  }

  @Override
  public long getCacheSize() {
    return cacheSize.get();
  }

  @Override
  public void addCacheSize(long size) {
    cacheSize.getAndAdd(size);
  }

  @Override
  public void incrementCacheMiss() {
    cacheMiss.incrementAndGet();
  }

  @Override
  public void incrementCacheHit() {
    cacheHit.incrementAndGet();
  }

  @Override
  public void incrementCacheEvicted() {
    cacheEvicted.incrementAndGet();
  }

  @Override
  public void incrementCacheRecreated(String hash) {
    // Each tombstone is removed once counted, so an evicted hash is counted as recreated at most
    // once per eviction.
    if (policy.isCacheEntryTombstoneEnabled()
      && tombstoneCacheEntryKeySet.contains(hash)) {
      cacheRecreated.incrementAndGet();
      tombstoneCacheEntryKeySet.remove(hash);
      LoomEmitter.getInstance().emit(LtEventType.CacheRecreated,
        null, null);
    }
  }

  @Override
  public synchronized void dropBackingTable(String hash, FlowEditSession flowEditSession) {
    CacheEntry cacheEntry = cache.get(hash);
    // An entry that is being filled or already dropped fails here with IllegalStateException,
    // which the eviction task relies on to skip entries in use.
    Preconditions.checkState(cacheEntry.isFull() || cacheEntry.isFailed() || cacheEntry.isNotStarted());
    // A NOT_STARTED entry has no table yet, so it passes the check but nothing is dropped and its
    // state is unchanged.
    if (cacheEntry.isFull() || cacheEntry.isFailed()) {
      String tableName = "tmp-" + hash;
      try {
        // The state becomes DROPPED before the native drop, so it stays DROPPED even when
        // dropTable throws and only a warning is logged.
        cacheEntry.setCacheState(CacheState.DROPPED);
        nativeQueryApi.dropTable("Extract", tableName, flowEditSession);
      } catch (RuntimeException e) {
        structuredLogger.warn(
            EventType.fromString("cache-entry-drop-failure"),
            StructuredLogAttributeMap.of(
                "entry-hash", hashCode(),
                "table", hash,
                "err", e
                ));
      }
    }
  }

  @Override
  public synchronized boolean startWrite(String dbName, String hash) {
    CacheEntry cacheEntry = cache.get(hash);

    // A dropped entry cannot be refilled; the caller must replace it first.
    Preconditions.checkState(!cacheEntry.isDropped(), "Start write expected table " + hash + " to not be dropped.");

    // Only one caller wins: because this method is synchronized, the first caller moves the entry
    // to BEING_FILLED and later callers see that state and get false.
    if (cacheEntry.isNotStarted() || cacheEntry.isFailed()) {
      cacheEntry.incrementNumberOfWriteAttempts();

      // A fresh latch of count one is what waitForWrite blocks on until completeWrite or failWrite
      // counts it down.
      cacheEntry.setOutstandingWrites(new CountDownLatch(1));
      cacheEntry.setStartFillTime(System.nanoTime());
      cacheEntry.setCacheState(CacheState.BEING_FILLED);

      cacheEntry.getWriteStartsRemaining().countDown();

      return true;
    } else {
      structuredLogger.debug(
          EventType.fromString("cache-entry-start-write"),
          StructuredLogAttributeMap.of(
            "attempt", cacheEntry.getNumberOfWriteAttempts(),
            "entry-hash", this.hashCode(),
            "table", hash));

      return false;
    }
  }

  @Override
  public synchronized boolean failWrite(String dbName, String hash) {
    CacheEntry cacheEntry = cache.get(hash);
    Preconditions.checkState(cacheEntry.isBeingFilled(), String.format("Fail write expected table %s to be"
        + " being filled but was %s", hash, CacheState.getStateDescription(cacheEntry.getCacheState())));

    cacheEntry.setCacheState(CacheState.FAILED);
    // The start latch is reset so the next startWrite, allowed from FAILED, has a latch to count
    // down.
    cacheEntry.setWriteStartsRemaining(new CountDownLatch(1));
    // Waiters are released after the state is FAILED, so waitForWrite returns false for them.
    cacheEntry.getOutstandingWrites().countDown();
    return true;
  }

  @Override
  public boolean waitForWrite(String dbName, String hash) {
    CacheEntry cacheEntry = cache.get(hash);
    Preconditions.checkState(!cacheEntry.isNotStarted(),
      "Wait for write expected table " + hash +
        " is not not started but was " + CacheState.getStateDescription(cacheEntry.getCacheState()));

    // May return early after one interruption while the write is still running; the state is then
    // normally BEING_FILLED, so the result is false.
    waitForCountDownLatch(cacheEntry.getOutstandingWrites());

    // The write succeeded only if the entry ended up full
    return cacheEntry.isFull();
  }

  @Override
  public synchronized boolean completeWrite(String dbName, String hash, long tableSize) {
    CacheEntry cacheEntry = cache.get(hash);
    Preconditions.checkState(cacheEntry.isBeingFilled(),
      "Complete write expected table " + hash + " is being filled but was " + CacheState.getStateDescription(cacheEntry.getCacheState()));
    Preconditions.checkState(
      cacheEntry.getOutstandingWrites().getCount() == 1,
      "Complete write expected 1 write remaining on table " + hash);

    // Fill time runs from the latest startWrite, so a retried write reports only its last attempt.
    cacheEntry.setElapsedFillTime(System.nanoTime() - cacheEntry.getStartFillTime());
    cacheEntry.setApproximateSize(tableSize);
    cacheEntry.setCacheState(CacheState.FULL);
    cacheEntry.getOutstandingWrites().countDown();

    return true;
  }

  @Override
  public void setNotStarted(String dbName, String hash) {
    CacheEntry cacheEntry = cache.get(hash);
    cacheEntry.setCacheState(CacheState.NOT_STARTED);
  }

  @Override
  public void setIsSampled(String dbName, String hash, boolean isSampled) {
    CacheEntry cacheEntry = cache.get(hash);
    cacheEntry.setIsSampled(isSampled);
  }

  @Override
  public boolean checkWriteHeartBeat(String dbName, String hash) {
    // Always reports true; this implementation keeps no heartbeat for writers.
    return true;
  }

  @VisibleForTesting
  @Override
  public void clear() {
    cacheMiss.set(0);
    cacheHit.set(0);
    cacheEvicted.set(0);
    cacheRecreated.set(0);
    cacheEvicted.set(0);
    cacheSize.set(0);
    tombstoneCacheEntryKeySet.clear();
    cache.clear();
  }

  @VisibleForTesting
  @Override
  public List<CacheEntryImmutable> getValues() {
    return cache.values().stream().map(CacheEntryImmutable::new).collect(Collectors.toList());
  }

  @VisibleForTesting
  @Override
  public long getCacheEvicted() {
    return cacheEvicted.get();
  }

  @VisibleForTesting
  @Override
  public long getCacheRecreated() {
    return cacheRecreated.get();
  }

  @VisibleForTesting
  @Override
  public int getTombstoneCacheEntryKeySetSize() {
    return tombstoneCacheEntryKeySet.size();
  }

  private void waitForCountDownLatch(CountDownLatch countDownLatch) {
    // Allows a single interruption: the first InterruptedException ends the wait even if the latch
    // has not reached zero.
    int interruptionsRemaining = 1;
    while (countDownLatch.getCount() > 0 && interruptionsRemaining > 0) {
      try {
        countDownLatch.await();
      } catch (InterruptedException e) {
        interruptionsRemaining--;
      }
    }
  }

  private List<EvictionCandidate> getEvictionCandidates() {
    final ConcurrentLinkedQueue<EvictionCandidate> evictionCandidates = new ConcurrentLinkedQueue<>();
    // A parallelism threshold of one lets the traversal run across several threads, which is why
    // candidates go into a concurrent queue.
    cache.forEachKey(1, key -> {
      // The entry is read again because it may have been removed since its key was seen, giving
      // null.
      CacheEntry entry = cache.get(key);
      if (entry != null
        && !entry.isDropped()
        && System.nanoTime() - entry.getLastAddRefTime() > HALF_AN_HOUR) {
        evictionCandidates.add(new EvictionCandidate(entry, key,
          policy.calculateEvictionScore(new CacheEntryImmutable(entry))));
      }
    });
    return new ArrayList<>(evictionCandidates);
  }

  private final class CacheEvictionTask extends TimerTask {
    private final StructuredLogger structuredLogger = StructuredLogger.getLogger(getClass());

    @Override
    public void run() {

      long currCacheSize = getCacheSize();
      long cacheSizeLimit = policy.getCacheSizeLimit();

      structuredLogger.info(EventType.fromString("cache-eviction-task-begin"),
        StructuredLogAttributeMap.of(
          "curr-size", currCacheSize,
          "limit", cacheSizeLimit));

      // Eviction runs only while over the limit and stops as soon as the size falls back to it.
      if (currCacheSize > cacheSizeLimit) {
        List<EvictionCandidate> evictionCandidates = getEvictionCandidates();
        // Lowest scores are evicted first; for example, with size 120, limit 100 and candidates of
        // size 15 (score 1) and 10 (score 2), the first brings the size to 105 and the second to
        // 95, ending the loop.
        evictionCandidates.sort(Comparator.comparing(EvictionCandidate::getScore));
        for (int i = 0; currCacheSize > cacheSizeLimit && i < evictionCandidates.size(); i++) {
          EvictionCandidate candidate = evictionCandidates.get(i);
          try {
            dropBackingTable(candidate.key, null);
          } catch (IllegalStateException ex) {
            structuredLogger.warn(EventType.fromString("cache-eviction-failed"),
              StructuredLogAttributeMap.of("msg",
                "Cache entry is either in use or has been dropped", "key", candidate.key));
            // The entry is left in the cache and its size still counts toward the total.
            continue;
          } catch (RuntimeException ex) {
            // Any other failure from the native drop still leads to removal below, since the entry
            // is already marked DROPPED.
            structuredLogger.warn(EventType.fromString("cache-eviction-failed"),
              StructuredLogAttributeMap.of("msg",
                "Failed to delete the cache entry backing table", "err", ex, "key",
                candidate.key));
          }
          // dropBackingTable looks the entry up in the cache, so remove it only afterwards
          cache.remove(candidate.key);
          // The size recorded by completeWrite is subtracted, so entries never completed free
          // nothing from the tracked total.
          currCacheSize = cacheSize.addAndGet(-candidate.entry.getApproximateSize());
          cacheEvicted.incrementAndGet();
          if (policy.isCacheEntryTombstoneEnabled())
            tombstoneCacheEntryKeySet.add(candidate.key);
          structuredLogger.info(EventType.fromString("cache-evicted"),
            StructuredLogAttributeMap.of("key", candidate.key));
          LoomEmitter.getInstance().emit(LtEventType.CacheEvicted,
            null, null);
        }
      }
      // Stats are logged on every run, including runs where nothing was over the limit.
      loggingCacheTelemetry();
    }
  }

  // This object encapsulates an entry from the cache and the score based on
  // the eviction policy. The score is used to decide the order in which the
  // candidates are deleted to bring down the total footprint of the cache
  // within the limits.
  private class EvictionCandidate {
    public CacheEntry entry;
    public String key;
    /**
     * Computed once from an immutable snapshot when the candidate is built, so later changes to
     * the entry do not reorder the sort.
     */
    long score;

    EvictionCandidate(CacheEntry entry, String key, long score) {
      this.entry = entry;
      this.key = key;
      this.score = score;
    }

    long getScore() {
      return score;
    }
  }

  private void loggingCacheTelemetry() {
    // The recreated count is logged only when tombstones are enabled, since it stays zero
    // otherwise.
    if (policy.isCacheEntryTombstoneEnabled()) {
      structuredLogger.info(EventType.fromString("cache-manager-stats"),
        StructuredLogAttributeMap.of(
          "hit", cacheHit.get(),
          "miss", cacheMiss.get(),
          "evicted", cacheEvicted.get(),
          "recreated", cacheRecreated.get()));
    } else {
      structuredLogger.info(EventType.fromString("cache-manager-stats"),
        StructuredLogAttributeMap.of(
          "hit", cacheHit.get(),
          "miss", cacheMiss.get(),
          "evicted", cacheEvicted.get()));
    }
  }
}
