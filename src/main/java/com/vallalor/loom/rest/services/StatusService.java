/*
 * Records status updates for each run by UUID as the run and its compilation proceed, and answers
 * the status queries clients make, from the overall status to the output schema and the full flow
 * state; removeStatus drops a run's entry.
 */
package com.vallalor.loom.rest.services;

import com.google.common.collect.ImmutableMap;
import com.vallalor.loom.adp.AdpStatus;
import com.vallalor.loom.common.FlowEditSession;
import com.vallalor.loom.common.timingStructure.FlowOperationTimings;
import com.vallalor.loom.lang.api.Schema;
import com.vallalor.loom.rest.api.ErrorInfo;
import com.vallalor.loom.rest.api.FlowState;
import com.vallalor.loom.rest.api.OutputRowCounts;
import com.vallalor.loom.rest.api.Status;

import java.util.Locale;
import java.util.UUID;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/** Keeps the status of the flow runs the service started, for the clients that poll it. */
public interface StatusService {
    /**
     * Only the UUID is required; the status, schema, timings and row counts may each be null.
     */
    void updateStatus(@Nonnull UUID uuid, @Nullable Status status, @Nullable Schema schema,
                      @Nullable FlowOperationTimings flowOperationTimings, boolean isCacheSampled,
                      @Nullable OutputRowCounts outputRowCounts);

    void updateOverallStatus(@Nonnull UUID uuid, @Nonnull Status status, @Nullable OutputRowCounts outputRowCounts);

    void updateCompilationStatus(@Nonnull UUID uuid, ErrorInfo errorInfo, int numberOutputsEvaluated);

    void removeStatus(@Nonnull UUID uuid);

    ImmutableMap<UUID, Status> inflightOperations();

    Status getOverallStatus(UUID uuid, long writeAfterVersion, FlowEditSession flowEditSession);

    Schema getOutputStatus(UUID uuid);

    @Nullable
    AdpStatus getAdpStatus(UUID uuid);

    /**
     * Takes the same version, exclusion, locale and session arguments as the executor's
     * checkStatus, and may likewise return null.
     */
    @Nullable
    FlowState getStatus(@Nonnull UUID uuid, long writeAfterVersion, boolean excludeStats, boolean excludeSchema,
                        Locale locale, FlowEditSession flowEditSession);
}
