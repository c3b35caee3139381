package com.vallalor.loom.common.timingStructure;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The timings of one flow operation (a run, a cache operation): its span, the queries it ran,
 * its status changes, and totals over the queries made by recalcStats.
 */
public class FlowOperationTimings extends Timing {
  private static final Logger logger = LoggerFactory.getLogger(FlowOperationTimings.class);

  @JsonProperty("aqlTimings")
  private final List<AqlTiming> aqlTimings = Collections.synchronizedList(new ArrayList<>());

  @JsonProperty("statusChanges")
  private final List<StatusTiming> statusChanges = Collections.synchronizedList(new ArrayList<>());

  @JsonProperty("numQueries")
  private int numQueries = 0;

  @JsonProperty("totalQueryTime")
  private long totalQueryTime = 0L;

  @JsonProperty("totalRowsTransmitted")
  private long totalRowsTransmitted = 0L;

  @JsonProperty("numFailedQueries")
  private int numFailedQueries = 0;

  @JsonProperty("flowHash")
  private String flowHash;

  @JsonProperty("uuid")
  private UUID uuid;

  @JsonProperty("details")
  private String details;

  public void addAqlTiming(AqlTiming aqlTiming) {
    aqlTimings.add(aqlTiming);
  }

  public void addStatusChange(StatusTiming statusTiming) {
    statusChanges.add(statusTiming);
  }

  /** Recomputes the query totals from the query timings. */
  public void recalcStats() {
    synchronized (aqlTimings) {
      numQueries = aqlTimings.size();
      totalQueryTime = 0L;
      totalRowsTransmitted = 0L;
      numFailedQueries = 0;
      for (AqlTiming aqlTiming : aqlTimings) {
        totalQueryTime += aqlTiming.getDuration();
        totalRowsTransmitted += aqlTiming.getRowsTransmitted();
        if (aqlTiming.getErrorMessage() != null) {
          numFailedQueries++;
        }
      }
    }
  }

  /** Names the flow and run the timings belong to, for logTimingInfo. */
  public void updateLoggingInfo(String flowHash, UUID uuid, String details) {
    this.flowHash = flowHash;
    this.uuid = uuid;
    this.details = details;
  }

  /** Logs the span, query totals and status changes of the operation. */
  public void logTimingInfo() {
    logger.info("Flow operation timings: flow {} run {} {}: {} ms, {} queries ({} failed) taking {} ms for {} rows, "
            + "status changes {}",
        flowHash, uuid, (details == null) ? "" : details, getDuration(), numQueries, numFailedQueries, totalQueryTime,
        totalRowsTransmitted, statusChanges);
  }
}
