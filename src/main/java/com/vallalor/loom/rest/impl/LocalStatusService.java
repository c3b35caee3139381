/*
 * Keeps each flow's status in a StatusMap keyed by UUID and answers status queries from it.
 * updateStatus merges partial updates (status, schema, timings, per-output row counts) into the
 * stored FlowStatus through a builder. It holds the instance lock while doing so and writes back
 * with an etag check. When the entry changed in the meantime, a Failsafe policy retries the whole
 * read-merge-write. Reads go through lookupLocalStatus. getStatus builds the client view from
 * getOverallStatus, which may first mark a flow Failed when its write heartbeat has stopped, and
 * then adjusts the run end time and attaches the row counts. updateCompilationStatus skips the
 * merge and writes the latest status's error info directly.
 */
package com.vallalor.loom.rest.impl;

import com.google.common.annotations.VisibleForTesting;
import com.google.common.base.Preconditions;
import com.google.common.base.Strings;
import com.google.common.collect.ImmutableMap;
import com.vallalor.loom.adp.AdpStatus;
import com.vallalor.loom.cache.MaterializationCache;
import com.vallalor.loom.common.FlowEditSession;
import com.vallalor.loom.common.I18nString;
import com.vallalor.loom.common.exceptions.ErrorMessage;
import com.vallalor.loom.common.timingStructure.FlowOperationTimings;
import com.vallalor.loom.common.timingStructure.StatusTiming;
import com.vallalor.loom.execution.engine.RowStatus;
import com.vallalor.loom.floworchestration.FlowRunTiming;
import com.vallalor.loom.lang.api.Schema;
import com.vallalor.loom.rest.api.ErrorInfo;
import com.vallalor.loom.rest.api.ErrorInfoCreator;
import com.vallalor.loom.rest.api.ErrorSanitizer;
import com.vallalor.loom.rest.api.FlowState;
import com.vallalor.loom.rest.api.OutputRowCounts;
import com.vallalor.loom.rest.api.RunningStatus;
import com.vallalor.loom.rest.api.SampledState;
import com.vallalor.loom.rest.api.Status;
import com.vallalor.loom.rest.runtime.FlowStatus;
import com.vallalor.loom.rest.runtime.StatusMap;
import com.vallalor.loom.rest.runtime.StatusMapInMemory;
import com.vallalor.loom.rest.services.StatusService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.jodah.failsafe.Failsafe;
import net.jodah.failsafe.RetryPolicy;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LocalStatusService implements StatusService {

    /**
     * Determines how many rows to return from an endpoint for a query.
     */
    public static final long DEFAULT_ROW_LIMIT = 1000;
    /**
     * Used by updateStatus's retry policy: up to 10 retries, each 3 seconds after the previous
     * failure, on top of the first attempt.
     */
    private static final long RETRY_DELAY_IN_SECONDS = 3;
    private static final int RETRIES = 10; // wait at most 30 seconds

    private static Logger logger = LoggerFactory.getLogger(LocalStatusService.class);

    /**
     * Row budget used by trimRowStatus. The constructor keeps it positive.
     */
    private final long rowLimit;
    /**
     * Backing store. Its put takes the etag seen when the entry was read and returns false when
     * the entry has changed since.
     */
    private final StatusMap statusMap;

    /**
     * Only decides whether timing info is logged when an update brings a flow to a terminal state.
     */
    private final boolean logFlowOperationTimings;
    private final ErrorSanitizer errorSanitizer;
    /**
     * May be null, as in the test constructor. The write heartbeat check in getOverallStatus is
     * then skipped.
     */
    private final MaterializationCache materializationCache;

    @VisibleForTesting
    public LocalStatusService() {
        // Test setup: the error sanitizer lambda returns each error unchanged, and no
        // materialization cache is used.
        this(DEFAULT_ROW_LIMIT, false, new StatusMapInMemory(0), (e,l) -> e, null);
    }

    public LocalStatusService(long rowLimit, boolean logFlowOperationTiming, StatusMap statusMap,
                              ErrorSanitizer errorSanitizer, MaterializationCache materializationCache) {
        // Non-positive limits fall back to the default, e.g. 0 or -5 becomes 1000.
        this.rowLimit = rowLimit > 0 ? rowLimit : DEFAULT_ROW_LIMIT;
        this.logFlowOperationTimings = logFlowOperationTiming;
        this.statusMap = statusMap;
        this.errorSanitizer = errorSanitizer;
        this.materializationCache = materializationCache;
    }

    // Merges the given parts into the stored flow status; retried when the stored entry was changed meanwhile.
    @Override
    public void updateStatus(@Nonnull UUID uuid, @Nullable Status status, @Nullable Schema schema,
                             @Nullable FlowOperationTimings flowOperationTimings, boolean isCacheSampled,
                             @Nullable OutputRowCounts outputRowCounts) {

        // Each attempt re-reads the entry, so a retry merges against the newest stored state. The
        // RuntimeException from a failed etag put triggers the next attempt. Once retries run out,
        // the last failure is wrapped and rethrown.
        Failsafe.with(new RetryPolicy().withDelay(RETRY_DELAY_IN_SECONDS, TimeUnit.SECONDS).withMaxRetries(RETRIES))
                .onRetriesExceeded(failure -> {
                    throw new RuntimeException(String.format("Failed update status for flow %s", uuid.toString()),
                                               failure);
                }).run(() -> {
            // Serializes read-merge-write within this instance. The etag check on put covers any
            // other writer of the same map.
            synchronized (this) {
                FlowStatus flowStatus = statusMap.get(uuid);

                final FlowStatus.Builder flowStatusBuilder;

                if (flowStatus == null) {
                    // if we have empty flow status, we should generate a FlowStatus and store the Status.
                    // if status == null, we should not proceed.
                    Preconditions.checkArgument(status != null, "StatusService.updateStatus MUST "
                                                                + "be called with a flow status the first time "
                                                                + "it is called for a uuid.");
                    // The first update for a UUID starts an empty builder. Later ones copy the
                    // stored status so unchanged parts survive.
                    flowStatusBuilder = new FlowStatus.Builder();
                } else {
                    flowStatusBuilder = new FlowStatus.Builder(flowStatus);
                }
                // Stays null on a first update or when no status is passed, which also skips the
                // timing log below.
                Status latestStatus = null;

                if (status != null) {
                    // The previously stored status. Fields of the incoming status object are
                    // overwritten in place from it.
                    latestStatus = flowStatusBuilder.getLatestStatus();
                    if (latestStatus != null) {
                        if (status.flowRunTiming == null && latestStatus.flowRunTiming != null) {
                            // keep the previously recorded flow run timing
                            status.flowRunTiming = latestStatus.flowRunTiming;
                        }

                        // Logs only actual transitions, e.g. Running to Finished, not repeated
                        // updates of the same state.
                        if (latestStatus.runningStatus != status.runningStatus) {
                            logger.info("flow: {} status is changed " + "from {} to {}",
                                    uuid.toString(),
                                    latestStatus.runningStatus.name(), status.runningStatus.name());
                        }

                        // Status updates may arrive out of order; a terminal state is never replaced by a
                        // non-terminal one.
                        if (latestStatus.runningStatus.isTerminal() && !status.runningStatus.isTerminal()) {
                            // keep the terminal state
                            logger.info("flow: {} trying to set a terminal state: {} to non-terminal state: {} is not "
                                        + "done",
                                        uuid.toString(),
                                        latestStatus.runningStatus.name(), status.runningStatus.name());
                            // Example: a stored Finished followed by an incoming Running stays
                            // Finished. The rest of the incoming status still replaces the stored
                            // one.
                            status.runningStatus = latestStatus.runningStatus;
                        }

                        // carry over the error info of the previous status.
                        status.errorInfo = latestStatus.errorInfo;
                        // The sampled flag combines the cache-sampled flag of this call with the
                        // previous sampled state.
                        status.isSampled = SampledState.toSampledState(isCacheSampled, latestStatus.isSampled);
                    }

                    // update latest status whatever it is.
                    flowStatusBuilder.setLatestStatus(status);

                }
                if (schema != null) {
                    // Only the column schema of the given schema is carried into the stored copy.
                    flowStatusBuilder.setSchema(new Schema(schema.columnSchema));
                }
                if (flowOperationTimings != null) {
                    // Timings are replaced as a whole, not merged.
                    flowStatusBuilder.setTiming(flowOperationTimings);
                }
                if (outputRowCounts != null) {
                    // Per-output counts are merged only when the stored and incoming maps are both
                    // non-null. Otherwise the incoming map, even a null one, replaces the stored
                    // counts.
                    OutputRowCounts existingOutputCounts = flowStatusBuilder.getOutputRowCounts();
                    Map<String, OutputRowCounts.OutputRowCount> newOutputRowCounts = outputRowCounts.outputRowCounts;
                    if (existingOutputCounts != null && existingOutputCounts.outputRowCounts != null
                            && outputRowCounts.outputRowCounts != null) {
                        // We want to combine outContentId, row count, and rowCountStatus across new and old
                        // outputRowCounts -- pick new one if there is conflict
                        newOutputRowCounts = new HashMap<>(existingOutputCounts.outputRowCounts);
                        // Union by output content id: ids new to the stored map are added as is,
                        // and ids in both are merged field by field.
                        for (String outContentId : outputRowCounts.outputRowCounts.keySet()) {
                            if (!newOutputRowCounts.containsKey(outContentId)) {
                                newOutputRowCounts.put(outContentId, outputRowCounts.outputRowCounts.get(outContentId));
                            } else {
                                OutputRowCounts.OutputRowCount existingCount = newOutputRowCounts.get(outContentId);
                                OutputRowCounts.OutputRowCount nextUpdate = outputRowCounts.outputRowCounts.get(outContentId);
                                // Example: stored WAITING with start 0 and incoming RUNNING_QUERY
                                // with start 500 gives 500. Stored RUNNING_QUERY with start 100
                                // and incoming FAILED with start 900 keeps 100.
                                long startTime = existingCount.startTime;
                                // keep the existing start time unless the output moves from WAITING to
                                // RUNNING_QUERY or FAILED with a start time of its own
                                if ((nextUpdate.runningStatus == OutputRowCounts.RunningStatus.RUNNING_QUERY
                                        || nextUpdate.runningStatus == OutputRowCounts.RunningStatus.FAILED)
                                        && existingCount.runningStatus == OutputRowCounts.RunningStatus.WAITING
                                        && nextUpdate.startTime != 0) {
                                    startTime = nextUpdate.startTime;
                                }
                                // Incoming errors come first, then the stored ones. No duplicates
                                // are removed, so repeated updates carrying the same error list it
                                // again.
                                List<com.vallalor.loom.rest.api.Error> outputNodeErrors = new ArrayList<>(nextUpdate.errors);
                                outputNodeErrors.addAll(existingCount.errors);
                                // -1 is the "uninitialized"/"unknown" value for rowCount field
                                Long rowCount = nextUpdate.rowCount != null && nextUpdate.rowCount != -1
                                        ? nextUpdate.rowCount : existingCount.rowCount;
                                // All other fields come from the newer update. For the row count,
                                // stored 42 and incoming -1 or null keeps 42, while incoming 50
                                // gives 50.
                                newOutputRowCounts.put(outContentId, new OutputRowCounts.OutputRowCount(rowCount,
                                                                                                        nextUpdate.runningStatus,
                                                                                                        startTime,
                                                                                                        nextUpdate.endTime,
                                                                                                        outputNodeErrors,
                                                                                                        nextUpdate.datasourceId,
                                                                                                        nextUpdate.datasourceDbname,
                                                                                                        nextUpdate.dataRoleId));
                            }
                        }
                    }
                    // The version of the merged counts always comes from the incoming counts.
                    OutputRowCounts newUnionOutputRowCounts = new OutputRowCounts(outputRowCounts.version,
                                                                                  newOutputRowCounts);
                    flowStatusBuilder.setOutputRowCounts(newUnionOutputRowCounts);
                }
                // Logging the timing info here from the updatestatus
                if (flowOperationTimings != null && latestStatus != null) {
                    String oldStatus = latestStatus.runningStatus != null ? latestStatus.runningStatus.toString() : "";
                    long oldVersion = latestStatus.version;

                    String newStatus = status.runningStatus != null ? status.runningStatus.toString() : "";
                    StatusTiming statusUpdate = new StatusTiming(uuid.toString(), oldStatus, newStatus,
                                                                (status.version - oldVersion) / 1E06);
                    flowOperationTimings.addStatusChange(statusUpdate);
                    // These four states end a run, so the logging info is finalized with the flow
                    // hash and UUID and the timings may be logged.
                    if (status.runningStatus == RunningStatus.Finished ||
                            status.runningStatus == RunningStatus.Failed ||
                            status.runningStatus == RunningStatus.Cancelled ||
                            status.runningStatus == RunningStatus.FailedToStart) {
                        flowOperationTimings.updateLoggingInfo(status.flowHash, uuid, null);
                        if (logFlowOperationTimings) {
                            flowOperationTimings.logTimingInfo();
                        }
                    }
                }

                // A null etag is used when no entry existed at read time. A false result means the
                // entry changed, and the exception makes Failsafe retry from a fresh read.
                if (!statusMap.put(uuid, flowStatusBuilder.build(), flowStatus == null ? null : flowStatus.etag)) {
                    throw new RuntimeException(String.format("try to put a status with uuid %s that has been changed",
                                                             uuid));
                }
            }
        });
    }

    @Override
    public void updateOverallStatus(@Nonnull UUID uuid, @Nonnull Status status,
                                    @Nullable OutputRowCounts outputRowCounts) {
        // Goes through the same merge and retry path, with no schema or timings and the
        // cache-sampled flag false.
        updateStatus(uuid, status, null, null, false, outputRowCounts);
    }

    @Override
    public void updateCompilationStatus(@Nonnull UUID uuid, ErrorInfo errorInfo, int numberOutputsEvaluated) {
        // A no-op for unknown UUIDs. It sets the error info and output count on the stored status
        // object directly and then hands it to the map, without the etag check or retry used by
        // updateStatus.
        FlowStatus flowStatus = statusMap.get(uuid);
        if (flowStatus == null) {
            return;
        } else {
            flowStatus.latestStatus.errorInfo = errorInfo;
            flowStatus.latestStatus.numberOutputsEvaluated = numberOutputsEvaluated;
        }
        synchronized (this) {
            statusMap.updateStatus(uuid, flowStatus.latestStatus);
        }
    }

    @Override
    public void removeStatus(@Nonnull UUID uuid) {
        // Removes the entry even if the flow is still running. Later getStatus calls for this UUID
        // return null.
        statusMap.remove(uuid);
    }

    @Nonnull
    @Override
    public ImmutableMap<UUID, Status> inflightOperations() {
        return statusMap.getAllStatus();
    }

    /**
     * Passes rows through until rowLimit is reached across calls. Example: limit 1000 with 900
     * rows already seen and 250 incoming keeps the first 100, and rows seen becomes 1000.
     */
    private RowStatus trimRowStatus(FlowStatus.Builder flowStatusBuilder, RowStatus rowStatus) {
        if (rowStatus.rowValues.size() <= rowLimit - flowStatusBuilder.getRowsSeen()) {
            flowStatusBuilder.addRowsSeen(rowStatus.rowValues.size());
            return rowStatus;
        } else {
            long trimmedRowSize = rowLimit - flowStatusBuilder.getRowsSeen();
            RowStatus trimmedRowStatus = new RowStatus(rowStatus.version, rowStatus.columnNames,
                                                       rowStatus.rowValues.subList(0, (int) trimmedRowSize));
            flowStatusBuilder.addRowsSeen(trimmedRowSize);
            return trimmedRowStatus;
        }
    }

    private FlowStatus lookupLocalStatus(UUID uuid) {
        return statusMap.get(uuid);
    }

    @Override
    public com.vallalor.loom.rest.api.Status getOverallStatus(UUID uuid, long writeAfterVersion,
                                                             FlowEditSession flowEditSession) {
        // Returns null for unknown UUIDs. Otherwise the result is built from the stored latest
        // status.
        FlowStatus flowStatus = lookupLocalStatus(uuid);
        if (flowStatus == null) {
            return null;
        } else {
            com.vallalor.loom.rest.api.Status status = flowStatus.latestStatus;

            // If the write heartbeat for this flow has stopped and its write can be failed, mark the flow as failed.
            if (materializationCache != null && !Strings.isNullOrEmpty(status.flowHash) &&
                    flowEditSession != null && !materializationCache.checkWriteHeartBeat(flowEditSession.getCurrentSessionDbName(), status.flowHash)) {
                // failWrite returning true means this call failed the write. The flow is then
                // recorded as Failed with the FlowEditorCrash message, keeping its hash, run
                // timing and current output row counts.
                if (materializationCache.failWrite(flowEditSession.getCurrentSessionDbName(), status.flowHash)) {
                    updateOverallStatus(uuid,
                            new Status(status.flowHash, RunningStatus.Failed, new ErrorMessage(new I18nString("loomFlowOrchestrationResourceBundle",
                                    "FlowEditorCrash"), new Object[] {}), status.flowRunTiming,
                                    SampledState.SampledStateUnknown),
                            flowStatus.outputRowCounts);
                }
            }

            // Extends the run end time when the operation timings ended later, e.g. run end 100
            // with timings end 150 gives a run timing with the same start and end 150.
            boolean updateFlowRunEndTime = false;
            FlowRunTiming flowRunTiming = status.flowRunTiming;
            FlowOperationTimings flowOperationTimings = flowStatus.timing;
            if (flowRunTiming != null && flowOperationTimings != null) {
                if (flowRunTiming.getEndTime() < flowOperationTimings.getEnd()) {
                    flowRunTiming = new FlowRunTiming(flowRunTiming.getStartTime(), flowOperationTimings.getEnd());
                    updateFlowRunEndTime = true;
                }
            }
            OutputRowCounts outputRowCounts = flowStatus.outputRowCounts;
            // Builds a copy carrying the row counts and adjusted run timing so the stored status
            // object is not changed. Otherwise the stored object is returned as is.
            if (outputRowCounts != null || updateFlowRunEndTime) {
                com.vallalor.loom.rest.api.Status returnStatus = new com.vallalor.loom.rest.api.Status(status.flowHash,
                                                                                                      status.dataVersion,
                                                                                                      status.runningStatus,
                                                                                                      status.version,
                                                                                                      status.errorMessage,
                                                                                                      status.numberOutputsEvaluated,
                                                                                                      status.highWaterMark,
                                                                                                      outputRowCounts,
                                                                                                      flowRunTiming,
                                                                                                      status.errorInfo,
                                                                                                      status.isSampled);
                return returnStatus;
            } else {
                return status;
            }
        }
    }

    @Override
    public Schema getOutputStatus(UUID uuid) {
        // The schema last merged by updateStatus, or null when the flow is unknown or no schema
        // was stored.
        FlowStatus flowStatus = lookupLocalStatus(uuid);
        if (flowStatus == null) {
            return null;
        } else {
            return flowStatus.schema;
        }
    }

    @Nullable
    @Override
    public AdpStatus getAdpStatus(UUID uuid) {
        FlowStatus flowStatus = lookupLocalStatus(uuid);
        if (flowStatus == null) {
            return null;
        } else {
            return flowStatus.adpStatus;
        }
    }

    @Override
    @Nullable
    public FlowState getStatus(@Nonnull UUID uuid, long writeAfterVersion, boolean excludeStats, boolean excludeSchema,
                               Locale locale, FlowEditSession flowEditSession) {
        // Returns null for unknown flows. The overall status call can itself record a heartbeat
        // failure before the view is built.
        FlowStatus flowStatus = lookupLocalStatus(uuid);
        if (flowStatus == null) {
            return null;
        }

        com.vallalor.loom.rest.api.Status overallStatus = getOverallStatus(uuid, writeAfterVersion, flowEditSession);
        if (overallStatus == null) {
            return null;
        }

        // Error info is derived from the overall status for the caller's locale, using this
        // service's error sanitizer.
        ErrorInfo errorInfo = ErrorInfoCreator.create(overallStatus, locale, errorSanitizer);

        Schema schema = null;
        if (!excludeSchema) {
            // The schema is fetched only when requested. Otherwise it stays null in the returned
            // state.
            schema = getOutputStatus(uuid);
        }

        FlowOperationTimings timings = flowStatus.timing;
        // Timings are taken from the FlowStatus read at the start of this call.
        return new FlowState(uuid, overallStatus, errorInfo, null, null, schema, timings);

    }
}
