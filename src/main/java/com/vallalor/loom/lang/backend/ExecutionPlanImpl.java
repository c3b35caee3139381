package com.vallalor.loom.lang.backend;

import com.vallalor.loom.cache.CacheOperation;
import com.vallalor.loom.doc.fileformat.LoomDoc;
import com.vallalor.loom.doc.fileformat.Node;
import com.vallalor.loom.flowEvaluation.api.ExecutionPlan;
import com.vallalor.loom.flowEvaluation.api.ExecutionUnit;

import java.util.ArrayDeque;
import java.util.Collections;
import java.util.Deque;
import java.util.IdentityHashMap;
import java.util.Map;
import java.util.Set;

/**
 * An execution plan together with the cache operation its materializations are read from and
 * written to (null for a live-only plan).
 */
public class ExecutionPlanImpl implements ExecutionPlan {
    private final ExecutionUnit executionRoot;
    private final Set<ExecutionUnit> resultUnits;
    private final CacheOperation cacheOperation;

    public ExecutionPlanImpl(ExecutionUnit executionRoot, Set<ExecutionUnit> resultUnits, CacheOperation cacheOperation) {
        this.executionRoot = executionRoot;
        this.resultUnits = resultUnits;
        this.cacheOperation = cacheOperation;
    }

    @Override
    public ExecutionUnit getExecutionRoot() {
        return executionRoot;
    }

    @Override
    public Set<ExecutionUnit> getResultUnits() {
        return resultUnits;
    }

    public CacheOperation getCacheOperation() {
        return cacheOperation;
    }

    /**
     * One line per unit reachable from the root, in the order they are reached: the node's name
     * and endpoint, the materialization level, and whether the run asked for its result.
     */
    public String getPlanDescriptionForLog(LoomDoc loomDoc) {
        StringBuilder description = new StringBuilder();
        Map<String, Node> nodes = (loomDoc == null) ? Collections.emptyMap() : loomDoc.getAllNodes();
        Set<ExecutionUnit> seen = Collections.newSetFromMap(new IdentityHashMap<>());
        Deque<ExecutionUnit> toVisit = new ArrayDeque<>(executionRoot.getNext());
        while (!toVisit.isEmpty()) {
            ExecutionUnit unit = toVisit.poll();
            if (!seen.add(unit)) {
                continue;
            }
            Node node = (unit.getOutputEndpoint() == null) ? null : nodes.get(unit.getOutputEndpoint().nodeId);
            description.append(node != null ? node.getName() : "?")
                .append(" ").append(unit.getOutputEndpoint())
                .append(" level=").append(unit.getCachedEntity() != null ? unit.getCachedEntity().getMaterializationLevel() : null)
                .append(resultUnits.contains(unit) ? " result" : "")
                .append("\n");
            toVisit.addAll(unit.getNext());
        }
        return description.toString();
    }
}
