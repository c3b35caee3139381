package com.vallalor.loom.lang.backend;

import com.vallalor.loom.exceptions.InvalidNodeReferenceException;
import com.vallalor.loom.lang.api.NodePath;
import com.vallalor.loom.lang.frontend.PrecompiledNode;
import com.elverel.server.status.reporting.ServerStatusInfo;
import com.elverel.server.status.reporting.TableauErrorCode;
import com.elverel.server.status.reporting.TableauErrorSource;
import com.elverel.server.status.reporting.TableauStatusCode;

import java.util.ArrayDeque;
import java.util.Collection;
import java.util.Deque;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * The nodes a run executes: the nodes it runs to and every node they read from.
 */
public abstract class NodesToRun {

    /**
     * @return whether the node at the path runs; the nodes inside a container run with it
     */
    public abstract boolean shouldRun(NodePath nodePath);

    /**
     * @return the ids of the flow's start nodes that run
     */
    public abstract Set<String> getStartNodes();

    /**
     * @return whether any of the nodes at the paths runs
     */
    public boolean containsNodeToRun(Set<NodePath> nodePaths) {
        return nodePaths.stream().anyMatch(this::shouldRun);
    }

    /**
     * Finds the nodes to run for the given run-to nodes.
     *
     * @param nodesToRunTo the paths of the nodes to run to
     * @param nodeMap the precompiled top-level nodes by id
     * @param startNodeIds the ids of the flow's start nodes
     * @throws InvalidNodeReferenceException if a path names no node
     */
    public static NodesToRun createNodesToRun(Set<NodePath> nodesToRunTo,
                                              Map<String, PrecompiledNode> nodeMap,
                                              Collection<String> startNodeIds) throws InvalidNodeReferenceException {
        Set<NodePath> pathsToRun = new LinkedHashSet<>();
        for (NodePath nodePathToRunTo : nodesToRunTo) {
            // at each level of the path, the node on it and the nodes it reads from run
            Map<String, PrecompiledNode> levelNodes = nodeMap;
            for (int i = 0; i < nodePathToRunTo.pathSize(); i++) {
                PrecompiledNode node = levelNodes.get(nodePathToRunTo.pathPart(i));
                if (node == null) {
                    throw new InvalidNodeReferenceException(
                        new ServerStatusInfo(new TableauErrorCode(1385720911), TableauErrorSource.Content,
                                             TableauStatusCode.NOT_FOUND),
                        nodePathToRunTo.toString());
                }
                addWithUpstream(node, pathsToRun);
                levelNodes = node.getChildren();
            }
        }

        Set<String> startNodes = new LinkedHashSet<>();
        for (String startNodeId : startNodeIds) {
            PrecompiledNode startNode = nodeMap.get(startNodeId);
            if (startNode != null && pathsToRun.contains(startNode.getNodePath())) {
                startNodes.add(startNodeId);
            }
        }
        return new RunSpecifiedNodes(pathsToRun, startNodes);
    }

    private static void addWithUpstream(PrecompiledNode node, Set<NodePath> pathsToRun) {
        Deque<PrecompiledNode> toVisit = new ArrayDeque<>();
        Set<PrecompiledNode> visited = new HashSet<>();
        toVisit.push(node);
        while (!toVisit.isEmpty()) {
            PrecompiledNode current = toVisit.pop();
            if (visited.add(current)) {
                pathsToRun.add(current.getNodePath());
                toVisit.addAll(current.getInputNodes().values());
            }
        }
    }
}
