/*
 * Polls a site's backfill producers on a leader-aware executor from construction onward; once all
 * report completion it notifies observers with the site URI and stops, a failure stops it without
 * notifying, and reset restarts polling.
 */
package com.vallalor.datacat.eventing.backfill;

import com.vallalor.cms.executors.LeaderAwareExecutor;
import com.vallalor.cms.executors.RunnableOnLeader;

import java.time.Duration;
import java.util.List;
import java.util.Observable;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

import lombok.extern.slf4j.Slf4j;

/**
 * Class to check completion of backfill for a site
 * When all producers for a site has completed, notify the observers
 */
@Slf4j
public class BackfillObservable extends Observable {

  private final String siteUri;

  private final List<BackfillProducer> producers;

  private final LeaderAwareExecutor leaderAwareExecutor;

  private final Duration pollInterval;

  private ScheduledFuture scheduledTask;

  /**
   * Counts checks so the progress message is logged on the first check and then every 60th.
   */
  private volatile AtomicLong logCounter = new AtomicLong(0);

  public BackfillObservable(String siteUri, LeaderAwareExecutor leaderAwareExecutor, List<BackfillProducer> producers, Duration pollInterval){
    this.siteUri = siteUri;
    this.producers = producers;
    this.leaderAwareExecutor = leaderAwareExecutor;
    this.pollInterval = pollInterval;

    scheduledTask =
            leaderAwareExecutor.scheduleWithFixedDelay(new RunnableOnLeader(this::check),
                                                       pollInterval.toMillis(),
                                                       pollInterval.toMillis(),
                                                       TimeUnit.MILLISECONDS);
  }

  /**
   * Producers are checked in list order and the first incomplete one ends this round, so a failure
   * in a later producer is seen only once earlier ones complete; an empty list counts as complete.
   */
  private void check(){
    if(logCounter.getAndIncrement() % 60 == 0) {
      log.info(BackfillConstants.BACKFILL_LOG + "Checking backfill state for site {}",  siteUri);
    }
    for(BackfillProducer p : producers) {
      if(p.isBackfillFailed()) {
        log.warn(BackfillConstants.BACKFILL_LOG + "Backfill has failed for site {}.", siteUri);
        scheduledTask.cancel(true);
        return;
      }
      if(!p.isBackfillCompleted()) {
        return;
      }
    }

    log.info(BackfillConstants.BACKFILL_LOG + "All backfill complete for site {}", siteUri);
    // Observable delivers notifications only when the changed flag is set.
    setChanged();
    notifyObservers(siteUri);
    // Cancels without interrupting, unlike the failure path; only reset polls again afterwards.
    scheduledTask.cancel(false);
  }

  public void reset(){
    // logCounter is kept, so the log cadence carries over.
    scheduledTask.cancel(false);
    scheduledTask =
            leaderAwareExecutor.scheduleWithFixedDelay(new RunnableOnLeader(this::check),
                                                       pollInterval.toMillis(),
                                                       pollInterval.toMillis(),
                                                       TimeUnit.MILLISECONDS);
  }

}
