/*
 * Turns precompiled flow nodes into an execution plan in two passes. First, each node FlowIterator
 * yields from the start nodes is backend-compiled in that order, and its output logical models,
 * after the mode's semantics, are stored by node id for its consumers to read. Then one cache
 * operation is begun and, for every node to run to, each output namespace becomes an execution
 * unit. That unit's entity is either already materialized, given an ephemeral cache entry in Debug
 * mode, or wrapped for serialization. The units, in that order, form the root of the plan.
 */
package com.vallalor.loom.lang.backend;

import com.vallalor.loom.cache.CacheOperation;
import com.vallalor.loom.cache.CacheRequest;
import com.vallalor.loom.cache.MaterializationManager;
import com.vallalor.loom.common.FlowEditSession;
import com.vallalor.loom.common.exceptions.LoomException;
import com.vallalor.loom.common.fileformat.OutputEndpoint;
import com.vallalor.loom.flowEvaluation.api.ExecutionPlan;
import com.vallalor.loom.flowEvaluation.api.ExecutionUnit;
import com.vallalor.loom.lang.CompilationMode;
import com.vallalor.loom.lang.FlowIterator;
import com.vallalor.loom.lang.api.NodePath;
import com.vallalor.loom.lang.api.logicalmodel.Entity;
import com.vallalor.loom.lang.api.logicalmodel.LogicalModel;
import com.vallalor.loom.lang.api.logicalmodel.LogicalModelNamespace;
import com.vallalor.loom.lang.api.logicalmodel.MaterializedEntity;
import com.vallalor.loom.lang.api.model.configuration.SamplingLimits;
import com.vallalor.loom.lang.api.utils.EntityWalker;
import com.vallalor.loom.lang.backend.entityTransforms.InputEntitySamplingUpdater;
import com.vallalor.loom.lang.backend.semantics.NoopSemantic;
import com.vallalor.loom.lang.backend.semantics.WriteToDBNodeBatchModeSemantics;
import com.vallalor.loom.lang.expressions.ExpressionCompiler;
import com.vallalor.loom.lang.frontend.FrontendResults;
import com.vallalor.loom.lang.frontend.PrecompiledNode;
import com.vallalor.loom.lang.frontend.PrecompiledNodeAndNamespace;
import com.vallalor.loom.lang.operations.NodeCompiler;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * Compiles the nodes that run into logical models and makes the execution plan: one unit per
 * output endpoint of each node run to, materializing the endpoint's entity.
 *
 * Each node's backend compile gets the logical models of the endpoints it reads from; the model
 * of each of its own endpoints then passes the semantics of the compilation mode. In Debug mode
 * the input entities are sampled.
 */
public class BackendCompiler {
    private final MaterializationManager materializationManager;
    private final Set<NodePath> nodesToRunTo;
    /**
     * Precompiled nodes by node id; also used to resolve the start ids and the first part of each
     * node path.
     */
    private final Map<String, PrecompiledNode> nodeMap;
    private final NodesToRun nodesToRun;
    /**
     * Frontend results by node id, read by each node's backend compile and by the batch semantics.
     */
    private final Map<String, FrontendResults<?>> resultsMap;
    private final CompilationMode compilationMode;
    private final SamplingLimits samplingLimits;
    private final SemanticsTransform semantics;

    public BackendCompiler(MaterializationManager materializationManager,
                           Set<NodePath> nodesToRunTo,
                           Map<String, PrecompiledNode> nodeMap,
                           NodesToRun nodesToRun,
                           Map<String, FrontendResults<?>> resultsMap,
                           CompilationMode compilationMode,
                           ExpressionCompiler fedExprCompiler,
                           NodesToRun incrementalNodesToRunTo,
                           SamplingLimits samplingLimits) {
        this.materializationManager = materializationManager;
        this.nodesToRunTo = nodesToRunTo;
        this.nodeMap = nodeMap;
        this.nodesToRun = nodesToRun;
        this.resultsMap = resultsMap;
        this.compilationMode = compilationMode;
        this.samplingLimits = samplingLimits;
        // Batch mode applies WriteToDBNodeBatchModeSemantics, built on the frontend results with
        // NoopSemantic.INSTANCE as its second argument. Every other mode uses
        // NoopSemantic.INSTANCE alone.
        this.semantics = (compilationMode == CompilationMode.Batch)
            ? new WriteToDBNodeBatchModeSemantics(resultsMap, NoopSemantic.INSTANCE)
            : NoopSemantic.INSTANCE;
    }

    /**
     * Makes the plan for the nodes that run, starting at the given start nodes.
     */
    public BackendCompilationResults generatePlanFromIds(Collection<String> startNodeIds,
                                                         FlowEditSession flowEditSession) throws LoomException {
        List<PrecompiledNode> startNodes = startNodeIds.stream().map(nodeMap::get).collect(Collectors.toList());
        List<PrecompiledNode> order = new ArrayList<>();
        // order receives the nodes to compile through the callback. The loop below relies on it
        // placing each supplier before the nodes reading from it, since compileNode only sees
        // models already in modelsByNode.
        FlowIterator.iteratePartialOrdering(startNodes, nodeMap, order::add, nodesToRun);

        Map<String, LogicalModelNamespace> modelsByNode = new HashMap<>();
        for (PrecompiledNode node : order) {
            modelsByNode.put(node.getId(), compileNode(node, modelsByNode, flowEditSession));
        }

        // Without an edit session there is no database name, and null is passed to beginOperation.
        String dbName = (flowEditSession != null) ? flowEditSession.getCurrentSessionDbName() : null;
        // The cache operation is begun only after every node has compiled, so a compile error is
        // thrown before any operation exists.
        CacheOperation cacheOperation = materializationManager.beginOperation(dbName);

        List<ExecutionUnit> resultUnitList = new ArrayList<>();
        for (NodePath nodePathToRunTo : nodesToRunTo) {
            // Only the first part of the path is used to find the node.
            PrecompiledNode node = nodeMap.get(nodePathToRunTo.pathPart(0));
            LogicalModelNamespace models = (node == null) ? null : modelsByNode.get(node.getId());
            // A target whose node is unknown or was not compiled gets no unit.
            if (models == null) {
                continue;
            }
            for (Map.Entry<String, LogicalModel> model : models.entrySet()) {
                // One unit per output namespace of the node, in the order of its model namespace.
                resultUnitList.add(createUnit(node, model.getKey(), model.getValue(), cacheOperation));
            }
        }

        // A set by reference, so units are told apart by identity rather than equals; the list
        // keeps their order for the root.
        Set<ExecutionUnit> resultUnits = Collections.newSetFromMap(new IdentityHashMap<>());
        resultUnits.addAll(resultUnitList);
        ExecutionPlan executionPlan =
            new ExecutionPlanImpl(ExecutionUnit.createRoot(resultUnitList), resultUnits, cacheOperation);
        // No optimizing is done here, so the same plan is passed as both the executed and the
        // unoptimized plan.
        return new BackendCompilationResults(executionPlan, executionPlan);
    }

    @SuppressWarnings("unchecked")
    private <T> LogicalModelNamespace compileNode(PrecompiledNode node,
                                                  Map<String, LogicalModelNamespace> modelsByNode,
                                                  FlowEditSession flowEditSession) throws LoomException {
        LogicalModelNamespace inputModels = new LogicalModelNamespace();
        // Each input namespace of this node gets the model its supplier produced for the namespace
        // it reads. A supplier with no stored models leaves that input absent.
        for (Map.Entry<String, PrecompiledNodeAndNamespace> input : node.getInputNodesAndNamespaces().entrySet()) {
            LogicalModelNamespace supplierModels = modelsByNode.get(input.getValue().node.getId());
            if (supplierModels != null) {
                inputModels.put(input.getKey(), supplierModels.get(input.getValue().namespace));
            }
        }

        // The unchecked casts tie the node's compiler and its frontend results to the same T.
        NodeCompiler<T> nodeCompiler = (NodeCompiler<T>) node.getNodeCompiler();
        FrontendResults<T> results = (FrontendResults<T>) resultsMap.get(node.getId());
        LogicalModelNamespace outputModels = nodeCompiler.backendCompile(inputModels, results, flowEditSession);

        LogicalModelNamespace transformedModels = new LogicalModelNamespace();
        // Semantics run on each output namespace separately, and their results, not the raw
        // backend output, are what consumers and units see.
        for (Map.Entry<String, LogicalModel> output : outputModels.entrySet()) {
            transformedModels.put(output.getKey(),
                semantics.applySemantics(output.getKey(), output.getValue(), node, flowEditSession));
        }
        return transformedModels;
    }

    /**
     * A unit materializing one endpoint: an entity the node already materializes (an output) is
     * written as it is; in Debug mode any other result is cached in a temporary table of the
     * session's database, else it is materialized to be handed back.
     */
    private ExecutionUnit createUnit(PrecompiledNode node, String namespace, LogicalModel model, CacheOperation cacheOperation) {
        // The hash of node and namespace names both the unit and its cache entry.
        String hash = PrecompiledNodeAndNamespace.from(node, namespace).getHash();
        Entity entity = model.getEntity();
        if (compilationMode == CompilationMode.Debug) {
            // In Debug mode the entity is first walked with InputEntitySamplingUpdater, so the
            // walked form is what gets cached or materialized.
            entity = EntityWalker.walkEntity(entity, new InputEntitySamplingUpdater(samplingLimits));
        }
        MaterializedEntity cachedEntity;
        if (entity instanceof MaterializedEntity) {
            cachedEntity = (MaterializedEntity) entity;
        } else if (compilationMode == CompilationMode.Debug) {
            // The ephemeral cache entity gets the temporary database model for this hash in the
            // operation's database. The entry is then registered under the operation's id.
            cachedEntity = MaterializedEntity.createEntityForEphemeralCache(entity,
                materializationManager.getTempDbProvider().getDbModel(hash, cacheOperation.getDbName()), hash);
            materializationManager.prepareNewCacheEntry(new CacheRequest(hash, cacheOperation.getDbName()),
                new LogicalModel(cachedEntity), cacheOperation.getOperationId());
            // the step's result is analysed (previewed) from its cache
            entity = cachedEntity;
        } else {
            // Outside Debug mode the entity is wrapped for serialization, while the unit's model
            // keeps the unwrapped entity.
            cachedEntity = MaterializedEntity.createEntityForSerialization(entity, hash);
        }
        return new ExecutionUnit(hash, OutputEndpoint.of(node.getId(), namespace), new LogicalModel(entity), cachedEntity, 0);
    }
}
