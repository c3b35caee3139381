/*
 * Implements LockService with PostgreSQL advisory locks keyed by the pair of lockPrefix and the
 * lock number. A single shared connection is opened lazily by getConnection, which also starts a
 * keep-alive ping. That connection is closed by tryReleaseConnection once no lock holder remains.
 * Each lock number has a LockHolder that counts nested acquisitions in this process. The last
 * unlock frees the database lock, deferred until shortestLockPeriod has passed since the latest
 * lock call. If the ping fails maximumPingFailureCount times in a row, every lock is dropped and
 * each LostLockListener is notified on threadPool.
 */
package com.vallalor.extract.engine.lock;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.time.Duration;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import javax.annotation.PreDestroy;
import javax.sql.DataSource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.orm.jpa.LocalContainerEntityManagerFactoryBean;
import org.springframework.stereotype.Service;

@Service
public class PGAdvisoryLockService implements LockService {
  private static final Logger LOGGER = LoggerFactory.getLogger(PGAdvisoryLockService.class);
  /**
   * The two-integer form of pg_try_advisory_lock returns true or false at once instead of waiting
   * for another session to let go.
   */
  private static final String LOCK_QUERY = "SELECT pg_try_advisory_lock(?, ?)";
  /**
   * pg_advisory_unlock returns false when this session does not hold the lock.
   */
  private static final String UNLOCK_QUERY = "SELECT pg_advisory_unlock(?, ?)";
  private static final String PING_QUERY = "SELECT 1";

  /**
   * The first key of every lock (default 37), so the same lock number under a different prefix is
   * a separate database lock.
   */
  private final int lockPrefix;
  /**
   * Null when the configured seconds are zero or negative, which makes the last unlock release at
   * once.
   */
  private final Duration shortestLockPeriod;
  /**
   * Seconds between the end of one ping and the start of the next; it is also the delay before the
   * first ping.
   */
  private final int keepAlivePingInterval;
  private final ScheduledExecutorService scheduler;
  private final ExecutorService threadPool;

  private final DataSource dataSource;
  private final int maximumPingFailureCount;

  /**
   * Volatile so the unsynchronized null check in getConnection sees a connection published under
   * the monitor.
   */
  private volatile Connection connection;
  private volatile ScheduledFuture<?> pingFuture;

  /**
   * A number stays in this map from tryLock until a failed acquisition or releaseLock. It also
   * stays while a delayed release is pending with a count of zero, so currentLocks includes such
   * numbers.
   */
  private final Map<Integer, LockHolder> locks;
  private final List<LostLockListener> listeners;

  /**
   * Counts consecutive ping failures; each successful ping resets it to zero.
   */
  private int pingErrorCount;

  @Autowired
  public PGAdvisoryLockService(
      @Value("${extractservice.lock.prefix:37}") int lockPrefix,
      @Value("${extractservice.lock.shortest.period:300}") int shortestLockPeriod,
      @Value("${extractservice.lock.keep.alive.ping.interval:5}") int keepAlivePingInterval,
      @Value("${extractservice.lock.ping.max.failures:2}") int maximumPingFailureCount,
      LocalContainerEntityManagerFactoryBean entityManagerFactoryBean,
      ExecutorService threadPool,
      @Qualifier("ExtractServiceScheduler") ScheduledExecutorService scheduler) {
    this.lockPrefix = lockPrefix;
    // For example, the default 300 becomes a five-minute shortest hold.
    this.shortestLockPeriod = shortestLockPeriod <= 0 ? null : Duration.ofSeconds(shortestLockPeriod);
    this.keepAlivePingInterval = keepAlivePingInterval;
    this.maximumPingFailureCount = maximumPingFailureCount;

    this.dataSource = entityManagerFactoryBean.getDataSource();
    this.threadPool = threadPool;
    this.scheduler = scheduler;

    locks = new ConcurrentHashMap<>();
    listeners = new ArrayList<>();
    pingErrorCount = 0;
  }

  @PreDestroy
  public void destroy() {
    // Takes a snapshot because releaseLock removes entries from the map. Each lock is freed at
    // once, whatever its count and whether or not a delayed release is pending.
    Collection<LockHolder> lockHolders = new ArrayList<>(locks.values());
    lockHolders.forEach(lockHolder -> releaseLock(lockHolder.lock));
  }

  @Override
  public void registerLostLockListener(LostLockListener listener) {
    listeners.add(listener);
  }

  @Override
  public void unregisterLostLockListener(LostLockListener listener) {
    listeners.remove(listener);
  }

  public boolean tryLock(final int lock) {
    LOGGER.debug("Acquiring lock for {}", lock);
    // computeIfAbsent gives concurrent callers for the same number one shared holder, whose
    // synchronized lock method then orders them.
    LockHolder lockHolder = locks.computeIfAbsent(lock, key -> new LockHolder(lock));
    // Nested calls succeed without a query. For example, two tryLock(7) calls leave the count at
    // 2, and only the second matching unlock starts the release.
    return lockHolder.lock();
  }

  /**
   * Returns false rather than throwing when the query fails or returns no row; the error is only
   * logged.
   */
  private boolean internalTryLock(final int lock) {
    boolean locked = false;
    try {
      // This call may open the shared connection and start the keep-alive ping.
      Connection connection = getConnection();
      try (PreparedStatement pstmt = connection.prepareStatement(LOCK_QUERY)) {
        pstmt.setInt(1, lockPrefix);
        pstmt.setInt(2, lock);
        LOGGER.trace("Executing SQL command to acquire lock {}", lock);
        ResultSet rs = pstmt.executeQuery();
        LOGGER.trace("Execute SQL command to acquire lock {} done.", lock);
        if (rs.next()) {
          locked = rs.getBoolean(1);
          LOGGER.debug("Acquire lock {} result: {}", lock, locked);
        } else {
          LOGGER.warn("Lock get no result!?");
        }
      }
    } catch (SQLException exp) {
      LOGGER.warn("Got database error while trying to lock {}", lock, exp);
    }
    LOGGER.info("Acquire lock for {} result: {}", lock, locked);
    return locked;
  }

  public boolean unlock(final int lock) {
    LOGGER.debug("Unlock lock {}", lock);
    // Uses get rather than computeIfAbsent, so unlocking an unknown number creates no holder and
    // returns false.
    LockHolder lockHolder = locks.get(lock);
    if (lockHolder != null) {
      return lockHolder.unlock();
    }
    LOGGER.debug("Not holding lock {} here, will do nothing.", lock);
    return false;
  }

  public int currentLocks() {
    // Counts holders, including those whose count is zero while a delayed release waits.
    return locks.size();
  }

  private class LockHolder {
    private final int lock;
    /**
     * Number of successful lock calls not yet matched by unlock.
     */
    private volatile int counter;
    /**
     * Set on every lock call, including nested and failed ones, so each new acquisition pushes
     * back the point from which the shortest hold is measured.
     */
    private Instant lastLockTime;
    private ScheduledFuture<?> scheduledReleaseFuture;

    private LockHolder(int lock) {
      this.lock = lock;
      counter = 0;
    }

    public synchronized boolean lock() {
      // Set before the count check, so a nested lock also delays a later release.
      lastLockTime = Instant.now();
      if (counter == 0) {
        boolean releaseCanceled = false;
        // A pending delayed release means the database still holds the lock, so cancelling it
        // reuses that lock without a query. If the release already ran, it cleared the future and
        // the database is asked again.
        if (scheduledReleaseFuture != null && !scheduledReleaseFuture.isDone()) {
          releaseCanceled = scheduledReleaseFuture.cancel(true);
          scheduledReleaseFuture = null;
        }
        // When a pending release was cancelled, the database still holds the lock and the query is
        // skipped.
        boolean locked = releaseCanceled || internalTryLock(lock);
        if (!locked) {
          // A failed attempt drops the holder so a later tryLock starts fresh. It also closes the
          // connection if no other lock is held.
          locks.remove(lock);
          tryReleaseConnection();
        } else {
          counter++;
        }
      } else {
        counter++;
      }

      // return true for all time lock is held.
      return counter > 0;
    }

    private Duration releaseDelay() {
      // Remaining hold time is shortestLockPeriod minus the time since the last lock call. With
      // 300 s and a lock 120 s ago it is 180 s. With a lock 400 s ago it is -100 s, which the
      // caller treats as release now.
      return shortestLockPeriod == null ? null : shortestLockPeriod.minus(Duration.between(lastLockTime, Instant.now()));
    }

    public synchronized boolean unlock() {
      // An unmatched unlock, including one made while a release is already pending, changes
      // nothing and returns false.
      if (counter <= 0) {
        return false;
      }

      counter--;
      if (counter == 0) {
        Duration time = releaseDelay();
        // A zero remaining time is not negative, so it is still scheduled, with a delay of 0 ms.
        if (time != null && !time.isNegative()) {
          LOGGER.debug("Schedule release lock for {} at after {}", lock, time);
          scheduledReleaseFuture = scheduler.schedule(() -> {
            // Inside this lambda, this is the LockHolder, so the task shares the monitor used by
            // lock and unlock.
            synchronized (this) {
              // Skip the release if lock() cancelled this task while it was waiting here.
              if (counter == 0 && !Thread.currentThread().isInterrupted()) {
                scheduledReleaseFuture = null;
                releaseLock(lock);
              }
            }
          }, time.toMillis(), TimeUnit.MILLISECONDS);
        } else {
          LOGGER.debug("Holding lock {} longer then shortest time, release it now.", lock);
          releaseLock(lock);
        }
      }
      // True means a held count was decremented, even when the database release is deferred.
      return true;
    }
  }

  /**
   * Sends the unlock query, then forgets the holder and closes the connection when it was the last
   * one. The cleanup runs in finally, so it happens even when the query fails.
   */
  private void releaseLock(final int lock) {
    LOGGER.debug("Release lock for {}", lock);
    try {
      Connection connection = getConnection();
      try (PreparedStatement pstmt = connection.prepareStatement(UNLOCK_QUERY)) {
        pstmt.setInt(1, lockPrefix);
        pstmt.setInt(2, lock);
        LOGGER.trace("Executing SQL command to release lock {}", lock);
        ResultSet rs = pstmt.executeQuery();
        LOGGER.trace("Execute SQL command to acquire lock {} done.", lock);

        if (rs.next()) {
          // False here means the database reported that this session did not hold the lock.
          boolean unlocked = rs.getBoolean(1);
          LOGGER.debug("Release lock {} result: {}", lock, unlocked);
        } else {
          LOGGER.warn("Unlock get no result!?");
        }
      }
    } catch (SQLException exp) {
      LOGGER.warn("Got database error while trying to unlock {}", lock, exp);
    } finally {
      // Once removed, a later tryLock for this number creates a new holder and queries the
      // database again.
      locks.remove(lock);
      if (locks.isEmpty()) {
        LOGGER.trace("Not holding any lock, release connection.");
        tryReleaseConnection();
      }
    }
  }

  private void startPing() {
    // Only called from getConnection under the monitor. The null check prevents scheduling a
    // second ping task.
    if (pingFuture == null) {
      LOGGER.debug("Scheduling keep connection alive task.");
      pingFuture =
          scheduler.scheduleWithFixedDelay(this::ping, keepAlivePingInterval, keepAlivePingInterval,
              TimeUnit.SECONDS);
    }
  }

  private void stopPing() {
    if (pingFuture != null) {
      LOGGER.debug("Cancel keep connection alive task.");
      // cancel(true) may interrupt a ping that is running.
      pingFuture.cancel(true);
      pingFuture = null;
    }
  }

  void ping() {
    try {
      LOGGER.trace("Ping to keep database connection alive.");
      Connection connection = getConnection();
      try (Statement statement = connection.createStatement()) {
        LOGGER.trace("Executing SQL command");
        statement.executeQuery(PING_QUERY);
        LOGGER.trace("Execute SQL command done.");
      }
      // Only consecutive failures count. With a maximum of 2, the sequence fail, succeed, fail
      // leaves the count at 1. Two failures in a row trigger lostConnection.
      pingErrorCount = 0;
    } catch (SQLException exp) {
      pingErrorCount++;
      LOGGER.info("Error happened when ping to keep connection alive. error times: {}",
          pingErrorCount);
      LOGGER.debug("Exception stack: ", exp);

      // Uses greater-or-equal, so a maximum of 1 or less reacts to the first failure.
      if (pingErrorCount >= maximumPingFailureCount) {
        LOGGER.info("Ping failed {} times, lost connection", pingErrorCount);
        lostConnection();
      }
    }
  }

  private void lostConnection() {
    // Snapshot taken before releaseLock starts removing entries from the map.
    Collection<LockHolder> lockHolders = new ArrayList<>(locks.values());
    Collection<CompletableFuture<Void>> futures = new ArrayList<>(lockHolders.size());

    LOGGER.debug("Lost connection, release all locks");
    lockHolders.forEach(lockHolder -> {
      int lock = lockHolder.lock;
      LOGGER.trace("Release lock: {}", lock);
      // Each release query may fail on the broken connection; releaseLock logs the error and still
      // drops the holder. Dropping the last holder closes the connection, so the next
      // getConnection opens a fresh one.
      releaseLock(lock);
      // Listeners for a lock are notified only after that lock has been dropped locally.
      futures.add(notifyLostConnection(lock));
    });

    CompletableFuture<Void> future =
        CompletableFuture.allOf(futures.toArray(new CompletableFuture[futures.size()]));
    try {
      // Blocks the pinging thread until every listener for every lock has run. A listener's
      // exception surfaces here and is logged, not rethrown.
      future.get();
    } catch (Exception exp) {
      LOGGER.error("Error happaned when notify lost connection.", exp);
    }
  }

  private CompletableFuture<Void> notifyLostConnection(final int lock) {
    LOGGER.debug("Notify lost connection for lock {}", lock);
    // One task per listener runs on threadPool. With no listeners, the combined future is already
    // complete.
    return CompletableFuture.allOf(listeners.parallelStream().map(listener -> {
      return CompletableFuture.runAsync(() -> listener.onLostLock(lock), threadPool);
    }).collect(Collectors.toList()).toArray(new CompletableFuture[listeners.size()]));
  }

  private Connection getConnection() throws SQLException {
    // Double-checked so that only the first caller opens a connection; later callers skip the
    // monitor once the field is set.
    if (connection == null) {
      synchronized (this) {
        if (connection == null) {
          LOGGER.trace("Get a new connection");
          connection = dataSource.getConnection();
          // Statements then run inside an open transaction, which tryReleaseConnection rolls back
          // before closing.
          connection.setAutoCommit(false);
          startPing();
        }
      }
    }
    return connection;
  }

  private void tryReleaseConnection() {
    // While any holder remains, including one waiting on a delayed release, the connection must
    // stay open because the advisory locks belong to it.
    if (!locks.isEmpty()) {
      LOGGER.trace("Still holding lock, cannot release connection.");
      return;
    }

    if (connection != null) {
      synchronized (this) {
        if (connection != null) {
          // Stopping the ping first keeps a later ping from reopening a connection through
          // getConnection.
          stopPing();

          try {
            // Rollback errors are ignored so that close is still attempted.
            connection.rollback();
          } catch (SQLException exp) {
            LOGGER.debug("Error happened when roll back connection, ignore it.", exp);
          }
          try {
            connection.close();
          } catch (SQLException exp) {
            LOGGER.debug("Error happened when close connection, ignore it.", exp);
          }
          LOGGER.trace("Connection released.");
          // Clearing the field makes the next getConnection open a new connection and restart the
          // ping.
          connection = null;
        }
      }
    }
  }

}
