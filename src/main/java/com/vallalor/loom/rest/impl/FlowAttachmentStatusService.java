/*
 * Tracks attachment generation per run id in a local map, alongside the flow status the parent
 * class keeps. The setters write only that map. The getter merges the two: a local failure wins;
 * otherwise the live flow status is mapped onto attachment states and the stored sosId is carried
 * over. removeStatus clears both stores together.
 */
package com.vallalor.loom.rest.impl;

import com.vallalor.loom.cache.MaterializationCache;
import com.vallalor.loom.common.exceptions.ErrorMessage;
import com.vallalor.loom.rest.api.AttachmentStatus;
import com.vallalor.loom.rest.api.ErrorSanitizer;
import com.vallalor.loom.rest.api.FlowAttachmentRunningStatus;
import com.vallalor.loom.rest.api.Status;
import com.vallalor.loom.rest.runtime.StatusMap;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * The status of the flows that generate a flow run's attachments. Such a flow waits for its parent
 * flow run first; once it runs, its attachment status follows its own flow status; an error met
 * outside the flow run, and the stored-object id of the attachments, are kept beside it.
 */
public class FlowAttachmentStatusService extends LocalStatusService {
    private final Map<UUID, AttachmentStatus> attachmentStatuses = new ConcurrentHashMap<>();

    public FlowAttachmentStatusService(long rowLimit, boolean logFlowOperationTimings, StatusMap statusMap,
                                       ErrorSanitizer errorSanitizer, MaterializationCache materializationCache) {
        super(rowLimit, logFlowOperationTimings, statusMap, errorSanitizer, materializationCache);
    }

    public void setStatusWaitingForParentFlow(@Nonnull UUID uuid) {
        // Replaces any earlier entry, dropping a recorded failure or a stored sosId.
        attachmentStatuses.put(uuid, new AttachmentStatus(FlowAttachmentRunningStatus.WaitingOnParentFlow));
    }

    public void setNonFlowRunError(@Nonnull UUID uuid, ErrorMessage errorMessage) {
        AttachmentStatus failure = new AttachmentStatus(FlowAttachmentRunningStatus.Failure);
        failure.errorMessage = errorMessage;
        // This Failure entry wins in getFlowRunAttachmentStatus over whatever the flow status
        // later reports.
        attachmentStatuses.put(uuid, failure);
    }

    public void setFlowRunAttachmentSosId(@Nonnull UUID uuid, String sosId) {
        // Keeps an existing entry's status and sets only its sosId; with no entry, one is first
        // created as InProgress.
        attachmentStatuses.computeIfAbsent(uuid, id -> new AttachmentStatus(FlowAttachmentRunningStatus.InProgress))
                .sosId = sosId;
    }

    /** The attachment status of the run, or null when no attachment generation was started for it. */
    @Nullable
    public AttachmentStatus getFlowRunAttachmentStatus(@Nonnull UUID uuid) {
        AttachmentStatus kept = attachmentStatuses.get(uuid);
        if (kept != null && kept.runningStatus == FlowAttachmentRunningStatus.Failure) {
            return kept;
        }
        // When the parent returns null, the local entry, possibly null, is the answer, e.g.
        // WaitingOnParentFlow before the flow starts.
        Status flowStatus = getOverallStatus(uuid, 0L, null);
        if (flowStatus == null) {
            return kept;
        }
        // A fresh object is built on each call, so the stored entry is not changed; e.g. a
        // Finished flow becomes Success with the flow's error message and timing.
        AttachmentStatus status = new AttachmentStatus(toAttachmentStatus(flowStatus));
        status.errorMessage = flowStatus.errorMessage;
        if (flowStatus.flowRunTiming != null) {
            status.flowRunTiming = flowStatus.flowRunTiming;
        }
        // The sosId lives only in the local map, so it is copied over here.
        status.sosId = kept == null ? null : kept.sosId;
        return status;
    }

    private static FlowAttachmentRunningStatus toAttachmentStatus(Status flowStatus) {
        // Any running status not listed here falls to InProgress.
        switch (flowStatus.runningStatus) {
            case Initializing:
            case Waiting:
                return FlowAttachmentRunningStatus.ReadyToStart;
            case Finished:
                return FlowAttachmentRunningStatus.Success;
            case Failed:
            case FailedToStart:
                return FlowAttachmentRunningStatus.Failure;
            case Cancelled:
                return FlowAttachmentRunningStatus.Canceled;
            default:
                return FlowAttachmentRunningStatus.InProgress;
        }
    }

    @Override
    public void removeStatus(@Nonnull UUID uuid) {
        // Clears the parent's status and then the local entry, so neither store keeps the run.
        super.removeStatus(uuid);
        attachmentStatuses.remove(uuid);
    }
}
