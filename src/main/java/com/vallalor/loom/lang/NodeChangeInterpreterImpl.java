package com.vallalor.loom.lang;

import com.vallalor.loom.exceptions.InvalidNodeReferenceException;
import com.vallalor.loom.flowEvaluation.api.ExecutionUnit;
import com.vallalor.loom.lang.api.NodePath;
import com.vallalor.loom.lang.api.physicalmodel.Connection;
import com.vallalor.loom.lang.api.physicalmodel.PhysicalModel;
import com.vallalor.loom.lang.api.types.TypeEnvironment;
import com.vallalor.loom.lang.frontend.FrontendContext;
import com.vallalor.loom.lang.frontend.FrontendResults;
import com.vallalor.loom.lang.frontend.PrecompiledNode;
import com.elverel.server.status.reporting.ServerStatusInfo;
import com.elverel.server.status.reporting.TableauErrorCode;
import com.elverel.server.status.reporting.TableauErrorSource;
import com.elverel.server.status.reporting.TableauStatusCode;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * Works out which columns of the node run to now are the same as in the node run to before:
 * the previous node must lie upstream of the current one, and every node between them must
 * know the columns it changes. The unchanged columns are those the previous node had that no
 * node between changes.
 */
class NodeChangeInterpreterImpl {
    private final Set<NodePath> nodesToRunTo;
    private final NodePath prevNode;
    private final FrontendContext frontendContext;
    private Map<String, Set<String>> unchangedColumns;

    NodeChangeInterpreterImpl(Set<NodePath> nodesToRunTo, NodePath prevNode, FrontendContext frontendContext) {
        this.nodesToRunTo = nodesToRunTo;
        this.prevNode = prevNode;
        this.frontendContext = frontendContext;
    }

    /**
     * @throws InvalidNodeReferenceException if the previous or current node does not exist
     */
    void run() throws InvalidNodeReferenceException {
        unchangedColumns = null;
        if (nodesToRunTo == null || nodesToRunTo.size() != 1) {
            return;
        }
        NodePath currNode = nodesToRunTo.iterator().next();
        PrecompiledNode prev = lookup(prevNode);
        PrecompiledNode curr = lookup(currNode);

        // the nodes after prev up to curr, found walking up from curr
        Set<PrecompiledNode> between = new HashSet<>();
        boolean prevIsUpstream = curr == prev;
        Deque<PrecompiledNode> toVisit = new ArrayDeque<>();
        Set<PrecompiledNode> visited = new HashSet<>();
        toVisit.push(curr);
        while (!toVisit.isEmpty()) {
            PrecompiledNode node = toVisit.pop();
            if (node == prev || !visited.add(node)) {
                prevIsUpstream |= node == prev;
                continue;
            }
            between.add(node);
            toVisit.addAll(node.getInputNodes().values());
        }
        if (!prevIsUpstream) {
            return;
        }

        Set<String> changedColumns = new HashSet<>();
        if (curr != prev) {
            for (PrecompiledNode node : between) {
                FrontendResults<?> results = frontendContext.lookupResultsForNode(node.getNodePath());
                if (results == null || results.nodeChangeInfo == null || results.nodeChangeInfo.getChangedColumn() == null) {
                    return;
                }
                changedColumns.addAll(results.nodeChangeInfo.getChangedColumn());
            }
        }

        FrontendResults<?> prevResults = frontendContext.lookupResultsForNode(prev.getNodePath());
        FrontendResults<?> currResults = frontendContext.lookupResultsForNode(curr.getNodePath());
        if (prevResults == null || currResults == null) {
            return;
        }
        Set<String> prevColumns = new HashSet<>();
        for (TypeEnvironment typeEnvironment : prevResults.outputTypes.typeEnvironments.values()) {
            prevColumns.addAll(typeEnvironment.getTypes().keySet());
        }
        Map<String, Set<String>> result = new HashMap<>();
        for (Map.Entry<String, TypeEnvironment> namespace : currResults.outputTypes.typeEnvironments.entrySet()) {
            Set<String> unchanged = new HashSet<>(namespace.getValue().getTypes().keySet());
            unchanged.retainAll(prevColumns);
            unchanged.removeAll(changedColumns);
            result.put(namespace.getKey(), unchanged);
        }
        unchangedColumns = result;
    }

    /**
     * @return the unchanged columns per output namespace of the current node; null if they are
     *     not known
     */
    Map<String, Set<String>> getUnchangedColumns() {
        return unchangedColumns;
    }

    /**
     * Results of the two runs can share their binning only if they are materialized into the same
     * place: every pair of materialized result units must have the same physical model connection.
     */
    static boolean verifyCacheForColumnChanges(Set<ExecutionUnit> currResultUnits, Set<ExecutionUnit> prevNodeResultUnits) {
        for (ExecutionUnit curr : currResultUnits) {
            for (ExecutionUnit prev : prevNodeResultUnits) {
                if (curr.getCachedEntity() == null || prev.getCachedEntity() == null) {
                    continue;
                }
                if (!Objects.equals(cacheConnection(curr), cacheConnection(prev))) {
                    return false;
                }
            }
        }
        return true;
    }

    private static Connection cacheConnection(ExecutionUnit unit) {
        PhysicalModel physicalModel = unit.getCachedEntity().getPhysicalModel();
        return physicalModel == null ? null : physicalModel.getConnection();
    }

    private PrecompiledNode lookup(NodePath nodePath) throws InvalidNodeReferenceException {
        PrecompiledNode node = frontendContext.lookupPrecompiledNode(nodePath);
        if (node == null) {
            throw new InvalidNodeReferenceException(
                new ServerStatusInfo(new TableauErrorCode(-1702553127), TableauErrorSource.Content,
                                     TableauStatusCode.NOT_FOUND),
                nodePath.toString());
        }
        return node;
    }
}
