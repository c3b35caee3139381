/*
 * Receives the evaluation callbacks of one flow run and forwards them to the result listener.
 * endpointStarted sorts each endpoint: an output step's endpoint joins outputs and its high water
 * marks become row counts, while any other endpoint gets an AsyncProfilePopulator when the
 * subclass gives an evaluator. The three concurrent collections, keyed by callback identifier, are
 * shared by all callbacks. A populator is closed and dropped once its endpoint is done or fails,
 * or the plan is cancelled or fails; plan end and failure first stamp the timings.
 */
package com.vallalor.loom.orchestration.impl;

import com.vallalor.loom.analyzers.api.runtime.AnalysisEvaluator;
import com.vallalor.loom.common.exceptions.LoomException;
import com.vallalor.loom.common.fileformat.OutputEndpoint;
import com.vallalor.loom.common.timingStructure.FlowOperationTimings;
import com.vallalor.loom.flowEvaluation.api.CallbackIdentifier;
import com.vallalor.loom.flowEvaluation.api.FlowEvaluationListener;
import com.vallalor.loom.lang.api.Schema;
import com.vallalor.loom.lang.api.logicalmodel.Entity;
import com.vallalor.loom.lang.api.logicalmodel.MaterializedEntity;
import com.vallalor.loom.orchestration.api.FlowResultListener;
import com.vallalor.loom.runtime.MaterializationHelpers;

import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Turns what a running flow reports into what its result listener is told. The rows an output
 * step writes become its output row counts; the rows of any other endpoint (a step whose data the
 * user previews) are analyzed as they come in, with the analysis evaluator of the subclass.
 */
public abstract class FlowRunOrchestratorBase implements FlowEvaluationListener {
    private static final Logger logger = LoggerFactory.getLogger(FlowRunOrchestratorBase.class);

    protected final UUID flowId;
    protected final FlowResultListener updateListener;
    protected final FlowOperationTimings timings;
    /**
     * Holds only analyses still open; output endpoints and endpoints without an evaluator never
     * get an entry.
     */
    private final Map<CallbackIdentifier, AsyncProfilePopulator> populators = new ConcurrentHashMap<>();
    /**
     * Every started endpoint, output or not, which planCancelled and planFailed walk; entries are
     * not removed during the run.
     */
    private final Set<CallbackIdentifier> started = ConcurrentHashMap.newKeySet();
    /**
     * Membership sends an endpoint's row counts and failures to the outputEndpoint notices instead
     * of to analysis.
     */
    private final Set<CallbackIdentifier> outputs = ConcurrentHashMap.newKeySet();

    protected FlowRunOrchestratorBase(UUID flowId, FlowResultListener updateListener, FlowOperationTimings timings) {
        this.flowId = flowId;
        this.updateListener = updateListener;
        this.timings = timings;
    }

    /** The evaluator of the analyzers of the endpoint, or null when it has none. */
    protected abstract AnalysisEvaluator createAnalysisEvaluator(CallbackIdentifier callBackIdentifier);

    public FlowOperationTimings getTiming() {
        return timings;
    }

    @Override
    public void planStarted() {
        updateListener.flowStarted();
    }

    @Override
    public void planEnded() {
        finishTimings();
        updateListener.flowFinished(timings);
    }

    @Override
    public void planCancelled() {
        // Each started endpoint is told it was cancelled, then its analysis is closed;
        // flowFinished and flowFailed are not called on a cancel.
        for (CallbackIdentifier identifier : started) {
            updateListener.endpointCancelled(identifier.outputEndpoint);
            closePopulator(identifier);
        }
    }

    @Override
    public void planFailed(LoomException e) {
        // Timings are ended and recalculated before flowFailed so the listener gets final figures;
        // populators are closed after.
        finishTimings();
        updateListener.flowFailed(timings, e);
        for (CallbackIdentifier identifier : started) {
            closePopulator(identifier);
        }
    }

    @Override
    public void endpointStarted(CallbackIdentifier identifier, Entity entity, Schema schema, String highWaterMarkColumn) {
        started.add(identifier);
        updateListener.endpointStarted(identifier.outputEndpoint, identifier.nodeHash, schema);
        // Output entities return before the evaluator is asked for, so they never get a populator.
        if (entity instanceof MaterializedEntity && MaterializationHelpers.isOutputEntity((MaterializedEntity) entity)) {
            outputs.add(identifier);
            return;
        }
        AnalysisEvaluator evaluator = createAnalysisEvaluator(identifier);
        if (evaluator != null) {
            AsyncProfilePopulator populator = new AsyncProfilePopulator(evaluator,
                    new OrchestrationResultUpdater(identifier.outputEndpoint, updateListener));
            // The populator is started before it is put in the map, so endpointUpdated only finds
            // started ones.
            populator.endpointStarted(entity, highWaterMarkColumn);
            populators.put(identifier, populator);
        }
    }

    @Override
    public void endpointRunningQuery(CallbackIdentifier identifier) {
        updateListener.endpointRunningQuery(identifier.outputEndpoint);
        if (outputs.contains(identifier)) {
            // An output step reports a row count of 0 as soon as its query runs, before its first
            // update.
            updateListener.outputEndpointUpdated(identifier.outputEndpoint.nodeId, 0L);
        }
    }

    @Override
    public void endpointUpdated(CallbackIdentifier identifier, Long highWaterMark) {
        // For an output step the high water mark is passed on as the count of rows written so far.
        if (outputs.contains(identifier)) {
            updateListener.outputEndpointUpdated(identifier.outputEndpoint.nodeId, highWaterMark);
            return;
        }
        AsyncProfilePopulator populator = populators.get(identifier);
        // Null for an endpoint without an evaluator, whose updates are then dropped.
        if (populator != null) {
            populator.endpointUpdated(highWaterMark);
        }
    }

    @Override
    public void endpointUpdated(CallbackIdentifier identifier, boolean isCacheSampled) {
        updateListener.endpointUpdated(identifier.outputEndpoint, isCacheSampled);
    }

    @Override
    public void endpointUpdatedWithDatasourceId(CallbackIdentifier identifier, Long highWaterMark,
                                                String datasourceLuid, String datasourceDbName) {
        updateListener.outputEndpointUpdated(identifier.outputEndpoint.nodeId, highWaterMark, datasourceLuid,
                datasourceDbName, null);
    }

    @Override
    public void endpointUpdatedWithDataRoleId(CallbackIdentifier identifier, Long highWaterMark, String dataRoleId) {
        updateListener.outputEndpointUpdated(identifier.outputEndpoint.nodeId, highWaterMark, null, null, dataRoleId);
    }

    @Override
    public void endpointDone(CallbackIdentifier identifier) {
        OutputEndpoint endpoint = identifier.outputEndpoint;
        AsyncProfilePopulator populator = populators.get(identifier);
        // With no populator (an output step or no analyzers) the endpoint finishes at once, with
        // null timings.
        if (populator == null) {
            updateListener.endpointFinished(endpoint, null);
            return;
        }
        // endpointFinished waits for the last analysis: the callback gets its timings, and only
        // then is the populator closed.
        populator.endpointDone(analyzerTimings -> {
            updateListener.endpointFinished(endpoint, analyzerTimings);
            closePopulator(identifier);
        });
    }

    @Override
    public void endpointFailed(CallbackIdentifier identifier, LoomException e) {
        // An output step gets both notices, outputEndpointFailed and then the general
        // endpointFailed.
        if (outputs.contains(identifier)) {
            updateListener.outputEndpointFailed(identifier.outputEndpoint.nodeId, e);
        }
        updateListener.endpointFailed(identifier.outputEndpoint, e);
        closePopulator(identifier);
    }

    private void closePopulator(CallbackIdentifier identifier) {
        // remove on the concurrent map returns a populator only once, so it is closed at most once
        // even when done, failure and plan failure all reach it.
        AsyncProfilePopulator populator = populators.remove(identifier);
        if (populator != null) {
            try {
                populator.close();
            } catch (Exception e) {
                logger.warn("Could not close the analysis of {}", identifier, e);
            }
        }
    }

    private void finishTimings() {
        // Timings may be null; then nothing is stamped and the listener receives null.
        if (timings != null) {
            timings.end();
            timings.recalcStats();
        }
    }
}
