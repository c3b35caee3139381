/*
 * Runs a compiled flow plan. start walks the plan from its root; each unit whose inputs have all
 * arrived gets a runner from availableRunners, is wrapped in an executor and is submitted to the
 * AsyncRunner. Every submitted future and its executor are queued in executionsWaiting, which
 * waitForFlow drains in order, collecting results and turning failures into
 * FlowInterruptedException or LangSystemException. startNextNodes lets more units start while the
 * flow runs, and cancel sets the canceling flag under a write lock so no new unit starts, then
 * cancels the current and queued work. Schema queries read the plan's result units, and close
 * releases the plan's cache operation.
 */
package com.vallalor.loom.runtime;

import com.google.common.annotations.VisibleForTesting;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.vallalor.loom.base.Provider;
import com.vallalor.loom.cache.CacheOperation;
import com.vallalor.loom.common.FlowEditSession;
import com.vallalor.loom.common.fileformat.OutputEndpoint;
import com.vallalor.loom.exceptions.FlowInterruptedException;
import com.vallalor.loom.flowEvaluation.api.EndpointEvaluationResult;
import com.vallalor.loom.flowEvaluation.api.ExecutionPlan;
import com.vallalor.loom.flowEvaluation.api.ExecutionUnit;
import com.vallalor.loom.flowEvaluation.api.FlowEvaluationJob;
import com.vallalor.loom.flowEvaluation.api.FlowEvaluationListener;
import com.vallalor.loom.lang.CompilationResults;
import com.vallalor.loom.lang.SchemaGenerator;
import com.vallalor.loom.lang.api.Schema;
import com.vallalor.loom.lang.api.columnordering.ColumnOrderingPolicy;
import com.vallalor.loom.lang.api.exceptions.LangSystemException;
import com.vallalor.loom.lang.api.logicalmodel.Entity;
import com.vallalor.loom.lang.api.logicalmodel.LogicalModel;
import com.vallalor.loom.lang.api.runtime.AsyncRunner;
import com.vallalor.loom.lang.backend.ExecutionPlanImpl;
import com.vallalor.loom.runtime.executionContext.ExecutionContext;
import com.vallalor.loom.tcrm.service.TcrmIntegrationService;
import com.vallalor.loom.vizportal.DatasourcePublisher;
import com.vallalor.loom.vizportal.VizportalAdaptor;
import com.elverel.server.status.reporting.ServerStatusInfo;
import com.elverel.server.status.reporting.TableauErrorCode;
import com.elverel.server.status.reporting.TableauErrorSource;
import com.elverel.server.status.reporting.TableauStatusCode;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.ThreadSafe;

import org.apache.commons.lang3.exception.ExceptionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * start, startNextNodes, waitForFlow and cancel may run on different threads; they share the
 * canceling flag, currentExecution and the queue, and a read-write lock orders each start against
 * cancel.
 */
@ThreadSafe
public class EvaluationInstance implements FlowEvaluationJob {
    @Nonnull
    private final ExecutionPlanImpl executionPlan;

    @Nonnull
    private final AsyncRunner asyncRunner;

    /**
     * Holds every started unit in submission order. waitForFlow removes from the head while starts
     * add at the tail, and the weakly consistent iterator lets cancel walk it during those changes
     * without ConcurrentModificationException.
     */
    @Nonnull
    private final ConcurrentLinkedQueue<RunningExecution> executionsWaiting;

    /**
     * The read lock is held by each unit start and the write lock only by cancel, so canceling can
     * flip only between starts, never during one.
     */
    @Nonnull
    private final ReadWriteLock cancelingRwLock;

    @Nullable
    private final CompilationResults compilationResults;

    @Nonnull
    private final VizportalAdaptor vizportalAdaptor;

    /**
     * The available providers ({@link Entity} -> {@link AqlRunner}) which will be used to get
     * {@link AqlRunner} for particular {@link Entity}.
     */
    @Nonnull
    private final Provider<Entity, AqlRunner> availableRunners;

    /**
     * The number of {@link OutputEndpoint}s in the graph that have been evaluated
     */
    @Nonnull
    private int numberOutputsEvaluated;

    /**
     * Will be used for the executors as they run.
     */
    @Nullable
    private final DatasourcePublisher datasourcePublisher;

    /**
     * the user id of the flow
     */
    @Nonnull
    private final Optional<Long> flowUserId;

    @Nonnull
    private final Map<String, String> publishingServerUrls;

    /**
     * Created once per instance and passed to every executor, so all units of one run share it.
     */
    @Nonnull
    private final ExecutionContext executionContext;

    @Nonnull
    private final TcrmIntegrationService tcrmIntegrationService;

    /**
     * This instance is canceling and should not start additional end nodes.
     */
    private volatile boolean canceling;

    /**
     * The instance is already closed.
     */
    private boolean isClosed = false;

    /**
     * The last executed node. Used for canceling a flow.
     */
    private volatile RunningExecution currentExecution;

    /**
     * Passed to every executor and to each executor.cancel call.
     */
    private FlowEditSession flowEditSession;

    private static Logger logger = LoggerFactory.getLogger(EvaluationInstance.class);

    /**
     * Left null by the constructors; both getSchema overloads pass this field to SchemaGenerator,
     * while getSchemas takes its policy as an argument.
     */
    ColumnOrderingPolicy columnOrderingPolicy;

    /**
     * Pairs a submitted future with its executor because canceling needs both: the future is
     * interrupted and the executor is told to cancel with the edit session.
     */
    private class RunningExecution {
        public Future<NodeEvaluationResults> future;
        public Executor executor;
    }

    public EvaluationInstance(Provider<Entity, AqlRunner> availableRunners,
                              CompilationResults compilationResults,
                              AsyncRunner asyncRunner,
                              DatasourcePublisher datasourcePublisher,
                              java.util.Optional<Long> flowUserId,
                              Map<String, String> publishingServerUrls,
                              VizportalAdaptor vizportalAdaptor,
                              FlowEditSession flowEditSession) {
        // Passes null for the integration service; compilationResults.executionPlan must be an
        // ExecutionPlanImpl, or the cast throws ClassCastException.
        this(availableRunners, (ExecutionPlanImpl) compilationResults.executionPlan, asyncRunner, compilationResults,
                datasourcePublisher, flowUserId, publishingServerUrls, vizportalAdaptor, flowEditSession, null);
    }

    public EvaluationInstance(Provider<Entity, AqlRunner> availableRunners,
                              CompilationResults compilationResults,
                              AsyncRunner asyncRunner,
                              DatasourcePublisher datasourcePublisher,
                              java.util.Optional<Long> flowUserId,
                              Map<String, String> publishingServerUrls,
                              VizportalAdaptor vizportalAdaptor,
                              FlowEditSession flowEditSession,
                              TcrmIntegrationService tcrmIntegrationService) {
        // The same as the constructor above, but with an integration service passed through.
        this(availableRunners, (ExecutionPlanImpl) compilationResults.executionPlan, asyncRunner, compilationResults,
                datasourcePublisher, flowUserId, publishingServerUrls, vizportalAdaptor, flowEditSession, tcrmIntegrationService);
    }

    private EvaluationInstance(Provider<Entity, AqlRunner> availableRunners,
                               ExecutionPlanImpl executionPlan,
                               AsyncRunner asyncRunner,
                               CompilationResults compilationResults,
                               DatasourcePublisher datasourcePublisher,
                               java.util.Optional<Long> flowUserId,
                               Map<String, String> publishingServerUrls,
                               VizportalAdaptor vizportalAdaptor,
                               FlowEditSession flowEditSession,
                               TcrmIntegrationService tcrmIntegrationService) {
        this.availableRunners = availableRunners;
        this.executionsWaiting = new ConcurrentLinkedQueue<>();
        this.executionPlan = executionPlan;
        this.asyncRunner = asyncRunner;
        this.compilationResults = compilationResults;
        this.numberOutputsEvaluated = 0;
        this.datasourcePublisher = datasourcePublisher;
        this.flowUserId = flowUserId;
        this.vizportalAdaptor = vizportalAdaptor;
        this.publishingServerUrls = publishingServerUrls;
        this.flowEditSession = flowEditSession;
        this.tcrmIntegrationService = tcrmIntegrationService;
        this.executionContext = new ExecutionContext();
        cancelingRwLock = new ReentrantReadWriteLock();
        canceling = false;
        this.columnOrderingPolicy = null;
    }

    @Override
    public ExecutionPlan getExecutionPlan() {
        return executionPlan;
    }

    @Override
    public CompilationResults getCompilationResults() {
        return compilationResults;
    }

    @Override
    public Future<List<? extends EndpointEvaluationResult>> start(FlowEvaluationListener callback) {
        // A null callback is allowed; each use of it in start is guarded.
        if (callback != null) {
            callback.planStarted();
        }

        try {
            // Only the root's direct children are visited here; units deeper in the plan are
            // started only through later startNextNodes calls.
            startEvaluationUnit(executionPlan.getExecutionRoot(), callback);
            // Returned at once while the submitted units keep running on the AsyncRunner.
            return new FlowEvaluationJobCompletion(this, callback);
        } catch (RuntimeException e) {
            // A failure while starting is reported to the listener as a system error with UNKNOWN
            // status, then rethrown so the caller sees it too.
            if (callback != null) {
                callback.planFailed(new LangSystemException(
                        new ServerStatusInfo(new TableauErrorCode(1863253077),
                                TableauErrorSource.System,
                                TableauStatusCode.UNKNOWN), e));
            }
            throw e;
        }
    }

    @Override
    public void cancel() {
        // Block futures starting if we're already canceling.
        cancelingRwLock.writeLock().lock();
        // Taking the write lock waits for any start in progress; once it is released, every later
        // start sees canceling and returns before submitting, so nothing is added to the queue
        // after this point.
        canceling = true;
        cancelingRwLock.writeLock().unlock();

        // Interrupt the currently executing event.
        if (this.currentExecution != null && !this.currentExecution.future.isDone()
                && !this.currentExecution.future.isCancelled()) {
            // waitForFlow has already removed currentExecution from the queue, so it must be
            // canceled here separately; the done and cancelled checks skip work that has already
            // finished.
            this.currentExecution.future.cancel(true);
            currentExecution.executor.cancel(flowEditSession);
        }

        // Interrupt any other scheduled events.
        for (RunningExecution r : executionsWaiting) {
            // Queued futures are canceled whether or not they have begun, so a later get on them
            // in waitForFlow throws CancellationException.
            r.future.cancel(true);
            r.executor.cancel(flowEditSession);
        }
    }

    @Override
    public void close() {
        assert !isClosed;

        // The cache operation is released only when a plan exists, and only then is isClosed set.
        if (this.executionPlan != null) {
            this.executionPlan.getCacheOperation().release();
            isClosed = true;
        }
    }

    @Override
    public CacheOperation getCacheTransaction() {
        return this.executionPlan != null ? this.executionPlan.getCacheOperation() : null;
    }

    /**
     * Wait for the flow to finish all of its results.
     * <p>
     * The expectation is that this is called only when the flow has finished starting all of its nodes - i.e.
     * after this evaluation has been started and returned.
     *
     * @return a list of {@link NodeEvaluationResults} objects for every node in the graph which returned a value
     * @throws FlowInterruptedException if the flow was aborted
     */
    @Override
    public List<NodeEvaluationResults> waitForFlow() throws FlowInterruptedException, LangSystemException {
        ArrayList<NodeEvaluationResults> retVal = new ArrayList<>();
        try {
            // isEmpty is rechecked on each pass, so units queued by startNextNodes while earlier
            // ones run are awaited too; results come back in queue order, not in completion order.
            while (!executionsWaiting.isEmpty()) {
                // Set before blocking so that cancel can still reach this execution after it has
                // left the queue.
                currentExecution = executionsWaiting.remove();
                // get blocks until this unit finishes; the first failure leaves the loop and the
                // remaining entries stay queued.
                retVal.add(currentExecution.future.get());
            }
        } catch (InterruptedException | CancellationException ex) {
            // Reached when this thread is interrupted or the awaited future was canceled, for
            // example by cancel(); the error is reported with ABORTED status.
            ServerStatusInfo serverStatusInfo = new ServerStatusInfo(
                    new TableauErrorCode(580382430), TableauErrorSource.System,
                    TableauStatusCode.ABORTED);
            logger.error("InterruptedException is thrown during flow execution ({}).", serverStatusInfo, ex);
            // Stop the current execution
            if (currentExecution != null) {
                // Also stops the executor of the unit being waited on; other queued units are left
                // for cancel.
                currentExecution.executor.cancel(flowEditSession);
            }
            throw new FlowInterruptedException(serverStatusInfo);
        } catch (ExecutionException executionException) {
            logger.error("ExecutionException is thrown during flow execution.", executionException);

            // The innermost LangSystemException cause is rethrown unchanged to keep its status, whatever
            // it wraps itself. Any other root cause is wrapped with status UNKNOWN.
            Throwable rootException = ExceptionUtils.getRootCause(executionException);
            for (Throwable cause : ExceptionUtils.getThrowableList(executionException)) {
                if (cause instanceof LangSystemException) {
                    rootException = cause;
                }
            }
            if (rootException instanceof LangSystemException) {
                throw (LangSystemException) rootException;
            }
            // Example: an ExecutionException whose only cause is an IOException becomes a
            // LangSystemException with UNKNOWN status wrapping that IOException.
            throw new LangSystemException(new ServerStatusInfo(
                    new TableauErrorCode(-204950441),
                    TableauErrorSource.System,
                    TableauStatusCode.UNKNOWN), rootException);
        }
        return retVal;
    }

    /**
     * Returns a schema object describing the metadata for an output endpoint in this execution tree.
     *
     * @param outputEndpoint the {@link OutputEndpoint} which defines this schema target
     * @return a {@link Schema} object which is the descriptor of any output data from this evaluation plan.
     */
    @Override
    @Nullable
    public Schema getSchema(OutputEndpoint outputEndpoint) {
        // Matches by equals on the endpoint; if the endpoint is not among the result units, the
        // method falls through to null.
        for (ExecutionUnit executionUnit : executionPlan.getResultUnits()) {
            if (executionUnit.getOutputEndpoint().equals(outputEndpoint)) {
                return SchemaGenerator.generate(executionUnit.getAnalysisModel(), columnOrderingPolicy);
            }
        }
        return null;
    }

    /**
     * Returns a schema object describing the metadata for the endpoint in this execution tree.
     * <p>
     * NOTE: This assumes that there can be only one connected OutputEndpoint node.
     */
    @Override
    public Schema getSchema() {
        return getSchema(columnOrderingPolicy);
    }

    private Schema getSchema(ColumnOrderingPolicy columnOrderingPolicy) {
        // A plan with no result units gives Schema.EMPTY instead of failing.
        if (executionPlan.getResultUnits().isEmpty()) {
            return Schema.EMPTY;
        }
        // Several result units fail this check when assertions are enabled; otherwise the first
        // unit in iteration order is described.
        assert executionPlan.getResultUnits().size() == 1;

        LogicalModel firstResultingModel = executionPlan.getResultUnits().iterator().next().getAnalysisModel();
        return SchemaGenerator.generate(firstResultingModel, columnOrderingPolicy);
    }

    @Override
    public Map<OutputEndpoint, Schema> getSchemas(ColumnOrderingPolicy columnOrderingPolicy) {
        if (executionPlan.getResultUnits().isEmpty()) {
            return ImmutableMap.of();
        }
        // ImmutableMap.Builder.build throws IllegalArgumentException if two result units share an
        // output endpoint.
        ImmutableMap.Builder<OutputEndpoint, Schema> retValBuilder = ImmutableMap.builder();

        for (ExecutionUnit executionUnit : executionPlan.getResultUnits()) {
            LogicalModel model = executionUnit.getAnalysisModel();
            Schema schema = SchemaGenerator.generate(model, columnOrderingPolicy);
            retValBuilder.put(executionUnit.getOutputEndpoint(), schema);
        }
        return retValBuilder.build();
    }

    @Override
    public Set<OutputEndpoint> getResultEndpoints() {
        // Duplicate endpoints collapse into one entry in the set.
        ImmutableSet.Builder<OutputEndpoint> retValBuilder = ImmutableSet.builder();
        for (ExecutionUnit unit : executionPlan.getResultUnits()) {
            retValBuilder.add(unit.getOutputEndpoint());
        }
        return retValBuilder.build();
    }

    private List<RunningExecution> actuallyStartExecutionUnit(ExecutionUnit executionUnit,
                                                              FlowEvaluationListener callback) {
        // Tells the executor whether this unit is one of the plan's result units.
        boolean isSelectedNode = executionPlan.getResultUnits().contains(executionUnit);
        RunningExecution exes = new RunningExecution();
        // The runner is chosen by the entity before the unit's cached entity, so a factory
        // registered for that entity's type takes effect here; the executor also receives this
        // instance.
        exes.executor = SelectIntoExecutor.getExecutor(availableRunners.get(executionUnit.getCachedEntity().getPrevious()),
                this,
                executionUnit, callback, isSelectedNode, datasourcePublisher, flowUserId, publishingServerUrls, vizportalAdaptor,
                executionContext, flowEditSession, tcrmIntegrationService);
        // Submitted before being queued, so the future field is already set when cancel or
        // waitForFlow sees the entry.
        exes.future = asyncRunner.submit(exes.executor);
        executionsWaiting.add(exes);
        return ImmutableList.of(exes);
    }

    private List<RunningExecution> startEvaluationUnit(ExecutionUnit executionUnit, FlowEvaluationListener callback) {
        // Held across the whole check-and-submit so cancel cannot set canceling between the check
        // and the submit.
        cancelingRwLock.readLock().lock();

        try {
            if (canceling) {
                // Once canceling, nothing more starts and the caller gets an empty list.
                return ImmutableList.of();
            }

            if (executionUnit.getOutputEndpoint() != null) {
                // Counted on every visit, while not canceling, to a unit with an output endpoint,
                // before its input count is checked; getNumberOutputsEvaluated returns this total.
                ++numberOutputsEvaluated;
            }

            // The root itself is never submitted; its children are visited recursively and their
            // runs gathered.
            if (executionUnit.isRoot()) {
                // Just visit all the children.
                List<RunningExecution> runs = new ArrayList<>();
                for (ExecutionUnit next : executionUnit.getNext()) {
                    runs.addAll(startEvaluationUnit(next, callback));
                }
                return runs;
            }

            // A unit with several inputs is started only once the last of its inputs reaches it.
            int inputsLeftToRun = executionUnit.decrementNumInputs();
            // Example: a unit with two inputs returns 1 on its first visit, so nothing starts and
            // an empty list results, and 0 on its second visit, when it is submitted.
            if (inputsLeftToRun == 0) {
                return actuallyStartExecutionUnit(executionUnit, callback);
            }
        } finally {
            cancelingRwLock.readLock().unlock();
        }

        // Reached when inputs remain; the unit waits for another visit.
        return ImmutableList.of();
    }

    public void startNextNodes(ExecutionUnit executionUnit, FlowEvaluationListener callback) {
        // Each call counts one input arriving at executionUnit and submits the unit once none
        // remain; the returned list is dropped because the runs are already queued for
        // waitForFlow.
        startEvaluationUnit(executionUnit, callback);
    }

    /**
     * @return The number of output endpoints this evaluation has started.
     */
    public int getNumberOutputsEvaluated()  {
        // Read without the lock, so a value taken while units are still starting may be out of
        // date.
        return numberOutputsEvaluated;
    }

    boolean isCanceling() {
        // A volatile read, so it sees a cancel made on another thread.
        return canceling;
    }

    @VisibleForTesting
    public boolean isClosed() {
        return isClosed;
    }
}
