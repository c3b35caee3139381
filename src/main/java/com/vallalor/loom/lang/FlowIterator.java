package com.vallalor.loom.lang;

import com.vallalor.loom.lang.backend.NodesToRun;
import com.vallalor.loom.lang.frontend.PrecompiledNode;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Walks the nodes of one level of a flow so that every node comes after the nodes it reads from.
 */
public class FlowIterator {

    /**
     * Is told each node the walk reaches.
     */
    public interface Visitor {
        void visit(PrecompiledNode node);
    }

    private FlowIterator() {
    }

    /**
     * Visits the start nodes and every node after them, each once all of its inputs in the map
     * have been visited.
     *
     * @param startNodes the nodes to start from; null entries are skipped
     * @param nodeMap the nodes of the level by id
     * @param visitor told each node in turn
     * @param nodesToRun if not null, only the nodes that run are visited
     */
    public static void iteratePartialOrdering(Collection<PrecompiledNode> startNodes,
                                              Map<String, PrecompiledNode> nodeMap,
                                              Visitor visitor,
                                              NodesToRun nodesToRun) {
        // inputs of each node that lie in the walk and are not visited yet
        Map<PrecompiledNode, Integer> inputsLeft = new HashMap<>();
        Map<PrecompiledNode, List<PrecompiledNode>> successors = new HashMap<>();
        for (PrecompiledNode node : nodeMap.values()) {
            int inputs = 0;
            for (PrecompiledNode input : node.getInputNodes().values()) {
                if (nodeMap.get(input.getId()) == input) {
                    successors.computeIfAbsent(input, k -> new ArrayList<>()).add(node);
                    inputs++;
                }
            }
            inputsLeft.put(node, inputs);
        }

        Deque<PrecompiledNode> ready = new ArrayDeque<>();
        startNodes.stream().filter(Objects::nonNull).forEach(ready::add);
        while (!ready.isEmpty()) {
            PrecompiledNode node = ready.poll();
            if (nodesToRun == null || nodesToRun.shouldRun(node.getNodePath())) {
                visitor.visit(node);
            }
            for (PrecompiledNode successor : successors.getOrDefault(node, List.of())) {
                int left = inputsLeft.merge(successor, -1, Integer::sum);
                if (left == 0) {
                    ready.add(successor);
                }
            }
        }
    }
}
