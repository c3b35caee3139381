/*
 * A run is started with startFlow, which returns its running state, and is then polled with
 * checkStatus or stopped with cancelFlow by its UUID. compileFlow takes the same query and
 * analysis contexts but no UUID or locale.
 */
package com.vallalor.loom.rest.services;

import com.vallalor.loom.common.FlowEditSession;
import com.vallalor.loom.common.exceptions.LoomException;
import com.vallalor.loom.execution.engine.AnalysisContext;
import com.vallalor.loom.execution.engine.FlowQueryContext;
import com.vallalor.loom.execution.engine.LoomCompileResults;
import com.vallalor.loom.execution.engine.RunningFlowState;
import com.vallalor.loom.rest.api.FlowState;
import com.vallalor.loom.rest.api.flowRequest.FlowRequestSource;

import java.util.Locale;
import java.util.UUID;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/** Starts, compiles, polls and cancels flow runs on the engine. */
public interface FlowExecutorService {
    /**
     * The UUID, analysis context and edit session may be null, while the query context and locale
     * are required.
     */
    RunningFlowState startFlow(@Nonnull FlowQueryContext flowQueryContext, @Nullable AnalysisContext analysisContext,
                               @Nullable UUID uuid, @Nonnull Locale locale, @Nullable FlowEditSession flowEditSession,
                               FlowRequestSource flowRequestSource) throws LoomException;

    void cancelFlow(@Nonnull UUID uuid);

    /**
     * May return null, so callers must handle an answer that has no flow state.
     */
    @Nullable
    FlowState checkStatus(@Nonnull UUID uuid, long writeAfterVersion, boolean excludeStats, boolean excludeSchema,
                          Locale locale, FlowEditSession flowEditSession);

    LoomCompileResults compileFlow(FlowQueryContext flowQueryContext, AnalysisContext analysisContext,
                                   FlowEditSession flowEditSession) throws LoomException;
}
