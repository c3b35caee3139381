/*
 * Starts and tracks flow runs through the engine for REST requests, keeping a concurrent map from
 * each job's UUID to its running state. startFlow picks a UUID, starts a timing, builds a
 * ResultAggregator listener that shares the map, and asks the engine to start the flow. It then
 * registers the returned state and pushes the compilation errors to the status service. The
 * listener drops its UUID from the map when the flow finishes or fails, or when an endpoint fails
 * or is cancelled; cancelFlow and failed starts also drop it. Lack of engine capacity becomes a
 * capacity-limit exception, and other start failures become system exceptions.
 */
package com.vallalor.loom.rest.impl;

import com.vallalor.loom.analyzers.exceptions.LoomExceedAnalyzerCapacityLimitException;
import com.vallalor.loom.common.FlowEditSession;
import com.vallalor.loom.common.exceptions.LoomException;
import com.vallalor.loom.common.exceptions.LoomSystemException;
import com.vallalor.loom.common.fileformat.OutputEndpoint;
import com.vallalor.loom.common.timingStructure.FlowOperationTimings;
import com.vallalor.loom.execution.engine.AnalysisContext;
import com.vallalor.loom.execution.engine.FlowQueryContext;
import com.vallalor.loom.execution.engine.LoomCompileResults;
import com.vallalor.loom.execution.engine.LoomEngine;
import com.vallalor.loom.execution.engine.RunningFlowState;
import com.vallalor.loom.lang.api.model.configuration.SamplingLimits;
import com.vallalor.loom.rest.api.ErrorInfoCreator;
import com.vallalor.loom.rest.api.ErrorSanitizer;
import com.vallalor.loom.rest.api.FlowState;
import com.vallalor.loom.rest.api.flowRequest.FlowRequestSource;
import com.vallalor.loom.rest.runtime.FlowResultAggregator;
import com.vallalor.loom.rest.services.FlowExecutorService;
import com.vallalor.loom.rest.services.StatusService;
import com.vallalor.loom.runtime.EvaluationInstance;
import com.elverel.server.status.reporting.ServerStatusInfo;
import com.elverel.server.status.reporting.TableauErrorCode;
import com.elverel.server.status.reporting.TableauErrorSource;
import com.elverel.server.status.reporting.TableauStatusCode;

import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutionException;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.apache.commons.lang3.exception.ExceptionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LocalFlowExecutorService implements FlowExecutorService {
    private static Logger logger = LoggerFactory.getLogger(LocalFlowExecutorService.class);

    /**
     * Written only by startFlow and removed by cancelFlow, failedToStart and the listener
     * callbacks. A ConcurrentHashMap lets listener callbacks and request methods change it without
     * an external lock.
     */
    private final ConcurrentHashMap<UUID, RunningFlowState> currentRunningJobs;
    private final LoomEngine loomEngine;
    private final StatusService statusService;
    private final SamplingLimits samplingLimits;
    private final ErrorSanitizer errorSanitizer;

    public LocalFlowExecutorService(LoomEngine loomEngine, StatusService statusService, SamplingLimits samplingLimits,
                                    ErrorSanitizer errorSanitizer) {
        currentRunningJobs = new ConcurrentHashMap<UUID, RunningFlowState>();
        this.loomEngine = loomEngine;
        this.statusService = statusService;
        this.samplingLimits = samplingLimits;
        this.errorSanitizer = errorSanitizer;
    }

    // Starts the flow, registers it as a running job and records its compilation status.
    @Override
    public RunningFlowState startFlow(@Nonnull FlowQueryContext flowQueryContext,
                                      @Nullable AnalysisContext analysisContext, @Nullable UUID uuid,
                                      @Nonnull Locale locale, @Nullable FlowEditSession flowEditSession,
                                      FlowRequestSource flowRequestSource) throws LoomException {
        // A caller-supplied UUID is reused so later status and cancel calls with that ID reach
        // this job; otherwise a random one is made.
        UUID assignedUuid = (uuid != null) ? uuid : UUID.randomUUID();

        logger.info("Start Flow " + assignedUuid.toString());

        // The same timing object goes to both the listener and the engine, so both record into one
        // set of measurements that starts before the engine call.
        FlowOperationTimings timing = new FlowOperationTimings();
        timing.start();

        // The listener gets the shared job map so it can remove its own entry when the flow
        // reaches an end state.
        FlowResultAggregator listener = new ResultAggregator(assignedUuid, statusService, timing, flowRequestSource,
                                                             errorSanitizer, currentRunningJobs);
        try {
            RunningFlowState runningFlowState = loomEngine.startFlowOrAnalysis(assignedUuid, flowQueryContext,
                                                                               analysisContext, listener, timing,
                                                                               flowEditSession);
            // Registered only after the engine returns, so cancelFlow can find and cancel the
            // running state by UUID.
            currentRunningJobs.put(assignedUuid, runningFlowState);
            EvaluationInstance compileJobContext = runningFlowState.getEvaluationInstance();
            // Runs after registration. LocalStatusService.updateCompilationStatus returns without
            // effect if no status has been stored for this UUID yet.
            statusService.updateCompilationStatus(assignedUuid,
                                                  ErrorInfoCreator.create(compileJobContext.getCompilationResults(),
                                                                          locale, errorSanitizer),
                                                  compileJobContext.getNumberOutputsEvaluated());
            return runningFlowState;
        } catch (LoomEngine.LoomNoMoreCapacityException e) {
            // Clears any status and map entry already made for this UUID before the capacity error
            // is raised with a client-side, resource-exhausted status.
            failedToStart(assignedUuid);
            throw new LoomExceedAnalyzerCapacityLimitException(
                    new ServerStatusInfo(new TableauErrorCode(-274552677), TableauErrorSource.Client,
                            TableauStatusCode.RESOURCE_EXHAUSTED));
        } catch (ExecutionException executionException) {
            // Any other engine failure is logged with the wrapper and rethrown as a system
            // exception. It carries the root cause, so callers see the underlying error and not
            // the ExecutionException wrapper.
            ServerStatusInfo serverStatusInfo =
                    new ServerStatusInfo(new TableauErrorCode(-1462214857), TableauErrorSource.System,
                                         TableauStatusCode.UNKNOWN);
            logger.error("Caught exception trying to start flow ({}).", serverStatusInfo, executionException);
            Throwable rootException = ExceptionUtils.getRootCause(executionException);
            throw new LoomSystemException(serverStatusInfo, "loomRestApiResourceBundle", rootException, new Object[0]);
        } catch (InterruptedException executionException) {
            // Interruption is reported with its own error code. The InterruptedException itself is
            // attached, since it has no wrapper to unwrap.
            ServerStatusInfo serverStatusInfo = new ServerStatusInfo(new TableauErrorCode(163559988),
                                                                     TableauErrorSource.System, TableauStatusCode.UNKNOWN);
            logger.error("Caught exception trying to start flow ({}).", serverStatusInfo, executionException);
            throw new LoomSystemException(serverStatusInfo, "loomRestApiResourceBundle", executionException,
                                          new Object[0]);
        }
    }

    /**
     * Cancels with interruption when the job is known. Status and map entry are removed in either
     * case, so an unknown UUID only triggers harmless removals.
     */
    @Override
    public void cancelFlow(@Nonnull UUID uuid) {
        RunningFlowState runningFlowState = currentRunningJobs.get(uuid);
        if (runningFlowState != null) {
            runningFlowState.cancel(true);
        }
        statusService.removeStatus(uuid);
        currentRunningJobs.remove(uuid);
    }

    @Nullable
    @Override
    public FlowState checkStatus(@Nonnull UUID uuid, long writeAfterVersion, boolean excludeStats,
                                 boolean excludeSchema, Locale locale, FlowEditSession flowEditSession) {
        return statusService.getStatus(uuid, writeAfterVersion, excludeStats, excludeSchema, locale, flowEditSession);
    }

    /**
     * Compiles without starting a run, so no job entry or status is created. The timing is
     * measured and its stats recalculated, but only the compile results are returned.
     */
    @Override
    public LoomCompileResults compileFlow(FlowQueryContext flowQueryContext, AnalysisContext analysisContext,
                                          FlowEditSession flowEditSession) throws LoomException {
        FlowOperationTimings timing = new FlowOperationTimings();
        timing.start();

        LoomCompileResults compileFlowResults =
                loomEngine.compileFlow(flowQueryContext, analysisContext, flowEditSession);

        timing.end();
        timing.recalcStats();

        return compileFlowResults;
    }

    /**
     * Undoes whatever registration exists for a flow that could not start.
     */
    private void failedToStart(UUID assignedUuid) {
        statusService.removeStatus(assignedUuid);
        currentRunningJobs.remove(assignedUuid);
    }

    /**
     * Each override calls the superclass first, so the base class handles the status update. The
     * UUID is removed from the job map only afterwards.
     */
    private static class ResultAggregator extends FlowResultAggregator {
        /**
         * The same map instance as the owning service's currentRunningJobs, passed in at
         * construction.
         */
        private ConcurrentHashMap<UUID, RunningFlowState> currentRunningJobs;

        ResultAggregator(UUID uuid, StatusService statusService, FlowOperationTimings timing,
                         FlowRequestSource flowRequestSource, ErrorSanitizer errorSanitizer,
                         ConcurrentHashMap<UUID, RunningFlowState> currentRunningJobs) {
            super(uuid, statusService, timing, flowRequestSource, errorSanitizer);
            this.currentRunningJobs = currentRunningJobs;
        }

        @Override
        public void endpointFailed(OutputEndpoint outputEndpoint, LoomException loomException) {
            super.endpointFailed(outputEndpoint, loomException);
            currentRunningJobs.remove(this.uuid);
        }

        @Override
        public void endpointCancelled(OutputEndpoint outputEndpoint) {
            super.endpointCancelled(outputEndpoint);
            currentRunningJobs.remove(this.uuid);
        }

        @Override
        public void flowFinished(FlowOperationTimings timings) {
            super.flowFinished(timings);
            currentRunningJobs.remove(this.uuid);
        }

        @Override
        public void flowFailed(FlowOperationTimings timings, LoomException loomException) {
            super.flowFailed(timings, loomException);
            currentRunningJobs.remove(this.uuid);
        }
    }
}
