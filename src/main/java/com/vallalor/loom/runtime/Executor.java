package com.vallalor.loom.runtime;

import com.vallalor.loom.cache.CacheEntryImmutable;
import com.vallalor.loom.cache.CacheOperation;
import com.vallalor.loom.cache.CacheRequest;
import com.vallalor.loom.common.FlowEditSession;
import com.vallalor.loom.flowEvaluation.api.ExecutionUnit;
import com.vallalor.loom.flowEvaluation.api.FlowEvaluationListener;
import com.vallalor.loom.lang.api.logicalmodel.Entity;
import com.vallalor.loom.lang.api.logicalmodel.MaterializationLevel;
import com.vallalor.loom.lang.api.logicalmodel.MaterializedEntity;
import com.vallalor.loom.lang.api.utils.EntityListenerBase;
import com.vallalor.loom.lang.api.utils.EntityWalker;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Runs one execution unit of a flow's plan on the native engine, on a thread of the async runner.
 * It holds what every kind of unit needs: the runner, the evaluation it belongs to, its unit, and
 * the id of the native request while one runs, so that the unit can be cancelled.
 *
 * @param <C> the callback the unit's query reports its rows to
 */
public abstract class Executor<C extends RuntimeCallback> implements Callable<NodeEvaluationResults> {
    protected final AqlRunner aqlRunner;
    protected final EvaluationInstance evaluationInstance;
    protected final ExecutionUnit executionUnit;
    protected final boolean shouldUseCallback;
    /** The native request of the query under way; null before it starts. */
    protected volatile Long requestId;

    protected Executor(AqlRunner aqlRunner, EvaluationInstance evaluationInstance, ExecutionUnit executionUnit,
                       boolean shouldUseCallback) {
        this.aqlRunner = aqlRunner;
        this.evaluationInstance = evaluationInstance;
        this.executionUnit = executionUnit;
        this.shouldUseCallback = shouldUseCallback;
    }

    /** The entity whose query the unit runs. */
    protected abstract Entity getEntityToRun();

    /** The callback the query reports its rows to, or null when nobody listens. */
    protected abstract C getCallback();

    /** The flow's listener, which the units started after this one report to. */
    protected abstract FlowEvaluationListener getRawCallback();

    /** Cancels the native request under way, if one is. */
    public void cancel(FlowEditSession flowEditSession) {
        Long running = requestId;
        if (running != null) {
            aqlRunner.cancelAsyncRun(running, flowEditSession);
        }
    }

    /**
     * Waits until the cached results the entity reads are written (by this flow or by another run
     * that writes the same result), and tells whether any of them was computed from sampled input.
     */
    protected boolean waitForAllDependencies(Entity entityToRun) {
        CacheOperation cacheOperation = evaluationInstance.getCacheTransaction();
        boolean sampled = false;
        if (cacheOperation == null) {
            return false;
        }
        for (MaterializedEntity dependency : writtenInputs(entityToRun)) {
            CacheRequest request = new CacheRequest(dependency.getHash(), cacheOperation.getDbName());
            cacheOperation.waitForCacheWrite(request);
            CacheEntryImmutable entry = cacheOperation.getCachedResult(request);
            sampled |= entry != null && entry.isSampled();
        }
        return sampled;
    }

    /**
     * Whether the result was computed from a sample of its input: some entity the query reads
     * keeps only its first rows, and the query did not end below that limit on its own rows.
     */
    protected boolean isCacheSampled(Entity entityToRun, long rowsTransmitted) {
        boolean[] sampled = {false};
        EntityWalker.walkEntity(entityToRun, new EntityListenerBase() {
            @Override
            public boolean shouldContinue(Entity entity) {
                Long rowLimit = entity.getRowLimit();
                if (rowLimit != null && (entity != entityToRun || rowsTransmitted >= rowLimit)) {
                    sampled[0] = true;
                }
                return !(entity instanceof MaterializedEntity) || entity == entityToRun;
            }
        });
        return sampled[0];
    }

    /** The written (cached) results the entity reads directly, without looking past them. */
    private static List<MaterializedEntity> writtenInputs(Entity entityToRun) {
        List<MaterializedEntity> inputs = new ArrayList<>();
        EntityWalker.walkEntity(entityToRun, new EntityListenerBase() {
            @Override
            public boolean shouldContinue(Entity entity) {
                if (entity != entityToRun && entity instanceof MaterializedEntity) {
                    MaterializedEntity materialized = (MaterializedEntity) entity;
                    if (materialized.getMaterializationLevel() != MaterializationLevel.none) {
                        inputs.add(materialized);
                    }
                    return false;
                }
                return true;
            }
        });
        return inputs;
    }
}
