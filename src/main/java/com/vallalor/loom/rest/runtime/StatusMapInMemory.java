package com.vallalor.loom.rest.runtime;

import com.google.common.annotations.VisibleForTesting;
import com.google.common.collect.Collections2;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.Maps;
import com.sun.management.OperatingSystemMXBean;
import com.vallalor.loom.rest.api.Status;

import java.io.File;
import java.lang.management.ManagementFactory;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.atomic.AtomicLong;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * StatusMapInMemory holds the state status in memory.
 */
public class StatusMapInMemory implements StatusMap {
  /** Time for a state status to be considered stale. */
  private static final long DEFAULT_STALE_TIME = 600_000;

  /** All Job States which have started. */
  private ConcurrentMap<UUID, FlowStatus> statusMap = new ConcurrentHashMap<>();

  /** When each result was last read, used for expiring stale refresh results. */
  private ConcurrentMap<UUID, Long> statusLastAccessTimeMap = new ConcurrentHashMap<>();

  /** Time in ms after which an unread, finished status is considered stale. */
  private final long staleTime;

  /** Used to clear stale data from the status hashmap - runs about once every staleTime/10 ms. */
  private final StaleChecker staleChecker = new StaleChecker();

  /** Schedule when to run the {@link StaleChecker} */
  private final Timer staleCheckTimer = new Timer("LocalStatusService.staleCheckTimer", true);

  /** The logger. */
  private static Logger logger = LoggerFactory.getLogger(StatusMapInMemory.class);

  /**
   * Constructor.
   *
   * @param staleTime The time to consider status as stale. Default value is used
   *                  if staleTime is not positive.
   */
  public StatusMapInMemory(long staleTime) {
    // Non-positive values fall back to the default. For example, 0 becomes 600000 ms, so the
    // checker runs every 60000 ms.
    this.staleTime = staleTime > 0 ? staleTime : DEFAULT_STALE_TIME;
    // The first check runs one tenth of staleTime after construction, then repeats at that period.
    // A positive staleTime must be at least 10, because Timer rejects a zero period. The timer
    // thread is a daemon, so it does not keep the JVM alive.
    this.staleCheckTimer.schedule(this.staleChecker, this.staleTime / 10, this.staleTime / 10);
  }

  /**
   * Fetches the value from the status map and updates the last access time if
   * the flow status exists.
   *
   * @param uuid the key for the map
   * @return the FlowStatus found or null if non found
   */
  @Override
  public FlowStatus get(UUID uuid) {
    FlowStatus rv = statusMap.get(uuid);
    if (rv != null) {
      // Only a read that finds an entry refreshes its access time. The stale checker compares
      // against this time, so a status that keeps being polled is never swept.
      statusLastAccessTimeMap.put(uuid, System.currentTimeMillis());
    }
    return rv;
  }

  /**
   * Puts the value into the status map.
   *
   * @param uuid the key
   * @param status the flow status to put
   * @param etag the etag to compare with existing
   * @return true if the value was stored, false if the existing etag does not match
   */
  @Override
  public synchronized boolean put(UUID uuid, FlowStatus status, UUID etag) {
    // Synchronized so the read, etag compare and write cannot interleave with another put or
    // updateStatus.
    FlowStatus current = statusMap.get(uuid);
    // A write is refused only when the stored status has an etag that differs from the given one.
    // A missing entry, or one without an etag, is always overwritten. The given etag must not be
    // null when the stored status carries one.
    if (current != null && current.etag != null && !etag.equals(current.etag)) {
      return false;
    } else {
      statusMap.put(uuid, status);
      // A status that was stored but never read yet counts as read now, so the stale checker
      // finds an access time for every stored status.
      statusLastAccessTimeMap.put(uuid, System.currentTimeMillis());
      return true;
    }
  }

  /**
   * Removes a status from the status map.
   *
   * @param uuid the key
   */
  @Override
  public void remove(UUID uuid) {
    statusMap.remove(uuid);
    statusLastAccessTimeMap.remove(uuid);
  }

  /**
   * @return the size of the status map
   */
  @Override
  public int size() {
    return statusMap.size();
  }

  /**
   * Updates the status polling result without updating the etag.
   *
   * Since this is a synchronized method, it is safe to call it from multiple threads.
   *
   * @param uuid the key
   * @param status the status to set
   */
  @Override
  public synchronized void updateStatus(UUID uuid, Status status) {
    // An unknown uuid is ignored and no entry is created.
    FlowStatus oldStatus = statusMap.get(uuid);
    if (oldStatus != null) {
      // The copy keeps the stored etag, so a later put with that etag still matches.
      statusMap.put(uuid, new FlowStatus.Builder(oldStatus).setLatestStatus(status).build());
    }
  }

  /**
   * @return the mapping of all jobs to their current status 
   */
  @Override
  @VisibleForTesting
  public ImmutableMap<UUID, Status> getAllStatus() {
    // This is a snapshot, so later changes to the map do not show up in it.
    return ImmutableMap.copyOf(Maps.transformValues(statusMap, status -> status.latestStatus));
  }

  /**
   * Clears the status map.
   */
  @Override
  @VisibleForTesting
  public void clear() {
    statusMap.clear();
    statusLastAccessTimeMap.clear();
  }

  @VisibleForTesting
  public boolean waitForStaleCheck(long maxWait) throws InterruptedException {
    // Returns true only if at least one checker run finished during the call. A run that completes
    // between this read and the wait still counts, even though its notify is missed and the wait
    // lasts the full maxWait. A maxWait of 0 waits until the next notify.
    final long before = staleChecker.getRunCount();

    synchronized (staleChecker) {
      staleChecker.wait(maxWait);
    }

    final long after = staleChecker.getRunCount();

    return before != after;
  }

  /**
   * Prints the information about system after the stale checks.
   */
  private void printSystemStatus() {
    logger.info("Checking disk space on each drive root:");
    File[] roots = File.listRoots();
    for (File root : roots) {
      logger.info(String.format("Under drive root %s, total space is %.02f MB, free space is %.02f MB.",
                                root,
                                root.getTotalSpace() / (1024.0 * 1024.0),
                                root.getFreeSpace() / (1024.0 * 1024.0)));
    }

    logger.info("Checking memory status:");
    OperatingSystemMXBean operatingSystemMXBean =
        ManagementFactory.getPlatformMXBean(OperatingSystemMXBean.class);

    // Bytes are divided by 1024*1024, so 2147483648 bytes prints as 2048.00. The percentage is
    // free*100/total.
    logger.info(String.format("The free memory in system is %.02f Mega bytes, "
                                  + "the percentage of free memory in total memory is %.02f percent.",
                              operatingSystemMXBean.getFreePhysicalMemorySize() / (1024.0 * 1024.0),
                              operatingSystemMXBean.getFreePhysicalMemorySize() * 100.0 /
                                  operatingSystemMXBean.getTotalPhysicalMemorySize()));
  }

  /**
   * A class to do stale checks. It runs at a certain interval and removes statuses from the hashmap
   * that have not been read within staleTime and are no longer running.
   */
  private final class StaleChecker extends TimerTask {
    private AtomicLong runCount = new AtomicLong(0);

    @Override
    public void run() {
      // Entries last read before this cutoff are candidates for removal. With staleTime 600000 and
      // now 1000000, the cutoff is 400000.
      long timeoutPeriod = System.currentTimeMillis() - staleTime;
      int initialSize = statusMap.size();

      // Only finished entries are removed. Removing through statusMap while walking its filtered
      // view works because ConcurrentHashMap iterators are weakly consistent and never throw
      // ConcurrentModificationException.
      Collections2.filter(statusMap.entrySet(), input -> statusLastAccessTimeMap.getOrDefault(input.getKey(), Long.MAX_VALUE) < timeoutPeriod &&
          !input.getValue().latestStatus.runningStatus.isRunning())
          .forEach(uuidLocalStatusEntry -> {
            statusMap.remove(uuidLocalStatusEntry.getKey());
            statusLastAccessTimeMap.remove(uuidLocalStatusEntry.getKey());
          });

      // The count is a size difference, so puts or removes by other threads during the sweep
      // change it.
      logger.info("StaleChecker running. It removed {} statuses.", initialSize - statusMap.size());

      printSystemStatus();

      // Incrementing and notifying under the checker's monitor is what wakes waitForStaleCheck.
      synchronized (this) {
        runCount.incrementAndGet();
        this.notifyAll();
      }
    }

    long getRunCount() {
      return runCount.get();
    }
  }
}
