package com.vallalor.loom.lang.backend;

import com.google.common.collect.ArrayListMultimap;
import com.vallalor.loom.doc.fileformat.Node;
import com.vallalor.loom.doc.fileformat.NodeEdge;
import com.vallalor.loom.lang.FlowIterator;
import com.vallalor.loom.lang.frontend.PrecompiledNode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Splits a document into its flows: the sets of nodes connected by edges. Each flow is named by
 * the first of the document's initial nodes in it and lists its nodes in the order visited.
 */
public class FlowPlanConstructor implements FlowIterator.Visitor {
    private final List<String> initialNodes;
    private final Map<String, String> parent = new HashMap<>();
    private final List<String> visitedInOrder = new ArrayList<>();

    public FlowPlanConstructor(List<String> initialNodes, Map<String, Node> nodes) {
        this.initialNodes = initialNodes;
        for (Node node : nodes.values()) {
            for (NodeEdge edge : node.getNextNodes()) {
                union(node.getId(), edge.nextNodeId);
            }
        }
    }

    @Override
    public void visit(PrecompiledNode node) {
        visitedInOrder.add(node.getId());
    }

    /**
     * @return the ids of the visited nodes, by the initial node that names their flow
     */
    public ArrayListMultimap<String, String> getFlows() {
        Map<String, String> flowNames = new HashMap<>();
        for (String initialNode : initialNodes) {
            flowNames.putIfAbsent(find(initialNode), initialNode);
        }
        ArrayListMultimap<String, String> flows = ArrayListMultimap.create();
        for (String nodeId : visitedInOrder) {
            String root = find(nodeId);
            flows.put(flowNames.getOrDefault(root, root), nodeId);
        }
        return flows;
    }

    private String find(String nodeId) {
        String root = nodeId;
        while (parent.containsKey(root)) {
            root = parent.get(root);
        }
        return root;
    }

    private void union(String first, String second) {
        String firstRoot = find(first);
        String secondRoot = find(second);
        if (!firstRoot.equals(secondRoot)) {
            parent.put(secondRoot, firstRoot);
        }
    }
}
